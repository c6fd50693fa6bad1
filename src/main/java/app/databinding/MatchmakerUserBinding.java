package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlavel.sqnet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of activity_matchmaker_user (the matchmaker's users).
 */
public final class MatchmakerUserBinding {
    public final RelativeLayout root;
    public final EditText keywordInput;
    public final TextView searchButton;
    public final LinearLayout totalTab, firstTab, secondTab;
    public final TextView totalView, firstView, secondView;
    public final SmartRefreshLayout refresher;
    public final RecyclerView list;

    public MatchmakerUserBinding(View view) {
        root = (RelativeLayout) view;
        keywordInput = view.findViewById(R.id.search_input);
        searchButton = view.findViewById(R.id.button_search);
        totalTab = view.findViewById(R.id.tab_all);
        firstTab = view.findViewById(R.id.tab_first);
        secondTab = view.findViewById(R.id.tab_second);
        totalView = view.findViewById(R.id.radio_all_num);
        firstView = view.findViewById(R.id.radio_first_num);
        secondView = view.findViewById(R.id.radio_second_num);
        refresher = view.findViewById(R.id.page_refresh);
        list = view.findViewById(R.id.page_recyclerview);
    }
}
