/*
 * Click handler that opens the sell page through WebPageOpener.openSellPage with the
 * HomePageSellFragment's context.
 */
package cn.fendedex.assistant.activity.homepage;

import android.view.View;

import cn.fendedex.assistant.util.WebPageOpener;

class SellRefreshClickListener implements View.OnClickListener {

    final HomePageSellFragment fragment;

    SellRefreshClickListener(HomePageSellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        WebPageOpener.openSellPage(fragment.context);
    }
}
