package com.flyjingfish.openimageglidelib;

/**
 * The app's own merged callback class (R8 merged several of the app's lambdas into it, under a
 * library package name): {@code a} picks the case, {@code b} is the captured object. Each area fills
 * the cases of its own call sites.
 */
public final class a_2 implements androidx.lifecycle.Observer {
    public final int a;

    public a_2(int a) {
        this.a = a;
    }

    @Override
    public void onChanged(Object value) {
        // cases: 12 RegisterMessageHandler (reg)
        switch (a) {
            case 12:
                // RegisterMessageHandler: the updateAvatar answer (the avatar's review state) is only logged
                app.log.Logger.debug("updateAvatar", value);
                break;
        }
    }
}
