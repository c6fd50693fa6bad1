package unnamed;

/** Reply to AlbumService.doDeleteUserAlbumRemark. */
public class DeleteUserAlbumRemarkResponse extends BaseResponse {
}
