/*
 * Inflates the block activity row layout without attaching it to the parent and resolves each
 * required child view by id. When a lookup returns null it fails fast with the resource name of
 * the missing id. The result wraps the root and seven child views; fields typed as View let the
 * second constructor store other widget types in the same slots.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.components.TextIconView;

import app.view.ViewFinder;

public final class BlockActivityBinding {
  public final LinearLayout root;

  public final TextView button;

  public final RelativeLayout divider;

  public final ImageView image;

  /**
   * Typed View so it can hold a ProgressBar from the first constructor or a TextIconView from the
   * second; time and titleText widen the same way.
   */
  public final View progress;

  public final TextView rate;

  public final View time;

  public final View titleText;

  public BlockActivityBinding(LinearLayout root, TextView button,
      RelativeLayout divider, ImageView image, ProgressBar progress,
      TextView rate, TextView time, TextView titleText) {
    this.root = root;
    this.button = button;
    this.divider = divider;
    this.image = image;
    this.progress = progress;
    this.rate = rate;
    this.time = time;
    this.titleText = titleText;
  }

  public BlockActivityBinding(RelativeLayout divider, TextView button, TextView rate,
      TextIconView progress, LinearLayout root, ViewPager2 time, TabLayout titleText,
      ImageView image) {
    this.divider = divider;
    this.button = button;
    this.rate = rate;
    this.progress = progress;
    this.root = root;
    this.time = time;
    this.titleText = titleText;
    this.image = image;
  }

  public static BlockActivityBinding inflate(LayoutInflater inflater, RecyclerView parent) {
    // With attachToRoot false the view is returned unattached, as a RecyclerView expects of a row
    // it will add itself; the parent only supplies layout params.
    View rootView = inflater.inflate(R.layout.part_block_activity, parent, false);
    int id;
    // Each step stores id before its lookup, so a break out of this labelled block leaves id
    // naming the first view not found. With two views missing, only the earlier one in this order
    // is reported.
    missingId: {
      id = R.id.block_button;
      TextView button = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.block_div;
      RelativeLayout divider = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.block_image;
      ImageView image = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.block_main;
      LinearLayout main = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.block_progress;
      ProgressBar progress = (ProgressBar) ViewFinder.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.block_rate;
      TextView rate = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.block_time;
      TextView time = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.block_title;
      TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with a different root type throws
      // ClassCastException here.
      return new BlockActivityBinding((LinearLayout) rootView, button, divider, image, progress,
          rate, time, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if block_rate is absent, id still holds R.id.block_rate and the message ends
    // with its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
