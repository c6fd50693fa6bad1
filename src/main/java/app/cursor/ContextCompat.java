/*
 * Helpers around Context: a permission check for the calling process, a cached ColorStateList
 * lookup, and nested classes whose static methods each forward one call straight to the Context.
 * getColorStateList reads and writes the shared ResourcesCache map only while holding
 * ResourcesCache.cacheLock. The map is keyed by the Resources and Theme pair, and each key holds a
 * SparseArray of entries by resource id. Each entry remembers the configuration it was built
 * under, so it is reused only while that configuration still matches.
 */
package app.cursor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.io.File;
import java.util.WeakHashMap;

import app.res.ColorStateListInflater;
import app.res.ResourcesCache;

@SuppressLint("PrivateConstructorForUtilityClass")
public class ContextCompat {
    /**
     * Throws NullPointerException for a null permission, then asks the Context about the
     * permission for this process's own pid and uid. It returns the framework's grant or deny code
     * unchanged.
     */
    public static int checkPermission(Context context, String str) {
        if (str == null) {
            throw new NullPointerException("permission must be non-null");
        }
        int myPid = android.os.Process.myPid();
        return context.checkPermission(str, myPid, android.os.Process.myUid());
    }

    public static final Object cacheLock = new Object();

    /**
     * Finds the cached list first, then inflates it, then falls back to the framework. Only
     * inflated lists are cached, so the same id can miss again when the framework path is used.
     */
    public static ColorStateList getColorStateList(Context context, int i) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        ResourcesCache.Key key = new ResourcesCache.Key(resources, theme);
        ColorStateList cachedColorStateList;
        Object lock = ResourcesCache.cacheLock;
        // The lookup and removal happen under one lock because other callers may append to the
        // same SparseArray concurrently.
        synchronized (lock) {
            SparseArray sparseArray = (SparseArray) ResourcesCache.colorStateListCache.get(key);
            cachedColorStateList = null;
            if (sparseArray != null && sparseArray.size() > 0) {
                ResourcesCache.Entry entry = (ResourcesCache.Entry) sparseArray.get(i);
                if (entry != null) {
                    if (entry.configuration.equals(resources.getConfiguration())) {
                        cachedColorStateList = entry.value;
                    } else {
                        // A configuration change, such as rotation or a locale switch, makes the
                        // entry stale, so it is dropped and the list is rebuilt below.
                        sparseArray.remove(i);
                    }
                }
            }
        }
        if (cachedColorStateList == null) {
            // Each thread keeps its own TypedValue, so concurrent callers never fill the same
            // scratch object.
            ThreadLocal<TypedValue> typedValueHolder = ResourcesCache.typedValueHolder;
            TypedValue typedValue = typedValueHolder.get();
            if (typedValue == null) {
                typedValue = new TypedValue();
                typedValueHolder.set(typedValue);
            }
            // The true flag resolves references, so the type checked next is that of the final
            // value.
            resources.getValue(i, typedValue, true);
            // Color values (TYPE_FIRST_COLOR_INT..TYPE_LAST_COLOR_INT) are left to the framework
            if ((typedValue.type < 28 || typedValue.type > 31 ? 0 : 1) == 0) {
                // Non-color resources are parsed as XML with the theme applied. Any parse failure
                // is logged and leaves the result null, which sends it to the framework below.
                try {
                    cachedColorStateList = ColorStateListInflater.inflate(resources, resources.getXml(i), theme);
                } catch (Exception e) {
                    Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
                }
            }
            // The entry records the configuration current at caching time. The lookup above
            // compares against that configuration later.
            if (cachedColorStateList != null) {
                synchronized (lock) {
                    WeakHashMap weakHashMap = ResourcesCache.colorStateListCache;
                    SparseArray sparseArray2 = (SparseArray) weakHashMap.get(key);
                    if (sparseArray2 == null) {
                        sparseArray2 = new SparseArray();
                        weakHashMap.put(key, sparseArray2);
                    }
                    sparseArray2.append(i, new ResourcesCache.Entry(cachedColorStateList, key.resources.getConfiguration()));
                }
            } else {
                // Framework results are returned without caching.
                cachedColorStateList = resources.getColorStateList(i, theme);
            }
        }
        return cachedColorStateList;
    }

    /**
     * Each method passes its arguments to the same-named Context method and returns its result;
     * the same holds for the three classes below.
     */
    public static final class ActivityStartApi {
        public static void startActivities(Context context, Intent[] intentArr, Bundle bundle) {
            context.startActivities(intentArr, bundle);
        }

        public static void startActivity(Context context, Intent intent, Bundle bundle) {
            context.startActivity(intent, bundle);
        }
    }
    public static final class ExternalDirsApi {
        public static File[] getExternalCacheDirs(Context context) {
            return context.getExternalCacheDirs();
        }

        public static File[] getExternalFilesDirs(Context context, String str) {
            return context.getExternalFilesDirs(str);
        }

        public static File[] getObbDirs(Context context) {
            return context.getObbDirs();
        }
    }

    public static final class ServiceApi {
        public static int getColor(Context context, int i) {
            return context.getColor(i);
        }

        public static <T> T getSystemService(Context context, Class<T> cls) {
            return context.getSystemService(cls);
        }

        public static String getSystemServiceName(Context context, Class<?> cls) {
            return context.getSystemServiceName(cls);
        }
    }

    public static final class StorageApi {
        public static File getCodeCacheDir(Context context) {
            return context.getCodeCacheDir();
        }

        public static Drawable getDrawable(Context context, int i) {
            return context.getDrawable(i);
        }

        public static File getNoBackupFilesDir(Context context) {
            return context.getNoBackupFilesDir();
        }
    }
}
