/*
 * Builds one tile per personality tag in the owner fragment's recommended-tags box, and is handed
 * to forEach over the tag list, so every element must be a TagsVO. Each call inflates a tile with
 * the owner's inflater, appends it and shows the tag name. It uses the highlighted background and
 * pink text when UserFieldUtils.allNonZero accepts the tag's mutual value.
 */
package app.profile;

import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.common.UserFieldUtils;
import com.dorlavel.sqnet.model.vo.TagsVO;

import app.databinding.TagItemBinding;

import java.util.function.Consumer;

public final class TagBinder implements Consumer {
    public final UserCardFragment owner;

    public TagBinder(UserCardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object ob) {
        final TagsVO vo = (TagsVO) ob;
        final TagItemBinding item = TagItemBinding.inflateTileTag(owner.inflater);
        owner.binding.recommendTagsBox.addView(item.getLayout());
        TextView text = item.text;
        text.setText(vo.getName());
        text.setBackgroundResource(UserFieldUtils.allNonZero(vo.getMutual()) ? R.drawable.back_tag_on : R.drawable.rect_back_blue3_20);
        text.setTextColor(owner.getActivity().getColor(UserFieldUtils.allNonZero(vo.getMutual()) ? R.color.pink_11 : R.color.font_black_b));
    }
}
