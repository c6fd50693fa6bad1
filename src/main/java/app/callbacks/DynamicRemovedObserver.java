package app.callbacks;

import androidx.lifecycle.Observer;

import com.dorlavel.sqnet.activity.RegisterActivity;
import com.dorlavel.sqnet.base.ApiResult;
import com.dorlavel.sqnet.model.uo.DynamicItem;
import com.dorlavel.sqnet.model.vo.UserDynamicVO;

/**
 * The answer to removing the life photo at position on the register wizard's dynamic step: on
 * success the photo leaves the saved items and the list is rebuilt, so its type gets its empty
 * row back.
 */
public final class DynamicRemovedObserver implements Observer {
    public final int position;
    public final RegisterActivity activity;

    public DynamicRemovedObserver(int position, RegisterActivity activity) {
        this.position = position;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object data) {
        activity.dismissLoading();
        if (!activity.checkResult((ApiResult<?>) data)) {
            return;
        }
        DynamicItem removed = activity.dynamicItems.get(position);
        activity.selectedItems.removeIf(o -> removed.id != null && removed.id.equals(((UserDynamicVO) o).getId()));
        activity.refreshDynamicList();
    }
}
