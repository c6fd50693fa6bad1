package unnamed;

import android.widget.Button;
import android.widget.TextView;

/**
 * The views of the oldest version's two-button dialog (dialog_common_btn_two),
 * as MyVideoActivity names them.
 */
public class ViewHolders {

    public static class DialogViewHolder2 {
        public TextView title;
        public TextView content;
        public Button btn1;
        public Button btn2;
    }
}
