/*
 * Shows the user's liked tags in a wrapping flex layout. onCreate inflates the layout and keeps
 * the inflater in a field. It requires the div_tags FlexboxLayout, then hands each entry of
 * GlobalData.userInfo.getLikeTags() to a TagItemConsumer built with this activity. setTagSelected
 * switches one tag view between the selected look and the plain look.
 */
package com.dorlavel.sqnet.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.model.vo.TagsVO;

import app.listeners.TagItemConsumer;

import app.ui.PopupDialog;

import holders.TagFavoriteBinding;

import app.log.Logger;

import app.view.ViewFinder;

/**
 * 编辑用户喜爱标签的页面逻辑处理类
 */
public class EditTagFavoriteActivity extends BaseTitleActivity {
  
  public final static int defaultCode = 0;
  
  /** 视图绑定实体类 */
  public TagFavoriteBinding binding;
  
  /** 创建新标签时使用的布局填充器 */
  public LayoutInflater inflater;
  
  public PopupDialog tagAdapter;
  
  /** 被选中状态的标签分类信息 */
  public TagsVO selectedTag;
  
  /** 被选中状态的标签视图 */
  public View selectedView;
  
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTransparentStatusBar();
    //视图绑定
    View view = (inflater = getLayoutInflater()).inflate(R.layout.activity_edit_tag_favorite, null, false);
    FlexboxLayout divTags = (FlexboxLayout) ViewFinder.findChildViewById(view, R.id.div_tags);
    // Only one child is required here, so a single check replaces the nested lookups used by the
    // other edit pages.
    if( divTags == null ) {
      String resourceName = view.getResources().getResourceName(R.id.div_tags);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    TagFavoriteBinding favoriteBinding = new TagFavoriteBinding(3, (RelativeLayout) view, divTags);
    binding = favoriteBinding;
    RelativeLayout root;
    // Both branches take favoriteBinding.root, so root is the inflated RelativeLayout whatever
    // value is switched on.
    switch (3) {
      case 3:
        root = (RelativeLayout) favoriteBinding.root;
        break;
      default:
        root = (RelativeLayout) favoriteBinding.root;
        break;
    }
    setContentView(root);
    //初始化
    setHeaderTitle(R.string.title_favorite);
    // Each liked tag is passed to the consumer in list order.
    GlobalData.userInfo.getLikeTags().forEach(new TagItemConsumer(this, 0));
  }
  
  /**
   * 切换标签的选中样式
   */
  public final void setTagSelected(View view, boolean selected) {
    // Selected gives the white rounded background with a pink_13 title; unselected gives the white
    // bordered background with a grey title.
    view.setBackgroundResource(selected ? R.drawable.rect_back_white_br_12 : R.drawable.back_border_tag_white);
    ((TextView) view.findViewById(R.id.tag_title)).setTextColor(getColor(selected? R.color.pink_13 : R.color.grey));
  }
  
  @Override
  public final void onResume() {
    super.onResume();
    Logger.debug(this, "EEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEE");
  }
}
