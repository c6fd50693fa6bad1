package unnamed;

/** A registration code texted to the phone number (UserStub.doQueryRegistCode). */
public class QueryRegisterCodeRequest extends BaseRequest {

    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

}
