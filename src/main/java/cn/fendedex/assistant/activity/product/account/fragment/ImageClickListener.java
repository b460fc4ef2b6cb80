/*
 * Click handler for a product detail picture. It opens a full-screen dialog holding a pager over
 * all of pm.img and turns the pager to the tapped picture.
 */
package cn.fendedex.assistant.activity.product.account.fragment;

import android.app.Dialog;
import android.view.View;

import cn.fendedex.assistant.activity.product.account.adapter.ImageViewPagerAdapter;
import cn.fendedex.assistant.http.vo.model.product.ProductInfoModel;
import cn.fendedex.assistant.widget.ViewPagerFixed;

import java.util.Arrays;

/**
 * Shows the product's pictures full screen, from the tapped one (url, at index in pm.img).
 */
class ImageClickListener implements View.OnClickListener {

    final GoodsDetailsFragment fragment;
    final int index;
    final ProductInfoModel pm;

    /**
     * The pager's pages come from pm.img, so index must be a position in that array; for example,
     * 2 opens on the third picture.
     */
    ImageClickListener(GoodsDetailsFragment fragment, String url, int index, ProductInfoModel pm) {
        this.fragment = fragment;
        this.index = index;
        this.pm = pm;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = new Dialog(fragment.getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPagerFixed pager = new ViewPagerFixed(fragment.getActivity());
        pager.setAdapter(new ImageViewPagerAdapter(fragment.getActivity(), Arrays.asList(pm.img)));
        // Set after the adapter, because the pager needs its pages before it can turn to one.
        pager.setCurrentItem(index);
        dialog.setContentView(pager);
        dialog.show();
    }
}
