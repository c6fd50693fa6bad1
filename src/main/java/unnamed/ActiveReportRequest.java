package unnamed;

/** The first start of the app on a phone (UserStub.doActiveReport): the phone's own key. */
public class ActiveReportRequest extends BaseRequest {

    private String activeCode;

    public String getActiveCode() {
        return activeCode;
    }

    public void setActiveCode(String activeCode) {
        this.activeCode = activeCode;
    }

}
