package com.dorlavel.sqnet.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.CommonApi;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.UserApi;
import com.dorlavel.sqnet.model.vo.TagTypeVO;
import com.dorlavel.sqnet.model.vo.TagsVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import app.callbacks.TagTreeResultCallback;
import app.listeners.ActionClickListener;
import app.listeners.MultiClickListener;
import app.listeners.TagCodeMapper;
import app.listeners.TagListFilterConsumer;
import app.listeners.TagTreeConsumer;
import app.net.ApiClient;
import app.net.RequestBodies;
import app.view.ViewFinder;

/**
 * Edits the liked (hobby) tags: tag groups on the left (TagTypeAdapter), the tags of the chosen
 * group on the right (TagAdapter); confirm saves the selection with saveHobbiesTags.
 */
public class EditTagTreeActivity extends BaseTitleActivity {

  /** Codes of the selected tags. */
  public List<Integer> selectedCodes = new ArrayList<>();
  public List<TagTypeVO> types = new ArrayList<>();
  public int selectedIndex = 0;
  public boolean changed = false;
  public View confirmButton;
  public TagTypeAdapter typeAdapter;
  public TagAdapter tagAdapter;

  @Override
  @SuppressLint("NotifyDataSetChanged")
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTransparentStatusBar();
    View view = getLayoutInflater().inflate(R.layout.activity_edit_tag_tree, null, false);
    RecyclerView typeList = ViewFinder.findChildViewById(view, R.id.list_types);
    RecyclerView tagList = ViewFinder.findChildViewById(view, R.id.list_tags);
    confirmButton = ViewFinder.findChildViewById(view, R.id.tree_confirm);
    setContentView(view);
    setHeaderTitle(R.string.label_edit_like);
    if (GlobalData.userInfo.getLikeTags() != null) {
      selectedCodes = (List<Integer>) GlobalData.userInfo.getLikeTags().stream().map(new TagCodeMapper(0)).collect(Collectors.toList());
    }
    confirmButton.setBackgroundResource(selectedCodes.isEmpty() ? R.drawable.rect_back_gray_22 : R.drawable.rect_back_pink_22);
    typeAdapter = new TagTypeAdapter();
    tagAdapter = new TagAdapter();
    typeList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    tagList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    typeList.setAdapter(typeAdapter);
    tagList.setAdapter(tagAdapter);
    confirmButton.setOnClickListener(v -> save());
    ApiClient.create(CommonApi.class).getHobbyTags().observe(this, result -> {
      if (checkResult(result) && result.getData() != null) {
        types = result.getData();
        types.forEach(new TagTreeConsumer(this));
        typeAdapter.notifyDataSetChanged();
        if (!types.isEmpty()) {
          tagAdapter.items = types.get(selectedIndex).getList();
          tagAdapter.notifyDataSetChanged();
        }
      }
    });
  }

  /** Saves the selected tags; TagTreeResultCallback then stores them on the user and closes. */
  public final void save() {
    if (!changed) {
      finish();
      return;
    }
    ArrayList<TagsVO> liked = new ArrayList<>();
    types.forEach(new TagListFilterConsumer(liked));
    List<Integer> codes = (List<Integer>) liked.stream().map(new TagCodeMapper(0)).collect(Collectors.toList());
    HashMap<String, Object> params = new HashMap<>();
    params.put("codes", codes);
    ApiClient.create(UserApi.class).saveHobbiesTags(RequestBodies.toJsonBody(params))
        .observe(this, new TagTreeResultCallback(this, codes, liked));
  }

  public final class TagTypeAdapter extends RecyclerView.Adapter<LocationActivity.RowHolder> {
    public final EditTagTreeActivity activity = EditTagTreeActivity.this;

    @Override
    public LocationActivity.RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new LocationActivity.RowHolder(getLayoutInflater().inflate(R.layout.part_row_area, parent, false));
    }

    @Override
    public void onBindViewHolder(LocationActivity.RowHolder holder, int position) {
      TagTypeVO type = types.get(position);
      holder.text.setText(type.getName());
      holder.text.setBackgroundResource(position == selectedIndex ? R.color.white : R.color.prof_area_back);
      holder.text.setTag(position);
      holder.text.setOnClickListener(new MultiClickListener(3, this, type));
    }

    @Override
    public int getItemCount() {
      return types.size();
    }
  }

  public final class TagAdapter extends RecyclerView.Adapter<LocationActivity.RowHolder> {
    public final EditTagTreeActivity outer = EditTagTreeActivity.this;
    public List<TagsVO> items = new ArrayList<>();

    @Override
    public LocationActivity.RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new LocationActivity.RowHolder(getLayoutInflater().inflate(R.layout.part_row_area, parent, false));
    }

    @Override
    public void onBindViewHolder(LocationActivity.RowHolder holder, int position) {
      TagsVO tag = items.get(position);
      holder.text.setText(tag.getName());
      holder.text.setBackgroundResource(tag.isSelected() ? R.drawable.rect_back_white_br_12 : R.drawable.rect_back_white_s);
      holder.text.setOnClickListener(new ActionClickListener(1, this, tag));
    }

    @Override
    public int getItemCount() {
      return items != null ? items.size() : 0;
    }
  }
}
