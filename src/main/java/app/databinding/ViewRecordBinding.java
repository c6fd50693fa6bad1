package app.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of activity_view_record (who viewed me).
 */
public final class ViewRecordBinding {
    public final RelativeLayout root;
    public final LinearLayout dataEmpty, divLess, divLessHeads, divRemarkText;
    public final RecyclerView lessAvatarView;
    public final TextView lessPersons;
    public final RecyclerView pageRecyclerview;
    public final SmartRefreshLayout pageRefresh;
    public final TextView vipToBuy;

    public ViewRecordBinding(RelativeLayout root, LinearLayout dataEmpty, LinearLayout divLess,
            LinearLayout divLessHeads, LinearLayout divRemarkText, RecyclerView lessAvatarView, TextView lessPersons,
            RecyclerView pageRecyclerview, SmartRefreshLayout pageRefresh, TextView vipToBuy) {
        this.root = root;
        this.dataEmpty = dataEmpty;
        this.divLess = divLess;
        this.divLessHeads = divLessHeads;
        this.divRemarkText = divRemarkText;
        this.lessAvatarView = lessAvatarView;
        this.lessPersons = lessPersons;
        this.pageRecyclerview = pageRecyclerview;
        this.pageRefresh = pageRefresh;
        this.vipToBuy = vipToBuy;
    }
}
