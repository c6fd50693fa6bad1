package app.login;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.dorlavel.sqnet.R;

import com.dorlavel.sqnet.activity.MainMenuActivity;
import com.dorlavel.sqnet.activity.RegisterSimActivity;
import com.dorlavel.sqnet.base.ApiResult;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.CommonApi;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.UserApi;
import com.dorlavel.sqnet.model.dto.UserSessionVO;

import java.util.function.Consumer;

import app.net.ApiClient;
import app.net.RequestBodies;
import app.toast.ToastUtils;
import carrier.OneKeyLogin;

/**
 * Log-in with the phone's own number through the carrier (one-key log-in), the code texted to a
 * number typed, and what every log-in does with the session it gets: a member goes into the app,
 * a new account (still registering) into the register wizard.
 */
public final class LoginManager {

    /** Session status of an account that has not finished registering. */
    public static final int STATUS_REGISTERING = 0;

    private static LoginManager instance;

    /** The screen that asked last, until it is destroyed; one-key log-in runs on it. */
    public Context context;

    /** True when the carrier's pre-check found this phone's number, so one-key log-in can run. */
    public boolean tokenVerified;

    private LoginManager() {
    }

    public static LoginManager getInstance(Context context) {
        if (instance == null) {
            instance = new LoginManager();
        }
        instance.context = context;
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY && instance != null && instance.context == owner) {
                    instance.context = null;
                }
            });
        }
        instance.tokenVerified = OneKeyLogin.preCheck(context);
        return instance;
    }

    /**
     * Gets a carrier token for this phone's number and logs in with it (UserApi.oneKeyLogin); a
     * new account goes on to the short register screen.
     */
    public void startOneKeyLogin() {
        final BaseTitleActivity host = (BaseTitleActivity) context;
        host.showLoading(0);
        OneKeyLogin.getToken(host, new OneKeyLogin.TokenListener() {
            @Override
            public void onToken(String token) {
                ApiClient.create(UserApi.class)
                        .oneKeyLogin(RequestBodies.singletonBody("token", token))
                        .observe(host, result -> enter(host, result, RegisterSimActivity.class));
            }

            @Override
            public void onFailure(String message) {
                host.dismissLoading();
                ToastUtils.show(host, message);
            }
        });
    }

    /**
     * Texts a code to phone (CommonApi.getCode); once it is sent, the button counts a minute down.
     * timer gets the running countdown (the screen keeps it to refuse a second code and to cancel
     * it), and null when it has run out.
     */
    public static void sendCode(BaseTitleActivity host, String phone, TextView button, Consumer<CountDownTimer> timer) {
        ApiClient.create(CommonApi.class).getCode(RequestBodies.singletonBody("mobile", phone)).observe(host, result -> {
            if (!host.checkResult(result)) {
                return;
            }
            ToastUtils.show(host, R.string.reg_tips_code_sent);
            timer.accept(new CountDownTimer(60000L, 1000L) {
                @Override
                public void onTick(long left) {
                    button.setText(host.getString(R.string.reg_code_again_in, left / 1000));
                }

                @Override
                public void onFinish() {
                    button.setText(R.string.reg_send_code);
                    timer.accept(null);
                }
            }.start());
        });
    }

    /**
     * Handles the answer of a log-in on host. A member's session is kept and the app opens once
     * the option dictionaries, the area tree (the cards read places from it) and the member's own
     * info are loaded; a registering account keeps its session aside (GlobalData.deviceId, made the
     * session when registration finishes) and opens registerScreen once the option dictionaries and
     * the area tree are loaded.
     */
    public static void enter(BaseTitleActivity host, ApiResult<UserSessionVO> result, Class<?> registerScreen) {
        if (!host.checkResult(result) || result.getData() == null) {
            host.dismissLoading();
            return;
        }
        UserSessionVO session = result.getData();
        if (session.getStatus() != null && session.getStatus() == STATUS_REGISTERING) {
            GlobalData.setSessionId("");
            GlobalData.deviceId = session.getSessionId();
            host.loadDicts(data -> host.loadAreas(areas -> {
                host.dismissLoading();
                host.startActivity(new Intent(host, registerScreen));
                host.finish();
            }));
            return;
        }
        GlobalData.deviceId = null;
        GlobalData.setSessionId(session.getSessionId());
        host.loadDicts(data -> host.loadAreas(areas -> host.loadUserInfo(info -> {
            host.dismissLoading();
            host.startActivity(new Intent(host, MainMenuActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            host.finish();
        }, true)));
    }
}
