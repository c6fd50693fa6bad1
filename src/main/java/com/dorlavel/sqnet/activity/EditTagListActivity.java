/*
 * Lets the user pick one marriage-history option from a vertical list. onCreate takes the options
 * from GlobalData.dictionaries under "wedding" and the current choice from the user's base info.
 * It shows them through TagListAdapter with dividers drawn from gap_12. Each row compares its
 * option code with weddingId to draw itself selected or not, and row clicks go to a listener given
 * the adapter and that row's item. save sends the chosen id as the wedding field of a UserBaseVO
 * under "base".
 */
package com.dorlavel.sqnet.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyjingfish.openimagelib.g_2;
import com.dorlavel.lib.interfaces.OptionItem;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.UserApi;
import com.dorlavel.sqnet.model.vo.UserBaseVO;

import app.listeners.MultiActionClickListener2;

import app.databinding.RecyclerHolder;
import app.net.ApiClient;
import app.net.RequestBodies;
import app.ui.Tagged;

import tagrows.ItemData;

import app.view.ViewFinder;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个列表单选标签页面逻辑控制处理类
 *
 */
public class EditTagListActivity extends BaseTitleActivity {
  
  public final static int defaultCode = 0;
  
  /**
   * 婚恋经历选中的标签ID
   */
  public Integer weddingId = null;
  
  /**
   * 标记数据是否有过修改
   */
  public boolean edited = false;
  
  /** 创建新标签时使用的布局填充器 */
  public LayoutInflater inflater;
  
  public RecyclerHolder binding;
  
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTransparentStatusBar();
    //绑定布局
    View view = (inflater = getLayoutInflater()).inflate(R.layout.activity_edit_tag_list, null, false);
    RecyclerView listWedding = (RecyclerView) ViewFinder.findChildViewById(view, R.id.list_wedding);
    if( listWedding == null ) {
      String resourceName = view.getResources().getResourceName(R.id.list_wedding);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    RelativeLayout root = (RelativeLayout) view;
    binding = new RecyclerHolder(root, listWedding, 0);
    setContentView(root);
    //初始化
    setHeaderTitle(R.string.title_wedding);
    // weddingId can be null before any choice is made; String.valueOf then yields "null" in the
    // row comparison below.
    weddingId = GlobalData.getUserBaseInfo().getWedding();
    //装饰
    DividerItemDecoration itemDecoration = new DividerItemDecoration(this, RecyclerView.VERTICAL);
    // Setting a drawable replaces the decoration's default divider with gap_12.
    itemDecoration.setDrawable(getDrawable(R.drawable.gap_12));
    TagListAdapter adapter = new TagListAdapter();
    // The dictionary list is assigned as is; if the key is absent the list is null, and
    // getItemCount then reports zero rows.
    adapter.items = GlobalData.dictionaries.get("wedding");
    adapter.notifyDataSetChanged();
    //初始化列表
    binding.recycler.setHasFixedSize(true);
    binding.recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    binding.recycler.addItemDecoration(itemDecoration);
    binding.recycler.setAdapter(adapter);
    saveView.setOnClickListener(new g_2(10, this));
  }
  
  /**
   * 单个类型标签及状态适配器
   */
  public final class TagListAdapter extends RecyclerView.Adapter {

    /**
     * The outer activity is exposed on the adapter, which is what the row click listener receives.
     */
    public final EditTagListActivity activity = EditTagListActivity.this;
  
    /**
     * 标签数据项
     */
    public List<OptionItem> items = new ArrayList<>();
  
    @Override
    public final int getItemCount() {
      // A null items list counts as empty instead of failing.
      return items != null ? items.size() : 0;
    }
  
    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      TagViewHolder holder = (TagViewHolder) viewHolder;
      final OptionItem item = items.get(position);
      ItemData data = holder.binding;
      // The row's root carries the option code as its tag.
      data.getRoot().setTag(item.getC());
      ((TextView)data.labelText).setText(item.getV());
      // Codes are compared as strings: weddingId 2 becomes "2" and matches an option whose code is
      // "2".
      boolean isSelected = item.getC().equals( String.valueOf(weddingId) );
      ((TextView)data.labelText).setTextColor(getColor(isSelected ? R.color.tag_font_pink : R.color.tag_font_black));
      ((ImageView)data.checkIcon).setVisibility(isSelected ? View.VISIBLE : View.GONE);
      data.getRoot().setBackgroundResource(isSelected ? R.drawable.tags_back_small_on : R.drawable.tags_back_small);
      // A fresh listener is bound on each bind, holding this adapter and the item at this
      // position, so recycled rows never keep an old item.
      data.getRoot().setOnClickListener(new MultiActionClickListener2(0, this, item));
    }
  
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Rows are inflated with the activity's stored inflater.
      ItemData itemData = ItemData.inflate(inflater, parent);
      return new TagViewHolder(itemData);
    }
  }
  
  /**
   * 保存布局标签数据及视图
   */
  public static final class TagViewHolder extends RecyclerView.ViewHolder {
  
    public final ItemData binding;
  
    public TagViewHolder(ItemData binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  /** Saves the chosen marriage history, reads the user's info back and redraws the card (Tagged 120/11). */
  public final void save() {
    // With no change, or with no option chosen, there is nothing to send, so the page just closes.
    if (!edited || weddingId == null) {
      finish();
      return;
    }
    UserBaseVO change = new UserBaseVO();
    change.setWedding(weddingId);
    showLoading(0);
    ApiClient.create(UserApi.class).updateInfo(RequestBodies.singletonBody("base", change)).observe(this, reloadAfterSave(11));
  }
}
