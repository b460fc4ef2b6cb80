/*
 * Opens customer service on click, passing the fragment's host activity from getActivity() rather
 * than the stored context field.
 */
package cn.fendedex.assistant.activity.homepage;

import android.view.View;

import cn.fendedex.assistant.util.WebPageOpener;

class ServiceClickListener implements View.OnClickListener {

    final NewUserCenterFragment fragment;

    ServiceClickListener(NewUserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        WebPageOpener.openCustomerService(fragment.getActivity());
    }
}
