/*
 * Stand-in for the UMeng share SDK's sign-in handler: takes the sign-in screen's result.
 */
package com.umeng.socialize.sso;

import android.content.Intent;

public interface UMSsoHandler {
    void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
