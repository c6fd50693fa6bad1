package unnamed;

import android.content.Context;

/**
 * One shared loading box for the screens: shown with a message (null = the default loading text) or hidden.
 */
public class ProgressDialogUtil {

    private static LoadingDialog dialog = null;
    private static Context dialogContext = null;

    public static void ShowProgressDlg(boolean show, String msg, Context context) {
        String text = msg != null ? msg : "\u6b63\u5728\u52a0\u8f7d...";
        if (show) {
            if (dialog == null || dialogContext != context) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = new LoadingDialog(context);
                dialogContext = context;
            }
            dialog.setMessage(text);
            dialog.show();
        } else if (dialog != null && dialogContext == context && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
