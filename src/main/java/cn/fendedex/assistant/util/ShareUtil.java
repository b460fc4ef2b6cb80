/*
 * Builds a plain-text send intent and opens it through the system chooser. With a share-code
 * param, share first asks the server for a code and appends it as share_code. If that request
 * fails, the page is shared without the code.
 */
package cn.fendedex.assistant.util;

import android.content.Context;
import android.content.Intent;

import cn.fendedex.assistant.http.ApiRequester;
import cn.fendedex.assistant.http.base.callback.HttpCallback;
import cn.fendedex.assistant.http.vo.param.other.GetShareCodeParam;

import com.umeng.socialize.controller.UMSocialService;

/**
 * Shares a page through the apps that the system offers; with a share-code param, the server's
 * share code is added to the page's URL first.
 */
public class ShareUtil {
    public static final UMSocialService socialService = new UMSocialService();

    public static String getShareUrl(int type, String id) {
        // For type 1 and id 5 this gives the base URL followed by share.html?type=1&id=5, so the
        // base URL must end with a slash.
        return AppSession.getBaseUrl() + "share.html?type=" + type + "&id=" + id;
    }

    /** platform: the package of the app to share to, or null to let the user choose. */
    public static void share(final Context context, final String platform, final String url, final String content,
                             final String title, final String logo, GetShareCodeParam codeParam) {
        if (codeParam == null) {
            send(context, platform, url, content, title, logo);
            return;
        }
        new ApiRequester(new HttpCallback() {
            @Override
            public void onSuccess(int requestCode, Object result, Object... inputParams) {
                // The separator follows the URL: share.html?type=1&id=5 gets &share_code= and the
                // code, while a URL without ? gets ?share_code=.
                send(context, platform, url + (url.contains("?") ? "&" : "?") + "share_code=" + result, content, title, logo);
            }

            @Override
            public void onFailure(int requestCode, Exception exception, Object... inputParams) {
                send(context, platform, url, content, title, logo);
            }
        }).request(0, "other.get_share_code", codeParam, String.class);
    }

    private static void send(Context context, String platform, String url, String content, String title, String logo) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // A null package leaves the intent open to every app that takes text.
        intent.setPackage(platform);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // The link follows the text after one space.
        intent.putExtra(Intent.EXTRA_TEXT, content + " " + url);
        intent.putExtra("share_logo", logo);
        CountDownUtils.startActivity(context, Intent.createChooser(intent, title));
    }
}
