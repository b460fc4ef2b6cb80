/*
 * One folder's name and its pictures. The list starts empty and is filled in place through
 * getImageList.
 */
package cn.fendedex.assistant.entity.image;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of one media-store folder.
 */
public class ImageBucket {
    public String bucketName;
    private final List<ImageItem> imageList = new ArrayList<>();

    public List<ImageItem> getImageList() {
        return imageList;
    }
}
