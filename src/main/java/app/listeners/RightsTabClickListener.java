/*
 * Selects the goods row at the given position when tapped. It then redraws the whole goods list so
 * every row can restyle against the new selected index.
 */
package app.listeners;

import android.view.View;

import com.dorlavel.sqnet.activity.RightsActivity;

public final class RightsTabClickListener implements View.OnClickListener {
    public final RightsActivity.GoodsAdapter owner;
    public final int position;

    public RightsTabClickListener(RightsActivity.GoodsAdapter adapter, int i) {
        owner = adapter; position = i;
    }

    @Override
    public void onClick(View v) {
        owner.activity.selectedIndex = position;
        owner.activity.goodsAdapter.notifyDataSetChanged();
    }
}
