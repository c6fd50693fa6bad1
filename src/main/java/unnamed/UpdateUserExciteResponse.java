package unnamed;

/** Reply to UserStub.doUpdateUserExcite. */
public class UpdateUserExciteResponse extends BaseResponse {
}
