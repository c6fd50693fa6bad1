package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of activity_about.
 */
public final class AboutBinding {
    public final RelativeLayout root;
    public final ImageView appLogo;
    public final TextView protocolPrivate, protocolUser, versionCode, versionUpdate;

    public AboutBinding(RelativeLayout root, ImageView appLogo, TextView protocolPrivate, TextView protocolUser,
            TextView versionCode, TextView versionUpdate) {
        this.root = root;
        this.appLogo = appLogo;
        this.protocolPrivate = protocolPrivate;
        this.protocolUser = protocolUser;
        this.versionCode = versionCode;
        this.versionUpdate = versionUpdate;
    }
}
