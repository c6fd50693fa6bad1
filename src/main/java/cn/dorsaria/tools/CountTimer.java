package cn.dorsaria.tools;

import android.os.Handler;
import android.os.Looper;

/** Runs the task once on the main thread after the given milliseconds, unless stopped first. */
public class CountTimer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int delayMs;
    private final Runnable task;

    public CountTimer(int delayMs, Runnable task) {
        this.delayMs = delayMs;
        this.task = task;
    }

    public void start() {
        handler.postDelayed(task, delayMs);
    }

    public void stop() {
        handler.removeCallbacks(task);
    }
}
