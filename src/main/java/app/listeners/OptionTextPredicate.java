/*
 * Predicate that keeps OptionItem entries whose getV text contains the given text. The text is
 * converted to a string on each test, so later changes to a mutable CharSequence are seen.
 */
package app.listeners;

import com.dorlavel.lib.interfaces.OptionItem;

import java.util.function.Predicate;

public final class OptionTextPredicate implements Predicate {

    private final CharSequence text;

    public OptionTextPredicate(CharSequence text) {
        this.text = text;
    }

    @Override
    public boolean test(Object o) {
        return ((OptionItem) o).getV().contains(text.toString());
    }
}
