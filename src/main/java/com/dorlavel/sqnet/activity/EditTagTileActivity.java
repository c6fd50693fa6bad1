/*
 * Edits either personality tags (category 1) or marriage tags, shown as toggleable tiles. start
 * opens the page with the category in the "type" extra. onCreate reads that extra, sets titles and
 * hints for the mode, builds selectedIds from the user's current tags in GlobalData and shows the
 * count against a limit of five. It then asks CommonApi.getTags for that category and hands the
 * reply to a callback holding this activity. toggleTag keeps each TagsVO's selected flag,
 * selectedIds and the count in step, refusing additions past five. save posts selectedIds as codes
 * to the endpoint for the category.
 */
package com.dorlavel.sqnet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.flyjingfish.openimagefulllib.u_2;
import com.flyjingfish.openimagelib.s_2;
import com.google.android.flexbox.FlexboxLayout;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.CommonApi;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.UserApi;
import com.dorlavel.sqnet.model.vo.TagsVO;

import app.callbacks.ActivityResultCallback;
import app.listeners.FieldGetter;
import app.listeners.TagCodeMapper;
import app.listeners.TagOrUrlMapper;

import app.databinding.TagTileBinding;

import app.net.ApiClient;
import app.net.RequestBodies;
import app.toast.ToastUtils;
import app.ui.Tagged;

import app.view.ViewFinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 瓷片标签页面逻辑控制类
 */
public class EditTagTileActivity extends BaseTitleActivity {

	public final static int defaultCode = 0;

	/**
	 * 当前标签的分类
	 */
	public int category = -1;

	/**
	 * 视图绑定实体类
	 */
	public TagTileBinding binding;

	/**
	 * 标签列表
	 */
	public List<TagsVO> tags = new ArrayList<>();

	/**
	 * 选择的标签 ID
	 */
	public List<Integer> selectedIds = new ArrayList<>();

	/**
	 * 创建新标签时使用的布局填充器
	 */
	public LayoutInflater inflater;

	/**
	 * 标记数据是否有过更改
	 */
	public boolean edited = false;

	/**
	 * 跳转至本页面
	 *
	 * @param context: 调用的页面
	 * @param type：   标签类型
	 */
	public static void start(FragmentActivity context, int type) {
		Intent intent = new Intent(context, EditTagTileActivity.class).putExtra("type", type);
		context.startActivity(intent);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTransparentStatusBar();
		//绑定视图，逐个查找必需的子视图，缺失时抛出异常
		View view = (inflater = getLayoutInflater()).inflate(R.layout.activity_edit_tag_tile, null, false);
		// id tracks the lookup in progress so the exception below names whichever view was
		// missing.
		int id = R.id.div_tags;
		FlexboxLayout divTags = (FlexboxLayout) ViewFinder.findChildViewById(view, R.id.div_tags);
		if( divTags != null ) {
			id = R.id.tips_max;
			TextView tipsMax = (TextView) ViewFinder.findChildViewById(view, R.id.tips_max);
			if( tipsMax != null ) {
				id = R.id.tips_max_txt;
				TextView tipsMaxTxt = (TextView) ViewFinder.findChildViewById(view, R.id.tips_max_txt);
				if( tipsMaxTxt != null ) {
					id = R.id.tips_pre_txt;
					TextView tipsPreTxt = (TextView) ViewFinder.findChildViewById(view, R.id.tips_pre_txt);
					if( tipsPreTxt != null ) {
						id = R.id.tips_select;
						TextView tipsSelect = (TextView) ViewFinder.findChildViewById(view, R.id.tips_select);
						if( tipsSelect != null ) {
							id = R.id.tips_title;
							TextView tipsTitle = (TextView) ViewFinder.findChildViewById(view, R.id.tips_title);
							if( tipsTitle != null ) {
								id = R.id.top_back;
								View topBack = ViewFinder.findChildViewById(view, R.id.top_back);
								if( topBack != null ) {
									RelativeLayout root = (RelativeLayout) view;
									binding = new TagTileBinding(root, divTags, tipsMax, tipsMaxTxt, tipsPreTxt, tipsSelect, tipsTitle, topBack);
									setContentView(root);
									//初始化
									category = getIntent().getIntExtra("type", 1);
									setHeaderTitle(category == 1 ? R.string.label_personality : R.string.label_marriage);
									// Category 1 maps the personality tags; any other value maps
									// the marriage tags.
									if( category == 1 ) {
										if( GlobalData.userInfo.getPersonalityTags() != null ) {
											selectedIds = (List<Integer>) GlobalData.userInfo.getPersonalityTags().stream().map(new TagOrUrlMapper(1)).collect(Collectors.toList());
										}
									} else if( GlobalData.userInfo.getMarriageTags() != null ) {
										selectedIds = (List<Integer>) GlobalData.userInfo.getMarriageTags().stream().map(new FieldGetter(0)).collect(Collectors.toList());
									}
									// 获取已选标签
									List<TagsVO> tagsList = category == 1 ? GlobalData.userInfo.getPersonalityTags() : GlobalData.userInfo.getMarriageTags();
									if( tagsList != null && ! tagsList.isEmpty() ) {
										selectedIds = (List<Integer>) tagsList.stream().map(new TagCodeMapper(0)).collect(Collectors.toList());
									}
									saveView.setOnClickListener(new u_2(8, this));
									binding.tipsTitle.setText(category == 1 ? R.string.label_edit_personality : R.string.label_edit_marriage);
									// The prefix hint is shown only in marriage mode.
									binding.tipsPreTxt.setVisibility(category == 1 ? View.GONE : View.VISIBLE);
									// The limit 5 feeds the formatted hint and the max counter
									// here, while toggleTag uses its own literal 5, so the two
									// must change together.
									final int limitSize = 5;
									binding.tipsMaxTxt.setText(String.format(getString(R.string.tips_edit_tags_max), limitSize));
									binding.tipsMax.setText(String.valueOf(limitSize));
									// The counter starts at the number already chosen, e.g. three
									// personality tags show 3 against 5.
									binding.tipsSelect.setText(String.valueOf(selectedIds != null ? selectedIds.size() : 0));
									//拉取标签
									HashMap<String, Object> map = new HashMap<>();
									// The request carries only the category, matching the page's
									// mode.
									map.put("category", category);
									ApiClient.create(CommonApi.class).getTags(map).observe(this, new s_2(11, this));
									return;
								}
							}
						}
					}
				}
			}
		}
		String s = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
		throw new NullPointerException(s);
	}

