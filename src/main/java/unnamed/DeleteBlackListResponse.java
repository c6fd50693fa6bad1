package unnamed;

/** Reply to UserRelationStub.doDeleteBlacklist. */
public class DeleteBlackListResponse extends BaseResponse {
}
