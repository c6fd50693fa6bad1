/*
 * Builds one image tile per image string passed to accept, for use as a Consumer over a list of
 * images. Each call inflates the tile layout, checks that its picture and selection-icon children
 * exist, and sizes it to tileWidth. It marks the tile as selected when it matches the activity's
 * selected image, then appends it to the activity's container. A tile layout that lacks either
 * child makes the call throw instead of adding anything.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.i0_2;

import com.google.android.flexbox.FlexboxLayout;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.EditUserBackActivity;
import com.dorlavel.sqnet.components.TextIconView;

import app.util2.UserProfileViews;
import app.view.ViewFinder;

import java.util.function.Consumer;

public final class FlexTileInflater implements Consumer {

    public final EditUserBackActivity activity;

    public final int tileWidth;

    public FlexTileInflater(EditUserBackActivity activity, int tileWidth) {
        this.activity = activity;
        this.tileWidth = tileWidth;
    }

    @Override
    public void accept(Object o) {
        final String itemData = (String) o;
        EditUserBackActivity a = this.activity;

        // The container is passed as parent only so the inflated root gets matching layout params.
        // attachToRoot is false because the tile is added by hand at the end.
        final View v = a.inflater.inflate(R.layout.part_item_tile_image,
                (FlexboxLayout) a.binding.c, false);
        // missingId tracks which lookup is being checked, so the exception below names the first
        // child that was not found.
        int missingId = R.id.item_pic;
        final ImageView picView = (ImageView) ViewFinder.findChildView(v, R.id.item_pic);
        if (picView != null) {
            missingId = R.id.item_selected;
            final TextIconView selectedView = (TextIconView) ViewFinder.findChildView(v, R.id.item_selected);
            if (selectedView != null) {
                final i0_2 b = new i0_2((RelativeLayout) v, picView, selectedView, 5);
                final ViewGroup.LayoutParams lp = b.getRoot().getLayoutParams();
                lp.width = tileWidth;
                b.getRoot().setLayoutParams(lp);

                // The matching tile is remembered on the activity. A null selectedImage never
                // matches, while a null item string throws here.
                final boolean b1 = (itemData.equals(a.selectedImage));
                if (b1) {
                    a.selectedTile = b;
                }

                // The image string is kept as the root's tag, and the selection icon is shown only
                // on the matching tile.
                b.getRoot().setTag(itemData);
                ((TextIconView) b.d).setVisibility(b1 ? View.VISIBLE : View.GONE);

                UserProfileViews.loadImageWithSize(a, itemData,
                        picView, 2, false);

                b.getRoot().setOnClickListener(new MultiActionClickListener(1, a, b));

                ((FlexboxLayout) a.binding.c).addView(b.getRoot());
                return;
            }
        }
        final String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
