/*
 * Adds a view centred in a RelativeLayout or FrameLayout parent, building layout params of the
 * parent's own type. Any other kind of parent leaves the view unadded.
 */
package app.ui.layout;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import host.LayoutHost;
import log.Logger;

public final class CenteredViewHelper {
  public LayoutHost layoutHost;

  public static void addCentered(ViewGroup parent, View view) {
    // WRAP_CONTENT when the flag is set, else MATCH_PARENT
    int param = Logger.level != 0 ? -2 : -1;
    ViewGroup.MarginLayoutParams layoutParams;
    // RelativeLayout is tested first; a parent of any other type returns at once, with no error.
    if(!(parent instanceof RelativeLayout )){
      if(!(parent instanceof FrameLayout)){
        return;
      }
      layoutParams = new FrameLayout.LayoutParams(param,param);
      ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER;
    }
    else {
      layoutParams = new RelativeLayout.LayoutParams(param,param);
      ((RelativeLayout.LayoutParams)layoutParams).addRule(RelativeLayout.CENTER_IN_PARENT);
    }
    // addView throws IllegalStateException if the view already has a parent, so callers must
    // detach it first.
    parent.addView(view, layoutParams);
  }
}
