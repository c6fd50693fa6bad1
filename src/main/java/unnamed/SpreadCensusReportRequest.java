package unnamed;

/** How a download task ended (UserStub.doSpreadCensusReport). */
public class SpreadCensusReportRequest extends BaseRequest {

    private String spreadType;
    private int ucoin;
    private int result;
    private String memo;

    public String getSpreadType() {
        return spreadType;
    }

    public void setSpreadType(String spreadType) {
        this.spreadType = spreadType;
    }

    public int getUcoin() {
        return ucoin;
    }

    public void setUcoin(int ucoin) {
        this.ucoin = ucoin;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

}
