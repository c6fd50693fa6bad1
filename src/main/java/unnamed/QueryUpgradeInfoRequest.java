package unnamed;

/**
 * The newest version of the app (MonitorStub.doQueryUpgradeInfo), asked at the start: a first use
 * (isFirst 1) or not, and which phone and SIM card.
 */
public class QueryUpgradeInfoRequest extends BaseRequest {

    private int isFirst;
    private int simCardType;
    private String imsi;
    private String imei;

    public int getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(int isFirst) {
        this.isFirst = isFirst;
    }

    public int getSimCardType() {
        return simCardType;
    }

    public void setSimCardType(int simCardType) {
        this.simCardType = simCardType;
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

}
