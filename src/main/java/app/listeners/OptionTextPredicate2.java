/*
 * Keeps options whose value text contains the given key, with case counting. An empty key matches
 * every option.
 */
package app.listeners;

import com.dorlavel.lib.interfaces.OptionItem;

import java.util.function.Predicate;

public final class OptionTextPredicate2 implements Predicate<OptionItem> {

    public final CharSequence text;

    public OptionTextPredicate2(CharSequence key) {
        text = key;
    }

    @Override
    public boolean test(OptionItem item) {
        return item.getV().contains(text.toString());
    }
}
