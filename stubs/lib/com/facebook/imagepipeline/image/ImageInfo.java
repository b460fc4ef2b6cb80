/*
 * Stand-in for Fresco's image info: the loaded image's size.
 */
package com.facebook.imagepipeline.image;

/**
 * Fresco's ImageInfo also has getQualityInfo.
 */
public interface ImageInfo {
    int getWidth();

    int getHeight();
}
