/*
 * Opens ModifyProfileActivity on click. The intent carries no extras, and this handler makes no
 * login check, unlike the menu handlers that call AppHelper.checkLogin().
 */
package cn.fendedex.assistant.activity.homepage;

import android.content.Intent;
import android.view.View;

import cn.fendedex.assistant.activity.profile.ModifyProfileActivity;

class ProfileClickListener implements View.OnClickListener {

    final NewUserCenterFragment fragment;

    ProfileClickListener(NewUserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent modifyIntent = new Intent(fragment.context, ModifyProfileActivity.class);//登录后资料页
        fragment.startActivity(modifyIntent);
    }
}
