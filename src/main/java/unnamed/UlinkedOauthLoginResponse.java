package unnamed;

/** Reply to a Weibo log-in. (the log-in reply's fields) */
public class UlinkedOauthLoginResponse extends UlinkedLoginResponse {
}
