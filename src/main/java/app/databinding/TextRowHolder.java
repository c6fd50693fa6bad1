/*
 * Holds a row's title text, content layout and note text, assigned once by the constructor from
 * the views it receives.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class TextRowHolder {
  public final TextView title;

  public final LinearLayout content;

  public final TextView note;

  public TextRowHolder(RelativeLayout layout, TextView title,
      LinearLayout content, TextView note) {
    super();
    this.title = title;
    this.content = content;
    this.note = note;
  }
}
