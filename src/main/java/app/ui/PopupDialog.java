/*
 * Builds and shows one of several modal popups on an AlertDialog, choosing the layout from the
 * integer type passed at construction. A caller creates the popup with the constructor or
 * create(), sets public fields and calls the setters, then calls show(). show() creates the
 * inflater and dialog, sizes and places the window, inflates the layout for the type, and attaches
 * click, touch and text listeners that receive this popup and the looked-up views. It then
 * installs the content together with dismiss and key listeners. Types 1 and 2 take their texts
 * from the textIds and iconIds arrays, which the constructor may replace by variant and the
 * setters edit in place, so all configuration must happen before show() reads it.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.UserFieldUtils;
import com.dorlavel.sqnet.common.VoiceRecorder;
import com.dorlavel.sqnet.components.TextIconView;
import com.dorlavel.sqnet.model.vo.TagsVO;

import app.databinding.AccountPopupBinding;
import app.databinding.EditFormHolder;
import app.databinding.FormRowBinding;
import app.databinding.RecordPopupBinding;
import app.databinding.SingleViewHolder;
import app.databinding.ViewPairHolder;
import app.display.DisplayUtils;
import app.profile.ClickHandler;
import app.listeners.ActionClickListener;
import app.listeners.ActivityClickListener;
import app.listeners.DispatchClickListener;
import app.listeners.MultiActionClickListener2;
import app.util.StringUtils;
import app.util2.UserProfileViews;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 *弹窗
 */
public final class PopupDialog {

    // === 回调接口 ===
    public interface OnConfirmListener { void onConfirm(); }
    public interface OnCancelListener { void onCancel(); }
    public interface OnCloseListener { void onClose(); }
    public interface OnResultListener<T> { void onResult(T result); }
    /** Marker for the popup's link buttons; they read the host screen from the listener. */
    public interface OnLinkListener {}
    /**
     * Each of these three redeclares its parent's single method with the same signature, so an
     * instance can be stored in the matching On... field of the popup.
     */
    public interface ConfirmListener extends OnConfirmListener { void onConfirm(); }
    public interface CancelListener extends OnCancelListener { void onCancel(); }
    public interface ResultListener<T> extends OnResultListener<T> { void onResult(T result); }

    // === 字段 ===
    public final Context context;
    /**
     * Selects the layout branch in show() and which array or resource field the setters write.
     * Values that have no branch of their own fall back to the account layout.
     */
    public final int type;
    /**
     * Row index into the constructor's text or icon sets. create() passes 9999, which leaves the
     * defaults. In the account layout the value 2 also reveals a second button labelled from
     * label_tip_title_refuse.
     */
    public final int variant;
    /**
     * Texts for the account layout in the order title, content, confirm. buildAccountView reads
     * indexes 0, 1 and 2, and the setters write them in place when type is 1.
     */
    public int[] textIds = { R.string.label_tip_title, R.string.label_tip_content_continue, R.string.button_confirm };
    /**
     * Texts and image for type 2 in the order title, content, confirm, image. Index 3 is a
     * drawable id passed to setImageResource, and no setter writes it.
     */
    public int[] iconIds = { R.string.label_tip_title, R.string.label_tip_content_continue, R.string.button_confirm, R.mipmap.p_vip_popup };
    /**
     * Null until show() assigns it. buildAccountView inflates with it, so that method only works
     * once show() has run.
     */
    public LayoutInflater layoutInflater;
    /**
     * Only the account layout reads this flag. When set, the content text is hidden and an
     * editable field prefilled with message is shown instead.
     */
    public boolean editMode = false;
    public OnConfirmListener confirmListener;
    public OnCancelListener cancelListener;
    public OnResultListener resultListener;
    public OnCloseListener closeListener;
    public OnLinkListener linkListener;
    /** When true the back key dismisses the popup (DialogBackKeyListener). */
    public boolean backDismissEnabled;
    public boolean unionDropAnchor;
    public Option option;
    public String avatarUrl;
    /**
     * In the account layout a non-blank value replaces the content resource, and a value starting
     * with "http" (which also matches "https") is loaded as an image instead. Type 2 always shows
     * it as plain content text.
     */
    public String message;
    /**
     * When false, show() also calls setCancelable(false). Outside-touch cancelling is turned off
     * for every popup regardless of this field.
     */
    public boolean cancelable = true;
    /**
     * A new instance replaces this on every show() call, and the previous one is not dismissed
     * here. It stays null until the first show().
     */
    public AlertDialog dialog;
    /**
     * Chooses full-width, bottom-anchored placement instead of wrap-width, centred placement. Type
     * 20 overrides the size but still uses this for gravity.
     */
    public boolean bottom = false;
    /**
     * Image source loaded into the photo view of type 10.
     */
    public Uri imageUri;
    /**
     * Resource ids where 0 means unset. titleRes is read by types 0, 10 and 21, contentRes by type
     * 0, and hintRes by type 21. The title and content setters store into them only for types
     * other than 1 and 2.
     */
    public int titleRes = 0, contentRes = 0, hintRes = 0;
    public Callback callback;
    /**
     * Written as text into the sign-days view of type 3. The default 100 appears as "100".
     */
    public int count = 100;
    public boolean autoClose = true;
    /**
     * Prefills the label, content and icon of type 16 when non-null. Left null, those views keep
     * their inflated values.
     */
    public TagsVO tag;

