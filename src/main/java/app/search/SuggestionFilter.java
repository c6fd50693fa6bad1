/*
 * Filter that runs search-suggestion queries for a host cast to SuggestionsAdapter.
 * performFiltering queries only while the anchor view and its window are visible, and wraps the
 * cursor in FilterResults. publishResults then passes a new cursor to the host, and
 * convertResultToString delegates to the host.
 */
package app.search;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import androidx.appcompat.widget.SuggestionsAdapter;

public final class SuggestionFilter extends Filter {

    public final FilterHost host;

    public SuggestionFilter(FilterHost host) {
        this.host = host;
    }

    @Override
    public CharSequence convertResultToString(Object resultValue) {
        return ((SuggestionsAdapter) host).d((Cursor) resultValue);
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        final SuggestionsAdapter thisHost = (SuggestionsAdapter) host;
        // A null constraint is queried as an empty string.
        String query = constraint == null ? "" : constraint.toString();
        Cursor cursor = null;

        final View anchorView = thisHost.k;
        // If the anchor or its window is hidden, no query runs and the results come back with
        // count 0 and null values.
        if (anchorView.getVisibility() == View.VISIBLE
                && anchorView.getWindowVisibility() == View.VISIBLE) {
            try {
                cursor = thisHost.h(thisHost.l, query);
                // Ensure the cursor is ready
                if (cursor != null) {
                    // Calling getCount here makes the cursor do its work inside the try, so a
                    // failing query is caught and logged rather than failing later.
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                // A query exception is treated the same as no results.
                cursor = null;
            }
        }
        FilterResults results = new FilterResults();
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            results.count = 0;
            results.values = null;
        }
        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        Cursor oldCursor = ((CursorHost) host).cursor;
        // Only a non-null cursor that differs from the one the host already holds is passed on. A
        // null result leaves the current cursor in place.
        if (results.values != null && results.values != oldCursor) {
            ((SuggestionsAdapter) host).c((Cursor) results.values);
        }
    }

    public interface FilterHost {

    }
}
