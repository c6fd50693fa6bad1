package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Base64;
import android.widget.Toast;

import com.dorlavel.sqnet.activity.PayShowActivity;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Helpers of the old screens: app state, manifest data, phone check, picture encoding and the
 * two entries to the purchase page.
 */
public class AppUtil {

    /** True while the app has a task with its activities (a push can then open a page directly). */
    public static boolean AppIsRun(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager != null && !manager.getAppTasks().isEmpty();
    }

    /** A mainland mobile number: 11 digits starting with 1; otherwise says so and returns false. */
    public static boolean CheckPhone(Context context, String tel) {
        if (tel != null && tel.matches("1\\d{10}")) {
            return true;
        }
        Toast.makeText(context, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        return false;
    }

    /** Members-only notice: confirm opens the purchase page, the other button just closes. */
    public static void DlgForService(final Context context, String msg, String cancelText) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton("开通会员", (dialog, which) -> {
                    dialog.dismiss();
                    PayDeal1(context, 0);
                })
                .setNegativeButton(cancelText, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** A manifest meta-data value as text, or def when it is not defined. */
    public static String GetManifestDataForDef(Context context, String key, String def) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                return info.metaData.get(key).toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return def;
    }

    /** The file's bytes as Base64 text (no line breaks), or "" when it cannot be read. */
    public static String GetPictureForBASE64(String path) {
        try (FileInputStream in = new FileInputStream(path)) {
            return Base64.encodeToString(CacheDirectory.ReadBytes(in), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean IsExitsSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * A paid action was refused (reply code "700"): opens the purchase page, for a result under
     * requestCode when started from an activity.
     */
    public static void PayDeal1(Context context, int requestCode) {
        Intent intent = new Intent(context, PayShowActivity.class);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static boolean IsNumeric(String text) {
        return text != null && text.matches("\\d+");
    }
}
