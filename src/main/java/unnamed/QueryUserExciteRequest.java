package unnamed;

/** The member's reward tasks (UserStub.doQueryUserExcite). */
public class QueryUserExciteRequest extends BaseRequest {

    private int sex;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

}
