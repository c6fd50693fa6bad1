/*
 * Renders one tag into the given container on each accept call, which suits iterating a tag list
 * with forEach. Each tag's selected flag is rewritten: from the activity's activityIds when the
 * binder is selectable, and forced to false otherwise. The background and text color then follow
 * that flag. The tag object is stored on its view before a click listener is attached.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import tagitem.TagItemBinding;
import app.util.StringUtils;
import app.util2.UserProfileViews;
import com.flyjingfish.openimagefulllib.u_2;
import com.google.android.flexbox.FlexboxLayout;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.EditTagGradeActivity;
import com.dorlavel.sqnet.model.vo.TagsVO;

import java.util.function.Consumer;

/**
 * 标签项绑定函数，用于绑定标签项视图的数据。
 *
 * <p>作为 {@link java.util.function.Consumer} 的实现，接受单个 {@link com.dorlavel.sqnet.model.vo.TagsVO}
 * 参数，将其渲染为 {@code container}（FlexboxLayout）中的标签项视图。</p>
 */
public final class TagGradeBinder implements Consumer<TagsVO> {

    public final EditTagGradeActivity activity;
    /**
     * When false, every tag is drawn unselected whatever activityIds contains.
     */
    public final boolean selectable;
    public final ViewGroup container;

    public TagGradeBinder(EditTagGradeActivity activity, boolean selectable, FlexboxLayout container) {
        this.activity = activity;
        this.selectable = selectable;
        this.container = container;
    }

    @Override
    public void accept(TagsVO tag) {
        // Overwrites any selected state the tag object already had.
        boolean selected = false;
        if (selectable) {
            if (activity.activityIds.contains(tag.getCode())) {
                selected = true;
            }
        }
        tag.setSelected(selected);
        // Inflated with a null parent, so the root joins the container only through addView below.
        TagItemBinding tagBinding = TagItemBinding.inflate(activity.inflater, null);
        // A blank icon hides the image view instead of loading anything.
        boolean hasIcon = StringUtils.isNotBlank(tag.getIcon());
        ImageView icon = tagBinding.icon;
        icon.setVisibility(hasIcon ? View.VISIBLE : View.GONE);
        if (hasIcon) {
            UserProfileViews.loadImageWithSize(activity, tag.getIcon(), icon, 0, false);
        }
        TextView name = tagBinding.title;
        name.setText(tag.getName());
        View tagView = tagBinding.container;
        // back_tag_on with pink_11 text marks a selected tag, and back_border_tag_white with grey
        // marks the rest, the same pairs the registration tag toggle uses.
        tagView.setBackgroundResource(
                tag.isSelected() ? R.drawable.back_tag_on : R.drawable.back_border_tag_white
        );
        name.setTextColor(activity.getColor(
                tag.isSelected() ? R.color.pink_11 : R.color.grey
        ));
        // The view carries its tag object, just as the registration tag toggle reads it back with
        // view.getTag().
        tagView.setTag(tag);
        container.addView(tagBinding.root);
        tagView.setOnClickListener(new u_2(7, activity));
    }
}
