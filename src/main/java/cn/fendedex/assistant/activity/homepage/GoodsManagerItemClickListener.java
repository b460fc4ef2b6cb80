/*
 * Opens GoodsManagerActivity for the tapped row of the goods menu, but only when
 * AppHelper.checkLogin() returns true; otherwise the tap does nothing here.
 */
package cn.fendedex.assistant.activity.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.fendedex.assistant.AppHelper;
import cn.fendedex.assistant.activity.publish.manager.GoodsManagerActivity;
import cn.fendedex.assistant.service.NoticeState;

class GoodsManagerItemClickListener implements AdapterView.OnItemClickListener {

    final NewUserCenterFragment fragment;

    GoodsManagerItemClickListener(NewUserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        //点击判断是否登录
        if (AppHelper.checkLogin()) {
            AppHelper.trackEvent("click_shanpinguanli");
            // The new-product notice flag is cleared before navigating, and the tapped position is
            // passed as the int extra "position", so tapping row 2 sends 2.
            NoticeState.hasNewProduct = false;
            Bundle b = new Bundle();
            b.putInt("position", position);
            Intent i = new Intent(fragment.context, GoodsManagerActivity.class);
            i.putExtras(b);
            fragment.startActivity(i);
        }
    }

}
