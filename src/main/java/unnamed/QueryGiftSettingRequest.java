package unnamed;

/**
 * The member's gift setting (GiftService.doQueryGiftSetting), with the gifts to choose from.
 */
public class QueryGiftSettingRequest extends BaseRequest {

    private String username;
    private Integer giftType;
    private int giftSex;
    private int giftSpecial;
    private int pageIndex;
    private int pageSize;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Integer getGiftType() {
        return giftType;
    }

    public void setGiftType(Integer giftType) {
        this.giftType = giftType;
    }

    public int getGiftSex() {
        return giftSex;
    }

    public void setGiftSex(int giftSex) {
        this.giftSex = giftSex;
    }

    public int getGiftSpecial() {
        return giftSpecial;
    }

    public void setGiftSpecial(int giftSpecial) {
        this.giftSpecial = giftSpecial;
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
