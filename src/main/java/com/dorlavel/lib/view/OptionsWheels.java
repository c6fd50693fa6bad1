package com.dorlavel.lib.view;

import android.widget.LinearLayout;

import androidx.lifecycle.o;

import com.flyjingfish.openimagelib.l_2;
import com.dorlavel.sqnet.R;

import java.util.List;

/**
 * Wheel 2 lists the children of wheel 1's item, and wheel 3 lists the children of the chosen
 * first/second pair.
 */
public final class OptionsWheels<T> {
    public final WheelView wheel1, wheel2, wheel3;
    public List<T> options1Items;
    public List<List<T>> options2Items;
    public List<List<List<T>>> options3Items;
    public l_2 itemSelectedListener;

    public OptionsWheels(LinearLayout optionspickerview) {
        wheel1 = (WheelView) optionspickerview.findViewById(R.id.options1);
        wheel2 = (WheelView) optionspickerview.findViewById(R.id.options2);
        wheel3 = (WheelView) optionspickerview.findViewById(R.id.options3);
    }

    /** Wheel 1 came to rest on index: wheel 2 gets that item's children (keeping its position where it fits). */
    public final void onFirstSelected(int index) {
        if (options2Items == null) {
            return;
        }
        List<T> children = options2Items.get(index);
        int second = Math.min(wheel2.getCurrentItem(), Math.max(0, children.size() - 1));
        wheel2.setAdapter(new o(children));
        wheel2.setCurrentItem(second);
        if (options3Items != null) {
            onSecondSelected(second);
        }
    }

    /** Wheel 2 came to rest on index: wheel 3 gets the children of the chosen first/second pair. */
    public final void onSecondSelected(int index) {
        if (options3Items == null) {
            return;
        }
        List<T> children = options3Items.get(wheel1.getCurrentItem()).get(index);
        int third = Math.min(wheel3.getCurrentItem(), Math.max(0, children.size() - 1));
        wheel3.setAdapter(new o(children));
        wheel3.setCurrentItem(third);
    }
}
