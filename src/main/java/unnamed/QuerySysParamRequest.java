package unnamed;

/** The member's counts and badges (UserStub.doQuerySysParam). */
public class QuerySysParamRequest extends BaseRequest {
}
