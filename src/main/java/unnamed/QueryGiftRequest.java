package unnamed;

/**
 * The gifts that can be sent (GiftService.doQueryGift): of a type, for the receiver's sex, a
 * page.
 */
public class QueryGiftRequest extends BaseRequest {

    private Integer type;
    private int sex;
    private int special;
    private int pageIndex;
    private int pageSize;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getSpecial() {
        return special;
    }

    public void setSpecial(int special) {
        this.special = special;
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
