/*
 * Waits for a detail picture to load, then gives its view the full width and a height that keeps
 * the image's aspect ratio.
 */
package cn.fendedex.assistant.activity.product.account.fragment;

import android.graphics.drawable.Animatable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Sizes a detail picture to the screen's width, keeping the loaded image's proportions.
 */
class ImageLoadListener implements ControllerListener<ImageInfo> {

    final GoodsDetailsFragment fragment;
    final SimpleDraweeView imageView;

    ImageLoadListener(GoodsDetailsFragment fragment, SimpleDraweeView imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        // The height is screenWidth times the image height divided by its width, in integer math.
        // A 1080-wide screen and an 800 by 600 image give 1080*600/800 = 810. The params are
        // LinearLayout's, so they fit only a LinearLayout parent.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                fragment.screenWidth * imageInfo.getHeight() / imageInfo.getWidth()));
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
    }
}
