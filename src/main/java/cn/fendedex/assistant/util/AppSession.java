/*
 * Keeps the login session (session id, token and uid) in shared preferences, so it lasts across
 * restarts. The server's config and the fetched user info live in static fields, which last only
 * for the process. loadConfig swaps in a new config when the server answers, and each URL getter
 * reads whichever config is current at the time of the call. getUser rebuilds a user from the
 * stored uid alone, while getUserInfo gives the full record that setUserInfo last stored.
 */
package cn.fendedex.assistant.util;

import cn.fendedex.assistant.AppHelper;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.http.ApiRequester;
import cn.fendedex.assistant.http.base.callback.HttpCallback;
import cn.fendedex.assistant.http.vo.model.other.AppConfigModel;
import cn.fendedex.assistant.http.vo.model.usercenter.UserInfoModel;

/**
 * The server's address, the login state and the values that the server's config gives.
 */
public class AppSession {
    /**
     * Starts as an empty model, so the getters read its fields instead of failing before
     * loadConfig has an answer.
     */
    private static AppConfigModel config = new AppConfigModel();
    /**
     * Null until setUserInfo is first called.
     */
    private static UserInfoModel userInfo;

    /** The server; the "fendedex.base_url" setting points it elsewhere, such as this machine. */
    public static String getBaseUrl() {
        return System.getProperty("fendedex.base_url", AppHelper.getContext().getString(R.string.base_url));
    }

    public static String getSessionId() {
        return preferences().getString("session_id");
    }

    public static String getToken() {
        return preferences().getString("token");
    }

    /** Stores the session that a login gives; an empty session id means logged out. */
    public static void saveSession(String sessionId, String token, long uid) {
        preferences().putString("session_id", sessionId);
        preferences().putString("token", token);
        // The uid is stored as text; getUser parses it back.
        preferences().putString("uid", String.valueOf(uid));
    }

    public static UserInfoModel getUser() {
        UserInfoModel user = new UserInfoModel();
        String uid = preferences().getString("uid");
        // A missing uid reads as the empty string and gives 0, the logged-out user.
        user.uid = StringUtil.isEmpty(uid) ? 0 : Long.parseLong(uid);
        return user;
    }

    public static UserInfoModel getUserInfo() {
        return userInfo;
    }

    static void setUserInfo(UserInfoModel info) {
        userInfo = info;
    }

    public static String getShareContent() {
        return config.share_content;
    }

    public static String getBillUrl() {
        return config.bill_url;
    }

    public static String getHelpCenterUrl() {
        return config.help_center_url;
    }

    public static String getInviteUrl() {
        return config.invite_url;
    }

    public static String getExperienceCardUrl() {
        return config.experience_card_url;
    }

    public static String getWithdrawUrl() {
        return config.withdraw_url;
    }

    public static boolean isSpecialGame(String gameId) {
        // A config without special_game_ids answers false for every game.
        return config.special_game_ids != null && config.special_game_ids.contains(gameId);
    }

    /** Asks the server for the app's config once at the start. */
    public static void loadConfig() {
        new ApiRequester(new HttpCallback() {
            @Override
            public void onSuccess(int requestCode, Object result, Object... inputParams) {
                // Only onSuccess is overridden here, so a failed request keeps the earlier config.
                config = (AppConfigModel) result;
            }
        }).request(0, "app.get_config", null, AppConfigModel.class);
    }

    private static PreferenceHelper preferences() {
        return PreferenceHelper.getInstance(AppHelper.getContext());
    }
}
