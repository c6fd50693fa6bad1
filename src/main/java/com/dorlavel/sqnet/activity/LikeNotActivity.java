package com.dorlavel.sqnet.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.ApiResult;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.UserApi;
import com.dorlavel.sqnet.common.UserFieldUtils;
import com.dorlavel.sqnet.model.vo.UserListVO;

import java.util.ArrayList;
import java.util.List;

import app.listeners.ActionClickListener;
import app.listeners.MultiClickListener;
import app.net.ApiClient;
import app.util2.UserProfileViews;
import app.view.ViewFinder;

/**
 * The users marked "not like": a row opens the user's detail, its button takes the user off the
 * list (cancelNotLike).
 */
public class LikeNotActivity extends BaseTitleActivity {

  public final List<UserListVO> items = new ArrayList<>();
  public UserAdapter adapter;
  public View emptyView;

  @Override
  @SuppressLint("NotifyDataSetChanged")
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTransparentStatusBar();
    View view = getLayoutInflater().inflate(R.layout.activity_like_not, null, false);
    RecyclerView list = ViewFinder.findChildViewById(view, R.id.list_users);
    emptyView = ViewFinder.findChildViewById(view, R.id.list_empty);
    setContentView(view);
    setHeaderTitle(R.string.prof_title_like_not);
    adapter = new UserAdapter();
    list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    list.setAdapter(adapter);
    ApiClient.create(UserApi.class).getNotLikeAll().observe(this, result -> {
      if (checkResult(result) && result.getData() != null) {
        items.clear();
        items.addAll(result.getData());
        adapter.notifyDataSetChanged();
      }
      emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    });
  }

  /** Answer to cancelNotLike for the user with id: on success the row goes away. */
  @SuppressLint("NotifyDataSetChanged")
  public final void onCancelled(ApiResult<?> result, Long id) {
    dismissLoading();
    if (checkResult(result)) {
      items.removeIf(user -> id.equals(user.getId()));
      adapter.notifyDataSetChanged();
      emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }
  }

  public static final class UserHolder extends RecyclerView.ViewHolder {
    public final ImageView avatar;
    public final TextView name;
    public final View cancel;

    public UserHolder(View view) {
      super(view);
      avatar = view.findViewById(R.id.row_avatar);
      name = view.findViewById(R.id.row_name);
      cancel = view.findViewById(R.id.row_cancel);
    }
  }

  public final class UserAdapter extends RecyclerView.Adapter<UserHolder> {
    @Override
    public UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new UserHolder(getLayoutInflater().inflate(R.layout.part_row_like_not, parent, false));
    }

    @Override
    public void onBindViewHolder(UserHolder holder, int position) {
      UserListVO user = items.get(position);
      UserProfileViews.loadAvatar(LikeNotActivity.this, user.getAvatar(), holder.avatar, UserFieldUtils.isZeroValue(user.getSex()));
      holder.name.setText(user.getNickName());
      holder.itemView.setOnClickListener(new ActionClickListener(2, LikeNotActivity.this, user));
      holder.cancel.setOnClickListener(new MultiClickListener(4, LikeNotActivity.this, user));
    }

    @Override
    public int getItemCount() {
      return items.size();
    }
  }
}
