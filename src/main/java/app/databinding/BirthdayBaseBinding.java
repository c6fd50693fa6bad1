/*
 * Abstract data-binding base for a birthday form. It holds the three date text views, two note
 * containers, two star icons and a note text view, all resolved from the layout by a subclass, and
 * it passes zero as its count of observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dorlavel.sqnet.components.TextIconView;

public abstract class BirthdayBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final TextView birthDay;

  public final TextView birthMonth;

  public final TextView birthYear;

  public final RelativeLayout divNote;

  public final RelativeLayout divStarNote;

  public final TextIconView starIco;

  public final TextIconView starIcoB;

  public final TextView starNote;

  static {
    DEFAULT_VALUE = 0;
  }

  public BirthdayBaseBinding(Object _bindingComponent, View _root,
      TextView birthDay, TextView birthMonth, TextView birthYear, RelativeLayout divNote,
      RelativeLayout divStarNote, TextIconView starIco, TextIconView starIcoB, TextView starNote) {
    // Zero observable fields means subclasses have nothing to watch and report no field changes.
    super(_bindingComponent, _root, 0);
    this.birthDay = birthDay;
    this.birthMonth = birthMonth;
    this.birthYear = birthYear;
    this.divNote = divNote;
    this.divStarNote = divStarNote;
    this.starIco = starIco;
    this.starIcoB = starIcoB;
    this.starNote = starNote;
  }
}
