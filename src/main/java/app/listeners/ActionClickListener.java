/*
 * A single click listener dispatches on a mode number chosen at construction and casts its untyped
 * data and extra to whatever that mode needs. Modes 0 to 4 route to other screens: a location
 * picker, a tag toggle, user detail, a service detail, and a chat screen chosen by conversation
 * id. Mode 5 checks an animation counter and two like limits before it opens a popup. Modes 6, 7
 * and the default read popup inputs, pass them to the popup's listener and dismiss it. Each caller
 * must pair a mode with matching data and extra types, or the casts throw ClassCastException.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.databinding.AccountPopupBinding;
import app.databinding.EditFormHolder;
import app.databinding.FormRowBinding;
import app.home.HomeFragment;
import app.home.MessageFragment;
import app.ui.PopupDialog;
import app.util.StringUtils;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.ChatActivity;
import com.dorlavel.sqnet.activity.ChatNoticeActivity;
import com.dorlavel.sqnet.activity.ChatSystemActivity;
import com.dorlavel.sqnet.activity.EditBaseInfoActivity;
import com.dorlavel.sqnet.activity.EditTagTreeActivity;
import com.dorlavel.sqnet.activity.LikeNotActivity;
import com.dorlavel.sqnet.activity.LocationActivity;
import com.dorlavel.sqnet.activity.MakerServiceDetailActivity;
import com.dorlavel.sqnet.activity.MatchmakerServiceActivity;
import com.dorlavel.sqnet.activity.UserDetailActivity;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.UserFieldUtils;
import com.dorlavel.sqnet.model.dto.MerchantServiceItemDTO;
import com.dorlavel.sqnet.model.message.Converse;
import com.dorlavel.sqnet.model.vo.TagsVO;
import com.dorlavel.sqnet.model.vo.UserDetailVO;
import com.dorlavel.sqnet.model.vo.UserListVO;
import app.toast.ToastUtils;

import java.util.HashMap;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * data holds the host for the mode (an activity, adapter, fragment or popup); extra holds the
     * per-item value, such as a tag, a list row or a form binding.
     */
    private final Object data;
    private final Object extra;
    private final int mode;

    public ActionClickListener(int mode, Object data, Object extra) {
        this.mode = mode;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            // EditBaseInfoActivity
            case 0:
                EditBaseInfoActivity activity = (EditBaseInfoActivity) data;
                String title = (String) extra;
                // The field key is stored on the activity before the location screen is launched;
                // the launch passes the field's current profile value.
                activity.currentKey = title;
                LocationActivity.start(activity, UserFieldUtils.getProfileValue(title));
                break;
            // EditTagTreeActivity
            case 1:
                EditTagTreeActivity.TagAdapter adapter = (EditTagTreeActivity.TagAdapter) data;
                TagsVO tag = (TagsVO) extra;
                EditTagTreeActivity outer2 = adapter.outer;
                // The tree is marked as changed before the toggle, so deselecting a tag also
                // counts as a change.
                outer2.changed = true;
                // The tag's selected flag is flipped, and its code is then added to or removed
                // from selectedCodes to match the new state.
                tag.setSelected(!tag.isSelected());
                if (tag.isSelected()) {
                    outer2.selectedCodes.add(tag.getCode());
                } else outer2.selectedCodes.remove(tag.getCode());
                view.setBackgroundResource(tag.isSelected() ? R.drawable.rect_back_white_br_12 : R.drawable.rect_back_white_s);
                // The confirm button is pink while at least one code is selected and gray when the
                // set is empty. For example, deselecting the only selected tag turns it back to
                // gray.
                outer2.confirmButton.setBackgroundResource(outer2.selectedCodes.isEmpty() ? R.drawable.rect_back_gray_22 : R.drawable.rect_back_pink_22);
                break;
            // LikeNotActivity
            case 2:
                LikeNotActivity activity2 = (LikeNotActivity) data;
                UserListVO item = (UserListVO) extra;
                // getClass is called only for its side effect: it throws NullPointerException at
                // once if the host is null.
                activity2.getClass();
                UserDetailActivity.start(activity2, item);
                break;
            // MatchmakerServiceActivity
            case 3:
                MatchmakerServiceActivity.ServiceAdapter adapter2 = (MatchmakerServiceActivity.ServiceAdapter) data;
                MerchantServiceItemDTO service_item = (MerchantServiceItemDTO) extra;
                adapter2.getClass();
                // The chosen service goes through a static field, not the intent, so it must be
                // set before startActivity.
                MakerServiceDetailActivity.serviceItem = service_item;
                Intent intent1 = new Intent(adapter2.outer, MakerServiceDetailActivity.class);
                adapter2.outer.startActivity(intent1);
                break;
            // MessageFragment
            case 4:
                MessageFragment fragment1 = (MessageFragment) data;
                Converse converse = (Converse) extra;
                fragment1.getClass();
                // The conversation is stored globally before the launch; the intent itself carries
                // no extras.
                GlobalData.converse = converse;
                Intent intent3;
                // tid 0 opens the notice screen and tid 1 opens the system screen; any other id,
                // such as 42, opens the regular chat. A null tid throws on unboxing.
                if (converse.getTid().longValue() == 0) {
                    intent3 = new Intent(fragment1.getActivity(), ChatNoticeActivity.class);
                } else if (converse.getTid().longValue() == 1) {
                    intent3 = new Intent(fragment1.getActivity(), ChatSystemActivity.class);
                } else {
                    intent3 = new Intent(fragment1.getActivity(), ChatActivity.class);
                }
                fragment1.startActivity(intent3);
                break;
            // HomeFragment
            case 5:
                HomeFragment outer = (HomeFragment) data;
                UserDetailVO profile = (UserDetailVO) extra;
                // The click is ignored while animEndCount is zero or more; the like goes ahead
                // only when the count is negative.
                if (outer.animEndCount >= 0) {
                    return;
                }
                // Both limit checks must pass; if either fails, the method returns before anything
                // is recorded or shown.
                if (!UserFieldUtils.checkLikeLimit(outer.getContext())) {
                    return;
                }
                if (!UserFieldUtils.checkLikeVipLimit(outer.getContext())) {
                    return;
                }
                // The like is counted as soon as both checks pass, before the popup is shown.
                UserFieldUtils.recordDailyLike();
                PopupDialog dialog = PopupDialog.create(outer.getContext(), 20);
                dialog.avatarUrl = profile.getBase().getHeadUrl();
                // The popup's result goes back to the fragment through a ResultListener in mode 1.
                dialog.resultListener = new app.home.ResultListener(outer, 1);
                dialog.show();
                break;
            // PopupDialog
            case 6:
                PopupDialog popup1 = (PopupDialog) data;
                FormRowBinding rowBinding = (FormRowBinding) extra;
                popup1.getClass();
                // The input is trimmed first. A blank value returns early, leaving the popup open
                // and notifying no one.
                String val = ((EditText) rowBinding.input).getText().toString().trim();
                if (StringUtils.isBlank(val)) {
                    return;
                }
                if (popup1.resultListener != null) {
                    popup1.resultListener.onResult(val);
                }
                // The popup is dismissed even when no result listener is set.
                popup1.dialog.dismiss();
                break;
            // PopupDialog
            case 7:
                PopupDialog popup = (PopupDialog) data;
                EditFormHolder form = (EditFormHolder) extra;
                // When autoClose is false, the popup stays open and only a toast is shown.
                if (!popup.autoClose) {
                    ToastUtils.showRes(popup.context, R.string.tips_auth_no_check);
                    return;
                }
                // The inputs map to keys as follows: third input to name, second to phone, first
                // to idCard and fourth to weixin.
                String realname = form.thirdInput.getText().toString();
                String phone = form.secondInput.getText().toString();
                String idCard = form.firstInput.getText().toString();
                String weixin = form.fourthInput.getText().toString();
                // Only non-blank fields become entries, and values are not trimmed. If all four
                // fields are blank, the listener gets an empty map.
                HashMap<String, String> map = new HashMap<>();
                if (StringUtils.isNotBlank(realname)) {
                    map.put("name", realname);
                }
                if (StringUtils.isNotBlank(phone)) {
                    map.put("phone", phone);
                }
                if (StringUtils.isNotBlank(idCard)) {
                    map.put("idCard", idCard);
                }
                if (StringUtils.isNotBlank(weixin)) {
                    map.put("weixin", weixin);
                }
                if (popup.resultListener != null) {
                    popup.resultListener.onResult(map);
                }
                popup.dialog.dismiss();
                break;
            // PopupDialog
            default:
                PopupDialog popup2 = (PopupDialog) data;
                AccountPopupBinding binding = (AccountPopupBinding) extra;
                // confirmListener runs before the remark check, so it fires even when a blank
                // remark then keeps the popup open.
                if (popup2.confirmListener != null) {
                    popup2.confirmListener.onConfirm();
                }
                // In edit mode with a result listener, a blank remark shows a toast and returns
                // without dismissing; otherwise the untrimmed remark text is delivered.
                if (popup2.editMode && popup2.resultListener != null) {
                    if (StringUtils.isBlank(binding.remarkInput.getText().toString())) {
                        ToastUtils.showText(popup2.context, "未填写备注信息");
                        return;
                    }
                    popup2.resultListener.onResult(binding.remarkInput.getText().toString());
                }
                popup2.dialog.dismiss();
                break;
        }
    }
}
