package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.dorlavel.sqnet.components.TextIconView;

/**
 * Views of layout main_fragment_message (MessageFragment looks them up and builds this holder).
 */
public final class MessageBinding {
    public final LinearLayout root;
    public final TextIconView buttonClose;
    public final LinearLayout divList;
    public final View pageNavStatus;
    public final TextView toAuthReal;
    public final CardView viewAuthReal;

    public MessageBinding(LinearLayout root, TextIconView buttonClose, LinearLayout divList, View pageNavStatus, TextView toAuthReal, CardView viewAuthReal) {
        this.root = root;
        this.buttonClose = buttonClose;
        this.divList = divList;
        this.pageNavStatus = pageNavStatus;
        this.toAuthReal = toAuthReal;
        this.viewAuthReal = viewAuthReal;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
