package unnamed;

/** A like of an album picture (AlbumService.doUserAlbumLike). */
public class AlbumLikeRequest extends BaseRequest {

    private Long albumid;

    public Long getAlbumid() {
        return albumid;
    }

    public void setAlbumid(Long albumid) {
        this.albumid = albumid;
    }

}
