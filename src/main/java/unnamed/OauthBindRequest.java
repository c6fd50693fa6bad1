package unnamed;

/**
 * Binds a Weibo account to the member (UserStub.doOauthBind); type 0 = QQ Weibo, 1 = Sina Weibo.
 */
public class OauthBindRequest extends BaseRequest {

    private String appid;
    private String token;
    private String openUid;
    private int type;
    private long expireMills;
    private String username;
    private String nickName;
    private int sex;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOpenUid() {
        return openUid;
    }

    public void setOpenUid(String openUid) {
        this.openUid = openUid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getExpireMills() {
        return expireMills;
    }

    public void setExpireMills(long expireMills) {
        this.expireMills = expireMills;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

}
