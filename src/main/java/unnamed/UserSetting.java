package unnamed;

/** The member's settings kept by the server: isMember 1 = messages only from members. */
public class UserSetting {

    private int isMember;

    public int getIsMember() {
        return isMember;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

}
