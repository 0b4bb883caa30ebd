/*
 * Counts elapsed time in one-second steps on a Handler and reports the running total in
 * milliseconds to one listener. stop resets the total, so a later start counts from zero again.
 */
package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.utils;

import android.os.Handler;
import android.os.Looper;

public class Counter {

    private CounterListener listener;
    private long millis = 0;
    /**
     * Bound to the looper of the thread that constructs the Counter, so every tick runs on that
     * thread.
     */
    private final Handler handler = new Handler(Looper.myLooper());
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            millis = millis + 1000;
            if (listener != null) listener.onTick(millis);
            // Reposts itself, so ticks continue every second until stop removes the pending
            // callback.
            handler.postDelayed(runnable, 1000);
        }
    };

    /**
     * Returns a fresh Counter on each call, not a shared one.
     */
    public static Counter getInstance() {
        return new Counter();
    }

    public void start(CounterListener listener) {
        this.listener = listener;
        handler.postDelayed(runnable, 1000);
    }

    public void stop() {
        millis = 0;
        listener = null;
        handler.removeCallbacks(runnable);
    }

    public interface CounterListener {
        void onTick(long millis);
    }

}
