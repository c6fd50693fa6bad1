/*
 * Builds one tag tile in the registration screen for each TagsVO passed to accept. The tile shows
 * the tag name on a white bordered background and is appended to the end of the flexbox layout.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.databinding.TagItemBinding;
import com.google.android.flexbox.FlexboxLayout;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.RegisterActivity;
import com.dorlavel.sqnet.model.vo.TagsVO;

import java.util.List;
import java.util.function.Consumer;

public final class RegisterTagsConsumer implements Consumer {

    public final FlexboxLayout tagLayout;
    public final List tags;
    public final RegisterActivity activity;

    public RegisterTagsConsumer(RegisterActivity activity, FlexboxLayout layout, List list) {
        this.activity = activity;
        this.tagLayout = layout;
        this.tags = list;
    }

    @Override
    public final void accept(Object x) {
        final TagsVO data = (TagsVO) x;
        final LayoutInflater inflater = activity.inflater;

        TagItemBinding binder = TagItemBinding.inflateTileTag(inflater);
        String name = data.getName();
        TextView text = binder.text;
        text.setText(name);
        text.setBackgroundResource(R.drawable.back_border_tag_white);
        // The VO is stored on the text view as its tag, so it stays attached to the tile.
        text.setTag(data);

        RelativeLayout view = binder.getLayout();
        tagLayout.addView(view);

        // Every tile gets a listener in mode 1 that shares the same tags list given to the
        // constructor.
        text.setOnClickListener(new MultiActionClickListener2(1, activity, tags));
    }
}
