package androidx.lifecycle;

import java.util.List;

/**
 * The app's own wheel adapter (kept under the name its caller uses): the items of one picker
 * wheel, shown by their toString().
 */
public final class o {

    public final List<?> items;

    public o(List<?> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    public Object getItem(int index) {
        return items == null || index < 0 || index >= items.size() ? "" : items.get(index);
    }
}
