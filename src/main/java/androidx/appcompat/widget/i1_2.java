package androidx.appcompat.widget;

/**
 * The app's own merged callback class (R8 merged several of the app's lambdas into it, under a
 * library package name): {@code a} picks the case, {@code b} is the captured object. Each area fills
 * the cases of its own call sites.
 */
public final class i1_2 implements Runnable {
    public final int a;
    public final Object b;

    public i1_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        // cases: 8 app.home.LikeFragment (tabs)
        switch (a) {
            case 8:
                // app.home.LikeFragment: remind of today's visitors once a day
                ((app.home.LikeFragment) b).showAccessReminder();
                break;
        }
    }
}
