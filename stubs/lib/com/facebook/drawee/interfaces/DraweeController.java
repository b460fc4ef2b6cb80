/*
 * Stand-in for Fresco's drawee controller: what a SimpleDraweeView shows.
 */
package com.facebook.drawee.interfaces;

import com.facebook.drawee.view.SimpleDraweeView;

public interface DraweeController {
    /**
     * Fresco's controller has onAttach() with no view argument instead.
     */
    void attach(SimpleDraweeView view);
}
