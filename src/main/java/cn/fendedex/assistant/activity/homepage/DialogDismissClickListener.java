/*
 * Click handler whose only effect is to dismiss the dialog given to its constructor; it writes no
 * preference and starts no screen.
 */
package cn.fendedex.assistant.activity.homepage;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {

    final NewUserCenterFragment fragment;

    final Dialog dialog;

    DialogDismissClickListener(NewUserCenterFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // 关闭弹窗
        dialog.dismiss();
    }
}
