/*
 * Plain holder for an edit form's four text inputs and its submit icon, assigned once in the
 * constructor so callers read them as final public fields.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlavel.sqnet.components.TextIconView;

public final class EditFormHolder {
  /**
   * firstInput to fourthInput follow the constructor's parameter order; nothing checks them for
   * null.
   */
  public final EditText firstInput;

  public final EditText secondInput;

  public final EditText thirdInput;

  public final EditText fourthInput;

  public final TextIconView submitIcon;

  public EditFormHolder(RelativeLayout root, LinearLayout firstRow,
      LinearLayout secondRow, LinearLayout thirdRow, LinearLayout fourthRow,
      EditText firstInput, EditText secondInput, EditText thirdInput,
      EditText fourthInput, TextIconView icon, TextView firstLabel,
      TextView secondLabel, TextView thirdLabel, TextIconView submitIcon) {
    super();
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.fourthInput = fourthInput;
    this.submitIcon = submitIcon;
  }
}
