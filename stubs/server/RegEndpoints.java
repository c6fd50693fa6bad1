// Stand-in for the app's backend (not served): the verification part of UserApi (portal/api/user/...)
// - binding a phone number with the text-message code sent to it, and the name / real-name checks
// with a resident ID card number (the public ID registry is not served: the number must be well
// formed - area, birth date, GB 11643 check digit - and not be another account's); the real-name
// check also takes the face check's result, which marks the video check done.
package server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

final class RegEndpoints {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    private RegEndpoints() {
    }

    static void register(StandInServer.Router r) {
        r.api("portal/api/user/bind/mobile", call -> {
            UserRecord u = call.member();
            JsonObject body = call.object();
            String mobile = AccountEndpoints.string(body, "mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                throw new ApiError(ApiError.FAILED, "手机号无效");
            }
            UserRecord owner = call.store.userByMobile(mobile);
            if (owner != null && owner != u) {
                throw new ApiError(ApiError.FAILED, "该手机号已绑定其他账号");
            }
            if (!call.store.useCode(mobile, AccountEndpoints.string(body, "code"))) {
                throw new ApiError(ApiError.BAD_CODE, "验证码错误或已过期");
            }
            call.store.bindMobile(u, mobile);
            return null;
        });
        r.api("portal/api/user/auth/name", call -> {
            verifyName(call);
            return null;
        });
        r.api("portal/api/user/auth/real", call -> {
            UserRecord u = verifyName(call);
            // with the face check's passed result (the liveness kit's signImage) the video check is done too
            if (AccountEndpoints.string(call.object(), "signImage") != null) {
                u.base.addProperty("videoAuth", 1);
            }
            return u.base.get("nameIdAuth").getAsInt();
        });
    }

    /** Checks {name, idCard} for the session's member and records them; nameIdAuth becomes 1. */
    private static UserRecord verifyName(Call call) throws ApiError {
        UserRecord u = call.member();
        JsonObject body = call.object();
        String name = AccountEndpoints.string(body, "name");
        String idCard = AccountEndpoints.string(body, "idCard");
        if (name == null || !name.trim().matches("[\\p{IsHan}·]{2,20}")) {
            throw new ApiError(ApiError.FAILED, "请填写真实姓名");
        }
        if (idCard == null || !validIdCard(idCard.trim())) {
            throw new ApiError(ApiError.FAILED, "身份证号码无效");
        }
        String number = idCard.trim().toUpperCase();
        for (UserRecord other : call.store.users.values()) {
            if (other != u && number.equals(AccountEndpoints.string(other.base, "idCard"))) {
                throw new ApiError(ApiError.FAILED, "该身份证已认证其他账号");
            }
        }
        u.base.addProperty("name", name.trim());
        u.base.addProperty("idCard", number);
        u.base.addProperty("nameIdAuth", 1);
        return u;
    }

    /** An 18-character resident ID number: area, a past birth date, and the GB 11643 check digit. */
    static boolean validIdCard(String id) {
        if (!id.matches("[1-9]\\d{16}[0-9Xx]")) {
            return false;
        }
        try {
            LocalDate born = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            if (born.isAfter(LocalDate.now()) || born.getYear() < 1900) {
                return false;
            }
        } catch (RuntimeException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        char check = "10X98765432".charAt(sum % 11);
        return Character.toUpperCase(id.charAt(17)) == check;
    }
}
