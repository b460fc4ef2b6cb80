/*
 * Holds two helpers: one starts a screen from any context, the other drives a one-second text
 * countdown. The countdown works out time left from a fixed deadline on every tick rather than
 * counting ticks. Callers keep the returned timer and pass it back next time, so only one timer
 * writes to the view.
 */
package cn.fendedex.assistant.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class CountDownUtils {

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, new Intent(context, cls));
    }

    /** Starts the screen from any context; one that is not an activity opens it in a new task. */
    public static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Counts down, once a second, to the purchase deadline of 30 minutes after validity
     * ("yyyy-MM-dd HH:mm:ss"), showing prefix and the time left as HH:mm:ss; at the deadline it
     * shows validity. A running timer passed in is stopped; the new one is returned.
     */
    public static CountDownTimer startCountDown(final TextView textView, final String validity, CountDownTimer timer,
                                                final String prefix) {
        if (timer != null) {
            timer.cancel();
        }
        long deadline;
        try {
            // 1800000 ms is 30 minutes; the string is read in the device's default time zone and
            // locale.
            deadline = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(validity).getTime() + 1800000;
        } catch (ParseException e) {
            return null;
        }
        // Moves the wall-clock deadline onto the elapsed-realtime clock. With the deadline 10
        // minutes ahead, end is the current elapsed time plus 600000, and the timer runs for
        // 600000 ms.
        final long end = SystemClock.elapsedRealtime() + deadline - System.currentTimeMillis();
        // A deadline already past gives a negative length, and CountDownTimer then finishes at
        // once and shows validity.
        return new CountDownTimer(end - SystemClock.elapsedRealtime(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // From the deadline, so that a timer started again after a pause shows the right time.
                long seconds = Math.max(0, end - SystemClock.elapsedRealtime()) / 1000;
                // Less than one second left rounds down to zero and ends the countdown.
                if (seconds == 0) {
                    cancel();
                    onFinish();
                    return;
                }
                // For 3725 seconds this shows 01:02:05; hours do not wrap, so 90000 seconds shows
                // 25:00:00.
                textView.setText(prefix + String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                textView.setText(validity);
            }
        }.start();
    }
}
