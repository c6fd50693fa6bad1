// Stand-in for the push vendor's cloud (JPush, not served), both sides of it: the app's backend
// pushes a custom message (the Gson JSON of the app's model.message.Notice) to a user's alias (the
// user's noticeAlias, which queryInfo hands the app); a phone whose app set that alias (the JPush
// stand-in, cn.jpush.android.api.JPushInterface.setAlias) pulls what waits for it from push/pull
// and hands it to the app's JPushMessageReceiver. The older version's pushes (pushOld) carry the
// extras its push/MyReceiver reads, to the alias it binds: the user name it signs in with (the
// account id). Every push is kept in Store.pushes; one the phone took is marked "pulled". With no
// phone asking, the push waits, as the vendor keeps it for an offline phone.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class PushGateway {

    private PushGateway() {
    }

    static void register(StandInServer.Router r) {
        // a phone's pull: the pushes waiting for the alias, in order; they are taken (marked pulled)
        r.raw("push/pull", call -> pull(call.store, call.query.get("alias")));
    }

    /** The user's push alias (UserInfoVO.noticeAlias). */
    static String alias(long userId) {
        return "u" + userId;
    }

    /** Pushes a custom message to the user's alias. */
    static void push(Store store, long to, JsonObject notice) {
        JsonObject push = new JsonObject();
        push.addProperty("to", to);
        push.addProperty("alias", alias(to));
        push.addProperty("message", StandInServer.GSON.toJson(notice));
        store.pushes.add(push);
    }

    /** Pushes the older version's JSON (pushType and the fields its receiver reads) to the user's name. */
    static void pushOld(Store store, long to, int pushType, JsonObject extras) {
        extras.addProperty("pushType", pushType);
        JsonObject push = new JsonObject();
        push.addProperty("to", to);
        push.addProperty("alias", String.valueOf(to));
        push.addProperty("extras", StandInServer.GSON.toJson(extras));
        store.pushes.add(push);
    }

    private static JsonArray pull(Store store, String alias) {
        JsonArray taken = new JsonArray();
        for (int i = 0; i < store.pushes.size(); i++) {
            JsonObject push = store.pushes.get(i);
            if (!push.has("pulled") && push.get("alias").getAsString().equals(alias)) {
                push.addProperty("pulled", true);
                JsonObject message = new JsonObject();
                message.addProperty("messageId", String.valueOf(i + 1));
                String key = push.has("extras") ? "extras" : "message";
                message.add(key, push.get(key));
                taken.add(message);
            }
        }
        return taken;
    }
}
