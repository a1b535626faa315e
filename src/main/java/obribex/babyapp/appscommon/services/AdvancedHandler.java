/*
 * Wraps an Android Handler around one Runnable so it can be scheduled after a delay, cancelled,
 * rescheduled with the last delay, or run at once. Each new post first removes any pending post of
 * the same Runnable, so at most one stays queued.
 */
package obribex.babyapp.appscommon.services;

import android.os.Handler;

public class AdvancedHandler {
    Handler handler;
    Runnable myRunnable = null;
    int time;
    /**
     * time stays 0 here, so restart posts with no delay until start sets a time.
     */
    public AdvancedHandler(Runnable myRunnable) {
        this.myRunnable = myRunnable;
        // new Handler() binds to the Looper of the thread running the constructor, so callbacks
        // run on that thread.
        this.handler = new Handler();
    }
    public AdvancedHandler(Runnable myRunnable, int time) {
        this.myRunnable = myRunnable;
        this.handler = new Handler();
        this.time = time;
    }


    public void start(int time)
    {
        // Does not cancel an earlier post, so calling start twice can queue the Runnable twice.
        handler.postDelayed(myRunnable, time);
        this.time=time;
    }
    public void stop()
    {
        handler.removeCallbacks(myRunnable);
    }



    /**
     * Cancels any pending run and posts again with the delay stored by start or the constructor.
     */
    public void restart()
    {
        handler.removeCallbacks(myRunnable);
        handler.postDelayed(myRunnable,time);
    }

    public void executeNow()
    {
        if (myRunnable!=null)
        {
            handler.removeCallbacks(myRunnable);
            // Posts with no delay, so the Runnable runs on the handler's next loop pass, not
            // inside this call.
            handler.postDelayed(myRunnable, 0);
        }
    }


}
