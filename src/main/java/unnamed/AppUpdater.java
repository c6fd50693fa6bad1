package unnamed;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Offers a newer version: "update" opens the package's download address, "later" goes on.
 * UpdateResultCallBack(true) means the update was started, false that the app goes on as it is.
 */
public class AppUpdater {

    public interface UpdateCallback {
        void UpdateResultCallBack(boolean flag);
    }

    private final Context context;
    private final UpdateCallback callback;

    public AppUpdater(Context context, UpdateCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void DoNewVersionUpdate(String verName, String content, final String apkUrl) {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + verName)
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton("立即更新", (dialog, which) -> {
                    dialog.dismiss();
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PicUrlUtil.GetPicUrl(apkUrl))));
                        callback.UpdateResultCallBack(true);
                    } catch (ActivityNotFoundException e) {
                        callback.UpdateResultCallBack(false);
                    }
                })
                .setNegativeButton("以后再说", (dialog, which) -> {
                    dialog.dismiss();
                    callback.UpdateResultCallBack(false);
                })
                .show();
    }
}
