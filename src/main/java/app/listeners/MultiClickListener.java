/*
 * Dispatches clicks for several screens by type, casting v and data to the pair each case expects.
 * Two cases put the selected object in GlobalData and open a detail screen. One starts
 * InformActivity with the conversation tid and closes a bottom sheet, and one switches the tag
 * list shown for a tag type. One sends cancelNotLike for a user id, and the default previews a
 * user's head picture.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.callbacks.MultiResultObserver;
import app.net.ApiClient;
import app.net.RequestBodies;
import app.util2.UserProfileViews;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dorlavel.sqnet.activity.ActivitiesActivity;
import com.dorlavel.sqnet.activity.ActivityDetailActivity;
import com.dorlavel.sqnet.activity.ActivityUserInfoActivity;
import com.dorlavel.sqnet.activity.ActivityUsersActivity;
import com.dorlavel.sqnet.activity.ChatSystemActivity;
import com.dorlavel.sqnet.activity.EditTagTreeActivity;
import com.dorlavel.sqnet.activity.InformActivity;
import com.dorlavel.sqnet.activity.LikeNotActivity;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.UserApi;
import com.dorlavel.sqnet.common.UserFieldUtils;
import com.dorlavel.sqnet.model.vo.ActivitySignVO;
import com.dorlavel.sqnet.model.vo.ActivityVO;
import com.dorlavel.sqnet.model.vo.TagTypeVO;
import com.dorlavel.sqnet.model.vo.UserBaseVO;
import com.dorlavel.sqnet.model.vo.UserListVO;

import java.util.ArrayList;

public final class MultiClickListener implements View.OnClickListener {

    public final int type;
    public final Object v;
    public final Object data;

    /**
     * type, v and data must agree; e.g. type 0 needs an ActivitiesAdapter and an ActivityVO, and
     * any mismatch throws ClassCastException when clicked.
     */
    public MultiClickListener(int type, Object v, Object data) {
        this.type = type;
        this.v = v;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                ActivitiesActivity.ActivitiesAdapter adapter = (ActivitiesActivity.ActivitiesAdapter) v;
                ActivityVO vo = (ActivityVO) data;
                // The chosen VO goes through GlobalData in addition to the id and isManage extras
                // in the intent.
                GlobalData.activity = vo;
                long id = vo.getId();
                ActivitiesActivity activity = adapter.activity;
                boolean manage = activity.isManage;
                Intent intent = new Intent(activity, ActivityDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("isManage", manage);
                activity.startActivity(intent);
                break;
            }
            case 1: {
                ActivityUsersActivity.UserAdapter adapter = (ActivityUsersActivity.UserAdapter) v;
                ActivitySignVO vo = (ActivitySignVO) data;
                ActivityUsersActivity activity = adapter.activity;
                // Both the screen's activity VO and the clicked sign record are placed in
                // GlobalData before the user-info screen opens; the intent carries the sign
                // record's id.
                GlobalData.activity = activity.activityVO;
                GlobalData.activitySign = vo;
                long id = vo.getId();
                Intent intent = new Intent(activity, ActivityUserInfoActivity.class);
                intent.putExtra("id", id);
                activity.startActivity(intent);
                break;
            }
            case 2: {
                ChatSystemActivity chat = (ChatSystemActivity) v;
                BottomSheetDialog holder = (BottomSheetDialog) data;
                InformActivity.start(chat, chat.converse.getTid());

                // The sheet is dismissed after the new screen has been started.
                holder.dismiss();
                break;
            }
            case 3: {
                EditTagTreeActivity.TagTypeAdapter typeAdapter = (EditTagTreeActivity.TagTypeAdapter) v;
                TagTypeVO vo = (TagTypeVO) data;
                // the clicked item's position is stored in its tag
                int position = (Integer) view.getTag();
                EditTagTreeActivity activity = typeAdapter.activity;
                activity.selectedIndex = position;
                EditTagTreeActivity.TagAdapter tagAdapter = activity.tagAdapter;
                tagAdapter.items = vo.getList();
                tagAdapter.notifyDataSetChanged();
                // Both adapters are refreshed: the tag list shows the new items and the type list
                // redraws with the new selectedIndex.
                typeAdapter.notifyDataSetChanged();
                break;
            }
            case 4: {
                LikeNotActivity not = ((LikeNotActivity) v);
                UserListVO vo = (UserListVO) data;
                // Without a network nothing is sent. Otherwise a loading state is shown, and the
                // result goes to MultiResultObserver in mode 4, which also receives the id.
                if (UserFieldUtils.checkNetwork(not)) {
                    Long id = vo.getId();
                    not.showLoading(0);
                    ApiClient.create(UserApi.class).cancelNotLike(RequestBodies.toJsonBody(id))
                            .observe(not, new MultiResultObserver(4, not, id));
                }
                break;
            }
            default: {
                Context context = (Context) v;
                UserBaseVO vo = (UserBaseVO) data;
                String headUrl = vo.getHeadUrl();
                // A null or empty head URL shows nothing; otherwise a one-item list opens at index
                // 0.
                if (headUrl != null && !headUrl.equals("")) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(headUrl);
                    UserProfileViews.previewImages(context, list, 0);
                }
                break;
            }
        }

    }

}
