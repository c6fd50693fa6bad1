package unnamed;

/** Reply to a phone registration. (the log-in reply's fields) */
public class PhoneRegisterResponse extends UlinkedLoginResponse {
}
