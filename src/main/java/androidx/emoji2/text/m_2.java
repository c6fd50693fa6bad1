package androidx.emoji2.text;

import app.picker.PopupPicker;

/**
 * The app's own merged callback class (R8 merged several of the app's lambdas into it, under a
 * library package name): {@code a} picks the case, {@code b} is the captured object. Each area fills
 * the cases of its own call sites.
 */
public final class m_2 implements Runnable {
    public final int a;
    public final Object b;

    public m_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        // cases: 4 PopupPicker (ui)
        switch (a) {
            case 4: {
                // After the hide animation: take the picker off the decor view.
                PopupPicker picker = (PopupPicker) b;
                picker.host.decorView.removeView(picker.rootView);
                picker.isAttached = false;
                picker.dismissing = false;
                break;
            }
        }
    }
}
