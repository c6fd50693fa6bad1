/*
 * Posts a Tagged event with code 500 to the default EventBus each time it is run.
 */
package app.home;

import app.ui.Tagged;

import org.greenrobot.eventbus.EventBus;

public final class EventPostRunnable implements Runnable {

    @Override
    public void run() {
        EventBus.getDefault().post(new Tagged<>(500));
    }
}
