package unnamed;

/** A page of the places to meet nearest to a member (InviteApiStub.doQueryBusinessInfo). */
public class QueryBusinessInfoRequest extends BaseRequest {

    private String username;
    private int pageIndex;
    private int pageSize;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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
