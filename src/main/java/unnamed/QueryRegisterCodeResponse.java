package unnamed;

/** Reply to UserStub.doQueryRegistCode. */
public class QueryRegisterCodeResponse extends BaseResponse {
}
