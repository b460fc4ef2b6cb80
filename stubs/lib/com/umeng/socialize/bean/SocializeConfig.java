/*
 * Stand-in for the UMeng share SDK's config: holds no sign-in handler unless one is registered.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.Map;

public class SocializeConfig {
    private final Map<Integer, UMSsoHandler> handlers = new HashMap<>();

    public void setSsoHandler(int requestCode, UMSsoHandler handler) {
        handlers.put(requestCode, handler);
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        return handlers.get(requestCode);
    }
}
