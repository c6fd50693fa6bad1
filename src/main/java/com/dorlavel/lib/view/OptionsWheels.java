package com.dorlavel.lib.view;

import android.widget.LinearLayout;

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
}
