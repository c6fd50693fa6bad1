/*
 * Inflates a message row layout and binds its eighteen views: the LinearLayout root plus seventeen
 * children found by id. These include image, sound and text areas, two avatar containers with
 * their images, two length labels, a note and a time. Lookups run in a fixed order inside a
 * labelled block; the first null result breaks out, and the method throws a NullPointerException
 * naming that view's resource. The second constructor fills the same slots with looser or
 * different types, which is why msgImage, the two avatar images and rowTime are declared as View.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.components.TextIconView;

import app.view.ViewFinder;

public final class PartRowMessageBinding {
  public final LinearLayout root;

  public final RelativeLayout divImage;

  public final LinearLayout divItemView;

  public final RelativeLayout divSound;

  public final LinearLayout divText;

  public final TextView infoLenL;

  public final TextView infoLenR;

  public final TextIconView infoSound;

  /**
   * Typed View so the first constructor can store an ImageView and the second any View.
   */
  public final View msgImage;

  public final RelativeLayout msgImageLoading;

  public final TextView msgText;

  /**
   * Typed View for the same reason as msgImage: the second constructor accepts any View.
   */
  public final View rowAvatarImgL;

  public final View rowAvatarImgR;

  public final RelativeLayout rowAvatarL;

  public final RelativeLayout rowAvatarR;

  public final LinearLayout rowContent;

  public final TextView rowNote;

  /**
   * Typed View because the first constructor passes a TextView and the second a NestedScrollView.
   */
  public final View rowTime;

  public PartRowMessageBinding(LinearLayout root, RelativeLayout divImage,
      LinearLayout divItemView, RelativeLayout divSound,
      LinearLayout divText, TextView infoLenL, TextView infoLenR,
      TextIconView infoSound, ImageView msgImage,
      RelativeLayout msgImageLoading, TextView msgText,
      ImageView rowAvatarImgL, ImageView rowAvatarImgR,
      RelativeLayout rowAvatarL, RelativeLayout rowAvatarR,
      LinearLayout rowContent, TextView rowNote, TextView rowTime) {
    // Fields are assigned in parameter order; when built through inflate, none of them is null.
    this.root = root;
    this.divImage = divImage;
    this.divItemView = divItemView;
    this.divSound = divSound;
    this.divText = divText;
    this.infoLenL = infoLenL;
    this.infoLenR = infoLenR;
    this.infoSound = infoSound;
    this.msgImage = msgImage;
    this.msgImageLoading = msgImageLoading;
    this.msgText = msgText;
    this.rowAvatarImgL = rowAvatarImgL;
    this.rowAvatarImgR = rowAvatarImgR;
    this.rowAvatarL = rowAvatarL;
    this.rowAvatarR = rowAvatarR;
    this.rowContent = rowContent;
    this.rowNote = rowNote;
    this.rowTime = rowTime;
  }

  /**
   * The argument order here is unrelated to the first constructor's and to the field order.
   * Callers must match it by name, since several neighbouring parameters share a type and a swap
   * would still compile.
   */
  public PartRowMessageBinding(RelativeLayout divImage, View msgImage, TextView infoLenL,
      TextView infoLenR, RelativeLayout divSound, RelativeLayout msgImageLoading,
      RelativeLayout rowAvatarL, NestedScrollView rowTime, View rowAvatarImgL, LinearLayout root,
      LinearLayout divItemView, LinearLayout divText, LinearLayout rowContent, TextView msgText,
      TextView rowNote, TextIconView infoSound, RelativeLayout rowAvatarR, View rowAvatarImgR) {
    this.divImage = divImage;
    this.msgImage = msgImage;
    this.infoLenL = infoLenL;
    this.infoLenR = infoLenR;
    this.divSound = divSound;
    this.msgImageLoading = msgImageLoading;
    this.rowAvatarL = rowAvatarL;
    this.rowTime = rowTime;
    this.rowAvatarImgL = rowAvatarImgL;
    this.root = root;
    this.divItemView = divItemView;
    this.divText = divText;
    this.rowContent = rowContent;
    this.msgText = msgText;
    this.rowNote = rowNote;
    this.infoSound = infoSound;
    this.rowAvatarR = rowAvatarR;
    this.rowAvatarImgR = rowAvatarImgR;
  }

  public static PartRowMessageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Inflated with attachToRoot false, so the row is returned detached and the parent only shapes
    // its layout params.
    View rootView = inflater.inflate(R.layout.part_row_message, parent, false);
    int id;
    // Every lookup first writes its id, so at the break id names exactly the view that failed.
    // Views later in the order are never searched, and a layout missing several reports only the
    // earliest in this sequence.
    missingId: {
      id = R.id.div_image;
      RelativeLayout divImage = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (divImage == null) {
        break missingId;
      }

      id = R.id.div_item_view;
      LinearLayout divItemView = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (divItemView == null) {
        break missingId;
      }

      id = R.id.div_sound;
      RelativeLayout divSound = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (divSound == null) {
        break missingId;
      }

      id = R.id.div_text;
      LinearLayout divText = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (divText == null) {
        break missingId;
      }

      id = R.id.info_len_l;
      TextView infoLenL = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (infoLenL == null) {
        break missingId;
      }

      id = R.id.info_len_r;
      TextView infoLenR = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (infoLenR == null) {
        break missingId;
      }

      id = R.id.info_sound;
      // A view of another class under this id throws ClassCastException, not the
      // NullPointerException below.
      TextIconView infoSound = (TextIconView) ViewFinder.findChildViewById(rootView, id);
      if (infoSound == null) {
        break missingId;
      }

      id = R.id.msg_image;
      ImageView msgImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (msgImage == null) {
        break missingId;
      }

      id = R.id.msg_image_loading;
      RelativeLayout msgImageLoading = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (msgImageLoading == null) {
        break missingId;
      }

      id = R.id.msg_text;
      TextView msgText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (msgText == null) {
        break missingId;
      }

      id = R.id.row_avatar_img_l;
      ImageView rowAvatarImgL = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (rowAvatarImgL == null) {
        break missingId;
      }

      id = R.id.row_avatar_img_r;
      ImageView rowAvatarImgR = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (rowAvatarImgR == null) {
        break missingId;
      }

      id = R.id.row_avatar_l;
      RelativeLayout rowAvatarL = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (rowAvatarL == null) {
        break missingId;
      }

      id = R.id.row_avatar_r;
      RelativeLayout rowAvatarR = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (rowAvatarR == null) {
        break missingId;
      }

      id = R.id.row_content;
      LinearLayout rowContent = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (rowContent == null) {
        break missingId;
      }

      id = R.id.row_note;
      TextView rowNote = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (rowNote == null) {
        break missingId;
      }

      id = R.id.row_time;
      TextView rowTime = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (rowTime == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; arguments are passed in
      // the first constructor's order.
      return new PartRowMessageBinding((LinearLayout) rootView, divImage, divItemView, divSound,
          divText, infoLenL, infoLenR, infoSound, msgImage, msgImageLoading, msgText, rowAvatarImgL,
          rowAvatarImgR, rowAvatarL, rowAvatarR, rowContent, rowNote, rowTime);
    }
    // getResourceName yields the package-qualified name; for example, a missing row_time gives a
    // message ending in id/row_time.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means inflate never returns a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
