package unnamed;

/**
 * Reply to GiftService.doSendGift: the sender (charm), the chat line it left, or (code 700) how
 * to pay.
 */
public class SendGiftResponse extends BaseResponse {

    private UserCoreInfo userCoreInfo;
    private FeeMessage feeMessage;
    private PhonePayFlag phonePayFlag;
    private SdkPayFlag sdkPayFlag;

    public UserCoreInfo getUserCoreInfo() {
        return userCoreInfo;
    }

    public void setUserCoreInfo(UserCoreInfo userCoreInfo) {
        this.userCoreInfo = userCoreInfo;
    }

    public FeeMessage getFeeMessage() {
        return feeMessage;
    }

    public void setFeeMessage(FeeMessage feeMessage) {
        this.feeMessage = feeMessage;
    }

    public PhonePayFlag getPhonePayFlag() {
        return phonePayFlag;
    }

    public void setPhonePayFlag(PhonePayFlag phonePayFlag) {
        this.phonePayFlag = phonePayFlag;
    }

    public SdkPayFlag getSdkPayFlag() {
        return sdkPayFlag;
    }

    public void setSdkPayFlag(SdkPayFlag sdkPayFlag) {
        this.sdkPayFlag = sdkPayFlag;
    }

}
