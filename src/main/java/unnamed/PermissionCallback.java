package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Result of a PermissionRequest: onSucceed when every permission is granted, else onFailed with
 * the refused ones.
 */
public interface PermissionCallback {

    void onSucceed(int requestCode, @NonNull List<String> grantedPermissions);

    void onFailed(int requestCode, @NonNull List<String> deniedPermissions);
}
