/*
 * OPPO notch helper: a notch is reported when the package manager lists the vendor screen feature.
 * Its rectangle comes from a system property that holds two corner points. getNotchRects parses
 * that property into one Rect in current-orientation coordinates, and passes null to the callback
 * when the property is empty, unreadable or malformed. setFullscreenCutout does nothing.
 */
package app.notch;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;

import cutout.NotchHelper;
import cutout.NotchRectsCallback;

@TargetApi(26)
public final class OppoNotchHelper implements NotchHelper {

    private static final String FEATURE_OPPO = "com.oppo.feature.screen.heteromorphism";
    private static final String KEY_SCREEN_INFO = "ro.oppo.screen.heteromorphism";

    @Override
    public boolean hasNotch(Activity activity) {
        boolean ret = false;
        try {
            // Any exception from the feature query is swallowed and reported as no notch.
            ret = activity.getPackageManager()
                    .hasSystemFeature(FEATURE_OPPO);
        } catch (Throwable ignored) {
        }
        return ret;
    }

    @Override
    public void getNotchRects(Activity activity, NotchRectsCallback callback) {
        String screenInfo = "";
        try {
            @SuppressLint("PrivateApi")
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            String methodName = "get";
            Method m = clazz.getMethod(methodName, String.class);
            // SystemProperties is hidden, so get(String) is invoked reflectively. Any failure
            // leaves screenInfo empty, which leads to the null result below.
            screenInfo = (String) m.invoke(clazz.newInstance(), KEY_SCREEN_INFO);
        } catch (Throwable ignored) {
        }
        try {
            if (!TextUtils.isEmpty(screenInfo)) {
                // The value is parsed as "x1,y1:x2,y2". For example, "324,0:756,80" gives
                // Rect(324, 0, 756, 80) in portrait. A missing part or a non-number throws and
                // ends in the catch.
                String[] screenInfosAll = screenInfo.split(":");
                String[] pointInfos1 = screenInfosAll[0].split(",");
                String[] pointInfos2 = screenInfosAll[1].split(",");

                int left;
                int top;
                int right;
                int bottom;
                /*
                 * 转为Rect需要转换为当前屏幕方向的坐标
                 */
                boolean portrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
                if (portrait) {
                    left = Integer.valueOf(pointInfos1[0]);
                    top = Integer.valueOf(pointInfos1[1]);
                    right = Integer.valueOf(pointInfos2[0]);
                    bottom = Integer.valueOf(pointInfos2[1]);
                } else {
                    // In landscape the two numbers of each point are swapped, so the same example
                    // gives Rect(0, 324, 80, 756).
                    left = Integer.valueOf(pointInfos1[1]);
                    top = Integer.valueOf(pointInfos1[0]);
                    right = Integer.valueOf(pointInfos2[1]);
                    bottom = Integer.valueOf(pointInfos2[0]);
                }
                Rect rect = new Rect(left, top, right, bottom);
                ArrayList<Rect> res = new ArrayList<>();
                res.add(rect);
                callback.onResult(res);
            } else {
                callback.onResult(null);
            }
        } catch (Throwable ignored) {
            // Parsing errors and errors thrown from the callback both end here with a null result.
            callback.onResult(null);
        }
    }

    /**
     * Left empty: calling it makes no change to the window.
     */
    @Deprecated
    @Override
    public void setFullscreenCutout(Activity activity) {
        // no op
    }
}
