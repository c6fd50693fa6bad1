/*
 * Inflates the card row layout unattached and looks up its five text views by id in a fixed order,
 * throwing with the resource name of the first one missing. Otherwise it wraps the LinearLayout
 * root and those views. The View-typed fields let the second constructor store layouts in the same
 * slots.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlavel.sqnet.R;

import app.view.ViewFinder;

public final class MmCardRowBinding {
  public final LinearLayout root;

  public final View expireLabel;

  public final View expire;

  public final View rowNote;

  public final View price;

  public final View rowTitle;

  public MmCardRowBinding(LinearLayout root, TextView expireLabel,
      TextView expire, TextView rowNote, TextView price,
      TextView rowTitle) {
    this.root = root;
    this.expireLabel = expireLabel;
    this.expire = expire;
    this.rowNote = rowNote;
    this.price = price;
    this.rowTitle = rowTitle;
  }

  /**
   * Takes a RelativeLayout and LinearLayouts instead of text views, which the View-typed fields
   * accept; the argument order differs from the first constructor, with expireLabel first.
   */
  public MmCardRowBinding(RelativeLayout expireLabel, LinearLayout root,
      LinearLayout expire, LinearLayout rowNote, LinearLayout price,
      LinearLayout rowTitle) {
    this.expireLabel = expireLabel;
    this.root = root;
    this.expire = expire;
    this.rowNote = rowNote;
    this.price = price;
    this.rowTitle = rowTitle;
  }

  public static MmCardRowBinding inflate(LayoutInflater inflater, RecyclerView parent) {
    View rootView = inflater.inflate(R.layout.part_row_mm_card, parent, false);
    int id;
    // A null lookup breaks out of this block with id still holding the id just searched, which the
    // code after the block turns into the message.
    missingId: {
      id = R.id.row_exp_label;
      TextView expireLabel = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (expireLabel == null) {
        break missingId;
      }

      id = R.id.row_expire;
      TextView expire = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (expire == null) {
        break missingId;
      }

      id = R.id.row_note;
      TextView rowNote = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (rowNote == null) {
        break missingId;
      }

      id = R.id.row_price;
      TextView price = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.row_title;
      TextView rowTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (rowTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new MmCardRowBinding((LinearLayout) rootView, expireLabel, expire, rowNote, price, rowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
