/*
 * Closes the given bottom sheet dialog when its view is clicked; both branches of the switch call
 * dismiss, so type does not change the result.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetDismissListener implements View.OnClickListener {

    public final int type;
    public final BottomSheetDialog holder;

    public BottomSheetDismissListener(BottomSheetDialog dialog, int type) {
        this.type = type;
        this.holder = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                holder.dismiss();
                break;
            default:
                holder.dismiss();
                break;
        }
    }
}
