package helper;

import android.content.Context;
import android.content.Intent;

import com.bumptech.glide.request.RequestOptions;
import com.dorlavel.sqnet.activity.UserDetailActivity;

/**
 * User list rows: the shared rounded-avatar options and opening a user's page.
 */
public final class UserItemHelper {
    /** Shared by every row; created on first use. */
    public static RequestOptions roundedAvatarOptions;

    private UserItemHelper() {
    }

    /** Opens the user's detail page (the nick name is not needed by that page). */
    public static void openUserPage(Context context, String nickName, Long userId) {
        context.startActivity(new Intent(context, UserDetailActivity.class).putExtra("userId", userId));
    }
}
