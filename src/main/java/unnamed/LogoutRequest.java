package unnamed;

/** Log-out of the oldest version (UserStub.doLogout), from a phone with a SIM card of a type. */
public class LogoutRequest extends BaseRequest {

    private int simCardType;

    public LogoutRequest(String sessionId, String requestId, String clientId, String clientVersion) {
        super(sessionId, requestId, clientId, clientVersion);
    }

    public int getSimCardType() {
        return simCardType;
    }

    public void setSimCardType(int simCardType) {
        this.simCardType = simCardType;
    }
}
