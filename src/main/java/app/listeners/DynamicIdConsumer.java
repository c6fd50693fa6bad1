/*
 * Adds an empty DynamicItem to the register screen for each type id that is not already in the
 * given list.
 */
package app.listeners;

import com.dorlavel.sqnet.activity.RegisterActivity;
import com.dorlavel.sqnet.model.uo.DynamicItem;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class DynamicIdConsumer implements Consumer {
    public final RegisterActivity activity;
    public final List items;

    public DynamicIdConsumer(RegisterActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void accept(Object id) {
        // The input must be an Integer. contains() compares with equals, so boxed values match by
        // value rather than by identity.
        Integer integer = (Integer) id;
        RegisterActivity host = this.activity;
        host.getClass();
        // Add an empty item for each type that has no dynamic yet
        if (!items.contains(integer)) {
            // Uses the type-only DynamicItem constructor, so the item carries no id, url or
            // content.
            host.dynamicItems.add(new DynamicItem(integer.intValue()));
        }
    }
}
