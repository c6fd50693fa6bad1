package unnamed;

/** Reply to UserStub.doLogout. */
public class LogoutResponse extends BaseResponse {
}
