package app.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of part_block_vip_goods (one VIP goods card).
 */
public final class PartBlockVipGoodsBinding {
    public final RelativeLayout rootView;
    public final TextView blockAmount;
    public final LinearLayout blockBack;
    public final RelativeLayout blockDiv;
    public final TextView blockPrice, blockTag;

    public PartBlockVipGoodsBinding(RelativeLayout rootView, TextView blockAmount, LinearLayout blockBack,
            RelativeLayout blockDiv, TextView blockPrice, TextView blockTag) {
        this.rootView = rootView;
        this.blockAmount = blockAmount;
        this.blockBack = blockBack;
        this.blockDiv = blockDiv;
        this.blockPrice = blockPrice;
        this.blockTag = blockTag;
    }
}
