/*
 * Handles each tag as the tag edit screens iterate them. Index 0 marks a tag selected when its
 * code is in selectedIds and adds a styled tile view for it to the tile screen's layout. Any other
 * index only marks selection against the tree screen's selectedCodes and builds no view.
 */
package app.listeners;

import android.widget.TextView;

import app.databinding.TagItemBinding;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.EditTagTileActivity;
import com.dorlavel.sqnet.activity.EditTagTreeActivity;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.model.vo.TagsVO;

import java.util.function.Consumer;

public final class TagViewConsumer implements Consumer {
    public final int index;
    public final BaseTitleActivity host;

    public TagViewConsumer(BaseTitleActivity host, int index) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final void accept(Object tag) {
        int kind = this.index;
        BaseTitleActivity target = this.host;
        switch (kind) {
            case 0:
                {
                    EditTagTileActivity activity = (EditTagTileActivity) target;
                    TagsVO vo = (TagsVO) tag;
                    // Selection is recomputed from selectedIds on every pass, overwriting any
                    // earlier flag on the TagsVO.
                    vo.setSelected(activity.selectedIds.contains(vo.getCode()));
                    TagItemBinding tagBinding = TagItemBinding.inflateTileTag(activity.inflater);
                    String name = vo.getName();
                    TextView tagText = tagBinding.text;
                    tagText.setText(name);
                    // Selected tags get the back_tag_on background and pink_11 text; the rest get
                    // a white-bordered background and grey text.
                    tagText.setBackgroundResource(vo.isSelected() ? R.drawable.back_tag_on : R.drawable.back_border_tag_white);
                    tagText.setTextColor(activity.getColor(vo.isSelected() ? R.color.pink_11 : R.color.grey));
                    // Attaches the TagsVO to the text view so code holding only the view can
                    // recover the tag.
                    tagText.setTag(vo);
                    // The view is added to the layout before its click listener is set; the
                    // listener is attached to the inner text view, not to the added layout.
                    activity.binding.tagLayout.addView(tagBinding.layout);
                    tagText.setOnClickListener(new com.flyjingfish.openimagelib.e(6, activity));
                    return;
                }
            default:
                {
                    EditTagTreeActivity activity = (EditTagTreeActivity) target;
                    TagsVO vo = (TagsVO) tag;
                    // Only updates the selected flag; this screen builds no views here.
                    vo.setSelected(activity.selectedCodes.contains(vo.getCode()));
                    return;
                }
        }
    }
}
