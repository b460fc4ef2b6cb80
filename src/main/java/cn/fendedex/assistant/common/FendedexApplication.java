/*
 * Application start-up. onCreate stores the app context in two static places, initialises Fresco
 * and loads the session config. It then registers a receiver that opens LoginActivity on the
 * token-expired broadcast. The receiver is not exported, so it takes only broadcasts sent from
 * within the app.
 */
package cn.fendedex.assistant.common;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import cn.fendedex.assistant.activity.login.LoginActivity;
import cn.fendedex.assistant.util.AppSession;
import cn.fendedex.assistant.util.CountDownUtils;

import com.facebook.drawee.backends.pipeline.Fresco;

public class FendedexApplication extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first in onCreate, so the later steps, and any code that reads getContext or
        // AppContext.context, find the context.
        context = this;
        AppContext.context = this;
        Fresco.initialize(this);
        AppSession.loadConfig();
        // A screen that finds no token sends this; the user logs in again.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                CountDownUtils.startActivity(context, LoginActivity.class);
            }
        }, new IntentFilter("cn.fendedex.assistant.action.TOKEN_EXPIRED"), RECEIVER_NOT_EXPORTED);
    }
}
