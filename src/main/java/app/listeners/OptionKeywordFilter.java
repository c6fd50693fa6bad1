/*
 * Keeps OptionItems whose getV() text contains the keyword as a case-sensitive substring. An empty
 * keyword matches every item.
 */
package app.listeners;

import com.dorlavel.lib.interfaces.OptionItem;

import java.util.function.Predicate;

public final class OptionKeywordFilter implements Predicate {
	public final CharSequence keyword;

	public OptionKeywordFilter(CharSequence keyword) {
		this.keyword = keyword;
	}

	@Override
	public boolean test(Object o) {
		return ((OptionItem) o).getV().contains(keyword.toString());
	}
}
