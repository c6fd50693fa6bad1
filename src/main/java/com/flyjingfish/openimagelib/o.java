package com.flyjingfish.openimagelib;

/**
 * The app's own merged callback class (R8 merged several of the app's lambdas into it, under a
 * library package name): {@code a} picks the case, {@code b} is the captured object. Each area fills
 * the cases of its own call sites.
 */
public final class o implements Runnable {
    public final int a;
    public final Object b;

    public o(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        // cases: 2 RegisterSimStepEndListener (reg), 3 BaseFragment (found)
        switch (a) {
            case 2:
                // RegisterSimStepEndListener: the step transition is over, the next one may start
                ((com.dorlavel.sqnet.activity.RegisterSimStepEndListener) b).activity.stepLocked = false;
                break;
            case 3: {
                // BaseFragment: the work still runs after the delay, so the loading dialog shows
                com.dorlavel.sqnet.base.BaseFragment fragment = (com.dorlavel.sqnet.base.BaseFragment) b;
                if (fragment.getActivity() != null) {
                    com.dorlavel.sqnet.base.BaseFragment.loadingDialog = new android.app.AlertDialog.Builder(fragment.getActivity())
                            .setMessage(fragment.currentIndex).setCancelable(false).show();
                }
                break;
            }
        }
    }
}
