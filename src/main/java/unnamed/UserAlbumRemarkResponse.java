package unnamed;

/** Reply to AlbumService.doUserAlbumRemark. */
public class UserAlbumRemarkResponse extends BaseResponse {
}
