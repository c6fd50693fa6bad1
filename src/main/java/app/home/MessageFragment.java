/*
 * Shows the signed-in user's conversation list, built from a local SQLite table named converse
 * with one inflated row per conversation. Each onResume asks the server for conversations.
 * saveConverses writes each one into the local database, and loadConverses then rebuilds every row
 * from that database, so the screen shows stored data, not the raw response. While its view exists
 * the fragment is registered on the default EventBus. Event code 101 reloads the list and code 125
 * slides out the identity-verification card. The binding field is the shared state these callbacks
 * read.
 */
package app.home;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.LiveData;
import androidx.viewbinding.ViewBindings;

import app.databinding.MessageBinding;
import app.listeners.ActionClickListener;
import app.listeners.SwitchClickListener;
import app.log.Logger;
import app.net.ApiClient;
import app.ui.Tagged;
import app.util2.DateUtils;
import app.util2.UserProfileViews;

import com.bumptech.glide.Glide;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseFragment;
import com.dorlavel.sqnet.common.ChatDatabase;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.MessageApi;
import com.dorlavel.sqnet.common.UserFieldUtils;
import com.dorlavel.sqnet.common.enums.MessageEnum;
import com.dorlavel.sqnet.components.TextIconView;
import com.dorlavel.sqnet.model.message.Converse;
import com.dorlavel.sqnet.model.message.Notice;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息列表
 */
public class MessageFragment extends BaseFragment {

    /**
     * Set only after every required child view is found, and cleared in onDestroyView(). Anything that runs
     * later has to check it for null, as the delayed card reveal does.
     */
    public MessageBinding binding;

    /**
     * Kept from onCreateView because loadConverses inflates list rows with it later.
     */
    @SuppressLint("InflateParams")
    public LayoutInflater inflater;

    /**
     * Created in onCreateView. saveConverses and loadConverses both read through it, so neither
     * can run before the view has been created.
     */
    public ChatDatabase dbHelper;

    /**
     * Each load replaces this with a new list, so references taken from an earlier load keep the
     * old rows.
     */
    public ArrayList<Converse> converses = new ArrayList<>();
    /**
     * Holds the LiveData that is being observed now. A later onResume can then detach it before
     * observing the new request, so older requests stop feeding saveConverses.
     */
    private LiveData<?> converseRequest;

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        this.inflater = inflater;
        // Matched by k(this) in onDestroyView() on the same bus instance. onMessageEvent is the subscriber
        // this object provides.
        EventBus.getDefault().register(this);

        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View root = inflater.inflate(R.layout.main_fragment_message, container, false);
        int id;
        // Each lookup stores its id before checking, so a missing child breaks out to the throw
        // below with that id's resource name.
        bind: {
            id = R.id.button_close;
            TextIconView buttonClose = ViewBindings.findChildViewById(root, id);
            if (buttonClose == null) {
                break bind;
            }
            id = R.id.div_list;
            LinearLayout divList = ViewBindings.findChildViewById(root, id);
            if (divList == null) {
                break bind;
            }
            id = R.id.page_header;
            // page_header is only checked for presence; the binding does not keep it.
            if (ViewBindings.findChildViewById(root, id) == null) {
                break bind;
            }
            id = R.id.page_nav_status;
            View pageNavStatus = ViewBindings.findChildViewById(root, id);
            if (pageNavStatus == null) {
                break bind;
            }
            id = R.id.to_auth_real;
            TextView toAuthReal = ViewBindings.findChildViewById(root, id);
            if (toAuthReal == null) {
                break bind;
            }
            id = R.id.view_auth_real;
            CardView viewAuthReal = ViewBindings.findChildViewById(root, id);
            if (viewAuthReal == null) {
                break bind;
            }
            // The layout's root must be a LinearLayout, or this cast fails.
            binding = new MessageBinding((LinearLayout) root, buttonClose, divList, pageNavStatus, toAuthReal,
                    viewAuthReal);

            // Must be created before loadConverses below, which queries through it.
            dbHelper = new ChatDatabase(getActivity());
            /* 内容栏拉伸顶部状态栏 */
            binding.pageNavStatus.getLayoutParams().height = GlobalData.statusBarHeight;
            /* 实名认证 */
            binding.buttonClose.setOnClickListener((v) -> binding.viewAuthReal.setVisibility(View.GONE));
            binding.toAuthReal.setOnClickListener(new SwitchClickListener(16, this));

            /* 加载私信聊天列表 */
            loadConverses();
            /* 300毫秒后显示实名认证卡片 */
            binding.viewAuthReal.postDelayed(() -> {
                // onDestroyView() may clear binding before the 300 ms delay ends. Without this check the
                // callback would throw once the view is gone.
                if (binding != null) {
                    binding.viewAuthReal.setVisibility(View.VISIBLE);
                }
            }, 300);

            return binding.getRoot();
        }
        // Reached only when a required child is missing; the message names the id that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        // Cleared first so the delayed card reveal and saveConverses see null and do nothing once
        // the view is gone.
        binding = null;
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onResume() {
        super.onResume();

        // The server's conversations are stored locally, then the list reloads from the local
        // database.
        var request = ApiClient.create(MessageApi.class).listConverses();
        if (converseRequest != null) {
            // Observers are tied to the view lifecycle, so they are removed automatically when the
            // view is destroyed.
            converseRequest.removeObservers(getViewLifecycleOwner());
        }
        converseRequest = request;
        request.observe(getViewLifecycleOwner(), response -> saveConverses(response));
    }