    public interface Callback {}
    public interface Option {}

    // === 构造 ===

    public PopupDialog(Context ctx, int type, int variant) {
        // === 文案资源映射 ===
        int[][] textSets = {
                { R.string.tips_account_closing, R.string.tips_account_closing_sub, R.string.label_withdrawn_login },
                { R.string.label_tip_title, R.string.label_tip_content_family, R.string.label_complete },
                { R.string.label_tip_title, R.string.label_tip_appoint_ask, R.string.label_tip_title_ask }
        };
        // When type is 1, row i of textSets applies, and when type is 2, row i of iconSets
        // applies, with i the variant. Each row follows the order of textIds or iconIds. Both
        // tables are built anew on each call, so the chosen row is an array owned by this
        // instance, and the setters' in-place writes change no other popup.
        int[][] iconSets = {
                { R.string.title_popup_vip, R.string.label_tip_content_vip, R.string.button_buy_vip, R.mipmap.p_vip_popup },
                { R.string.label_tip_title, R.string.label_tip_content_points, R.string.button_confirm, R.mipmap.p_points_popup }
        };
        this.context = ctx;
        this.type = type;
        this.variant = variant;

        // 应用变体文案
        if (variant != 9999 && variant >= 0) {
            // For example, type 1 with variant 2 takes the third text row. Type 2 with variant 2
            // fails the bound check, because iconSets has two rows, and keeps the defaults.
            // Negative variants and 9999 skip both lookups.
            if (type == 1 && variant < textSets.length) textIds = textSets[variant];
            else if (type == 2 && variant < iconSets.length) iconIds = iconSets[variant];
        }
    }

    /**
     * Shortcut for a popup with no variant. The value 9999 fails the constructor's first check, so
     * textIds and iconIds keep their field defaults.
     */
    public static PopupDialog create(Context ctx, int type) {
        return new PopupDialog(ctx, type, 9999);
    }

