package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlavel.sqnet.R;

import app.view.ViewFinder;

/**
 * Views of dialog_user_detail_menu, the bottom sheet of a user's detail page: first reports the
 * user, second cancels, third shares the card.
 */
public final class TagItemBinding {
    public final View root;

    public final View first;

    public final View second;

    public final View third;

    public TagItemBinding(LinearLayout root, TextView first, TextView second, TextView third) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public static TagItemBinding inflateMenu(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_user_detail_menu, null, false);
        int id = R.id.menu_report;
        TextView report = (TextView) ViewFinder.findChildViewById(view, id);
        if (report != null) {
            id = R.id.menu_cancel;
            TextView cancel = (TextView) ViewFinder.findChildViewById(view, id);
            if (cancel != null) {
                id = R.id.menu_share;
                TextView share = (TextView) ViewFinder.findChildViewById(view, id);
                if (share != null) {
                    return new TagItemBinding((LinearLayout) view, report, cancel, share);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
