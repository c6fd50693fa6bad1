package app.config;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.dorlavel.lib.view.WheelView;
import com.dorlavel.sqnet.R;

import app.picker.PickerListener;

/**
 * Settings of an OptionsPickerView: where it shows (context, decorView), its content layout, the
 * wheel style, the selected positions and the listeners of its buttons.
 */
public class PickerOptions {

    /** Marks the listener of the picker's text mode; the picker hands the typed text to its host. */
    public interface OnInputSubmitListener {
    }

    public Context context;

    /** The view the picker is added to; the activity's decor view when null. */
    public ViewGroup decorView;

    /** Content layout with the title bar, the text input and the three wheels. */
    public int layoutRes = R.layout.pickerview_options;

    public int itemsVisibleCount = 7;

    public Typeface typeface = Typeface.DEFAULT;

    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;

    public int option1;
    public int option2;
    public int option3;

    public PickerListener optionsSelectListener;

    public OnInputSubmitListener inputSubmitListener;

    public View.OnClickListener cancelListener;
}
