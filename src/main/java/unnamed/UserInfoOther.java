package unnamed;

/** Another member in the lists BasicApplication keeps. */
public class UserInfoOther {

    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
