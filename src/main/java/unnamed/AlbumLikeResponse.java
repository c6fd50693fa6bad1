package unnamed;

/** Reply to AlbumService.doUserAlbumLike. */
public class AlbumLikeResponse extends BaseResponse {
}
