/*
 * Base class for Robolectric tests of the app's screens. A test API server starts once per test
 * class and stops after it. Each helper that acts on the app ends with settle, so a test sees the
 * results of requests and callbacks.
 */
package cn.fendedex.assistant;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import apiserver.ApiServer;
import cn.fendedex.assistant.http.ApiRequester;
import cn.fendedex.assistant.util.AppSession;

import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = ApiServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Waits until the app's requests and image loads have been answered and run on the main thread. */
    public static void settle() {
        ShadowLooper looper = shadowOf(getMainLooper());
        try {
            // Needs 30 quiet checks in a row, about 300 ms, and gives up without failing after
            // 1000 passes, about 10 seconds.
            for (int quiet = 0, i = 0; quiet < 30 && i < 1000; i++) {
                Thread.sleep(10);
                // A task still queued is not counted as active, so one quiet check is not enough.
                quiet = looper.isIdle() && idle(ApiRequester.class, "EXECUTOR") && idle(Fresco.class, "LOADER") ? quiet + 1 : 0;
                looper.idle();
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean idle(Class<?> owner, String executor) throws ReflectiveOperationException {
        // The executor is a private static field read by reflection, and it must be a
        // ThreadPoolExecutor.
        Field field = owner.getDeclaredField(executor);
        field.setAccessible(true);
        return ((ThreadPoolExecutor) field.get(null)).getActiveCount() == 0;
    }

    public static void login(long uid) {
        // For uid 7 this stores session s7 and token t7.
        AppSession.saveSession("s" + uid, "t" + uid, uid);
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    public static Intent started() {
        // Takes the next intent off Robolectric's queue of started screens, so each call sees the
        // next one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next screen opened: its class, or the page that the web page screen shows. */
    public static String next() {
        Intent intent = started();
        String screen = intent.getComponent().getShortClassName();
        // A web page address loses its base URL prefix, so the base URL followed by
        // public/kefu.html comes back as /public/kefu.html.
        return screen.endsWith("WebPageActivity") ? intent.getStringExtra("url").replace(System.getProperty("fendedex.base_url"), "/") : screen;
    }

    /** A finger down on the view, moved by dy, and lifted. */
    public static void pull(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        // The single move must pass the touch slop; a positive dy pulls down.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 200 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 200 + dy, 0));
        settle();
    }

    public static void clickItem(AdapterView<?> view, int position) {
        // The item view is built fresh from the adapter, so the list need not be laid out.
        View item = view.getAdapter().getView(position, null, view);
        view.performItemClick(item, position, view.getAdapter().getItemId(position));
        settle();
    }
}
