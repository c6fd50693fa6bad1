package unnamed;

/** Reply to completing a one-key registration. (the log-in reply's fields) */
public class UpdateOnekeyRegistResponse extends UlinkedLoginResponse {
}
