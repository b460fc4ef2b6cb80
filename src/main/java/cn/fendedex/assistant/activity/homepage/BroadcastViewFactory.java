/*
 * Supplies the ViewSwitcher's child views by inflating broadcast_layout with the fragment's
 * inflater and no parent, so the switcher adds them itself.
 */
package cn.fendedex.assistant.activity.homepage;

import android.view.View;
import android.widget.ViewSwitcher;

import cn.fendedex.assistant.R;

class BroadcastViewFactory implements ViewSwitcher.ViewFactory {

    final NewUserCenterFragment fragment;

    BroadcastViewFactory(NewUserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View makeView() {
        return  fragment.inflater.inflate(R.layout.broadcast_layout, null);
    }
}
