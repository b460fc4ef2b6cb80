/*
 * Confirm button of the withdraw prompt. If the box is ticked it stores "setpay" as true, the same
 * key BindMobileDialogClickListener writes. It then opens the withdraw url wrapped by
 * fragment.buildPageUrl with the withdraw title, and finally dismisses the dialog.
 */
package cn.fendedex.assistant.activity.homepage;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.util.AppSession;
import cn.fendedex.assistant.util.PreferenceHelper;
import cn.fendedex.assistant.util.WebPageOpener;

class WithdrawConfirmClickListener implements android.view.View.OnClickListener {

    final NewUserCenterFragment fragment;

    final CheckBox checkBox;
    final Dialog dialog;

    WithdrawConfirmClickListener(NewUserCenterFragment fragment, CheckBox checkBox, Dialog dialog) {
        this.fragment = fragment;
        this.checkBox = checkBox;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // An unticked box writes nothing, so a stored true is never reset here.
        if (checkBox.isChecked()) {
            // 记录不用再提示
            PreferenceHelper.getInstance(fragment.context).putBoolean("setpay", true);
        }
        // 前往提现
        WebPageOpener.openWebPage(fragment.context, fragment.buildPageUrl(AppSession.getWithdrawUrl()),
                fragment.getString(R.string.tixian));
        dialog.dismiss();
    }
}
