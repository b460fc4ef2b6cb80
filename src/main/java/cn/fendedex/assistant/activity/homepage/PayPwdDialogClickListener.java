/*
 * Confirm button for a dialog used for two prompts. Action 1 opens MoblieBindActivity and any
 * other value opens SetPayPwdActivity; in both cases the dialog is dismissed after the activity
 * starts.
 */
package cn.fendedex.assistant.activity.homepage;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import cn.fendedex.assistant.activity.profile.MoblieBindActivity;
import cn.fendedex.assistant.activity.profile.SetPayPwdActivity;

class PayPwdDialogClickListener implements View.OnClickListener {

    final NewUserCenterFragment fragment;

    final int action;// 1：修改手机号；2：设置支付密码
    final Dialog dialog;

    PayPwdDialogClickListener(NewUserCenterFragment fragment, int action, Dialog dialog) {
        this.fragment = fragment;
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (action == 1) {
            // 修改绑定
            Intent i = new Intent(fragment.context, MoblieBindActivity.class);
            // Unlike BindMobileDialogClickListener, this adds no "mobile" extra and writes no
            // preference.
            fragment.startActivity(i);
        } else {
            // 前往设置页
            Intent setPayPwd = new Intent(fragment.context, SetPayPwdActivity.class);
            fragment.startActivity(setPayPwd);
        }
        dialog.dismiss();
    }
}
