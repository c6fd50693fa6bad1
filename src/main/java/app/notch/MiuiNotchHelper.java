/*
 * MIUI notch helper that reads notch presence from a system property through reflection, builds
 * one notch rectangle from framework dimension resources, and adds extra window flags through a
 * reflected Window method. Reflective failures are swallowed, so detection falls back to false and
 * the fullscreen call changes nothing.
 */
package app.notch;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Rect;
import android.view.Window;

import java.lang.reflect.Method;
import java.util.ArrayList;

import cutout.NotchHelper;
import cutout.NotchRectsCallback;
import util.NotchUtils;

@TargetApi(26)
public final class MiuiNotchHelper implements NotchHelper {

    @Override
    public boolean hasNotch(Activity activity) {
        boolean ret = false;
        try {
            @SuppressLint("PrivateApi")
            Method get = Class.forName("android.os.SystemProperties").getMethod("getInt", String.class, int.class);
            // SystemProperties.getInt is a hidden API, so it is called reflectively with default
            // 0. Only a value of exactly 1 counts as a notch, and any lookup or cast failure
            // leaves false.
            ret = (Integer) get.invoke(null, "ro.miui.notch", 0) == 1;
        } catch (Throwable ignored) {
        }
        return ret;
    }

    @Override
    public void getNotchRects(Activity activity, final NotchRectsCallback callback) {
        int d1 = 0;
        int resId = activity.getResources().getIdentifier("notch_width", "dimen", "android"); //缺口宽
        // getIdentifier returns 0 when the resource is absent, so the width stays 0 instead of
        // throwing.
        if (resId > 0) {
            d1 = activity.getResources().getDimensionPixelSize(resId);
        }
        int d2 = 0;
        int resId2 = activity.getResources().getIdentifier("notch_height", "dimen", "android");//缺口高
        if (resId2 > 0) {
            d2 = activity.getResources().getDimensionPixelSize(resId2);
        }
        // The callback gets a one-element list synchronously, whatever sizes were found, including
        // 0 by 0.
        Rect rect = NotchUtils.getNotchRect(activity, d1, d2);
        ArrayList<Rect> res = new ArrayList<>();
        res.add(rect);
        callback.onResult(res);
    }

    @Override
    public void setFullscreenCutout(Activity activity) {
        try {
            Window window = activity.getWindow();
            // addExtraFlags is looked up by reflection. If it is missing, the exception is
            // swallowed and the window is left unchanged.
            Method method = Window.class.getMethod("addExtraFlags", int.class);
            // MIUI extra window flags for the notch area
            int flags = 0x00000100 | 0x00000200 | 0x00000400;
            method.invoke(window, flags);
        } catch (Exception ignored) {
        }
    }
}