    // 与 ViewBinding 生成代码一致：缺少必需视图时抛出
    private static NullPointerException missingView(View view, int id) {
        // Returns the exception rather than throwing it, so each call site can write throw
        // missingView(...) and the compiler sees that the branch ends. The message names the
        // missing id by its resource name, looked up through the view's resources.
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    // === 账号类弹窗视图 ===
    public final LinearLayout buildAccountView() {
        // show() uses this for type 1 and for any type without its own branch. It relies on show()
        // having already set layoutInflater and, in edit mode, dialog. Each required child is
        // looked up and a missing one raises the missingView exception, so a layout that lacks an
        // id fails while the popup is built rather than at a later click.
        View v = layoutInflater.inflate(R.layout.dialog_popup_account, null, false);

        TextView popupCancel = ViewBindings.findChildViewById(v, R.id.popup_cancel);
        if (popupCancel == null) throw missingView(v, R.id.popup_cancel);

        TextIconView popupClose = ViewBindings.findChildViewById(v, R.id.popup_close);
        if (popupClose == null) throw missingView(v, R.id.popup_close);

        TextView popupConfirm = ViewBindings.findChildViewById(v, R.id.popup_confirm);
        if (popupConfirm == null) throw missingView(v, R.id.popup_confirm);

        TextView popupContent = ViewBindings.findChildViewById(v, R.id.popup_content);
        if (popupContent == null) throw missingView(v, R.id.popup_content);

        EditText popupEdit = ViewBindings.findChildViewById(v, R.id.popup_edit);
        if (popupEdit == null) throw missingView(v, R.id.popup_edit);

        ImageView popupPic = ViewBindings.findChildViewById(v, R.id.popup_pic);
        if (popupPic == null) throw missingView(v, R.id.popup_pic);

        TextView popupTitle = ViewBindings.findChildViewById(v, R.id.popup_title);
        if (popupTitle == null) throw missingView(v, R.id.popup_title);

        LinearLayout popupAccount = (LinearLayout) v;
        // The binding groups the root and its seven children. It is handed, together with this
        // popup, to the confirm listener.
        AccountPopupBinding accountBinding = new AccountPopupBinding(popupAccount, popupCancel, popupClose, popupConfirm, popupContent, popupEdit, popupPic, popupTitle);

        // Index 0 supplies the title, 1 the content and 2 the confirm label, matching the row
        // order of the constructor's sets.
        int[] texts = textIds;
        if (StringUtils.isNotBlank(null)) {
            popupTitle.setText(null);
        } else {
            popupTitle.setText(texts[0]);
        }

        // Content is chosen in priority order: edit mode first, then a non-blank message, then the
        // content resource at index 1.
        if (editMode) {
            popupContent.setVisibility(View.GONE);
            popupEdit.setVisibility(View.VISIBLE);
            popupEdit.setText(message);
            // The flag that blocks the soft keyboard is cleared again on this window so the edit
            // field can take input. The null check skips this when the dialog has no window.
            if (dialog.getWindow() != null) {
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
        } else if (StringUtils.isNotBlank(message)) {
            // A message beginning with "http", "https" included, hides the text view and lets
            // Glide load the string into the picture view. Any other non-blank message is set as
            // text.
            if (message.startsWith("http")) {
                popupContent.setVisibility(View.GONE);
                popupPic.setVisibility(View.VISIBLE);
                Glide.with(context).load(message).into(popupPic);
            } else {
                popupContent.setText(message);
            }
        } else {
            popupContent.setText(texts[1]);
        }

        if (StringUtils.isNotBlank(null)) {
            popupConfirm.setText(null);
        } else {
            popupConfirm.setText(texts[2]);
        }

        // Only variant 2 reveals the cancel view, labelled from label_tip_title_refuse. Otherwise
        // that view keeps its layout visibility and has no listener.
        if (2 == variant) {
            popupCancel.setVisibility(View.VISIBLE);
            popupCancel.setText(R.string.label_tip_title_refuse);
            popupCancel.setOnClickListener(new DialogActionListener(this, 3));
        }

        // The confirm listener gets the binding as well as this popup. The close listener gets
        // only the popup and an integer code.
        popupConfirm.setOnClickListener(new ActionClickListener(8, this, accountBinding));
        popupClose.setOnClickListener(new PrivacySettingListener(this, 4));
        return popupAccount;
    }

    // === 配置方法 ===
    public final void setConfirmText(int resId) {
        if (type == 1) textIds[2] = resId;
        else if (type == 2) iconIds[2] = resId;
    }

    public final void setContentText(int resId) {
        // For types 1 and 2 this overwrites index 1 of the array in place. Any other type stores
        // contentRes, which only the type 0 branch reads.
        if (type == 1) textIds[1] = resId;
        else if (type == 2) iconIds[1] = resId;
        else contentRes = resId;
    }

    public final void setTitleText(int resId) {
        // Same routing as setContentText, but for index 0. titleRes is read by types 0, 10 and 21.
        if (type == 1) textIds[0] = resId;
        else if (type == 2) iconIds[0] = resId;
        else titleRes = resId;
    }

    // === show() — 核心创建方法 ===
    public final void show() {
        // Every call builds a new inflater and dialog, so fields set after a show() only take
        // effect on the next call.
        layoutInflater = LayoutInflater.from(context);

        dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The dialog is shown before its window is configured and its content set. AlertDialog
        // installs its own layout when first shown, so the setContentView at the end replaces that
        // layout instead of being overwritten by it.
        dialog.show();
        // Clearing both focus flags and requesting a visible soft-input state lets the EditText
        // fields in several layouts bring up the keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT layout values. Bottom popups span the
        // full width, others wrap it, and every type except 20 wraps its height.
        int gw = bottom ? -1 : -2;
        // Type 20 fills the screen in both directions and ignores bottom for size, though not for
        // gravity.
        if(type == 20){
            dialog.getWindow().setLayout(-1, -1);
        }else{
            dialog.getWindow().setLayout(gw, -2);
        }
        // 80 is Gravity.BOTTOM and 17 is Gravity.CENTER.
        dialog.getWindow().setGravity(bottom ? 80 : 17);

        dialog.getWindow().setWindowAnimations(R.style.Dialog);

        // Each branch inflates one layout, checks its required children, fills texts and attaches
        // listeners, then assigns contentView. Every path, including the fallback, assigns it
        // before setContentView.
        ViewGroup contentView;
        if (type == 0) {
            View v = layoutInflater.inflate(R.layout.dialog_popup_normal, null, false);
            // The gap and cancel views are only checked for presence and left untouched. Title and
            // content keep their layout texts unless titleRes or contentRes is non-zero.
            if (ViewBindings.findChildViewById(v, R.id.popup_btn_gap) == null) throw missingView(v, R.id.popup_btn_gap);
            if (ViewBindings.findChildViewById(v, R.id.popup_cancel) == null) throw missingView(v, R.id.popup_cancel);
            TextView confirm = ViewBindings.findChildViewById(v, R.id.popup_confirm);
            if (confirm == null) throw missingView(v, R.id.popup_confirm);
            TextView content = ViewBindings.findChildViewById(v, R.id.popup_content);
            if (content == null) throw missingView(v, R.id.popup_content);
            TextView title = ViewBindings.findChildViewById(v, R.id.popup_title);
            if (title == null) throw missingView(v, R.id.popup_title);

            LinearLayout popupNormal = (LinearLayout) v;
            if (titleRes != 0) {
                title.setText(titleRes);
            }
            if (contentRes != 0) {
                content.setText(contentRes);
            }
            confirm.setOnClickListener(new DialogOptionListener(this, 2));
            contentView = popupNormal;
        } else if (type == 1) {
            contentView = buildAccountView();
        } else if (type == 11) {
            // Four clickable views get listeners from three different classes, each built with
            // this popup and its own integer code. The title is only checked for presence.
            View v = layoutInflater.inflate(R.layout.dialog_popup_agree, null, false);
            TextIconView popupClose = ViewBindings.findChildViewById(v, R.id.popup_close);
            if (popupClose == null) throw missingView(v, R.id.popup_close);
            TextView popupConfirm = ViewBindings.findChildViewById(v, R.id.popup_confirm);
            if (popupConfirm == null) throw missingView(v, R.id.popup_confirm);
            if (ViewBindings.findChildViewById(v, R.id.popup_title) == null) throw missingView(v, R.id.popup_title);
            TextView protocolPrivate = ViewBindings.findChildViewById(v, R.id.protocol_private);
            if (protocolPrivate == null) throw missingView(v, R.id.protocol_private);
            TextView protocolUser = ViewBindings.findChildViewById(v, R.id.protocol_user);
            if (protocolUser == null) throw missingView(v, R.id.protocol_user);

            LinearLayout popupAgree = (LinearLayout) v;
            popupConfirm.setOnClickListener(new DialogActionListener(this, 1));
            popupClose.setOnClickListener(new ProxySettingListener(this, 1));
            protocolUser.setOnClickListener(new ProxyPrivacyListener(this, 0));
            protocolPrivate.setOnClickListener(new PrivacySettingListener(this, 1));
            contentView = popupAgree;
        } else if (type == 2) {
            // Unlike the account layout, this layout always shows a message as text, even one that
            // looks like a link. The image always comes from iconIds index 3.
            View v = layoutInflater.inflate(R.layout.dialog_popup_icon, null, false);
            TextIconView close = ViewBindings.findChildViewById(v, R.id.popup_close);
            if (close == null) throw missingView(v, R.id.popup_close);
            TextView confirm = ViewBindings.findChildViewById(v, R.id.popup_confirm);
            if (confirm == null) throw missingView(v, R.id.popup_confirm);
            TextView content = ViewBindings.findChildViewById(v, R.id.popup_content);
            if (content == null) throw missingView(v, R.id.popup_content);
            ImageView popupIcon = ViewBindings.findChildViewById(v, R.id.popup_icon);
            if (popupIcon == null) throw missingView(v, R.id.popup_icon);
            TextView title = ViewBindings.findChildViewById(v, R.id.popup_title);
            if (title == null) throw missingView(v, R.id.popup_title);

            LinearLayout popupIconView = (LinearLayout) v;
            int[] icons = iconIds;
            popupIcon.setImageResource(icons[3]);
            if (StringUtils.isNotBlank(null)) {
                title.setText(null);
            } else {
                title.setText(icons[0]);
            }

            if (StringUtils.isNotBlank(message)) {
                content.setText(message);
            } else {
                content.setText(icons[1]);
            }

            if (StringUtils.isNotBlank(null)) {
                confirm.setText(null);
            } else {
                confirm.setText(icons[2]);
            }

            confirm.setOnClickListener(new DialogActionListener(this, 0));
            close.setOnClickListener(new ProxySettingListener(this, 0));
            contentView = popupIconView;
        } else if (type == 3) {
            // Apart from the day count, which is written from count, the sign layout keeps its
            // inflated content. main_back and popup_days are only checked for presence.
            View v = layoutInflater.inflate(R.layout.dialog_popup_sign, null, false);
            if (ViewBindings.findChildViewById(v, R.id.main_back) == null) throw missingView(v, R.id.main_back);
            TextView mineSignDays = ViewBindings.findChildViewById(v, R.id.mine_sign_days);
            if (mineSignDays == null) throw missingView(v, R.id.mine_sign_days);
            TextIconView popupClose = ViewBindings.findChildViewById(v, R.id.popup_close);
            if (popupClose == null) throw missingView(v, R.id.popup_close);
            TextView popupConfirm = ViewBindings.findChildViewById(v, R.id.popup_confirm);
            if (popupConfirm == null) throw missingView(v, R.id.popup_confirm);
            if (ViewBindings.findChildViewById(v, R.id.popup_days) == null) throw missingView(v, R.id.popup_days);

            LinearLayout popupSign = (LinearLayout) v;
            mineSignDays.setText( ""+count);
            popupConfirm.setOnClickListener(new DialogCloseListener(this, 2));
            popupClose.setOnClickListener(new DialogOptionListener(this, 3));
            contentView = popupSign;
        } else if (type == 4) {
            // Only the close view is looked up and wired; the rest of this layout is shown as
            // inflated.
            View v = layoutInflater.inflate(R.layout.dialog_popup_wx_public, null, false);
            TextIconView popupClose = ViewBindings.findChildViewById(v, R.id.popup_close);
            if (popupClose == null) throw missingView(v, R.id.popup_close);

            LinearLayout popupWxPublic = (LinearLayout) v;
            popupClose.setOnClickListener(new DialogCloseListener(this, 0));
            contentView = popupWxPublic;
        } else if (type == 6) {
            // The confirm and cancel buttons and the two protocol links each get a listener built
            // with this popup and a different integer code. The title is only checked for
            // presence.
            View v = layoutInflater.inflate(R.layout.dialog_popup_first, null, false);
            TextView cancel = ViewBindings.findChildViewById(v, R.id.popup_cancel);
            if (cancel == null) throw missingView(v, R.id.popup_cancel);
            TextView confirm = ViewBindings.findChildViewById(v, R.id.popup_confirm);
            if (confirm == null) throw missingView(v, R.id.popup_confirm);
            TextView content = ViewBindings.findChildViewById(v, R.id.popup_content);
            if (content == null) throw missingView(v, R.id.popup_content);
            if (ViewBindings.findChildViewById(v, R.id.popup_title) == null) throw missingView(v, R.id.popup_title);
            TextView priv = ViewBindings.findChildViewById(v, R.id.protocol_private);
            if (priv == null) throw missingView(v, R.id.protocol_private);
            TextView user = ViewBindings.findChildViewById(v, R.id.protocol_user);
            if (user == null) throw missingView(v, R.id.protocol_user);

            LinearLayout popupFirst = (LinearLayout) v;
            // The content resource depends on GlobalData.defaultLabel. One specific label value
            // selects the alternate first-run text, and any other value, null included, selects
            // proxy_first. Calling equals on the literal keeps a null label from throwing.
            content.setText("oppo".equals(GlobalData.defaultLabel) ? R.string.proxy_first_oppo : R.string.proxy_first);

            confirm.setOnClickListener(new DialogCancelListener(this, 3));
            cancel.setOnClickListener(new DialogActionListener(this, 4));
            user.setOnClickListener(new ProxySettingListener(this, 5));
            priv.setOnClickListener(new ProxyPrivacyListener(this, 2));
            contentView = popupFirst;
        } else if (type == 7) {
            // The four avatar_r views and avatar_right are only checked for presence. The album,
            // camera and close views each get a listener built with this popup and an integer
            // code.
            View v = layoutInflater.inflate(R.layout.dialog_popup_avatar, null, false);
            if (ViewBindings.findChildViewById(v, R.id.avatar_r1) == null) throw missingView(v, R.id.avatar_r1);
            if (ViewBindings.findChildViewById(v, R.id.avatar_r2) == null) throw missingView(v, R.id.avatar_r2);
            if (ViewBindings.findChildViewById(v, R.id.avatar_r3) == null) throw missingView(v, R.id.avatar_r3);
            if (ViewBindings.findChildViewById(v, R.id.avatar_r4) == null) throw missingView(v, R.id.avatar_r4);
            if (ViewBindings.findChildViewById(v, R.id.avatar_right) == null) throw missingView(v, R.id.avatar_right);
            TextView popupBtnAlbum = ViewBindings.findChildViewById(v, R.id.popup_btn_album);
            if (popupBtnAlbum == null) throw missingView(v, R.id.popup_btn_album);
            TextView popupBtnCamera = ViewBindings.findChildViewById(v, R.id.popup_btn_camera);
            if (popupBtnCamera == null) throw missingView(v, R.id.popup_btn_camera);
            TextIconView popupClose = ViewBindings.findChildViewById(v, R.id.popup_close);
            if (popupClose == null) throw missingView(v, R.id.popup_close);
            if (ViewBindings.findChildViewById(v, R.id.popup_title) == null) throw missingView(v, R.id.popup_title);

            LinearLayout popupAvatar = (LinearLayout) v;
            popupBtnAlbum.setOnClickListener(new ProxySettingListener(this, 2));
            popupBtnCamera.setOnClickListener(new ProxyPrivacyListener(this, 1));
            popupClose.setOnClickListener(new PrivacySettingListener(this, 2));
            contentView = popupAvatar;
        } else if (type == 8) {
            // This is the only branch that gathers every child into a holder before wiring.
            // Listeners given editFormHolder can then reach the four input rows and their edit
            // fields.
            View v = layoutInflater.inflate(R.layout.dialog_popup_collect, null, false);
            LinearLayout divCard = ViewBindings.findChildViewById(v, R.id.div_card);
            if (divCard == null) throw missingView(v, R.id.div_card);
            LinearLayout divMobile = ViewBindings.findChildViewById(v, R.id.div_mobile);
            if (divMobile == null) throw missingView(v, R.id.div_mobile);
            LinearLayout divName = ViewBindings.findChildViewById(v, R.id.div_name);
            if (divName == null) throw missingView(v, R.id.div_name);
            if (ViewBindings.findChildViewById(v, R.id.div_protocol) == null) throw missingView(v, R.id.div_protocol);
            LinearLayout divWeixin = ViewBindings.findChildViewById(v, R.id.div_weixin);
            if (divWeixin == null) throw missingView(v, R.id.div_weixin);
            EditText inCard = ViewBindings.findChildViewById(v, R.id.in_card);
            if (inCard == null) throw missingView(v, R.id.in_card);
            EditText inMobile = ViewBindings.findChildViewById(v, R.id.in_mobile);
            if (inMobile == null) throw missingView(v, R.id.in_mobile);
            EditText inName = ViewBindings.findChildViewById(v, R.id.in_name);
            if (inName == null) throw missingView(v, R.id.in_name);
            EditText inWeixin = ViewBindings.findChildViewById(v, R.id.in_weixin);
            if (inWeixin == null) throw missingView(v, R.id.in_weixin);
            TextIconView popupClose = ViewBindings.findChildViewById(v, R.id.popup_close);
            if (popupClose == null) throw missingView(v, R.id.popup_close);
            TextView popupConfirm = ViewBindings.findChildViewById(v, R.id.popup_confirm);
            if (popupConfirm == null) throw missingView(v, R.id.popup_confirm);
            TextView protocolUser = ViewBindings.findChildViewById(v, R.id.protocol_user);
            if (protocolUser == null) throw missingView(v, R.id.protocol_user);
            TextView radioLabel = ViewBindings.findChildViewById(v, R.id.radio_label);
            if (radioLabel == null) throw missingView(v, R.id.radio_label);
            TextIconView radioProtocol = ViewBindings.findChildViewById(v, R.id.radio_protocol);
            if (radioProtocol == null) throw missingView(v, R.id.radio_protocol);

            RelativeLayout popupCollect = (RelativeLayout) v;
            EditFormHolder editFormHolder = new EditFormHolder(popupCollect, divCard, divMobile, divName, divWeixin, inCard, inMobile, inName, inWeixin, popupClose, popupConfirm, protocolUser, radioLabel, radioProtocol);

            // All four input rows start hidden, and nothing further in show() reveals them. The
            // holder passed to the listeners still references each row and field.
            divName.setVisibility(View.GONE);
            divMobile.setVisibility(View.GONE);
            divCard.setVisibility(View.GONE);
            divWeixin.setVisibility(View.GONE);

            GlobalData.getUserBaseInfo();
            GlobalData.getUserExtInfo();
            if (dialog.getWindow() != null) {
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }

            // The protocol radio, its label and the confirm button each receive editFormHolder.
            // The user-protocol link and the close view receive only this popup.
            radioProtocol.setOnClickListener(new MultiActionClickListener2(5, this, editFormHolder));
            radioLabel.setOnClickListener(new ActivityClickListener(9, this, editFormHolder));
            protocolUser.setOnClickListener(new ProxySettingListener(this, 3));
            popupConfirm.setOnClickListener(new ActionClickListener(7, this, editFormHolder));
            popupClose.setOnClickListener(new PrivacySettingListener(this, 3));
            contentView = popupCollect;
        } else if (type == 9) {
            // Confirm and cancel get listeners from two different classes, each built with this
            // popup. The title is only checked for presence.
            View v = layoutInflater.inflate(R.layout.dialog_popup_defend, null, false);
            TextView cancel = ViewBindings.findChildViewById(v, R.id.popup_cancel);
            if (cancel == null) throw missingView(v, R.id.popup_cancel);
            TextView confirm = ViewBindings.findChildViewById(v, R.id.popup_confirm);
            if (confirm == null) throw missingView(v, R.id.popup_confirm);
            if (ViewBindings.findChildViewById(v, R.id.popup_title) == null) throw missingView(v, R.id.popup_title);

            LinearLayout popupDefend = (LinearLayout) v;
            confirm.setOnClickListener(new DialogCancelListener(this, 1));
            cancel.setOnClickListener(new DialogActionListener(this, 2));
            contentView = popupDefend;
        } else if (type == 10) {
            // The title uses titleRes only when non-zero. The photo is bounded and rounded before
            // loading, and the submit listener receives the full binding.
            View v = layoutInflater.inflate(R.layout.dialog_popup_dynamic_edit, null, false);
            EditText content = ViewBindings.findChildViewById(v, R.id.content);
            if (content == null) throw missingView(v, R.id.content);
            ImageView photo = ViewBindings.findChildViewById(v, R.id.photo);
            if (photo == null) throw missingView(v, R.id.photo);
            TextIconView popupCancel = ViewBindings.findChildViewById(v, R.id.popup_cancel);
            if (popupCancel == null) throw missingView(v, R.id.popup_cancel);
            TextView popupConfirm = ViewBindings.findChildViewById(v, R.id.popup_confirm);
            if (popupConfirm == null) throw missingView(v, R.id.popup_confirm);
            TextView postTitle = ViewBindings.findChildViewById(v, R.id.title);
            if (postTitle == null) throw missingView(v, R.id.title);

            LinearLayout popupDynamicEdit = (LinearLayout) v;
            SingleViewHolder contentBinding = new SingleViewHolder(popupDynamicEdit, content, photo, popupCancel, popupConfirm, postTitle);

            if (titleRes != 0) {
                postTitle.setText(titleRes);
            }

            // For example, with widthPixels 1080, heightPixels 2340 and dipToPx(20f) returning 60,
            // the photo is capped at (1080 − 60) / 2 = 510 px wide and 2340 / 3 = 780 px high.
            photo.setMaxWidth((DisplayUtils.displayMetrics.widthPixels - DisplayUtils.dipToPx(20.0F)) / 2);
            photo.setMaxHeight(DisplayUtils.displayMetrics.heightPixels / 3);
            // Glide applies a rounded-corner transform whose radius is 12 dp converted by dipToPx
            // before drawing into the photo view.
            Glide.with(context).load(imageUri)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dipToPx(12.0F))))
                    .into(photo);

            // A new flag starting at false is made on each show() and shared only with the submit
            // listener, so its state never carries over from an earlier showing.
            AtomicBoolean isPosting = new AtomicBoolean(false);
            popupConfirm.setOnClickListener(new SubmitClickListener(this, isPosting, contentBinding));
            popupCancel.setOnClickListener(new DialogOptionListener(this, 1));
            contentView = popupDynamicEdit;
        } else if (type == 15) {
            // Eight children are required here. Three listener types share the recorder, and the
            // binding links the record button, timer and playback views.
            View v = layoutInflater.inflate(R.layout.dialog_popup_record, null, false);
            TextIconView buttonPlay = ViewBindings.findChildViewById(v, R.id.button_play);
            if (buttonPlay == null) throw missingView(v, R.id.button_play);
            TextIconView buttonRecord = ViewBindings.findChildViewById(v, R.id.button_record);
            if (buttonRecord == null) throw missingView(v, R.id.button_record);
            TextIconView buttonRemove = ViewBindings.findChildViewById(v, R.id.button_remove);
            if (buttonRemove == null) throw missingView(v, R.id.button_remove);
            RelativeLayout divRecBack = ViewBindings.findChildViewById(v, R.id.div_rec_back);
            if (divRecBack == null) throw missingView(v, R.id.div_rec_back);
            LinearLayout divTimes = ViewBindings.findChildViewById(v, R.id.div_times);
            if (divTimes == null) throw missingView(v, R.id.div_times);
            TextIconView popupCancel = ViewBindings.findChildViewById(v, R.id.popup_cancel);
            if (popupCancel == null) throw missingView(v, R.id.popup_cancel);
            TextIconView popupConfirm = ViewBindings.findChildViewById(v, R.id.popup_confirm);
            if (popupConfirm == null) throw missingView(v, R.id.popup_confirm);
            TextView timeSecond = ViewBindings.findChildViewById(v, R.id.time_second);
            if (timeSecond == null) throw missingView(v, R.id.time_second);

            LinearLayout popupRecord = (LinearLayout) v;
            RecordPopupBinding recordBinding = new RecordPopupBinding(popupRecord, buttonPlay, buttonRecord, buttonRemove, divRecBack, divTimes, popupCancel, popupConfirm, timeSecond);

            // One recorder is made per showing and shared by the record touch, play, remove and
            // confirm handlers. Its listener is set before the touch listener is attached, so the
            // callbacks are in place before any recording can start.
            VoiceRecorder recorder = VoiceRecorder.createInSoundDir();
            recorder.listener = new RecordCallback(recordBinding);
            buttonRecord.setOnTouchListener(new RecordTouchListener(this, recordBinding, recorder));
            buttonPlay.setOnClickListener(new app.picker.SwitchClickListener(16, recorder));
            buttonRemove.setOnClickListener(new DispatchClickListener(7, recorder, recordBinding));
            popupConfirm.setOnClickListener(new MultiActionClickListener2(6, this, recorder));
            popupCancel.setOnClickListener(new DialogActionListener(this, 5));
            contentView = popupRecord;
        } else if (type == 16) {
            // The binding gathers the root and its seven children and goes to both the text
            // watcher and the confirm handler.
            View v = layoutInflater.inflate(R.layout.dialog_popup_favorite, null, false);
            LinearLayout divContent = ViewBindings.findChildViewById(v, R.id.div_content);
            if (divContent == null) throw missingView(v, R.id.div_content);
            LinearLayout divTitle = ViewBindings.findChildViewById(v, R.id.div_title);
            if (divTitle == null) throw missingView(v, R.id.div_title);
            TextIconView popupCancel = ViewBindings.findChildViewById(v, R.id.popup_cancel);
            if (popupCancel == null) throw missingView(v, R.id.popup_cancel);
            TextView popupConfirm = ViewBindings.findChildViewById(v, R.id.popup_confirm);
            if (popupConfirm == null) throw missingView(v, R.id.popup_confirm);
            EditText tagContent = ViewBindings.findChildViewById(v, R.id.tag_content);
            if (tagContent == null) throw missingView(v, R.id.tag_content);
            ImageView tagIcon = ViewBindings.findChildViewById(v, R.id.tag_icon);
            if (tagIcon == null) throw missingView(v, R.id.tag_icon);
            TextView tagLabel = ViewBindings.findChildViewById(v, R.id.tag_label);
            if (tagLabel == null) throw missingView(v, R.id.tag_label);

            RelativeLayout popupFavorite = (RelativeLayout) v;
            // The binding is built from the root and seven children. It is handed to the text
            // watcher and to the confirm handler.
            com.google.android.material.datepicker.c_2 favoriteBinding = new com.google.android.material.datepicker.c_2(popupFavorite, divContent, divTitle, popupCancel, popupConfirm, tagContent, tagIcon, tagLabel);
            TagsVO tagsVO = this.tag;
            if (tagsVO != null) {
                tagLabel.setText(tagsVO.getName());
                tagContent.setText(this.tag.getContent());
                UserProfileViews.loadImageWithSize(context, this.tag.getIcon(), tagIcon, 0, false);
            }

            // The watcher is attached after the tag text is set, so that prefill does not trigger
            // it.
            tagContent.addTextChangedListener(new ButtonStateWatcher(favoriteBinding));
            popupConfirm.setOnClickListener(new ClickHandler(3, this, favoriteBinding));
            popupCancel.setOnClickListener(new DialogOptionListener(this, 0));
            contentView = popupFavorite;
        } else if (type == 20) {
            // The root is itself the content container and is passed twice to the holder, as root
            // and as divContent. The cancel view is looked up after the cast but before the holder
            // is built.
            View v = layoutInflater.inflate(R.layout.dialog_popup_message, null, false);
            ImageView avatar = ViewBindings.findChildViewById(v, R.id.avatar);
            if (avatar == null) throw missingView(v, R.id.avatar);
            TextView buttonSend = ViewBindings.findChildViewById(v, R.id.button_send);
            if (buttonSend == null) throw missingView(v, R.id.button_send);
            EditText content = ViewBindings.findChildViewById(v, R.id.content);
            if (content == null) throw missingView(v, R.id.content);

            LinearLayout divContent = (LinearLayout) v;
            TextIconView popupCancel = ViewBindings.findChildViewById(v, R.id.popup_cancel);
            if (popupCancel == null) throw missingView(v, R.id.popup_cancel);

            ViewPairHolder contentBinding = new ViewPairHolder(divContent, avatar, buttonSend, content, divContent, popupCancel);

            // Avatar loading receives the negation of UserFieldUtils.isMaleUser() as its last
            // flag.
            UserProfileViews.loadAvatar(context, avatarUrl, avatar, !UserFieldUtils.isMaleUser());

            // The watcher and the send listener both receive the same holder, so they act on the
            // same content field and send button.
            content.addTextChangedListener(new InputValidityWatcher(contentBinding));
            buttonSend.setOnClickListener(new DispatchClickListener(6, this, contentBinding));
            popupCancel.setOnClickListener(new DialogCancelListener(this, 0));
            contentView = divContent;
        } else if (type == 21) {
            // The title uses titleRes and the hint uses hintRes, each only when non-zero.
            // Otherwise both keep their layout values.
            View v = layoutInflater.inflate(R.layout.dialog_popup_textarea, null, false);
            EditText content = ViewBindings.findChildViewById(v, R.id.content);
            if (content == null) throw missingView(v, R.id.content);
            LinearLayout divContent = ViewBindings.findChildViewById(v, R.id.div_content);
            if (divContent == null) throw missingView(v, R.id.div_content);
            LinearLayout divTitle = ViewBindings.findChildViewById(v, R.id.div_title);
            if (divTitle == null) throw missingView(v, R.id.div_title);
            TextIconView popupCancel = ViewBindings.findChildViewById(v, R.id.popup_cancel);
            if (popupCancel == null) throw missingView(v, R.id.popup_cancel);
            TextView popupConfirm = ViewBindings.findChildViewById(v, R.id.popup_confirm);
            if (popupConfirm == null) throw missingView(v, R.id.popup_confirm);
            TextView popupTitle = ViewBindings.findChildViewById(v, R.id.popup_title);
            if (popupTitle == null) throw missingView(v, R.id.popup_title);

            RelativeLayout popupTextarea = (RelativeLayout) v;
            FormRowBinding contentBinding = new FormRowBinding(popupTextarea, content, divContent, divTitle, popupCancel, popupConfirm, popupTitle);

            if (StringUtils.isNotBlank(null)) {
                popupTitle.setText(null);
            } else if(titleRes != 0){
                popupTitle.setText(titleRes);
            }

            if(hintRes != 0){
                content.setHint(hintRes);
            }

            // The watcher receives the binding holding the content field, both containers, the
            // title and the buttons.
            content.addTextChangedListener(new SmsInputWatcher(contentBinding));
            popupConfirm.setOnClickListener(new ActionClickListener(6, this, contentBinding));
            popupCancel.setOnClickListener(new PrivacySettingListener(this, 0));
            contentView = popupTextarea;
        } else if (type == 22) {
            // Only the confirm view is wired here. The icon is checked for presence and otherwise
            // left as inflated.
            View v = layoutInflater.inflate(R.layout.dialog_popup_no_avatar, null, false);
            TextView popupConfirm = ViewBindings.findChildViewById(v, R.id.popup_confirm);
            if (popupConfirm == null) throw missingView(v, R.id.popup_confirm);
            if (ViewBindings.findChildViewById(v, R.id.popup_icon) == null) throw missingView(v, R.id.popup_icon);

            LinearLayout popupNoAvatar = (LinearLayout) v;
            popupConfirm.setOnClickListener(new DialogCancelListener(this, 2));
            contentView = popupNoAvatar;
        } else {
            // Any type without a branch, for example 5 or 12, falls back to the account layout,
            // using textIds as left by the constructor and setters.
            contentView = buildAccountView();
        }

        // Because the dialog is already showing, this replaces the AlertDialog's own layout with
        // the view built above.
        dialog.setContentView(contentView);

        // Outside-touch cancelling was already disabled when the dialog was created.
        // setCancelable(false) additionally stops the back key from cancelling.
        if(cancelable == false){
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }

        // Both listeners receive this popup and are attached last, after the content exists.
        // According to its field comment, the key listener consults backDismissEnabled.
        dialog.setOnDismissListener(new DialogDismissListener(this));
        dialog.setOnKeyListener(new DialogBackKeyListener(this));
    }

}
