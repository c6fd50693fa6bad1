/*
 * Click listener that dispatches on the type code given at construction and casts target to the
 * matching screen, adapter, fragment, recorder or dialog. Codes 1 to 18 each run one action, such
 * as an upgrade query, a sign-in, a bottom-sheet menu, opening another screen, a search or
 * play/stop. Any other code reports style 1 to a PhotoStylesDialog. A target of the wrong class
 * for its code throws ClassCastException on click.
 */
package app.picker;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import app.binding.TagItemBinding;
import app.home.HomeFragment;
import app.home.MineFragment;
import app.listeners.MultiClickListener;
import app.listeners.UserDetailResultListener;
import app.net.ApiClient;
import app.net.RequestBodies;
import app.permission.PermissionUtils;
import app.ui.PhotoStylesDialog;
import app.ui.PopupDialog;
import app.ui.TipsPopup;
import app.format.FormatUtils;
import app.view.ViewFinder;

import com.flyjingfish.openimagelib.b_2;
import app.listeners.BottomSheetDismissListener;
import com.flyjingfish.openimagelib.l_2;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.AboutActivity;
import com.dorlavel.sqnet.activity.ActivitiesActivity;
import com.dorlavel.sqnet.activity.ActivityUserInfoActivity;
import com.dorlavel.sqnet.activity.ActivityUsersActivity;
import com.dorlavel.sqnet.activity.AuthRealActivity;
import com.dorlavel.sqnet.activity.ChatActivity;
import com.dorlavel.sqnet.activity.ChatSystemActivity;
import com.dorlavel.sqnet.activity.CommonWebViewActivity;
import com.dorlavel.sqnet.activity.DefendActivity;
import com.dorlavel.sqnet.activity.DefendPasswordActivity;
import com.dorlavel.sqnet.activity.EditDynamicActivity;
import com.dorlavel.sqnet.activity.EnterActivity;
import com.dorlavel.sqnet.activity.GuideActivity;
import com.dorlavel.sqnet.activity.LikeNotActivity;
import com.dorlavel.sqnet.activity.LoginOtherActivity;
import com.dorlavel.sqnet.activity.MatchmakerActivity;
import com.dorlavel.sqnet.activity.MatchmakerUserActivity;
import com.dorlavel.sqnet.activity.RegisterSimActivity;
import com.dorlavel.sqnet.activity.SettingActivity;
import com.dorlavel.sqnet.activity.SettingSecureActivity;
import com.dorlavel.sqnet.activity.UserDetailActivity;
import com.dorlavel.sqnet.common.ActivityApi;
import com.dorlavel.sqnet.common.FragmentWrapper;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.ImagePicker;
import com.dorlavel.sqnet.common.PortalService;
import com.dorlavel.sqnet.common.UserFieldUtils;
import com.dorlavel.sqnet.common.VoiceRecorder;
import com.dorlavel.sqnet.model.uo.DynamicItem;

import java.util.HashMap;
import java.util.Map;

public final class SwitchClickListener implements View.OnClickListener {

    public final Object target;
    public final int type;

