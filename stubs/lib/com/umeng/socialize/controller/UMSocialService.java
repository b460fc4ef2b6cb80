/*
 * Stand-in for the UMeng share SDK's service (a share and sign-in service that is not served):
 * only its config of sign-in handlers.
 */
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SocializeConfig;

public class UMSocialService {
    private final SocializeConfig config = new SocializeConfig();

    public SocializeConfig getConfig() {
        return config;
    }
}
