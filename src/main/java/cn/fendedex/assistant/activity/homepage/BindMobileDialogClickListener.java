/*
 * Handles the confirm button of a dialog that offers to change the bound phone. It may first save
 * a do-not-remind flag, then opens MoblieBindActivity with the current mobile number, and finally
 * closes the dialog.
 */
package cn.fendedex.assistant.activity.homepage;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import cn.fendedex.assistant.activity.profile.MoblieBindActivity;
import cn.fendedex.assistant.util.AppSession;
import cn.fendedex.assistant.util.PreferenceHelper;

class BindMobileDialogClickListener implements View.OnClickListener {

    final NewUserCenterFragment fragment;

    final CheckBox checkBox;
    final Dialog dialog;

    BindMobileDialogClickListener(NewUserCenterFragment fragment, CheckBox checkBox, Dialog dialog) {
        this.fragment = fragment;
        this.checkBox = checkBox;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // A ticked box stores "setpay" as true. An unticked box writes nothing, so an earlier true
        // value stays in place.
        if (checkBox.isChecked()) {
            // 记录不用再提示
            PreferenceHelper.getInstance(fragment.context).putBoolean("setpay", true);
        }
        // 修改绑定
        Intent i = new Intent(fragment.context, MoblieBindActivity.class);
        i.putExtra("mobile", AppSession.getUserInfo().getMobile());
        fragment.startActivity(i);
        dialog.dismiss();
    }
}
