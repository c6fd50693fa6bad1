package unnamed;

/** A page of the members who like an album picture (AlbumService.doQueryUserAlbumLike). */
public class QueryUserAlbumLikeRequest extends BaseRequest {

    private Long albumid;
    private int pageIndex;
    private int pageSize;

    public Long getAlbumid() {
        return albumid;
    }

    public void setAlbumid(Long albumid) {
        this.albumid = albumid;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

}
