/*
 * Consumes tag data for three screens chosen by kind. Kind 0 adds one chip per TagsVO to
 * EditTagFavoriteActivity's flexbox, selected when its favourite value is allNonZero. Kind 1
 * builds a grade block per TagTypeVO for EditTagGradeActivity, then binds its sub-tags through
 * TagGradeBinder. Other kinds only store each TagTypeVO's list in RegisterActivity.optionsByIndex,
 * keyed by its code.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tagitem.TagItemBinding;
import app.layout.GradeTagBinding;
import app.util2.UserProfileViews;
import app.view.ViewFinder;
import com.google.android.flexbox.FlexboxLayout;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.EditTagFavoriteActivity;
import com.dorlavel.sqnet.activity.EditTagGradeActivity;
import com.dorlavel.sqnet.activity.RegisterActivity;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.UserFieldUtils;
import com.dorlavel.sqnet.components.TextIconView;
import com.dorlavel.sqnet.model.vo.TagTypeVO;
import com.dorlavel.sqnet.model.vo.TagsVO;

import java.util.function.Consumer;

public final class TagItemConsumer implements Consumer {
	public final BaseTitleActivity activity;
	public final int kind;

	public TagItemConsumer(BaseTitleActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public void accept(Object o) {
		switch (kind) {
			case 0:
				if (true) {
					EditTagFavoriteActivity host = (EditTagFavoriteActivity) this.activity;
					TagsVO tag = (TagsVO) o;
					TagItemBinding binding = TagItemBinding.inflate(host.inflater, null);
					LinearLayout block = binding.container;
					// The chip's initial selected look comes from the favourite value.
					host.setTagSelected(block, UserFieldUtils.allNonZero(tag.getFavorite()));
					binding.title.setText(tag.getName());
					// The TagsVO is stored as the block's view tag because each chip's
					// SwitchClickListener(8, host) is given only the host.
					block.setTag(tag);
					UserProfileViews.loadImage(host, tag.getIcon(), binding.icon);
					((FlexboxLayout) host.binding.tagContainer).addView(binding.root);
					block.setOnClickListener(new SwitchClickListener(8, host));
				}
				break;
			case 1:
				if (true) {
					EditTagGradeActivity host = (EditTagGradeActivity) this.activity;
					TagTypeVO tagType = (TagTypeVO) o;
					// Inflated with no parent, so the layout root's own layout attributes are not
					// applied; the block is attached to host.binding.c further down.
					View view = host.inflater.inflate(R.layout.part_block_tags_meet, null, false);
					// id always holds the last ID looked up. When a lookup returns null the chain
					// stops, and the exception names that ID; for example, a missing tag_icon
					// leaves id as R.id.tag_icon.
					int id = R.id.div_sub_tags;
					FlexboxLayout subTags = (FlexboxLayout) ViewFinder.find(view, R.id.div_sub_tags);
					if (subTags != null) {
						id = R.id.div_tag_item;
						RelativeLayout tagItem = (RelativeLayout) ViewFinder.find(view, R.id.div_tag_item);
						if (tagItem != null) {
							id = R.id.tag_arrow;
							TextIconView tagArrow = (TextIconView) ViewFinder.find(view, R.id.tag_arrow);
							if (tagArrow != null) {
								id = R.id.tag_corner;
								ImageView tagCorner = (ImageView) ViewFinder.find(view, R.id.tag_corner);
								if (tagCorner != null) {
									id = R.id.tag_icon;
									ImageView tagIcon = (ImageView) ViewFinder.find(view, R.id.tag_icon);
									if (tagIcon != null) {
										id = R.id.tag_value;
										TextView tagValue = (TextView) ViewFinder.find(view, R.id.tag_value);
										if (tagValue != null) {
											GradeTagBinding gradeTag = new GradeTagBinding((LinearLayout) view, subTags, tagItem, tagArrow, tagCorner, tagIcon, tagValue, 1);
											// A type is selected only when its code equals
											// host.meetingCode. If several match, the last one
											// processed is kept in gradeBinding and tagType.
											boolean selected = tagType.getCode().intValue() == host.meetingCode;
											if (selected) {
												host.gradeBinding = gradeTag;
												host.tagType = tagType;
											}
											UserProfileViews.loadImageWithSize(host, tagType.getIcon(), (ImageView) gradeTag.icon, 0, false);
											((TextView) gradeTag.titleText).setText(tagType.getName());
											host.setGradeSelected(gradeTag, selected);
											// The TagTypeVO is stored as the clickable item's view
											// tag. The ActivityClickListener(3, …) attached below
											// receives the host and this block's binding.
											tagItem.setTag(tagType);
											((LinearLayout) host.binding.c).addView((LinearLayout) gradeTag.root);
											FlexboxLayout subTags2 = (FlexboxLayout) gradeTag.tagsBox;
											// Each sub-tag is bound into this block's flexbox by
											// TagGradeBinder, which receives the same selected
											// flag as the block.
											tagType.getList().forEach(new TagGradeBinder(host, selected, subTags2));
											tagItem.setOnClickListener(new ActivityClickListener(3, host, gradeTag));
											// Returning here is the only way past the missing-view
											// exception below.
											return;
										}
									}
								}
							}
						}
					}
					String name = view.getResources().getResourceName(id);
					// Reached only when one of the six lookups returned null. The message carries
					// the resource name of the first missing view.
					throw new NullPointerException("Missing required view with ID: ".concat(name));
				}
				break;
			default:
				if (true) {
					RegisterActivity host = (RegisterActivity) this.activity;
					TagTypeVO tagType = (TagTypeVO) o;
					// put replaces any earlier entry, so when two types share a code the last list
					// wins.
					host.optionsByIndex.put(tagType.getCode(), tagType.getList());
				}
				break;
		}
	}
}
