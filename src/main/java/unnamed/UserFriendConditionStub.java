package unnamed;

import com.dorlavel.sqnet.netif.NetIfStub;

/** The oldest version's friend-condition calls, sent as UserStub sends its calls. */
public class UserFriendConditionStub {

    public FriendConditionResponse doQueryMyFriendCondition(FriendConditionRequest request) {
        return NetIfStub.doNetSend(request, UserStub.url("doQueryMyFriendCondition"), FriendConditionResponse.class);
    }

    public FriendConditionResponse doUpdateFriendCondition(FriendConditionRequest request) {
        return NetIfStub.doNetSend(request, UserStub.url("doUpdateFriendCondition"), FriendConditionResponse.class);
    }
}
