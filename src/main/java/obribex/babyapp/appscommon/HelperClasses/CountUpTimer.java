package obribex.babyapp.appscommon.HelperClasses;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Reports the time since start() or the last reset() on a fixed interval until stop() is called.
 */
public abstract class CountUpTimer {
        private static final int MSG = 1;
        private long base;

        private final long interval;

        /**
         * The handler binds to the looper of the thread that builds this timer, and onTick runs on
         * that thread.
         */
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                synchronized (CountUpTimer.this) {
                    // Elapsed time comes from the clock, not from counting ticks, so delivery
                    // delays do not add up across ticks.
                    final long elapsedTime = SystemClock.elapsedRealtime() - base;
                    onTick(elapsedTime);
                    // Each tick schedules the next, so ticks continue until stop() removes the
                    // pending message.
                    sendMessageDelayed(obtainMessage(MSG), interval);
                }
            }
        };

        /**
         * @param interval The interval along the way to receive notifications.
         */
        public CountUpTimer(final long interval) {
            this.interval = interval;
        }

        /**
         * Start counting up.
         */
        public void start() {
            base = SystemClock.elapsedRealtime();
            // The first tick fires right away, with an elapsed time near 0.
            handler.sendMessage(handler.obtainMessage(MSG));
        }

        /**
         * Stop counting up.
         */
        public void stop() {
            // The base is left as is; a later start() sets a new base anyway.
            handler.removeMessages(MSG);
        }

        /**
         * Reset count up to 0.
         */
        public void reset() {
            synchronized (this) {
                // This takes the same lock as the tick, so the next tick counts from zero without
                // stopping the timer.
                base = SystemClock.elapsedRealtime();
            }
        }

        /**
         * Callback fired on regular interval.
         *
         * @param elapsedTime The time since start.
         */
        public abstract void onTick(long elapsedTime);
    }
