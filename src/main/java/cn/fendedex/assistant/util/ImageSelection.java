/*
 * One process-wide list that screens read and change in place; it keeps its items until some
 * caller clears it.
 */
package cn.fendedex.assistant.util;

import cn.fendedex.assistant.entity.image.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures picked for upload, shared by the album and grid screens.
 */
public class ImageSelection {
    public static final List<ImageItem> selectedImages = new ArrayList<>();
}
