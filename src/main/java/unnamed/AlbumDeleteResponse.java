package unnamed;

/** Reply to AlbumService.doAlbumDelete. */
public class AlbumDeleteResponse extends BaseResponse {
}
