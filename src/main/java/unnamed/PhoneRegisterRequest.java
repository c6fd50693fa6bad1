package unnamed;

/**
 * Registration with a phone number as the user name (UserStub.doPhoneRegist): the log-in
 * request's fields with the texted code, the nick name, the sex (1 man, 0 woman) and the phone's model.
 */
public class PhoneRegisterRequest extends UlinkedLoginRequest {

    private int sex;
    private String nickName;
    private String regMobileType;
    private String verifyCode;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRegMobileType() {
        return regMobileType;
    }

    public void setRegMobileType(String regMobileType) {
        this.regMobileType = regMobileType;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

}
