package unnamed;

/**
 * A page of the members found (UserStub.doDorsariaSearch): of a sex, the option codes from and
 * to (null: any), a part of the nick name, online only (isOnline 1).
 */
public class SearchRequest extends BaseRequest {

    private int pageIndex;
    private int pageSize;
    private int sex;
    private Integer startAge;
    private Integer endAge;
    private Integer province;
    private Integer city;
    private Integer startHeight;
    private Integer endHeight;
    private Integer income;
    private Integer isHasHouse;
    private Integer profession;
    private String nickName;
    private Integer isOnline;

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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public Integer getStartAge() {
        return startAge;
    }

    public void setStartAge(Integer startAge) {
        this.startAge = startAge;
    }

    public Integer getEndAge() {
        return endAge;
    }

    public void setEndAge(Integer endAge) {
        this.endAge = endAge;
    }

    public Integer getProvince() {
        return province;
    }

    public void setProvince(Integer province) {
        this.province = province;
    }

    public Integer getCity() {
        return city;
    }

    public void setCity(Integer city) {
        this.city = city;
    }

    public Integer getStartHeight() {
        return startHeight;
    }

    public void setStartHeight(Integer startHeight) {
        this.startHeight = startHeight;
    }

    public Integer getEndHeight() {
        return endHeight;
    }

    public void setEndHeight(Integer endHeight) {
        this.endHeight = endHeight;
    }

    public Integer getIncome() {
        return income;
    }

    public void setIncome(Integer income) {
        this.income = income;
    }

    public Integer getIsHasHouse() {
        return isHasHouse;
    }

    public void setIsHasHouse(Integer isHasHouse) {
        this.isHasHouse = isHasHouse;
    }

    public Integer getProfession() {
        return profession;
    }

    public void setProfession(Integer profession) {
        this.profession = profession;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Integer getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(Integer isOnline) {
        this.isOnline = isOnline;
    }

}
