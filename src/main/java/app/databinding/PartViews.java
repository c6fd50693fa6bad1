/*
 * Holds the parts of a row under neutral roles: parent, content, title, subtitle and action, plus
 * a view type. The first constructor fixes the type at 0 and stores the EditText as the subtitle
 * and the RecyclerView as the action view. The second takes the type from its caller.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlavel.sqnet.components.TextIconView;

public final class PartViews {
    public final int viewType;
    public final ViewGroup parentView;
    public final View contentView, actionView;
    public final TextView titleView, subtitleView;

    public PartViews(RelativeLayout parentLayout, TextView titleText, RelativeLayout contentLayout, EditText editText, RecyclerView recyclerView) {
        this.viewType = 0;
        this.parentView = parentLayout;
        this.titleView = titleText;
        this.contentView = contentLayout;
        this.subtitleView = editText;
        this.actionView = recyclerView;
    }

    public PartViews(ViewGroup parent, View content, TextView title, TextIconView subtitle, View action, int type) {
        this.viewType = type;
        this.parentView = parent;
        this.contentView = content;
        this.titleView = title;
        this.subtitleView = subtitle;
        this.actionView = action;
    }

    /**
     * The cast to RelativeLayout is made for every viewType, so a parent passed to the second
     * constructor that is not a RelativeLayout makes this throw ClassCastException.
     */
    public final RelativeLayout getParentLayout() {
        switch (viewType) {
            case 0:
                return (RelativeLayout) parentView;
        }
        return (RelativeLayout) parentView;
    }
}
