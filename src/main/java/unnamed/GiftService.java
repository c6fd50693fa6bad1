package unnamed;

import com.dorlavel.sqnet.netif.NetIfStub;

/** The oldest version's gift calls, sent as UserStub sends its calls. */
public class GiftService {

    public QueryGiftResponse doQueryGift(QueryGiftRequest request) {
        return NetIfStub.doNetSend(request, UserStub.url("doQueryGift"), QueryGiftResponse.class);
    }

    public QueryGiftSettingResponse doQueryGiftSetting(QueryGiftSettingRequest request) {
        return NetIfStub.doNetSend(request, UserStub.url("doQueryGiftSetting"), QueryGiftSettingResponse.class);
    }

    public UpdateGiftSettingResponse doUpdateGiftSetting(UpdateGiftSettingRequest request) {
        return NetIfStub.doNetSend(request, UserStub.url("doUpdateGiftSetting"), UpdateGiftSettingResponse.class);
    }

    public SendGiftResponse doSendGift(SendGiftRequest request) {
        return NetIfStub.doNetSend(request, UserStub.url("doSendGift"), SendGiftResponse.class);
    }

    public QueryUserGiftResponse doQueryUserGift(QueryUserGiftRequest request) {
        return NetIfStub.doNetSend(request, UserStub.url("doQueryUserGift"), QueryUserGiftResponse.class);
    }

    public UpdateUserGiftResponse doUpdateUserGift(UpdateUserGiftRequest request) {
        return NetIfStub.doNetSend(request, UserStub.url("doUpdateUserGift"), UpdateUserGiftResponse.class);
    }
}