	/**
	 * A tile was tapped: it toggles, up to five selected; the count and the save button follow.
	 */
	public final void toggleTag(View view) {
		TagsVO tag = (TagsVO) view.getTag();
		// Adding is refused at five, but deselecting always proceeds: with 5 ids, tapping a
		// selected tile drops the count to 4, while tapping an unselected one only shows the
		// toast.
		if (!tag.isSelected() && selectedIds.size() >= 5) {
			ToastUtils.show(this, String.format(getString(R.string.tips_edit_tags_max), 5));
			return;
		}
		tag.setSelected(!tag.isSelected());
		if (tag.isSelected()) {
			selectedIds.add(tag.getCode());
		} else {
			selectedIds.remove(tag.getCode());
		}
		view.setBackgroundResource(tag.isSelected() ? R.drawable.back_tag_on : R.drawable.back_border_tag_white);
		((TextView) view).setTextColor(getColor(tag.isSelected() ? R.color.pink_11 : R.color.grey));
		binding.tipsSelect.setText(String.valueOf(selectedIds.size()));
		// Any accepted tap marks the page edited and turns the save button pink, even when it
		// undoes an earlier tap.
		edited = true;
		saveView.setBackgroundResource(R.drawable.rect_back_pink_22);
	}

	/**
	 * Saves the selected tiles as personality (category 1: reads the user's info back, Tagged 120/3)
	 * or marriage tags.
	 */
	public final void save() {
		if (!edited) {
			finish();
			return;
		}
		HashMap<String, Object> params = new HashMap<>();
		// Both categories send the same codes body; only the endpoint and the reply handling
		// differ.
		params.put("codes", selectedIds);
		UserApi api = ApiClient.create(UserApi.class);
		showLoading(0);
		// Only category 1 goes through reloadAfterSave; the other branch gives its callback the
		// tiles in tags whose flag is set when save is tapped.
		if (category == 1) {
			api.savePersonalityTags(RequestBodies.toJsonBody(params)).observe(this, reloadAfterSave(3));
		} else {
			// the first commit's answer to the marriage save: the chosen tags become the user's (Tagged 120/5)
			api.saveMarriageTags(RequestBodies.toJsonBody(params)).observe(this,
					new ActivityResultCallback(0, this, tags.stream().filter(TagsVO::isSelected).collect(Collectors.toList())));
		}
	}
}
