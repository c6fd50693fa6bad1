package unnamed;

/**
 * Log-in of the oldest version (UserStub.doDorsariaLogin): the account, where the phone is and
 * which phone it is.
 */
public class UlinkedLoginRequest extends BaseRequest {

    private String username;
    private String password;
    private double latitude;
    private double longitude;
    private String district;
    private String loginMobileType;
    private String deviceToken;
    private String imsi;
    private String imei;
    private String registCode;

    public UlinkedLoginRequest() {
    }

    public UlinkedLoginRequest(String sessionId, String requestId, String clientId, String clientVersion) {
        super(sessionId, requestId, clientId, clientVersion);
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getLoginMobileType() {
        return loginMobileType;
    }

    public void setLoginMobileType(String loginMobileType) {
        this.loginMobileType = loginMobileType;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getRegistCode() {
        return registCode;
    }

    public void setRegistCode(String registCode) {
        this.registCode = registCode;
    }

}
