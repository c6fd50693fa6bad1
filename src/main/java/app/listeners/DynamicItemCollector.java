/*
 * Turns each UserDynamicVO into a DynamicItem on the register screen and records the types below 4
 * in the given list. If the same list is passed to DynamicIdConsumer, the types recorded here are
 * skipped there.
 */
package app.listeners;

import com.dorlavel.sqnet.activity.RegisterActivity;
import com.dorlavel.sqnet.model.uo.DynamicItem;
import com.dorlavel.sqnet.model.vo.UserDynamicVO;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class DynamicItemCollector implements Consumer {
    public final RegisterActivity activity;
    public final List items;

    public DynamicItemCollector(RegisterActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void accept(Object userDynamic) {
        UserDynamicVO vo = (UserDynamicVO) userDynamic;
        RegisterActivity host = this.activity;
        host.getClass();
        // Types of 4 and above are still added as items below but are not recorded in the list.
        if (vo.getType().intValue() < 4) {
            Integer type = vo.getType();
            items.add(type);
        }
        // Copies id, type, url and content into the item for every VO, whatever its type.
        host.dynamicItems.add(new DynamicItem(vo.getId(), vo.getType().intValue(), vo.getUrl(), vo.getContent()));
    }
}
