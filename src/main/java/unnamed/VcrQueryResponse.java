package unnamed;

import java.util.List;

/** Reply to AlbumService.doQueryVcr. */
public class VcrQueryResponse extends BaseResponse {

    private List<UserVcr> userVcrs;

    public List<UserVcr> getUserVcrs() {
        return userVcrs;
    }

    public void setUserVcrs(List<UserVcr> userVcrs) {
        this.userVcrs = userVcrs;
    }
}
