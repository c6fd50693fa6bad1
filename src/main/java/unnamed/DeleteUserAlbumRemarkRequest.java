package unnamed;

import java.util.List;

/** Remarks on the member's own pictures taken away (AlbumService.doDeleteUserAlbumRemark). */
public class DeleteUserAlbumRemarkRequest extends BaseRequest {

    private List<Long> remarkids;

    public List<Long> getRemarkids() {
        return remarkids;
    }

    public void setRemarkids(List<Long> remarkids) {
        this.remarkids = remarkids;
    }

}
