/*
 * Stand-in for Fresco's controller listener: told the loaded image's size, or the failure.
 */
package com.facebook.drawee.controller;

import android.graphics.drawable.Animatable;

/**
 * Fresco's interface also has onSubmit, onRelease and intermediate-image callbacks.
 */
public interface ControllerListener<INFO> {
    void onFinalImageSet(String id, INFO imageInfo, Animatable animatable);

    void onFailure(String id, Throwable throwable);
}
