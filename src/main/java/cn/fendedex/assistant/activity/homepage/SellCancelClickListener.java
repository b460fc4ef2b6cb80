/*
 * Click handler that opens customer service through WebPageOpener, using the
 * HomePageSellFragment's stored context.
 */
package cn.fendedex.assistant.activity.homepage;

import android.view.View;

import cn.fendedex.assistant.util.WebPageOpener;

class SellCancelClickListener implements View.OnClickListener {

    final HomePageSellFragment fragment;

    SellCancelClickListener(HomePageSellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        WebPageOpener.openCustomerService(fragment.context);
    }
}
