/*
 * Opens the current skip model's url as a web page with an empty title. When StringUtil reports
 * the url empty, the click does nothing; the model is read at click time, not at construction.
 */
package cn.fendedex.assistant.activity.homepage;

import android.view.View;

import cn.fendedex.assistant.util.StringUtil;
import cn.fendedex.assistant.util.WebPageOpener;

class MyGameSkipClickListener implements View.OnClickListener {

    final NewMyGameFragment fragment;

    MyGameSkipClickListener(NewMyGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (StringUtil.isNotEmpty(fragment.skipModel.getSkip_url())) {
            WebPageOpener.openWebPage(fragment.getActivity(), fragment.skipModel.getSkip_url(), "");
        }
    }
}