    /** Stores the server's conversations (peer, last message) in the local database, then reloads. */
    public final void saveConverses(com.dorlavel.sqnet.base.ApiResult<java.util.List<com.dorlavel.sqnet.model.vo.ConverseVO>> response) {
        // A response that arrives after the view is destroyed is dropped without saving or
        // reloading.
        if (binding == null) {
            return;
        }
        // Rows are stored only when checkResponse accepts the response and the data list is
        // non-null; an empty list stores nothing.
        if (checkResponse(response) && response.getData() != null) {
            for (com.dorlavel.sqnet.model.vo.ConverseVO vo : response.getData()) {
                Converse converse = new Converse();
                converse.setTid(vo.getToId());
                converse.setName(vo.getName());
                converse.setAvatar(vo.getAvatar());
                converse.setGender(vo.getGender());
                converse.setType(vo.getType());
                converse.setStype(vo.getSubType());
                converse.setContent(vo.getContent());
                converse.setDuration(vo.getDuration());
                converse.setStime(vo.getSendTime());
                // Each conversation is saved under the current user's id, which is the same uid
                // that loadConverses filters on.
                dbHelper.saveConversation(GlobalData.getUserBaseInfo().getUserid(), converse, false);
            }
        }
        // Runs even when the request failed, so the screen still shows the stored rows.
        loadConverses();
    }


    @SuppressLint("NotifyDataSetChanged")
    public final void loadConverses() {
        Long userid = GlobalData.getUserBaseInfo().getUserid();
        ArrayList<Converse> list = new ArrayList<>();
        Logger.debug(dbHelper, userid + " ======================================= getConverses");
        // Declared outside the try block so the finally block can close whichever of the two was
        // opened.
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = dbHelper.getReadableDatabase();
            // Pinned rows come first, then the newest send time. For user 1 only, " limit 200" is
            // appended to the order text, which caps that user's list at 200 rows.
            cursor = db.query("converse", dbHelper.converseColumns, "uid=?", new String[]{userid.toString()}, null, null,
                    "pinned desc,stime desc".concat(userid == 1L ? " limit 200" : ""));
            // The column indices follow the order of dbHelper.converseColumns; reordering that
            // array means changing every index below.
            while (cursor.moveToNext()) {
                Converse converse = new Converse();
                converse.setUid(cursor.getLong(0));
                converse.setTid(cursor.getLong(1));
                converse.setName(cursor.getString(2));
                converse.setAvatar(cursor.getString(3));
                converse.setGender(cursor.getInt(4));
                converse.setPinned(cursor.getInt(5));
                converse.setCtime(cursor.getLong(6));
                converse.setVtime(cursor.getLong(7));
                converse.setUnread(cursor.getInt(8));
                converse.setType(cursor.getInt(9));
                converse.setStype(cursor.getInt(10));
                converse.setContent(cursor.getString(11));
                converse.setDuration(cursor.getLong(12));
                converse.setStime(cursor.getLong(13));
                list.add(converse);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                // The database is closed after every load and opened again on the next one.
                db.close();
            }
        }
        Logger.debug(dbHelper, list);

        converses = list;
        // Users other than 1 always get a tid 1 row at the top when no stored row has tid 1.
        if (userid != 1
                && !containsTid(converses, 1L)
        ) {
            Converse chat = new Converse(1L, getString(R.string.app_user), null, 1);
            // Marked pinned so it matches the state that stored pinned rows sort by; it is also
            // placed at index 0.
            chat.setPinned(1);
            chat.setType(MessageEnum.TYPE_TEXT.value);
            converses.add(0, chat);
        }

        // Rows are cleared before rebuilding; without this each reload would append a duplicate
        // set.
        binding.divList.removeAllViews();

