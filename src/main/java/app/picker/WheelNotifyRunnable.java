/*
 * Reports the wheel's current item index to its onItemSelectedListener when run; a null listener
 * makes run throw NullPointerException.
 */
package app.picker;

import com.dorlavel.lib.view.WheelView;

public final class WheelNotifyRunnable implements Runnable {

    public final WheelView wheel;

    public WheelNotifyRunnable(WheelView wheel) {
        this.wheel = wheel;
    }

    @Override
    public void run() {
        wheel.onItemSelectedListener.onItemSelected(wheel.getCurrentItem());
    }
}
