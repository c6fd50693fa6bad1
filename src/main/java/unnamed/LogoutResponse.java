package unnamed;

import com.dorlavel.sqnet.datatype.OnekeyMessage;

/** Reply to UserStub.doLogout: the one-key registration text for the next user. */
public class LogoutResponse extends BaseResponse {

    private OnekeyMessage onekeyMessage;

    public OnekeyMessage getOnekeyMessage() {
        return onekeyMessage;
    }

    public void setOnekeyMessage(OnekeyMessage onekeyMessage) {
        this.onekeyMessage = onekeyMessage;
    }

}
