package unnamed;

/** Reply to a one-key registration. (the log-in reply's fields) */
public class OnekeyRegistResponse extends UlinkedLoginResponse {
}
