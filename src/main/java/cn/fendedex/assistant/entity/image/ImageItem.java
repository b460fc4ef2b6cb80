/*
 * A picture's two file paths. Being Serializable, it can be put in a Bundle or an Intent as an
 * extra.
 */
package cn.fendedex.assistant.entity.image;

import java.io.Serializable;

/**
 * One picture of the media store: its file, and the same file once compressed for upload.
 */
public class ImageItem implements Serializable {
    public String cachedImagePath;
    public String compressedImagePath;
}
