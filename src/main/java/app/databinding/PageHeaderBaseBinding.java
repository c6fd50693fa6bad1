/*
 * Abstract data-binding base holding a page's list, header container, two step controls and a step
 * icon, each passed in by a subclass after mapping. It registers zero observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlavel.sqnet.components.TextIconView;

public abstract class PageHeaderBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final RecyclerView divList;

  public final RelativeLayout pageHeader;

  public final RelativeLayout stepPrevious;

  public final TextView stepNext;

  public final TextIconView stepIcon;

  static {
    DEFAULT_VALUE = 0;
  }

  public PageHeaderBaseBinding(Object _bindingComponent, View _root,
      RecyclerView divList, RelativeLayout pageHeader, RelativeLayout stepPrevious,
      TextView stepNext, TextIconView stepIcon) {
    // Passing 0 means the binding watches no observable fields, leaving subclasses nothing to
    // react to in onFieldChange.
    super(_bindingComponent, _root, 0);
    this.divList = divList;
    this.pageHeader = pageHeader;
    this.stepPrevious = stepPrevious;
    this.stepNext = stepNext;
    this.stepIcon = stepIcon;
  }
}
