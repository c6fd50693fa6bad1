package app.callbacks;

import androidx.lifecycle.Observer;

import com.dorlavel.sqnet.activity.LikeNotActivity;
import com.dorlavel.sqnet.base.ApiResult;

/**
 * Result of a request made from a list row: {@code owner} is the host and {@code id} the row's id.
 * The one kind (4): LikeNotActivity, a user taken off the not-like list.
 */
public final class MultiResultObserver implements Observer<ApiResult<?>> {
    public final Object owner;
    public final Object id;

    public MultiResultObserver(int kind, Object owner, Object id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public void onChanged(ApiResult<?> result) {
        ((LikeNotActivity) owner).onCancelled(result, (Long) id);
    }
}
