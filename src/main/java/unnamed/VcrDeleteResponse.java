package unnamed;

/** Reply to AlbumService.doDeleteVcr. */
public class VcrDeleteResponse extends BaseResponse {
}
