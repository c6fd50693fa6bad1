package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of the oldest version's common dialogs, as their screens look them up. */
public class DialogViews {

    /** dialog_common_btn_two. */
    public static class DialogViewHolder2 {
        public TextView titleText;
        public TextView contentText;
        public Button firstButton;
        public Button secondButton;
        public TextView titleView;
        public TextView contentView;
        public Button confirmButton;
        public Button cancelButton;
        public Button button1;
        public Button button2;
    }

    /** dialog_common_btn_one. */
    public static class DialogViewHolder {
        public TextView titleText;
        public ImageView warnIcon;
        public TextView contentText;
        public Button okButton;
        public Button confirmButton;
    }

    /** dialog_common_btn_two, under other names. */
    public static class TwoButton {
        public TextView title;
        public TextView content;
        public Button confirmButton;
        public Button cancelButton;
    }

    /** dialog_common_btn_one, under other names. */
    public static class OneButton {
        public TextView title;
        public ImageView warnIcon;
        public TextView content;
        public Button okButton;
    }

    /** dialog_common_list. */
    public static class DialogListViewHolder {
        public TextView titleText;
        public TextView item1Text;
        public TextView item2Text;
        public TextView item3Text;
        public TextView item4Text;
        public TextView item5Text;
        public TextView item6Text;
        public View line1;
        public View line2;
        public View line3;
        public View line4;
        public View line5;
        public LinearLayout item6Layout;
        public ImageView item6Icon;
        public TextView title;
        public TextView item1;
        public TextView item2;
        public TextView item3;
        public TextView item4;
        public TextView item5;
        public TextView text1;
        public TextView text2;
        public TextView text3;
        public TextView text4;
        public TextView text5;
    }
}
