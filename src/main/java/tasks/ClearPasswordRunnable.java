package tasks;

import android.view.View;

import com.dorlavel.sqnet.activity.DefendPasswordActivity;

/**
 * The app's own merged Runnable (R8 merged lambdas into it): {@code a} picks the case, {@code b} is
 * the captured object.
 */
public final class ClearPasswordRunnable implements Runnable {
    public final int a;
    public final Object b;

    public ClearPasswordRunnable(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        switch (a) {
            case 1: {
                // DefendPasswordActivity: the digit shown last turns into its dot
                DefendPasswordActivity activity = (DefendPasswordActivity) b;
                if (activity.lastDigitView != null) activity.lastDigitView.setText("");
                if (activity.lastDigitDot != null) activity.lastDigitDot.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}
