package unnamed;

import java.util.List;

/** Reply to AlbumService.doQueryUserAlbumLike. */
public class QueryUserAlbumLikeResponse extends BaseResponse {

    private List<UserCoreInfo> userCoreInfos;

    public List<UserCoreInfo> getUserCoreInfos() {
        return userCoreInfos;
    }

    public void setUserCoreInfos(List<UserCoreInfo> userCoreInfos) {
        this.userCoreInfos = userCoreInfos;
    }

}
