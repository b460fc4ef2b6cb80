/*
 * Sends a user info request with request code 100 and no parameters. The returned model is stored
 * in AppSession through the received hook, and the caller's callback is given to the same
 * requester.
 */
package cn.fendedex.assistant.util;

import cn.fendedex.assistant.http.ApiRequester;
import cn.fendedex.assistant.http.base.callback.HttpCallback;
import cn.fendedex.assistant.http.vo.model.usercenter.UserInfoModel;

/**
 * Fetches the session user's info into AppSession, then tells the caller.
 */
public class UserInfoManager {
    private static final UserInfoManager INSTANCE = new UserInfoManager();

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    /**
     * Each call sends a new request; calls made close together are not merged.
     */
    public void refreshUserInfo(HttpCallback callback) {
        new ApiRequester(callback) {
            @Override
            protected void received(int id, Object model) {
                AppSession.setUserInfo((UserInfoModel) model);
            }
        }.request(100, "user.get_user_info", null, UserInfoModel.class);
    }
}
