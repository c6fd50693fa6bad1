/*
 * Keeps typed references to a scrolling form's header, body, footer and ScrollView. The root view
 * and binding component go to ViewDataBinding with zero observable fields. A subclass supplies the
 * four views once it has mapped them from the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractScrollFormBinding extends ViewDataBinding {

    public static final int defaultId = 0;

    @NonNull
    public final LinearLayout body;

    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final ScrollView scroll;

    public AbstractScrollFormBinding(
            final Object o,
            final View view,
            final LinearLayout header,
            final LinearLayout body,
            final ScrollView scroll,
            final LinearLayout footer) {
        super(o, view, defaultId);
        this.header = header;
        this.body = body;
        this.scroll = scroll;
        this.footer = footer;
    }
}
