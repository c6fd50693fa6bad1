package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.b_2;

public final class BottomSheetDismissListener implements View.OnClickListener {

    public final int type;
    public final b_2 holder;

    public BottomSheetDismissListener(b_2 dialog, int type) {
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
