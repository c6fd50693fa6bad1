package unnamed;

/** The member's further profile (the older version's option codes; hobbies etc. as ";"-joined codes). */
public class UserExternalInfo {

    private String qq;
    private String weixin;
    private Integer isMarry;
    private Integer isHasHouse;
    private Integer isHasCar;
    private Integer profession;
    private Integer religion;
    private String hobby;
    private String favorSport;
    private String favorFood;

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public Integer getIsMarry() {
        return isMarry;
    }

    public void setIsMarry(Integer isMarry) {
        this.isMarry = isMarry;
    }

    public Integer getIsHasHouse() {
        return isHasHouse;
    }

    public void setIsHasHouse(Integer isHasHouse) {
        this.isHasHouse = isHasHouse;
    }

    public Integer getIsHasCar() {
        return isHasCar;
    }

    public void setIsHasCar(Integer isHasCar) {
        this.isHasCar = isHasCar;
    }

    public Integer getProfession() {
        return profession;
    }

    public void setProfession(Integer profession) {
        this.profession = profession;
    }

    public Integer getReligion() {
        return religion;
    }

    public void setReligion(Integer religion) {
        this.religion = religion;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public String getFavorSport() {
        return favorSport;
    }

    public void setFavorSport(String favorSport) {
        this.favorSport = favorSport;
    }

    public String getFavorFood() {
        return favorFood;
    }

    public void setFavorFood(String favorFood) {
        this.favorFood = favorFood;
    }

}
