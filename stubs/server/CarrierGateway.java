// Stand-in for the mobile carrier's one-key login service (not served): the phone's login SDK asks
// it for a token for the phone's own number (POST carrier/token {mobile} -> {token}); the server
// exchanges the token for the number once (UserApi.oneKeyLogin).
package server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public final class CarrierGateway {

    private static final Map<String, String> tokens = new HashMap<>();

    private CarrierGateway() {
    }

    static void register(StandInServer.Router router) {
        router.raw("carrier/token", call -> {
            String mobile = call.object().has("mobile") ? call.object().get("mobile").getAsString() : null;
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                throw new ApiError(ApiError.FAILED, "号码无效");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("token", issue(call.store, mobile));
            return reply;
        });
    }

    static synchronized String issue(Store store, String mobile) {
        String token = store.token(16);
        tokens.put(token, mobile);
        return token;
    }

    /** The number a token was issued for; a token works once. */
    static synchronized String redeem(String token) {
        return token == null ? null : tokens.remove(token);
    }

    static synchronized void clear() {
        tokens.clear();
    }
}
