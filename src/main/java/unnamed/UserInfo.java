package unnamed;

import com.dorlavel.sqnet.datatype.UserInfoMy;

/** The signed-in member as the oldest version keeps it (the older version's UserInfoMy). */
public class UserInfo extends UserInfoMy {
}
