/*
 * Edits the user's meeting grade and the activity sub tags under it. onCreate binds the tag
 * container and title, records the current meeting code and the codes of the user's activities
 * from GlobalData, sets a click listener on saveView, and requests the meeting tags from
 * CommonApi. The reply goes to a callback that holds this activity. toggleActivity flips one sub
 * tag and keeps activityIds in step with it, setGradeSelected restyles a whole grade group, and
 * save posts the code of tagType together with those of its sub tags that are selected.
 */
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
import com.dorlavel.sqnet.common.UserApi;
import com.dorlavel.sqnet.components.TextIconView;
import com.dorlavel.sqnet.model.vo.TagTypeVO;
import com.dorlavel.sqnet.model.vo.TagsVO;

import app.listeners.TagOrUrlMapper;
import app.net.RequestBodies;
import app.ui.Tagged;

import app.net.ApiClient;

import app.layout.GradeTagBinding;

import app.view.ViewFinder;

import java.util.List;
import java.util.ArrayList;
import java.util.HashMap;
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
    // id tracks the lookup in progress so the exception below names the missing view.
    int id = R.id.div_tags;
    LinearLayout divTags = (LinearLayout) ViewFinder.findChildViewById(view, R.id.div_tags);
    if( divTags != null ) {
      id = R.id.label_title;
      TextView labelTitle = (TextView) ViewFinder.findChildViewById(view, R.id.label_title);
      if( labelTitle != null ) {
        setContentView((binding = new i0_2((RelativeLayout) view, divTags, labelTitle, 1)).getRoot());
        //标题栏
        setEmptyHeader();
        //填充标签初始数据
        if(GlobalData.userInfo.getMeeting() !=null  ) {
          meetingCode = GlobalData.userInfo.getMeeting().getCode();
          if( GlobalData.userInfo.getActivities() != null )
            activityIds = (List<Integer>) GlobalData.userInfo.getActivities().stream().map(new TagOrUrlMapper(0)).collect(Collectors.toList());
        }
        saveView.setOnClickListener(new m0_2(5, this));
        //拉取标签数据
        ApiClient.create(CommonApi.class).getMeetingTags().observe(this, new k_2(11, this));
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

  /** A sub tag of the chosen grade was tapped: it toggles, and its code joins or leaves activityIds. */
  public final void toggleActivity(View view) {
    TagsVO tag = (TagsVO) view.getTag();
    // activityIds is still null when the user had no meeting or no activities, so the list is
    // created on the first tap.
    if (activityIds == null) {
      activityIds = new ArrayList<>();
    }
    // The TagsVO flag is flipped first and the list change follows its new value, so the model and
    // activityIds stay in agreement.
    tag.setSelected(!tag.isSelected());
    if (tag.isSelected()) {
      activityIds.add(tag.getCode());
    } else {
      activityIds.remove(tag.getCode());
    }
    view.setBackgroundResource(tag.isSelected() ? R.drawable.back_tag_on : R.drawable.back_border_tag_white);
    ((TextView) view.findViewById(R.id.tag_title)).setTextColor(getColor(tag.isSelected() ? R.color.pink_11 : R.color.grey));
    // Every tap marks the page edited and turns the save button pink, even a tap that undoes the
    // previous one.
    edited = true;
    saveView.setBackgroundResource(R.drawable.rect_back_pink_22);
  }

  /**
   * Saves the chosen grade with those of its sub tags that are selected, reads the user's info
   * back and redraws the card (Tagged 120/10).
   */
  public final void save() {
    // tagType supplies both the grade code and the sub tag list for the request, so without it
    // there is nothing to send.
    if (!edited || tagType == null) {
      finish();
      return;
    }
    List<Integer> codes = new ArrayList<>();
    // Only sub tags of the current grade are sent: with activityIds [3, 8] and a grade listing 8
    // and 9, codes becomes [8], and 3 is dropped because this grade does not list it.
    if (tagType.getList() != null) {
      for (TagsVO tag : tagType.getList()) {
        if (activityIds != null && activityIds.contains(tag.getCode())) {
          codes.add(tag.getCode());
        }
      }
    }
    // The body has two keys: code for the grade and codes for its selected sub tags.
    HashMap<String, Object> params = new HashMap<>();
    params.put("code", tagType.getCode());
    params.put("codes", codes);
    showLoading(0);
    ApiClient.create(UserApi.class).saveMeetTags(RequestBodies.toJsonBody(params)).observe(this, reloadAfterSave(10));
  }
}
