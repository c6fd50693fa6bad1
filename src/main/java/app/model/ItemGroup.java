/*
 * Holds a copied item list with a rank and a flag that is always false; equality and hashing use
 * the items and the flag but ignore rank, so groups with equal items and different ranks are
 * equal.
 */
package app.model;

import java.util.ArrayList;

public final class ItemGroup {
    public final ArrayList items;
    public final int rank;
    public final boolean flagged;
    public ItemGroup(int rank, ArrayList list) {
        // Copying means later adds or removals on the caller's list do not change this group.
        this.items = new ArrayList<>(list);
        this.rank = rank;
        flagged = false;
    }
    @Override
    public final boolean equals(Object first) {
        return first instanceof ItemGroup && items.equals(((ItemGroup)first).items) && ((ItemGroup)first).flagged == flagged;
    }
    @Override
    public final int hashCode() {
        return items.hashCode() ^ Boolean.valueOf(flagged).hashCode();
    }

    @Override
    public final String toString() {
        return "{ " + items + " }";
    }
}
