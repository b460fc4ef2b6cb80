/*
 * Static helpers that all reach the app through getContext, which returns
 * FendedexApplication.getContext(). They cover the session check that sends a user without one to
 * the login screen, toasts, dp-to-pixel conversion and a two-pass bitmap decode that first samples
 * down by powers of two and then scales to fit.
 */
package cn.fendedex.assistant;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import cn.fendedex.assistant.activity.login.LoginActivity;
import cn.fendedex.assistant.common.FendedexApplication;
import cn.fendedex.assistant.util.AppSession;
import cn.fendedex.assistant.util.CountDownUtils;
import cn.fendedex.assistant.util.StringUtil;

public class AppHelper {

    public static Context getContext() {
        return FendedexApplication.getContext();
    }

    /** True with a session; else opens the login screen and gives false. */
    public static boolean checkLogin() {
        // A non-empty session id counts as logged in; a null or empty one leads to the login
        // screen.
        if (StringUtil.isNotEmpty(AppSession.getSessionId())) {
            return true;
        }
        CountDownUtils.startActivity(getContext(), LoginActivity.class);
        return false;
    }

    /** Logs a user action; no analytics service is joined. */
    public static void trackEvent(String event) {
        Log.i("track", event);
    }

    public static void showToast(int resId) {
        showToast(getContext().getString(resId));
    }

    public static void showToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static int dpToPx(int dp) {
        // Rounds to the nearest pixel: 10 dp at density 1.5 gives 15 px, and 3 dp gives 4.5,
        // rounded to 5.
        return Math.round(dp * getContext().getResources().getDisplayMetrics().density);
    }

    /** Decodes the picture file scaled down to fit within width x height, or null. */
    public static Bitmap decodeBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the bounds, so outWidth and outHeight are known without
        // allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size while one more halving would still reach the target on either
        // side. A 4000x3000 file for 500x500 goes 1, 2, 4, 8 and stops at 8, since 4000/16 and
        // 3000/16 are both under 500, giving a 500x375 decode.
        while (options.outWidth / (options.inSampleSize * 2) >= width || options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // The smaller ratio makes both sides fit and keeps the aspect ratio. A scale of 1 or more
        // means the sampled picture already fits, so the 500x375 example is returned unscaled.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        if (scale >= 1) {
            return bitmap;
        }
        // For example, a 1000x800 sample for 500x500 gives scale 0.5 and a filtered 500x400
        // bitmap.
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }
}
