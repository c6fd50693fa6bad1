package unnamed;

import java.util.List;

/** Reply to AlbumService.doQueryUserAlbumRemark. */
public class QueryUserAlbumRemarkResponse extends BaseResponse {

    private List<UserAlbumRemark> userAlbumRemarks;

    public List<UserAlbumRemark> getUserAlbumRemarks() {
        return userAlbumRemarks;
    }

    public void setUserAlbumRemarks(List<UserAlbumRemark> userAlbumRemarks) {
        this.userAlbumRemarks = userAlbumRemarks;
    }

}
