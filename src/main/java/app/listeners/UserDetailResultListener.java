/*
 * Feeds the user detail screen. onResult passes a popup's string result to
 * UserDetailActivity.onDialogResult. onChanged stores an accepted detail on the activity and lets
 * the activity bind it. It then fills the header avatar, the nickname, the age and height line,
 * and the introduction.
 */
package app.listeners;

import androidx.lifecycle.Observer;
import app.format.FormatUtils;
import app.ui.PopupDialog;
import app.util.StringUtils;
import app.util2.UserProfileViews;
import app.view.ViewFinder;
import com.dorlavel.sqnet.activity.UserDetailActivity;
import com.dorlavel.sqnet.base.ApiResult;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.UserFieldUtils;
import com.dorlavel.sqnet.model.vo.UserDetailVO;

/**
 * 详情页的数据回调监听器。
 * <p>实现 {@link PopupDialog.ResultListener}（对话框结果）
 * 和 {@link Observer}（用户详情信息）。</p>
 */
public final class UserDetailResultListener implements PopupDialog.ResultListener, Observer {

    public final UserDetailActivity activity;

    public UserDetailResultListener(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object data) {
        UserDetailActivity.onDialogResult(activity, (String) data);
    }

    @Override
    public void onChanged(Object data) {
        // --------------------------------------------------------------------------
        // 加载用户详情
        // --------------------------------------------------------------------------
        ApiResult<UserDetailVO> result = (ApiResult<UserDetailVO>) data;
        if (activity.checkResult(result)) {
            activity.userDetail = result.getData();
            // The detail is stored on the activity before binding, and the header lines below read
            // it back from that field.
            activity.bindUserDetail();
            UserProfileViews.loadAvatar(activity, activity.userDetail.getBase().getHeadUrl(), activity.binding.header.avatar, UserFieldUtils.isZeroValue(activity.userDetail.getBase().getSex()));
            activity.binding.header.nickname.setText(activity.userDetail.getBase().getNickName());
            // Example: age 28 with height 170 gives "28岁 / " followed by the option text for
            // "170", while a null or zero height leaves just "28岁".
            String desc = activity.userDetail.getBase().getAge() + "岁";
            if (!UserFieldUtils.isNullOrZero(activity.userDetail.getBase().getHeight())) {
                desc = FormatUtils.builder(desc, " / ").append(GlobalData.getOptionValue("height", activity.userDetail.getBase().getHeight().toString())).toString();
            }
            activity.binding.header.ageHeight.setText(desc);
            // Defaults to an empty string, so the view is cleared when there is no introduction.
            String introduce = "";
            if (activity.userDetail.getIntroduce() != null) {
                // Demands take priority: a non-empty list is joined one entry per line, and
                // personality is used only when the list is null or empty and ViewFinder finds the
                // personality non-empty.
                if (activity.userDetail.getIntroduce().getDemands() != null && !activity.userDetail.getIntroduce().getDemands().isEmpty()) {
                    introduce = StringUtils.join(activity.userDetail.getIntroduce().getDemands(), "\n");
                } else if (ViewFinder.isNotEmpty(activity.userDetail.getIntroduce().getPersonality())) {
                    introduce = activity.userDetail.getIntroduce().getPersonality();
                }
            }
            activity.binding.header.introduce.setText(introduce);
        }
    }
}
