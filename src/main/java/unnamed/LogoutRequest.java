package unnamed;

/** Log-out of the oldest version (UserStub.doLogout). */
public class LogoutRequest extends BaseRequest {

    public LogoutRequest(String sessionId, String requestId, String clientId, String clientVersion) {
        super(sessionId, requestId, clientId, clientVersion);
    }
}
