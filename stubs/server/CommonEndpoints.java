// Stand-in for the app's backend (not served): CommonApi (portal/api/common/...) - the dictionaries
// (user enums, jobs, schools, areas), the register tag catalogue, the star-sign note, the
// text-message code (sent through the stand-in SMS gateway) and the upload credentials (STS) for
// the object store this server also plays.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class CommonEndpoints {

    private CommonEndpoints() {
    }

    static void register(StandInServer.Router r) {
        r.api("portal/api/common/config/jobs", call -> Catalog.jobs());
        r.api("portal/api/common/config/school", call -> Catalog.schools());
        r.api("portal/api/common/config/area", call -> Catalog.areas());
        r.api("portal/api/common/config/userEnum", call -> Catalog.userEnums());
        r.api("portal/api/common/tags/getByReg", call -> Catalog.registerTags());
        r.api("portal/api/common/note/star", call -> {
            JsonObject body = call.object();
            int star = body.has("star") ? body.get("star").getAsInt() : 0;
            if (star < 1 || star > Catalog.STARS.length) {
                throw new ApiError(ApiError.FAILED, "星座无效");
            }
            String[] sign = Catalog.STARS[star - 1];
            StringBuilder note = new StringBuilder();
            if (body.has("year") && !body.get("year").isJsonNull()) {
                int year = body.get("year").getAsInt();
                note.append(year).append("年生，属").append(Catalog.ANIMALS[Math.floorMod(year - 4, 12)]).append("，");
            }
            return note.append(sign[0]).append("：").append(sign[1]).append("。").toString();
        });
        r.api("portal/api/common/code/get", call -> {
            JsonElement body = call.json();
            String mobile = body.isJsonObject() ? AccountEndpoints.string(body.getAsJsonObject(), "mobile") : call.text();
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                throw new ApiError(ApiError.FAILED, "手机号无效");
            }
            String code = call.store.digits(6);
            call.store.codes.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis() + Store.CODE_TTL_MS)});
            SmsGateway.send(mobile, "【同城婚恋】您的验证码是" + code + "，5分钟内有效。");
            return mobile;
        });
        r.api("portal/api/common/stsInfo", call -> {
            UserRecord u = call.user();
            String token = call.store.token(24);
            call.store.uploadTokens.put(token, u.id);
            JsonObject sts = new JsonObject();
            sts.addProperty("accessKeyId", "STS.local" + u.id);
            sts.addProperty("accessKeySecret", call.store.token(16));
            sts.addProperty("securityToken", token);
            sts.addProperty("bucket", MediaEndpoints.BUCKET);
            sts.addProperty("region", "oss-local");
            return sts;
        });
    }
}
