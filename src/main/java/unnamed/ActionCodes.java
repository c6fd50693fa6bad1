package unnamed;

/** What a request sent through BasicApplication.sendReq is, so its reply is told apart. */
public enum ActionCodes {
    BASIC_INFO_ID, LOGOUT_ID, DO_DORSARIA_LOGIN, DO_DORSARIA_REGISTER, DO_PHONE_REGISTER,
    DO_DORSARIA_OAUTH_LOGIN, DO_ONEKEY_REGIST, DO_UPDATE_ONEKEY_REGIST, DO_OAUTH_BIND
}
