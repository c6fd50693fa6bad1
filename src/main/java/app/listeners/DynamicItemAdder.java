/*
 * Adds a bare DynamicItem to the activity's items for each id passed in that is not already in the
 * given id list.
 */
package app.listeners;

import com.dorlavel.sqnet.activity.EditDynamicActivity;
import com.dorlavel.sqnet.model.uo.DynamicItem;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class DynamicItemAdder implements Consumer<Integer> {
    public final EditDynamicActivity activity;
    public final List<Integer> ids;

    public DynamicItemAdder(EditDynamicActivity act, ArrayList<Integer> list) {
        activity = act; ids = list;
    }

    @Override
    public void accept(Integer id) {
        // Only ids is checked, and it is not updated here, so the same new id accepted twice is
        // added twice.
        if (!ids.contains(id)) {
            activity.dynamicItems.add(new DynamicItem(id));
        }
    }

}
