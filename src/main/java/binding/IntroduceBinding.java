package binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Views of activity_edit_textarea: the text box, the word-count row and the space kept under them
 * for the soft keyboard (keysSpace).
 */
public final class IntroduceBinding {
  public final RelativeLayout root;

  /** div_keys_space: its height follows the keyboard. */
  public final View keysSpace;

  public final View info_text;

  public final View num_world;

  public IntroduceBinding(RelativeLayout root, View keysSpace, EditText infoText, LinearLayout numWorld) {
    this.root = root;
    this.keysSpace = keysSpace;
    this.info_text = infoText;
    this.num_world = numWorld;
  }
}