        for (Converse item : converses) {
            // Inflated without a parent, so the row takes its layout params when it is added to
            // divList.
            View row = inflater.inflate(R.layout.part_row_home_msg, null, false);
            int id;
            bind: {
                id = R.id.id_official;
                TextView idOfficial = ViewBindings.findChildViewById(row, id);
                if (idOfficial == null) {
                    break bind;
                }
                id = R.id.row_avatar;
                ImageView rowAvatar = ViewBindings.findChildViewById(row, id);
                if (rowAvatar == null) {
                    break bind;
                }
                id = R.id.row_container;
                if (ViewBindings.findChildViewById(row, id) == null) {
                    break bind;
                }
                id = R.id.row_content;
                TextView rowContent = ViewBindings.findChildViewById(row, id);
                if (rowContent == null) {
                    break bind;
                }
                id = R.id.row_len;
                TextView rowLen = ViewBindings.findChildViewById(row, id);
                if (rowLen == null) {
                    break bind;
                }
                id = R.id.row_nickname;
                TextView rowNickname = ViewBindings.findChildViewById(row, id);
                if (rowNickname == null) {
                    break bind;
                }
                id = R.id.row_num;
                TextView rowNum = ViewBindings.findChildViewById(row, id);
                if (rowNum == null) {
                    break bind;
                }
                id = R.id.row_status;
                if (ViewBindings.findChildViewById(row, id) == null) {
                    break bind;
                }
                id = R.id.row_time;
                TextView rowTime = ViewBindings.findChildViewById(row, id);
                if (rowTime == null) {
                    break bind;
                }
                // The row layout's root must be a RelativeLayout for this cast to succeed.
                RelativeLayout rowRoot = (RelativeLayout) row;
                // The row is added before it is filled in; if a later step throws, the rows
                // already added stay on screen.
                binding.divList.addView(rowRoot);

                // A tid above 1 shows the peer's own name, tid 1 shows the app_user string, and
                // tid 0 or lower shows the notice title.
                if (item.getTid() > 1) {
                    rowNickname.setText(item.getName());
                } else {
                    rowNickname.setText(item.getTid() == 1 ? R.string.app_user : R.string.title_notice);
                }

                // The official badge appears for tid 0 and tid 1, for example on the injected tid
                // 1 row.
                idOfficial.setVisibility(1 >= item.getTid() ? View.VISIBLE : View.GONE);

                if (0 == item.getTid()) {
                    Glide.with(getActivity()).load(R.drawable.ico_notice).centerCrop().into(rowAvatar);
                } else if (1 == item.getTid()) {
                    Glide.with(getActivity()).load(R.mipmap.ico_app).centerCrop().into(rowAvatar);

                } else {
                    // Peer avatars are loaded from their stored URL, and the helper is told
                    // whether the gender holds its zero value.
                    UserProfileViews.loadAvatar(getContext(), item.getAvatar(), rowAvatar, UserFieldUtils.isZeroValue(item.getGender()));
                }

                // Null content means no message exists yet: the time is left blank, and tid 1 gets
                // the welcome text while others get the empty label.
                if (null != item.getContent()) {
                    rowTime.setText(DateUtils.formatTimestamp(item.getStime()));
                    if (Objects.equals(item.getType(), MessageEnum.TYPE_IMAGE.value)) {
                        rowContent.setText(R.string.label_symbol_image);
                    } else if (Objects.equals(item.getType(), MessageEnum.TYPE_AUDIO.value)) {
                        rowContent.setText(R.string.label_symbol_audio);
                        // Duration is in milliseconds and divided as an integer: 4500 shows as "4"
                        // followed by the suffix string.
                        rowLen.setText(item.getDuration() / 1000 + getString(R.string.label_symbol_double_e));
                    } else {
                        rowContent.setText(item.getContent());
                    }
                    // The length label is shown only for audio. In the null-content branch its
                    // visibility is left as the layout sets it.
                    rowLen.setVisibility(Objects.equals(item.getType(), MessageEnum.TYPE_AUDIO.value) ? View.VISIBLE : View.GONE);
                } else {
                    rowTime.setText(R.string.text_empty);
                    rowContent.setText(item.getTid() == 1 ? R.string.app_welcome : R.string.label_message_empty);
                }
                // A count of 150 unread shows as "99"; null or zero hides the badge.
                if (null != item.getUnread() && 0 < item.getUnread()) {
                    rowNum.setVisibility(View.VISIBLE);
                    rowNum.setText(String.valueOf(Math.min(item.getUnread(), 99)));
                } else {
                    rowNum.setVisibility(View.GONE);
                }
                rowRoot.setOnClickListener(new ActionClickListener(4, this, item));
                // Skips the throw below once the row is filled in.
                continue;
            }
            // Reached when a row layout lacks a required child; the rows for later conversations
            // are not built.
            throw new NullPointerException("Missing required view with ID: ".concat(row.getResources().getResourceName(id)));
        }
    }

    /**
     * Linear scan that returns true as soon as any row has the given tid; an empty list gives
     * false.
     */
    private static boolean containsTid(ArrayList<Converse> list, long tid) {
        for (Converse c : list) {
            if (c.getTid() == tid) {
                return true;
            }
        }
        return false;
    }

    public static final int NO_FLAG = 0;

    /**
     * Delivered on the main thread because both branches touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Tagged<Notice> tn) {
        // Codes other than 101 and 125 are ignored.
        if (101 == tn.code) {
            // 重新加载聊天列表
            loadConverses();
        } else if (125 == tn.code) {
            // 隐藏认证页
            Animation translateLeft =
                    AnimationUtils.loadAnimation(getActivity(), R.anim.translate_bottom_out);
            // The listener is given this fragment so it can act on the card once the slide-out
            // ends.
            translateLeft.setAnimationListener(new AuthHideAnimationListener(this));
            binding.viewAuthReal.startAnimation(translateLeft);
        }
    }

}
