package tasks;

import android.content.Intent;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.DefendPasswordActivity;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.util.MemberUtils;

import org.greenrobot.eventbus.EventBus;

import app.listeners.DefendPasswordTextWatcher;
import app.toast.ToastUtils;
import app.ui.Tagged;
import app.util.StringUtils;

/**
 * The app's own merged Runnable (R8 merged lambdas into it): {@code a} picks the case, {@code b} and
 * {@code c} are the captured objects.
 */
public final class DispatchRunnable implements Runnable {
    /** Stored app-lock (teen mode) password. */
    public static final String DEFEND_PASSWORD_KEY = "DorsaRia_state_defend_pwd";

    public final int a;
    public final Object b;
    public final Object c;

    public DispatchRunnable(int a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void run() {
        switch (a) {
            case 4: {
                // DefendPasswordActivity: four digits typed. On: they must match the stored password to
                // turn the mode off. Off: the first entry asks again, the second must match the first.
                DefendPasswordActivity activity = ((DefendPasswordTextWatcher) b).activity;
                String password = (String) c;
                if (password.length() != 4 || activity.isFinishing()) break;
                if (GlobalData.defendEnabled) {
                    if (password.equals(MemberUtils.getString(DEFEND_PASSWORD_KEY))) {
                        MemberUtils.saveInt(0, "DorsaRia_state_defend");
                        GlobalData.defendEnabled = false;
                        ToastUtils.show(activity, R.string.act_defend_off);
                        EventBus.getDefault().post(new Tagged<>(800));
                    } else {
                        ToastUtils.show(activity, R.string.act_defend_wrong);
                        DefendPasswordActivity.clearPassword(activity);
                    }
                } else if (StringUtils.isBlank(activity.firstTime)) {
                    Intent intent = new Intent(activity, DefendPasswordActivity.class);
                    intent.putExtra("first", password);
                    activity.startActivity(intent);
                    DefendPasswordActivity.clearPassword(activity);
                } else if (password.equals(activity.firstTime)) {
                    MemberUtils.saveString(DEFEND_PASSWORD_KEY, password);
                    MemberUtils.saveInt(1, "DorsaRia_state_defend");
                    GlobalData.defendEnabled = true;
                    ToastUtils.show(activity, R.string.act_defend_on);
                    EventBus.getDefault().post(new Tagged<>(800));
                } else {
                    ToastUtils.show(activity, R.string.act_defend_mismatch);
                    DefendPasswordActivity.clearPassword(activity);
                }
                break;
            }
        }
    }
}
