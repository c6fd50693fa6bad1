package clicks;

import android.view.View;

import com.dorlavel.sqnet.activity.EditDynamicActivity;
import com.dorlavel.sqnet.model.uo.DynamicItem;

/**
 * Click on an empty ("add") row of a picture list. The one kind (8): EditDynamicActivity.MediaAdapter,
 * whose row's picture is picked; the clicked view's tag is the row's DynamicItem.
 */
public final class AddItemClickListener implements View.OnClickListener {
    public final Object owner;

    public AddItemClickListener(int kind, Object owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ((EditDynamicActivity.MediaAdapter) owner).activity.pickDynamicImage((DynamicItem) v.getTag());
    }
}
