package unnamed;

import java.util.List;

/** Sends gifts to a member (GiftService.doSendGift). */
public class SendGiftRequest extends BaseRequest {

    private List<SendGiftCondition> sendGiftConditions;
    private String targetUsername;
    private int simCardType;

    public List<SendGiftCondition> getSendGiftConditions() {
        return sendGiftConditions;
    }

    public void setSendGiftConditions(List<SendGiftCondition> sendGiftConditions) {
        this.sendGiftConditions = sendGiftConditions;
    }

    public String getTargetUsername() {
        return targetUsername;
    }

    public void setTargetUsername(String targetUsername) {
        this.targetUsername = targetUsername;
    }

    public int getSimCardType() {
        return simCardType;
    }

    public void setSimCardType(int simCardType) {
        this.simCardType = simCardType;
    }

}