    public SwitchClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 1: {
                FragmentWrapper f = ((AboutActivity) target).wrapper;

                // The channel, package name and version code are merged into the base parameters
                // by RequestBodies.withBaseParams. The query result is observed with the wrapper's
                // fragment as owner.
                Map<String, Object> params = new HashMap<>();
                params.put("channel", GlobalData.defaultLabel);
                params.put("packageName", "com.dorlavel.sqnet");
                params.put("vercode", 637);
                ApiClient.create(PortalService.class).queryAppUpgrade(RequestBodies.withBaseParams(params)).observe(f.fragment, new l_2(28, f));
                break;
            }
            case 2: {
                ActivityUserInfoActivity activity = (ActivityUserInfoActivity) target;
                // Sign-in is requested only when UserFieldUtils.allNonZero returns false for the
                // current sign flag. Otherwise the click does nothing.
                if (!UserFieldUtils.allNonZero(activity.signInfo.getIsSign())) {
                    ApiClient.create(ActivityApi.class).signIn(RequestBodies.toJsonBody(activity.activityId)).observe(
                            activity,
                            new b_2(8, activity)
                    );
                }
                break;
            }
            case 3: {
                ActivityUsersActivity activity = (ActivityUsersActivity) target;
                activity.toggleFilterPanel(activity.sexFilter);
                break;
            }
            case 4:
                AuthRealActivity activity2 = (AuthRealActivity) target;
                // Each click flips dimmed. The toggle text turns 0xFF888888 when dimmed and takes
                // colour value 0 otherwise.
                activity2.dimmed = !activity2.dimmed;
                activity2.binding.toggleText.setTextColor(activity2.dimmed ? 0xFF888888 : 0);
                break;
            case 5: {
                ChatActivity.TagAdapter adapter = (ChatActivity.TagAdapter) target;
                adapter.activity.openUserDetail();
                break;
            }
            case 6: {
                ChatSystemActivity activity = (ChatSystemActivity) target;
                // A new bottom sheet is built on every click. Its second item is wired to
                // BottomSheetDismissListener with this dialog. Its first item gets
                // MultiClickListener code 2 with both the activity and the dialog.
                BottomSheetDialog menuDialog = new BottomSheetDialog(activity);
                TagItemBinding binding = TagItemBinding.inflateMenu(activity.inflater);
                binding.second.setOnClickListener(new BottomSheetDismissListener(menuDialog, 4));
                binding.first.setOnClickListener(new MultiClickListener(2, activity, menuDialog));

                // The inflated menu is set as content before show, so the sheet opens with it.
                menuDialog.setContentView(binding.root);
                menuDialog.show();
                break;
            }
            case 7: {
                DefendActivity defendActivity = (DefendActivity) target;
                Intent intent = new Intent(defendActivity, DefendPasswordActivity.class);
                if (ViewFinder.hasText(null)) {
                    intent.putExtra("first", (String) null);
                }
                defendActivity.startActivity(intent);
                break;
            }
            case 8: {
                EditDynamicActivity.MediaAdapter adapter = (EditDynamicActivity.MediaAdapter) target;
                EditDynamicActivity activity = adapter.activity;
                // The clicked view's tag must hold a DynamicItem or null. It is stored on the
                // activity before either branch below runs.
                DynamicItem dynamicItem = (DynamicItem) view.getTag();
                activity.dynamicItem = dynamicItem;
                String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
                // With read-storage permission held, the image picker opens at once. Otherwise a
                // tips popup shows the album-access text and the permission is requested with code
                // 1009.
                if (PermissionUtils.hasPermissions(activity, permissions)) {
                    new ImagePicker(activity).pickImage();
                } else {
                    TipsPopup tipsDialog = new TipsPopup(activity);
                    tipsDialog.setDefaultTitle();
                    tipsDialog.setContent(R.string.auth_content_album);
                    tipsDialog.show();
                    PermissionUtils.requestPermissions(activity, "申请相册读取权限", 1009, permissions);
                }
                break;
            }
            case 9:
                EnterActivity me = (EnterActivity) target;
                CommonWebViewActivity.open(me, R.string.label_set_private, null, null);
                break;
            case 10:
                ((LoginOtherActivity) target).login();
                break;
            case 11: {
                MatchmakerActivity self = (MatchmakerActivity) target;
                Intent intent = new Intent(self, ActivitiesActivity.class);
                intent.putExtra("isManage", true);
                self.startActivity(intent);
                break;
            }
            case 12:
                MatchmakerUserActivity self0 = (MatchmakerUserActivity) target;
                self0.hideKeyboard();
                // The keyword is read from the input and page is reset to 0 before search and
                // loadData run. The results therefore start from the first page for the new text.
                self0.keyword = self0.binding.keywordInput.getText().toString();
                self0.page = 0;
                self0.search();
                self0.loadData();
                break;
            case 13: {
                RegisterSimActivity self1 = (RegisterSimActivity) target;
                self1.submit();
                break;
            }
            case 14:
                SettingActivity self2 = (SettingActivity) target;
                self2.startActivity(new Intent(self2, SettingSecureActivity.class));
                break;
            case 15: {
                UserDetailActivity activity = (UserDetailActivity) target;
                // Avatar editing is marked before popup type 20 opens. The popup gets the current
                // head URL, and UserDetailResultListener receives its result.
                activity.setEditingAvatar(true);

                PopupDialog dialog = PopupDialog.create(activity, 20);
                dialog.avatarUrl = activity.userDetail.getBase().getHeadUrl();
                dialog.resultListener = new UserDetailResultListener(activity);
                dialog.show();
                break;
            }
            case 16: {
                VoiceRecorder recorder = (VoiceRecorder) target;
                // One button toggles playback: the recorder's playing flag decides between stop
                // and play.
                if (recorder.playing) {
                    recorder.stop();
                } else {
                    recorder.play();
                }
                break;
            }
            case 17:
                HomeFragment fragment = (HomeFragment) target;
                // requireContext throws IllegalStateException if the fragment is not attached when
                // clicked; the same holds for code 18.
                FormatUtils.startActivity(fragment.requireContext(), LikeNotActivity.class);
                break;
            case 18:
                MineFragment homeTabFragment = (MineFragment) target;
                FormatUtils.startActivity(homeTabFragment.requireContext(), GuideActivity.class);
                break;
            default:
                // Every code outside 1 to 18, including 0, lands here and needs a
                // PhotoStylesDialog target.
                PhotoStylesDialog dialog = (PhotoStylesDialog) target;
                dialog.notifyStyleSelected(1);
                break;
        }
    }
}
