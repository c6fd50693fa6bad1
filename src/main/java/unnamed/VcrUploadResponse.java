package unnamed;

/** Reply to AlbumService.doUploadVcr: the video as saved. */
public class VcrUploadResponse extends BaseResponse {

    private UserVcr userVcr;

    public UserVcr getUserVcr() {
        return userVcr;
    }

    public void setUserVcr(UserVcr userVcr) {
        this.userVcr = userVcr;
    }
}
