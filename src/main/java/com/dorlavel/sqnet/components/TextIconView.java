/*
 * A TextView that applies the shared GlobalData.typeface in both constructors, so instances made
 * in code and by layout inflation use that font; the typeface must be loaded before either runs.
 */
package com.dorlavel.sqnet.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dorlavel.sqnet.common.GlobalData;

@SuppressLint("AppCompatCustomView")
public class TextIconView extends TextView {
    public TextIconView(Context context) {
        super(context);
        setTypeface(GlobalData.typeface);
    }

    public TextIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(GlobalData.typeface);
    }
}
