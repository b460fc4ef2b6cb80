/*
 * Holds the application context in a static field that is set when the app starts.
 */
package cn.fendedex.assistant.common;

import android.content.Context;

public class AppContext {
    public static Context context;
}
