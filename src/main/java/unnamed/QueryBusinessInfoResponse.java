package unnamed;

import java.util.List;

/** Reply to InviteApiStub.doQueryBusinessInfo. */
public class QueryBusinessInfoResponse extends BaseResponse {

    private List<BusinessInfo> businessInfos;

    public List<BusinessInfo> getBusinessInfos() {
        return businessInfos;
    }

    public void setBusinessInfos(List<BusinessInfo> businessInfos) {
        this.businessInfos = businessInfos;
    }

}
