package unnamed;

/** Reply to a registration. (the log-in reply's fields) */
public class UlinkedRegistResponse extends UlinkedLoginResponse {
}
