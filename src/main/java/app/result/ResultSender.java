/*
 * Sends one JSON result to the ResultCallback held in callback, then clears the callback so later
 * calls do nothing. Type 3 instead stores a String in callback, which toString returns.
 */
package app.result;

import app.sdk.ResultCallback;
import app.sdk.SdkState;

import org.json.JSONObject;

public class ResultSender {
    public final int type;

    public Object callback;

    public ResultSender() {
        this.type = 2;
        this.callback = null;
    }

    public ResultSender(int itype, Object obj) {
        this.type = itype;
        this.callback = obj;
    }

    /**
     * Builds an object with resultCode, resultMsg, resultData and seq. For example, ("ok", 0, "x",
     * "1") produces resultCode 0, resultMsg "ok", resultData "x" and seq "1"; with org.json, a
     * null string leaves its key out. A callback of any other type throws ClassCastException,
     * which the catch prints.
     */
    public final void sendResult(String msg, int resultCode, String resultData, String seq) {
        try {
            if (((ResultCallback) this.callback) == null) {
                return;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("resultCode", resultCode);
            jsonObject.put("resultMsg", msg);
            jsonObject.put("resultData", resultData);
            jsonObject.put("seq", seq);
            ((ResultCallback) this.callback).onResult(jsonObject.toString());
            // Cleared after delivery, so each sender reports at most once.
            this.callback = null;
            if (resultCode < 0) {
                int state = SdkState.value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final String toString() {
        // Type 3 assumes callback is a String, and any other value there throws
        // ClassCastException.
        switch (this.type) {
            case 3:
                return (String) this.callback;
            default:
                return super.toString();
        }
    }
}
