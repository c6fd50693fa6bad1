// Stand-in for the app's backend (not served): a refused request. The server answers it with the
// error's code and message in the reply envelope instead of data.
package server;

public final class ApiError extends Exception {

    /** general failure (bad body, unknown id) */
    public static final int FAILED = 1;
    /** no session, or the session is unknown */
    public static final int NOT_LOGGED_IN = 401;
    /** the account is frozen or closing */
    public static final int ACCOUNT_LOCKED = 403;
    /** wrong, used or expired text-message code */
    public static final int BAD_CODE = 1002;
    /** wrong password or login token */
    public static final int BAD_CREDENTIALS = 1003;
    /** registration step missing */
    public static final int INCOMPLETE = 1004;

    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
