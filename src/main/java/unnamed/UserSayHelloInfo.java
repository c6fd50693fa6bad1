package unnamed;

/** A member the greeting box shows. */
public class UserSayHelloInfo {

    private String headurl;

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

}
