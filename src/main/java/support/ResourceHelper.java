package support;

import android.content.Context;

/** Looks a resource of the app up by its type and name (0 when there is none). */
public class ResourceHelper {
    public static int getResourceId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
