package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of activity_matchmaker (matchmaker home).
 */
public final class ActivityMatchmakerBinding {
    public final RelativeLayout root;
    public final TextView manageActAll, mmUserCount;
    public final RecyclerView pageRecyclerview;
    public final RelativeLayout settingInfo, settingService, settingUser;
    public final ImageView shareCard;

    public ActivityMatchmakerBinding(RelativeLayout root, TextView manageActAll, TextView mmUserCount,
            RecyclerView pageRecyclerview, RelativeLayout settingInfo, RelativeLayout settingService,
            RelativeLayout settingUser, ImageView shareCard) {
        this.root = root;
        this.manageActAll = manageActAll;
        this.mmUserCount = mmUserCount;
        this.pageRecyclerview = pageRecyclerview;
        this.settingInfo = settingInfo;
        this.settingService = settingService;
        this.settingUser = settingUser;
        this.shareCard = shareCard;
    }
}
