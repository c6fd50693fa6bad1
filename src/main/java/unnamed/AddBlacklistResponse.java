package unnamed;

/** Reply to UserRelationStub.doAddDorsariaBlacklist. */
public class AddBlacklistResponse extends BaseResponse {
}
