package unnamed;

/** A page of the member's blacklist (UserRelationStub.doQueryDorsariaBlacklist). */
public class QueryBlackListRequest extends BaseRequest {

    private int pageIndex;
    private int pageSize;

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
