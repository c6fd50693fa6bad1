package tagrows;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlavel.sqnet.R;

import app.view.ViewFinder;

/**
 * Views of one single-choice row from part_row_tag_check: the label and the check mark shown when
 * the row is chosen.
 */
public final class ItemData {
  public final RelativeLayout root;

  public final View labelText;

  public final View checkIcon;

  public ItemData(RelativeLayout root, TextView labelText, ImageView checkIcon) {
    this.root = root;
    this.labelText = labelText;
    this.checkIcon = checkIcon;
  }

  public RelativeLayout getRoot() {
    return root;
  }

  public static ItemData inflate(LayoutInflater inflater, ViewGroup parent) {
    View view = inflater.inflate(R.layout.part_row_tag_check, parent, false);
    int id = R.id.row_label;
    TextView label = (TextView) ViewFinder.findChildViewById(view, id);
    if (label != null) {
      id = R.id.row_check;
      ImageView check = (ImageView) ViewFinder.findChildViewById(view, id);
      if (check != null) {
        return new ItemData((RelativeLayout) view, label, check);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
