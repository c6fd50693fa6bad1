package com.dorlavel.sqnet.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.i0_2;

import com.flyjingfish.openimagelib.k_2;
import com.flyjingfish.openimagelib.m0_2;
import com.google.android.flexbox.FlexboxLayout;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.CommonApi;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.components.TextIconView;
import com.dorlavel.sqnet.model.vo.TagTypeVO;

import app.listeners.TagOrUrlMapper;

import network.ApiFactory;

import tagviews.GradeTagBinding;

import utils.ViewUtils;

import java.util.List;
import java.util.stream.Collectors;

/**
 * 用户故事标签页面控制逻辑
 */
public class EditTagGradeActivity extends BaseTitleActivity {
  
  public final static int defaultCode = 0;
  
  /**
   * 会议标签编码
   */
  public int meetingCode;
  
  /**
   * 主题活动标签 ID 列表
   */
  public List<Integer> activityIds;
  
  /**
   * 本页面标签的类型
   */
  public TagTypeVO tagType;
  
  /** 创建新标签时使用的布局填充器 */
  public LayoutInflater inflater;
  
  /** 标记数据是否有过更改 */
  public boolean edited = false;
  
  /** 视图绑定实体类 */
  public i0_2 binding;
  
  public GradeTagBinding gradeBinding;
  
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTransparentStatusBar();
    //绑定布局，逐个查找必需的子视图，缺失时抛出异常
    View view = (inflater = getLayoutInflater()).inflate(R.layout.activity_edit_tag_grade, null, false);
    // id always holds the child being looked up, so the exception below names the first missing
    // view.
    int id = R.id.div_tags;
    LinearLayout divTags = (LinearLayout) ViewUtils.findChildViewById(view, R.id.div_tags);
    if( divTags != null ) {
      id = R.id.label_title;
      TextView labelTitle = (TextView) ViewUtils.findChildViewById(view, R.id.label_title);
      if( labelTitle != null ) {
        // The binding's root passed to setContentView is the inflated RelativeLayout.
        setContentView((binding = new i0_2((RelativeLayout) view, divTags, labelTitle, 1)).i());
        //标题栏
        setupHeader(null, 2);
        //填充标签初始数据
        if(GlobalData.userInfo.getMeeting() !=null  ) {
          meetingCode = GlobalData.userInfo.getMeeting().getCode();
          // Activities are read only inside the meeting branch, so activityIds can be null later.
          if( GlobalData.userInfo.getActivities() != null )
            activityIds = GlobalData.userInfo.getActivities().stream().map(new TagOrUrlMapper(0)).collect(Collectors.toList());
        }
        saveView.setOnClickListener(new m0_2(5, this));
        //拉取标签数据
        ApiFactory.create(CommonApi.class).getGradeTags().observe(this, new k_2(11, this));
        return;
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  /**
   * 切换标签分组的选中状态
   */
  public final void setGradeSelected(GradeTagBinding binding, boolean selected) {
    ((TextView)binding.titleText).setTextColor(getColor(selected ? R.color.tag_font_pink : R.color.tag_font_black));
    ((ImageView)binding.checkIcon).setVisibility(selected ? View.VISIBLE : View.GONE);
    ((RelativeLayout)binding.header).setBackgroundResource(selected ? R.drawable.tags_back_small_on : R.drawable.tags_back_small);
    ((TextIconView)binding.arrowIcon).setRotation(selected? 180 : 0);
    ((FlexboxLayout)binding.tagsBox).setVisibility( selected ? View.VISIBLE : View.GONE );
  }
}
