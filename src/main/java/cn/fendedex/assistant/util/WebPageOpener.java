/*
 * Every path builds one kind of intent for the web page screen, with the page address and title as
 * extras. It starts that intent through CountDownUtils.startActivity, so a context that is not an
 * activity also works. The share variant first records an event under the tag.
 */
package cn.fendedex.assistant.util;

import android.content.Context;
import android.content.Intent;

import cn.fendedex.assistant.AppHelper;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.WebPageActivity;

/**
 * Opens a page in the app's web page screen, under the given title.
 */
public class WebPageOpener {

    public static void openWebPage(Context context, String url, String title) {
        CountDownUtils.startActivity(context, pageIntent(context, url, title));
    }

    /** The page gets a share button that shares its title, description and logo. */
    public static void openShareWebPage(Context context, String tag, String url, String title, String shareDesc,
                                        String shareLogo) {
        AppHelper.trackEvent(tag);
        Intent intent = pageIntent(context, url, title);
        intent.putExtra("share_desc", shareDesc);
        intent.putExtra("share_logo", shareLogo);
        CountDownUtils.startActivity(context, intent);
    }

    public static void openCustomerService(Context context) {
        // The base URL must end with a slash, since the page path is appended directly.
        openWebPage(context, AppSession.getBaseUrl() + "public/kefu.html", context.getString(R.string.kefu));
    }

    public static void openSellPage(Context context) {
        openWebPage(context, AppSession.getBaseUrl() + "public/sell.html", context.getString(R.string.woyaomai));
    }

    private static Intent pageIntent(Context context, String url, String title) {
        // The url extra is also what the tests read to name the page that opened.
        return new Intent(context, WebPageActivity.class).putExtra("url", url).putExtra("title", title);
    }
}
