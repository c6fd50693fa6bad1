package unnamed;

import com.dorlavel.sqnet.netif.Response;

/**
 * Base of the oldest version's replies: the older version's (responseId = the request's id,
 * responseCode "100" ok, "600" session ended, "700" must pay; responseMessage; sessionId).
 */
public class BaseResponse extends Response {
}
