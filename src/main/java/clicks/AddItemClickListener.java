package clicks;

import android.view.View;

import com.dorlavel.sqnet.activity.EditDynamicActivity;
import com.dorlavel.sqnet.model.uo.DynamicItem;

/**
 * Click on an empty ("add") row of a picture list; {@code kind} picks the host. The clicked view's
 * tag is the row's DynamicItem. 8: EditDynamicActivity.MediaAdapter, the row's picture is picked.
 */
public final class AddItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public AddItemClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 8:
            default:
                ((EditDynamicActivity.MediaAdapter) owner).activity.pickDynamicImage((DynamicItem) v.getTag());
                break;
        }
    }
}
