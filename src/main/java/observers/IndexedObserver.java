package observers;

import androidx.lifecycle.Observer;

import com.dorlavel.sqnet.base.ApiResult;
import com.dorlavel.sqnet.common.GlobalData;

import java.util.Map;

/**
 * The app's own merged observer (R8 merged several lambdas into it): {@code index} picks the case.
 * 8: RegisterActivity's same-marriage statistics, kept in GlobalData for the marriage step's tips.
 */
public final class IndexedObserver implements Observer {
    public final int index;

    public IndexedObserver(int index) {
        this.index = index;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        switch (index) {
            case 8: {
                ApiResult<?> result = (ApiResult<?>) value;
                if (result != null && result.getCode() == 0) {
                    GlobalData.sameWeddingCounts = (Map<Integer, Integer>) result.getData();
                }
                break;
            }
        }
    }
}
