package unnamed;

/** A remark written on an album picture (AlbumService.doUserAlbumRemark). */
public class UserAlbumRemarkRequest extends BaseRequest {

    private Long albumid;
    private String content;

    public Long getAlbumid() {
        return albumid;
    }

    public void setAlbumid(Long albumid) {
        this.albumid = albumid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
