package unnamed;

import com.dorlavel.sqnet.netif.Request;

/**
 * Base of the oldest version's requests: the older version's request (session, request id,
 * client version, network speed, sender) with the client's id, channel and package.
 */
public class BaseRequest extends Request {

    private String clientId;
    private String channel;
    private String packageName;

    public BaseRequest() {
    }

    public BaseRequest(String sessionId, String requestId, String clientId, String clientVersion) {
        setSessionId(sessionId);
        setRequestId(requestId);
        setClientId(clientId);
        setClientVersion(clientVersion);
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
