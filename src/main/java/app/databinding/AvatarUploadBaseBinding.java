/*
 * Abstract data-binding base for an avatar upload screen. It holds five final view references that
 * a concrete subclass passes in after mapping the inflated layout, and it tells ViewDataBinding
 * that it watches no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorlavel.sqnet.components.TextIconView;

import androidx.databinding.ViewDataBinding;

public abstract class AvatarUploadBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final ImageView backAvatar;

  public final RelativeLayout uploadDiv;

  public final ImageView editAvatar;

  public final LinearLayout uploadFront;

  public final TextIconView stepPrevious;

  static {
    DEFAULT_VALUE = 0;
  }

  public AvatarUploadBaseBinding(Object _bindingComponent, View _root,
      ImageView backAvatar, RelativeLayout uploadDiv, ImageView editAvatar,
      LinearLayout uploadFront, TextIconView stepPrevious) {
    // The 0 is the count of observable local fields, so no field listeners are set up.
    super(_bindingComponent, _root, 0);
    this.backAvatar = backAvatar;
    this.uploadDiv = uploadDiv;
    this.editAvatar = editAvatar;
    this.uploadFront = uploadFront;
    this.stepPrevious = stepPrevious;
  }
}
