/*
 * Copies each UserDynamicVO into the activity's dynamic items. It also records the item's type in
 * the shared list when that type is below 4.
 */
package app.listeners;

import com.dorlavel.sqnet.activity.EditDynamicActivity;
import com.dorlavel.sqnet.model.uo.DynamicItem;
import com.dorlavel.sqnet.model.vo.UserDynamicVO;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class DynamicTypeCollector implements Consumer<UserDynamicVO> {
    public final EditDynamicActivity activity;
    public final List<Integer> types;

    public DynamicTypeCollector(EditDynamicActivity act, ArrayList<Integer> list) {
        activity = act; types = list;
    }

    @Override
    public void accept(UserDynamicVO vo) {
        // Types of 4 and above are still added as items but are not recorded. A type seen twice is
        // recorded twice.
        if (vo.getType() < 4) {
            types.add(vo.getType());
        }
        activity.dynamicItems.add(new DynamicItem(vo.getId(), vo.getType(), vo.getUrl(), vo.getContent()));
    }
}
