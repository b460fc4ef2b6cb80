/*
 * Login button handler. An empty or null session id means there is no session, so LoginActivity is
 * started through CountDownUtils; with a session id present it only shows the already-logged-in
 * toast.
 */
package cn.fendedex.assistant.activity.homepage;

import android.text.TextUtils;
import android.view.View;

import cn.fendedex.assistant.AppHelper;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.login.LoginActivity;
import cn.fendedex.assistant.util.AppSession;
import cn.fendedex.assistant.util.CountDownUtils;

class LoginClickListener implements View.OnClickListener {

    final NewUserCenterFragment fragment;

    LoginClickListener(NewUserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (TextUtils.isEmpty(AppSession.getSessionId())) {
            CountDownUtils.startActivity(fragment.context, LoginActivity.class);
        } else {
            AppHelper.showToast(R.string.already_login);
        }
    }
}
