/*
 * Counts whole seconds of play and shows them in a TextView as mm:ss, or hh:mm:ss once an hour has
 * passed, starting from the value passed to the constructor. start schedules a task on a
 * background java.util.Timer that bumps the shared atomic counter every second and posts the
 * formatted text to the main thread through a Handler. pause cancels that Timer, so each start
 * builds a fresh one. reset and getTimeElapsed only touch the counter.
 */
package com.zenletro.hexsudoku.ui.util;

import android.os.Handler;
import android.widget.TextView;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class GameTimer {
    private TextView timerTxt;
    private Handler handler;
    private Timer timer;
    /**
     * Atomic because the timer thread increments it while the UI thread reads or resets it.
     */
    private AtomicLong secondsElapsed;

    public GameTimer(TextView timerTxt, long secondsElapsed) {
        this.timerTxt = timerTxt;
        this.handler = new Handler(this.timerTxt.getContext().getMainLooper());
        this.secondsElapsed = new AtomicLong(secondsElapsed);
    }

    public void start() {

        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                long seconds = GameTimer.this.secondsElapsed.incrementAndGet();
                final String text = elapsedTimeText(seconds);
                runOnUiThread(() -> timerTxt.setText(text));
            }
        }, 1000, 1000);
    }

    public void pause() {
        timer.cancel();
    }

    public void reset() {
        // The text is not redrawn here; if the timer is running, the next tick moves the count
        // from 0 to 1 and shows "00:01".
        secondsElapsed.set(0);
    }

    public long getTimeElapsed() {
        return secondsElapsed.get();
    }

    private void runOnUiThread(Runnable r) {
        this.handler.post(r);
    }

    /**
     * Example: 3725 seconds gives h=1, m=2, s=5, so "01:02:05"; 125 seconds gives h=0, so the
     * hours are dropped and the result is "02:05".
     */
    public static String elapsedTimeText(long secondsElapsed) {
        long h = TimeUnit.SECONDS.toHours(secondsElapsed);
        long m = TimeUnit.SECONDS.toMinutes(secondsElapsed - TimeUnit.HOURS.toSeconds(h));
        long s = TimeUnit.SECONDS.toSeconds(secondsElapsed - TimeUnit.HOURS.toSeconds(h) -
                TimeUnit.MINUTES.toSeconds(m));
        String elapsed;
        if(h > 0) {
            elapsed = String.format(Locale.US, "%02d:%02d:%02d", h, m, s);
        } else {
            elapsed = String.format(Locale.US, "%02d:%02d", m, s);
        }

        return elapsed;
    }
}
