/*
 * Plain holder of an item row's views and its ItemData model, filled once by the constructor.
 * Several fields are typed View or Object so they accept the narrower types the constructor
 * receives.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlavel.sqnet.components.TextIconView;

import items.ItemData;

public final class ItemHolder {
  /**
   * The constructor always sets this to 1.
   */
  public final int viewType;

  /**
   * Typed Object, though the constructor receives an ItemData, so callers must cast to use it.
   */
  public final Object dataModel;

  public final View container;

  public final TextView icon;

  public final View header;

  public final View footer;

  public final View overlay;

  public final LinearLayout content;

  public final ImageView avatar;

  public final ImageView avatarBack;

  public final View badge;

  public ItemHolder(RelativeLayout header, LinearLayout content,
      RelativeLayout footer, RelativeLayout overlay,
      ItemData dataModel, TextIconView icon, RelativeLayout container,
      ImageView avatar, ImageView avatarBack, ImageView badge) {
    super();
    this.viewType = 1;
    this.header = header;
    this.content = content;
    this.footer = footer;
    this.overlay = overlay;
    this.dataModel = dataModel;
    this.icon = icon;
    this.container = container;
    this.avatar = avatar;
    this.avatarBack = avatarBack;
    this.badge = badge;
  }
}
