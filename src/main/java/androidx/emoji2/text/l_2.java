package androidx.emoji2.text;

/**
 * The app's own merged callback class (R8 merged several of the app's lambdas into it, under a
 * library package name): {@code a} picks the case, {@code b} is the captured object. Each area fills
 * the cases of its own call sites.
 */
public final class l_2 implements Runnable {
    public final int a;
    public final Object b;

    public l_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        // cases: 7 ChatActivity via ChatDataObserver (tabs), 9 RegisterStepEndListener (reg)
        switch (a) {
            case 7: {
                // ChatActivity: the partner's lives were loaded, show them
                com.dorlavel.sqnet.activity.ChatActivity host = (com.dorlavel.sqnet.activity.ChatActivity) b;
                if (!host.livesExpanded) {
                    host.toggleLives();
                }
                break;
            }
            case 9:
                // RegisterStepEndListener: the step transition is over, the next one may start
                ((com.dorlavel.sqnet.activity.RegisterStepEndListener) b).activity.isEditing = false;
                break;
        }
    }
}
