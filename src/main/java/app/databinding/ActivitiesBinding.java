package app.databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of activity_activities (activity list screen).
 */
public final class ActivitiesBinding {
    public final RelativeLayout root;
    public final TextView buttonSearch;
    public final LinearLayout dataEmpty;
    public final RecyclerView pageRecyclerview;
    public final SmartRefreshLayout pageRefresh;
    public final TextView radioAllLabel, radioAllNum;
    public final LinearLayout radioBtns;
    public final TextView radioMyLabel, radioMyNum, radioOverLabel, radioOverNum;
    public final EditText searchInput;
    public final LinearLayout tabAll, tabMine, tabOver;

    public ActivitiesBinding(RelativeLayout root, TextView buttonSearch, LinearLayout dataEmpty,
            RecyclerView pageRecyclerview, SmartRefreshLayout pageRefresh, TextView radioAllLabel,
            TextView radioAllNum, LinearLayout radioBtns, TextView radioMyLabel, TextView radioMyNum,
            TextView radioOverLabel, TextView radioOverNum, EditText searchInput, LinearLayout tabAll,
            LinearLayout tabMine, LinearLayout tabOver) {
        this.root = root;
        this.buttonSearch = buttonSearch;
        this.dataEmpty = dataEmpty;
        this.pageRecyclerview = pageRecyclerview;
        this.pageRefresh = pageRefresh;
        this.radioAllLabel = radioAllLabel;
        this.radioAllNum = radioAllNum;
        this.radioBtns = radioBtns;
        this.radioMyLabel = radioMyLabel;
        this.radioMyNum = radioMyNum;
        this.radioOverLabel = radioOverLabel;
        this.radioOverNum = radioOverNum;
        this.searchInput = searchInput;
        this.tabAll = tabAll;
        this.tabMine = tabMine;
        this.tabOver = tabOver;
    }
}
