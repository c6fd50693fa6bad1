// Stand-in for the app's backend (not served): PortalService (portal/..., the ApiResponse envelope
// with the reply's fields at the top level). Now: the app upgrade check against the versions the
// server has published.
package server;

import com.google.gson.JsonObject;

final class PortalEndpoints {

    private PortalEndpoints() {
    }

    static void register(StandInServer.Router r) {
        r.portal("portal/app/upgrade", call -> {
            JsonObject body = call.object();
            int vercode = body.has("vercode") ? body.get("vercode").getAsInt() : 0;
            JsonObject latest = call.store.latestVersion();
            JsonObject reply = new JsonObject();
            if (latest.get("vercode").getAsInt() > vercode) {
                reply.add("appUpgradeInfo", latest.deepCopy());
            }
            return reply;
        });
    }
}
