package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlavel.sqnet.R;

import app.view.ViewFinder;

/**
 * Views of part_row_view_user (one visitor row of the view-record list).
 */
public final class ItemUserBinding {
    public final LinearLayout root;
    public final ImageView avatar;
    public final View sexBadge;
    public final TextView nickName;
    public final ImageView vipIcon, authIcon;
    public final TextView userInfo, accessTime;

    public ItemUserBinding(LinearLayout root, ImageView avatar, View sexBadge, TextView nickName, ImageView vipIcon,
            ImageView authIcon, TextView userInfo, TextView accessTime) {
        this.root = root;
        this.avatar = avatar;
        this.sexBadge = sexBadge;
        this.nickName = nickName;
        this.vipIcon = vipIcon;
        this.authIcon = authIcon;
        this.userInfo = userInfo;
        this.accessTime = accessTime;
    }

    public static ItemUserBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.part_row_view_user, parent, false);
        int[] ids = {R.id.row_avatar_img, R.id.row_avatar, R.id.row_title, R.id.row_vip, R.id.row_real,
                R.id.row_subs, R.id.row_times};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        return new ItemUserBinding((LinearLayout) root, (ImageView) views[0], views[1], (TextView) views[2],
                (ImageView) views[3], (ImageView) views[4], (TextView) views[5], (TextView) views[6]);
    }
}
