package com.flyjingfish.openimagelib;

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
        // cases: 3 ChatActivity (tabs)
        switch (a) {
            case 3: {
                // ChatActivity: scroll to the newest message
                com.dorlavel.sqnet.activity.ChatActivity host = (com.dorlavel.sqnet.activity.ChatActivity) b;
                if (!host.messages.isEmpty()) {
                    host.binding.pageRecyclerview.scrollToPosition(host.messages.size() - 1);
                }
                break;
            }
        }
    }
}
