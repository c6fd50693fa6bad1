package com.dorlavel.sqnet.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.MatchmakerApi;
import com.dorlavel.sqnet.common.UserFieldUtils;
import com.dorlavel.sqnet.model.vo.UserListVO;

import java.util.ArrayList;
import java.util.HashMap;

import app.refresh.RefreshFooterView;
import app.refresh.RefreshHeaderView;
import app.databinding.MatchmakerUserBinding;
import app.listeners.DispatchClickListener;
import app.listeners.EditorActionListener2;
import app.listeners.MatchmakerLoadCallback;
import app.listeners.MatchmakerRefreshCallback;
import app.listeners.SwitchClickListener;
import app.net.ApiClient;
import app.net.RequestBodies;
import app.util2.UserProfileViews;

/**
 * The matchmaker's users: the counts of men and women, a keyword search and the paged list;
 * a row opens the user's page.
 */
public class MatchmakerUserActivity extends BaseTitleActivity {

    public MatchmakerUserBinding binding;
    public LayoutInflater inflater;
    public final ArrayList<UserListVO> items = new ArrayList<>();
    public UserAdapter adapter;
    /** Number of users already loaded: the next page starts here; 0 is a fresh load. */
    public int page = 0;
    public String keyword = "";
    /** -1 all users, 0 men, 1 women (the sex codes). */
    public int type = -1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = getLayoutInflater();
        binding = new MatchmakerUserBinding(inflater.inflate(R.layout.activity_matchmaker_user, null, false));
        setContentView(binding.root);
        setHeaderTitle(R.string.act_title_mm_user);
        adapter = new UserAdapter();
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.setAdapter(adapter);
        binding.refresher.setRefreshHeader(new RefreshHeaderView(this));
        binding.refresher.setRefreshFooter(new RefreshFooterView(this));
        binding.refresher.setOnRefreshListener(new MatchmakerRefreshCallback(this));
        binding.refresher.setOnLoadMoreListener(new MatchmakerLoadCallback(this));
        binding.refresher.setEnableLoadMore(false);
        binding.keywordInput.setInputType(InputType.TYPE_CLASS_TEXT);
        binding.keywordInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        binding.keywordInput.setOnEditorActionListener(new EditorActionListener2(this, 1));
        binding.searchButton.setOnClickListener(new app.picker.SwitchClickListener(12, this));
        binding.totalTab.setOnClickListener(new SwitchClickListener(9, this));
        binding.firstTab.setOnClickListener(v -> changePage(0));
        binding.secondTab.setOnClickListener(v -> changePage(1));
        search();
        loadData();
    }

    /** Loads the next page of users for the keyword and group. */
    public final void loadData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("key", keyword);
        if (type != -1) params.put("sex", type);
        params.put("start", page);
        params.put("size", 20);
        ApiClient.create(MatchmakerApi.class).queryUsers(RequestBodies.toJsonBody(params)).observe(this, new MatchmakerRefreshCallback(this));
    }

    /** Counts the keyword's users: [men, women]. */
    public final void search() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("key", keyword);
        ApiClient.create(MatchmakerApi.class).getUserStatistics(RequestBodies.toJsonBody(params)).observe(this, new MatchmakerLoadCallback(this));
    }

    /** Starts the list again from the first page. */
    public final void reload() {
        items.clear();
        adapter.notifyDataSetChanged();
        page = 0;
        loadData();
    }

    /** Shows another group (-1 all, 0 men, 1 women). */
    public final void changePage(int type) {
        if (this.type == type) return;
        this.type = type;
        binding.totalTab.setSelected(type == -1);
        binding.firstTab.setSelected(type == 0);
        binding.secondTab.setSelected(type == 1);
        reload();
    }

    public static final class UserViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView name, info;

        public UserViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.row_avatar_img);
            name = view.findViewById(R.id.row_title);
            info = view.findViewById(R.id.row_subs);
        }
    }

    public final class UserAdapter extends RecyclerView.Adapter<UserViewHolder> {
        public final MatchmakerUserActivity outer = MatchmakerUserActivity.this;

        @NonNull
        @Override
        public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new UserViewHolder(inflater.inflate(R.layout.part_row_mm_user, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
            UserListVO item = items.get(position);
            UserProfileViews.loadAvatar(outer, item.getAvatar(), holder.avatar, UserFieldUtils.isZeroValue(item.getSex()));
            holder.name.setText(item.getNickName());
            StringBuilder info = new StringBuilder();
            if (!UserFieldUtils.isNullOrZero(item.getAge())) info.append(item.getAge()).append(getString(R.string.label_age));
            if (!UserFieldUtils.isNullOrZero(item.getHeight())) info.append(info.length() > 0 ? " | " : "").append(GlobalData.getOptionValue("height", item.getHeight().toString()));
            holder.info.setText(info);
            holder.itemView.setOnClickListener(new DispatchClickListener(1, this, item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
