package unnamed;

import com.dorlavel.sqnet.datatype.FriendCondition;

/** Reply to UserFriendConditionStub: the member's friend condition. */
public class FriendConditionResponse extends BaseResponse {

    private FriendCondition userFriendCondition;

    public FriendCondition getUserFriendCondition() {
        return userFriendCondition;
    }

    public void setUserFriendCondition(FriendCondition userFriendCondition) {
        this.userFriendCondition = userFriendCondition;
    }

}
