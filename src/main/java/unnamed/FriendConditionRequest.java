package unnamed;

import com.dorlavel.sqnet.datatype.FriendCondition;

/** The member's friend condition, asked for or saved (UserFriendConditionStub). */
public class FriendConditionRequest extends BaseRequest {

    private FriendCondition userFriendCondition;

    public FriendCondition getUserFriendCondition() {
        return userFriendCondition;
    }

    public void setUserFriendCondition(FriendCondition userFriendCondition) {
        this.userFriendCondition = userFriendCondition;
    }

}
