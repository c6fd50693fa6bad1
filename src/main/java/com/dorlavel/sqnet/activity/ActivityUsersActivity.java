/*
 * Shows the people signed up for one activity as a paged, filterable list, with status tabs, a
 * gender drop-down, a search box, and export and sign-in QR buttons. onCreate binds the views,
 * takes the activity, wires the listeners and calls selectStatus; selectStatus, selectSex and the
 * event handler each send their change through the pair loadUsers and loadCount. That pair shares
 * the filter fields searchKey, statusType, sexFilter and pageStart, and each drops the observer of
 * its previous request before sending a new one. The nested adapter draws rows from the shared
 * users list and reads activityVO and hasMore as it binds.
 */
package com.dorlavel.sqnet.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyjingfish.openimagefulllib.u_2;
import com.flyjingfish.openimagelib.g_2;
import com.flyjingfish.openimagelib.l_2;
import com.flyjingfish.openimagelib.s_2;
import com.google.android.material.datepicker.c_2;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.ImagePicker;
import com.dorlavel.sqnet.common.MatchmakerApi;
import com.dorlavel.sqnet.common.UserFieldUtils;
import com.dorlavel.sqnet.components.TextIconView;
import com.dorlavel.sqnet.model.vo.ActivitySignVO;
import com.dorlavel.sqnet.model.vo.ActivityVO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.refresh.RefreshFooterView;
import app.refresh.RefreshHeaderView;
import app.databinding.ActivityActUsersBinding;
import app.display.DisplayUtils;
import app.listeners.ActivityUsersExportClickListener;
import app.listeners.ActivityUsersObserver;
import app.listeners.ActivityUsersSignQrClickListener;
import app.listeners.MultiClickListener;
import app.listeners.SearchEditorListener;
import app.listeners.SignClickListener;
import app.listeners.UserListHeightListener;
import app.listeners.UserRotationListener;
import app.listeners.UsersActionClickListener;
import app.listeners.UsersClickListener;
import app.net.ApiClient;
import app.net.RequestBodies;
import app.net.ServerAddress;
import app.picker.SwitchClickListener;
import app.toast.ToastUtils;
import app.ui.Tagged;
import app.ui.TipsPopup;
import app.view.ViewFinder;
import app.util2.UserProfileViews;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen that lists an activity's sign-ups; it must stay registered with EventBus from onCreate to
 * onDestroy so that list refreshes and row updates arrive.
 */
public class ActivityUsersActivity extends BaseTitleActivity {

    /**
     * Kept from onCreate so the adapter can inflate rows and list footers with the same inflater.
     */
    public LayoutInflater inflater;
    /**
     * The activity whose sign-ups are listed; onBindViewHolder reads its fee and
     * onRequestPermissionsResult reads its QR picture path.
     */
    public ActivityVO activityVO;
    /**
     * Created once in onCreate; the event handler and onResume use it to redraw the list.
     */
    public ActivityUsersActivity.UserAdapter userAdapter;

    /**
     * Backing list for the adapter; onMessageEvent also edits entries here in place, so any change
     * to it must be followed by a notify call on userAdapter.
     */
    public final ArrayList<ActivitySignVO> users = new ArrayList<>();
    /**
     * Built by hand in onCreate only after every required view is found, so it is non-null in
     * every later method.
     */
    public ActivityActUsersBinding binding;

    /**
     * Sent as "start" with each list request; each filter change sets it to 0 so the list restarts
     * from the first page.
     */
    public int pageStart = 0;            //开始页码
    public String searchKey = "";        //搜索关键字
    /**
     * Starts at -1 so the first selectStatus(DEFAULT_MODE) call is not skipped by its equality
     * check.
     */
    public int statusType = -1;       //报名状态筛选
    /**
     * -1 means no gender filter: the "sex" key is then left out of both requests.
     */
    public int sexFilter = -1;        //性别
    /**
     * Read from the "id" intent extra; 0 if the extra is missing.
     */
    public long activityId = 0L;       //活动主键

    /**
     * True while the gender drop-down is shown; toggleFilterPanel flips it, and selectSex reads it
     * after the flip.
     */
    public boolean filterOpen = false;         //下拉框隐藏和显示
    /**
     * When false, the last row shows a list footer in onBindViewHolder.
     */
    public boolean hasMore = true;
    /** The list and count requests last sent. */
    public androidx.lifecycle.LiveData<?> usersLoad;
    /**
     * Count request last sent; loadCount removes its observer before replacing it.
     */
    public androidx.lifecycle.LiveData<?> countLoad;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The base class must run first so the window exists before the status bar and content
        // view are set.
        super.onCreate(savedInstanceState);

        activityId = getIntent().getLongExtra("id", 0L);
        setTransparentStatusBar();
        // Paired with the unregister in onDestroy; without it the 203 and 207 events are never
        // received.
        EventBus.getDefault().register(this);

        inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.activity_act_users, null, false);
        // Holds the ID of the view being looked up, so the exception after the block can name the
        // one that was missing.
        int missingId;
        // 逐个查找必需的视图，缺少时跳出并抛出异常
        bindViews:
        {
            missingId = R.id.bottom_div;
            LinearLayout bottomDiv = (LinearLayout) ViewFinder.findChildViewById(view, missingId);
            if (bottomDiv == null) {
                break bindViews;
            }
            missingId = R.id.data_empty;
            LinearLayout dataEmpty = (LinearLayout) ViewFinder.findChildViewById(view, missingId);
            if (dataEmpty == null) {
                break bindViews;
            }
            missingId = R.id.list_export;
            TextView listExport = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (listExport == null) {
                break bindViews;
            }
            missingId = R.id.page_recyclerview;
            RecyclerView pageRecyclerview = (RecyclerView) ViewFinder.findChildViewById(view, missingId);
            if (pageRecyclerview == null) {
                break bindViews;
            }
            missingId = R.id.page_refresh;
            SmartRefreshLayout pageRefresh = (SmartRefreshLayout) ViewFinder.findChildViewById(view, missingId);
            if (pageRefresh == null) {
                break bindViews;
            }
            missingId = R.id.radio_all_label;
            TextView radioAllLabel = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (radioAllLabel == null) {
                break bindViews;
            }
            missingId = R.id.radio_all_num;
            TextView radioAllNum = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (radioAllNum == null) {
                break bindViews;
            }
            missingId = R.id.radio_btns;
            if (ViewFinder.findChildViewById(view, missingId) == null) {
                break bindViews;
            }
            missingId = R.id.radio_paid_label;
            TextView radioPaidLabel = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (radioPaidLabel == null) {
                break bindViews;
            }
            missingId = R.id.radio_paid_num;
            TextView radioPaidNum = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (radioPaidNum == null) {
                break bindViews;
            }
            missingId = R.id.radio_pno_label;
            TextView radioPnoLabel = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (radioPnoLabel == null) {
                break bindViews;
            }
            missingId = R.id.radio_pno_num;
            TextView radioPnoNum = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (radioPnoNum == null) {
                break bindViews;
            }
            missingId = R.id.radio_sign_label;
            TextView radioSignLabel = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (radioSignLabel == null) {
                break bindViews;
            }
            missingId = R.id.radio_sign_num;
            TextView radioSignNum = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (radioSignNum == null) {
                break bindViews;
            }
            missingId = R.id.radio_sno_label;
            TextView radioSnoLabel = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (radioSnoLabel == null) {
                break bindViews;
            }
            missingId = R.id.radio_sno_num;
            TextView radioSnoNum = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (radioSnoNum == null) {
                break bindViews;
            }
            missingId = R.id.radio_user_all;
            LinearLayout radioUserAll = (LinearLayout) ViewFinder.findChildViewById(view, missingId);
            if (radioUserAll == null) {
                break bindViews;
            }
            missingId = R.id.radio_user_paid;
            LinearLayout radioUserPaid = (LinearLayout) ViewFinder.findChildViewById(view, missingId);
            if (radioUserPaid == null) {
                break bindViews;
            }
            missingId = R.id.radio_user_pno;
            LinearLayout radioUserPno = (LinearLayout) ViewFinder.findChildViewById(view, missingId);
            if (radioUserPno == null) {
                break bindViews;
            }
            missingId = R.id.radio_user_sign;
            LinearLayout radioUserSign = (LinearLayout) ViewFinder.findChildViewById(view, missingId);
            if (radioUserSign == null) {
                break bindViews;
            }
            missingId = R.id.radio_user_sno;
            LinearLayout radioUserSno = (LinearLayout) ViewFinder.findChildViewById(view, missingId);
            if (radioUserSno == null) {
                break bindViews;
            }
            missingId = R.id.sc_curr_ico;
            ImageView scCurrIco = (ImageView) ViewFinder.findChildViewById(view, missingId);
            if (scCurrIco == null) {
                break bindViews;
            }
            missingId = R.id.sc_curr_txt;
            TextView scCurrTxt = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (scCurrTxt == null) {
                break bindViews;
            }
            missingId = R.id.search_input;
            EditText searchInput = (EditText) ViewFinder.findChildViewById(view, missingId);
            if (searchInput == null) {
                break bindViews;
            }
            missingId = R.id.select_arrow;
            TextIconView selectArrow = (TextIconView) ViewFinder.findChildViewById(view, missingId);
            if (selectArrow == null) {
                break bindViews;
            }
            missingId = R.id.select_current;
            LinearLayout selectCurrent = (LinearLayout) ViewFinder.findChildViewById(view, missingId);
            if (selectCurrent == null) {
                break bindViews;
            }
            missingId = R.id.select_div;
            LinearLayout selectDiv = (LinearLayout) ViewFinder.findChildViewById(view, missingId);
            if (selectDiv == null) {
                break bindViews;
            }
            missingId = R.id.select_female;
            LinearLayout selectFemale = (LinearLayout) ViewFinder.findChildViewById(view, missingId);
            if (selectFemale == null) {
                break bindViews;
            }
            missingId = R.id.select_male;
            LinearLayout selectMale = (LinearLayout) ViewFinder.findChildViewById(view, missingId);
            if (selectMale == null) {
                break bindViews;
            }
            missingId = R.id.select_mask;
            View selectMask = ViewFinder.findChildViewById(view, missingId);
            if (selectMask == null) {
                break bindViews;
            }
            missingId = R.id.sign_qr;
            TextView signQr = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (signQr == null) {
                break bindViews;
            }
            // Reached only when every lookup succeeded; the root of the layout is the
            // RelativeLayout that all the binding's views sit in.
            RelativeLayout rootLayout = (RelativeLayout) view;
            binding = new ActivityActUsersBinding(rootLayout, bottomDiv, dataEmpty, listExport,
                    pageRecyclerview, pageRefresh, radioAllLabel, radioAllNum, radioPaidLabel,
                    radioPaidNum, radioPnoLabel, radioPnoNum, radioSignLabel, radioSignNum,
                    radioSnoLabel, radioSnoNum, radioUserAll, radioUserPaid,
                    radioUserPno, radioUserSign, radioUserSno, scCurrIco,
                    scCurrTxt, searchInput, selectArrow, selectCurrent, selectDiv,
                    selectFemale, selectMale, selectMask, signQr);
            setContentView(rootLayout);

            // The activity is handed over through a global and cleared at once, so it can be read
            // only once; a recreated screen takes it from its saved state. Each row later uses
            // activityVO for its fee check, and a granted permission uses it for the QR image.
            activityVO = savedInstanceState != null ? (ActivityVO) savedInstanceState.getSerializable("activity") : GlobalData.activity;
            // Cleared here so the object held in the global is not reused by a later screen.
            GlobalData.activity = null;

            // The adapter is created after activityVO is set, since binding rows reads
            // activityVO's fee.
            setHeaderTitle(R.string.label_activity_users);
            userAdapter = new ActivityUsersActivity.UserAdapter();
            binding.pageRefresh.setRefreshHeader(new RefreshHeaderView(this));
            binding.pageRefresh.setRefreshFooter(new RefreshFooterView(this));
            binding.pageRefresh.setOnLoadMoreListener(new ActivityUsersObserver(this));
            binding.pageRefresh.setOnRefreshListener(new l_2(8, this));
            // Load-more is off at start; the list's result handler is what can turn paging on.
            binding.pageRefresh.setEnableLoadMore(false);
            binding.pageRecyclerview.setLayoutManager(new LinearLayoutManager(this));
            binding.pageRecyclerview.setAdapter(userAdapter);
            // Plain text with a search action key, so the editor listener receives the IME search
            // action.
            binding.searchInput.setInputType(InputType.TYPE_CLASS_TEXT);
            binding.searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            binding.searchInput.setOnEditorActionListener(new SearchEditorListener(this));
            // Each click target gets its own listener instance; the numeric argument picks which
            // action that shared listener class runs for this view.
            binding.selectMask.setOnClickListener(new SwitchClickListener(3,this));
            binding.selectCurrent.setOnClickListener(new UsersClickListener(this, 1));
            binding.selectMale.setOnClickListener(new UsersActionClickListener(this, 1));
            binding.selectFemale.setOnClickListener(new ActivityUsersExportClickListener(this, 1));
            binding.radioUserAll.setOnClickListener(new ActivityUsersSignQrClickListener(this, 1));
            binding.radioUserPaid.setOnClickListener(new u_2(2, this));
            binding.radioUserPno.setOnClickListener(new g_2(4, this));
            binding.radioUserSign.setOnClickListener(new UsersClickListener(this, 0));
            binding.radioUserSno.setOnClickListener(new UsersActionClickListener(this, 0));
            binding.listExport.setOnClickListener(new ActivityUsersExportClickListener(this, 0));
            binding.signQr.setOnClickListener(new ActivityUsersSignQrClickListener(this, 0));

            // With statusType still -1, this call highlights the "all" tab and sends the first
            // list and count requests.
            selectStatus(DEFAULT_MODE);
            return;
        }
        // Fails fast with the resource name of the first view the layout lacks, not a later cast
        // or null error.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Called with the chosen gender: negative for all, 0 for male, anything else for female,
     * matching the icons in toggleFilterPanel.
     */
    public final void selectSex(int sexType) {
        // The toggle flips filterOpen, so the check below reads the state after the toggle.
        toggleFilterPanel(sexType);
        // A tap that has just opened the panel only shows the choices; nothing reloads until a
        // later tap closes it.
        if (filterOpen) {
            return;
        }
        // Picking the gender already in force closes the panel without a new request.
        if (sexFilter == sexType) {
            return;
        }
        // Example: panel open, sexFilter -1, female chosen with 1: the panel closes, sexFilter
        // becomes 1, pageStart 0, and both requests now carry "sex" 1.
        sexFilter = sexType;
        pageStart = 0;
        loadUsers();
        loadCount();
    }

    /**
     * Status codes 0 to 4 match the all, paid, pno, sign and sno tabs, in the order of the color
     * checks below.
     */
    public final void selectStatus(int status) {
        // Tapping the tab that is already selected sends no request and keeps the current page.
        if (this.statusType == status) {
            return;
        }
        // Reset before loading so the new status starts from the first page.
        pageStart = 0;
        this.statusType = status;
        // Each tab's label and number turn pink only when its code equals status; all others get
        // the gray-black color, so exactly one tab is highlighted for codes 0 to 4.
        binding.radioAllLabel.setTextColor(getColor(status == 0 ? R.color.pink : R.color.black_g_s));
        binding.radioAllNum.setTextColor(getColor(status == 0 ? R.color.pink : R.color.black_g_s));
        binding.radioPaidLabel.setTextColor(getColor(status == 1 ? R.color.pink : R.color.black_g_s));
        binding.radioPaidNum.setTextColor(getColor(status == 1 ? R.color.pink : R.color.black_g_s));
        binding.radioPnoLabel.setTextColor(getColor(status == 2 ? R.color.pink : R.color.black_g_s));
        binding.radioPnoNum.setTextColor(getColor(status == 2 ? R.color.pink : R.color.black_g_s));
        binding.radioSignLabel.setTextColor(getColor(status == 3 ? R.color.pink : R.color.black_g_s));
        binding.radioSignNum.setTextColor(getColor(status == 3 ? R.color.pink : R.color.black_g_s));
        binding.radioSnoLabel.setTextColor(getColor(status == 4 ? R.color.pink : R.color.black_g_s));
        binding.radioSnoNum.setTextColor(getColor(status == 4 ? R.color.pink : R.color.black_g_s));
        // Both requests are sent so the list and the per-tab numbers reflect the same filters.
        loadUsers();
        loadCount();
    }

    @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
    public final void loadUsers() {
        // Request body for one page: activity, search key, status and a page of 20 rows starting
        // at pageStart.
        Map<String, Object> params = new HashMap<>();
        params.put("activityId", activityId);
        params.put("key", searchKey);
        params.put("type", statusType);
        params.put("start", pageStart);
        params.put("size", 20);
        // Gender is sent only when a filter is set, so "all" means the key is left out rather than
        // sent as -1.
        if (sexFilter != -1) {
            params.put("sex", sexFilter);
        }
        // A newer load replaces one still in flight, so an older page cannot land in the new list.
        if (usersLoad != null) {
            usersLoad.removeObservers(this);
        }
        // Builds the request from the API interface and turns the map into a JSON body.
        usersLoad = ApiClient.create(MatchmakerApi.class)
                .activitySignList(RequestBodies.toJsonBody(params));
        // The result is handled while this screen's lifecycle is active, since the activity is the
        // lifecycle owner.
        usersLoad.observe(this, new s_2(8, this));
    }

    @SuppressLint({"SetTextI18n"})
    public final void loadCount() {
        Map<String, Object> params = new HashMap<>();
        params.put("activityId", activityId);
        params.put("key", searchKey);
        params.put("type", statusType);
        if (sexFilter != -1) {
            params.put("sex", sexFilter);
        }
        // The same for the counts: only the latest filter's counts are shown.
        if (countLoad != null) {
            countLoad.removeObservers(this);
        }
        countLoad = ApiClient.create(MatchmakerApi.class)
                .activitySignCount(RequestBodies.toJsonBody(params));
        // The same ActivityUsersObserver class is also the load-more listener set in onCreate.
        countLoad.observe(this, new ActivityUsersObserver(this));
    }

    /**
     * Status selected when the screen opens; 0 is the "all" tab.
     */
    public static final int DEFAULT_MODE = 0;

    /**
     * Opens the gender panel when closed and closes it when open; sex only matters when closing,
     * where it picks the icon and label shown.
     */
    public final void toggleFilterPanel(int sex) {
        ValueAnimator va;
        // filterOpen still holds the old state here; it is flipped at the end of the method.
        if (filterOpen) {
            binding.selectMask.setVisibility(View.INVISIBLE);
            // Closing shows the chosen gender: negative gives all, 0 male, other values female.
            binding.scCurrIco.setImageResource(sex < 0 ? R.mipmap.ico_sex_all : (sex == 0 ? R.mipmap.ico_sex_male : R.mipmap.ico_sex_female));
            binding.scCurrTxt.setText(sex < 0 ? R.string.label_item_all : (sex == 0 ? R.string.label_gender_male : R.string.label_gender_female));
        } else {
            // Opening shows the mask and resets the shown choice to "all" while the options are
            // displayed.
            binding.selectMask.setVisibility(View.VISIBLE);
            binding.scCurrIco.setImageResource(R.mipmap.ico_sex_all);
            binding.scCurrTxt.setText(R.string.label_item_all);
        }
        // The height value runs 40dp to 120dp when opening and 120dp to 40dp when closing;
        // DisplayUtils converts dp to pixels.
        va = ValueAnimator.ofInt(
                DisplayUtils.dp2px(filterOpen ? 120.0F : 40.0F),
                DisplayUtils.dp2px(filterOpen ? 40.0F : 120.0F)
        );
        va.setInterpolator(new LinearInterpolator());
        va.addUpdateListener(new UserListHeightListener(this));
        va.start();
        // The rotation value runs 0 to 180 when opening and 180 to 0 when closing, so the arrow
        // turns back on each close.
        va = ValueAnimator.ofInt(filterOpen ? 180 : 0, !filterOpen ? 180 : 0);
        va.setInterpolator(new LinearInterpolator());
        va.addUpdateListener(new UserRotationListener(this));
        va.start();
        // Flipped last so both branches and both animators above read the state before the toggle.
        filterOpen = !filterOpen;
    }


    /**
     * Delivered on the main thread, so the list and views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    public void onMessageEvent(Tagged<?> event) {
        // Code 203 reloads the list from the first page along with the counts, keeping the current
        // filters.
        if (event.code == 203) {
            pageStart = 0;
            loadUsers();
            loadCount();
        } else if (event.code == 207) {
            // The cast expects the event value to be an ActivitySignVO for this code.
            ActivitySignVO signVO = (ActivitySignVO) event.value;
            // Looks for the entry with the same id; Objects.equals also matches two null ids. If
            // none matches, nothing is changed or redrawn.
            for (ActivitySignVO vo : users) {
                if (!Objects.equals(vo.getId(), signVO.getId())) {
                    continue;
                }
                // The matching list entry is updated in place and the loop stops at the first
                // match, so a duplicate id later in the list is left alone.
                ViewFinder.copyProperties(signVO, vo);
                userAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Unregistered before the base teardown so no event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void onResume() {
        super.onResume();
        // Redraws every row on return, so row state read from users and activityVO is shown again.
        userAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the activity so a recreated screen can read it back in onCreate, where the global
        // has already been cleared.
        outState.putSerializable("activity", activityVO);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Dismisses the popup keyed by this screen's hash code, whatever the request code.
        TipsPopup.dismiss(hashCode());
        // Only request 1031 is handled here; other codes only get the base handling and popup
        // dismissal.
        if (requestCode == 1031) { // 保存二维码
            // An empty results array, which Android gives when the request is cancelled, is
            // treated like a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A path starting with "http" is used as it is; otherwise it is joined to the
                // resolved resource base, so "qr/1.png" becomes that base followed by "qr/1.png".
                ImagePicker.saveRemoteImage(this, activityVO.getSignQrPics().startsWith("http") ? activityVO.getSignQrPics() : ServerAddress.resolve("http://resource.example/") + activityVO.getSignQrPics());
            } else {
                // Tells the user the album save permission was refused.
                ToastUtils.show(this, "保存相册权限已拒绝");
            }
        }
    }

    /**
     * Holds one row's binding; its root view becomes the holder's item view.
     */
    public static final class UserViewHolder extends RecyclerView.ViewHolder {
        public final c_2 binding;
        public UserViewHolder(c_2 b) {
            super((LinearLayout) b.a);
            this.binding = b;
        }
    }

    /**
     * Inner class so rows can read the screen's users list, inflater, activityVO and hasMore
     * directly.
     */
    public final class UserAdapter extends RecyclerView.Adapter<ActivityUsersActivity.UserViewHolder> {
        /**
         * A reference to the enclosing screen, kept as a field.
         */
        public final ActivityUsersActivity activity = ActivityUsersActivity.this;

        @NonNull
        @Override
        public ActivityUsersActivity.UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent for layout params but not attached; the RecyclerView
            // attaches it.
            View view = inflater.inflate(R.layout.part_row_act_user, parent, false);
            int missingId;
            // 逐个查找行内必需的视图，缺少时跳出并抛出异常
            bindViews:
            {
                missingId = R.id.row_avatar;
                RelativeLayout rowAvatar = (RelativeLayout) ViewFinder.findChildViewById(view, missingId);
                if (rowAvatar == null) {
                    break bindViews;
                }
                missingId = R.id.row_avatar_img;
                ImageView rowAvatarImg = (ImageView) ViewFinder.findChildViewById(view, missingId);
                if (rowAvatarImg == null) {
                    break bindViews;
                }
                missingId = R.id.row_fee_pay;
                TextView rowFeePay = (TextView) ViewFinder.findChildViewById(view, missingId);
                if (rowFeePay == null) {
                    break bindViews;
                }
                missingId = R.id.row_gender;
                TextIconView rowGender = (TextIconView) ViewFinder.findChildViewById(view, missingId);
                if (rowGender == null) {
                    break bindViews;
                }
                missingId = R.id.row_name;
                TextView rowName = (TextView) ViewFinder.findChildViewById(view, missingId);
                if (rowName == null) {
                    break bindViews;
                }
                missingId = R.id.row_note;
                TextView rowNote = (TextView) ViewFinder.findChildViewById(view, missingId);
                if (rowNote == null) {
                    break bindViews;
                }
                missingId = R.id.row_sign;
                TextView rowSign = (TextView) ViewFinder.findChildViewById(view, missingId);
                if (rowSign == null) {
                    break bindViews;
                }
                // The root of the row layout is a LinearLayout; the holder passes it to the base
                // class as the item view.
                LinearLayout rowRoot = (LinearLayout) view;
                return new ActivityUsersActivity.UserViewHolder(new c_2(rowRoot,
                        rowAvatar, rowAvatarImg, rowFeePay, rowGender, rowName, rowNote, rowSign));
            }
            // Reached only after a failed lookup inside the block above.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull ActivityUsersActivity.UserViewHolder holder, int position) {
            // Positions come from getItemCount, so they are within users' range while the list and
            // the adapter agree.
            ActivitySignVO vo = users.get(position);
            c_2 binding = holder.binding;
            LinearLayout root = (LinearLayout) binding.a;
            // The footer goes only on the last row and only once no more pages remain; example: 20
            // rows, hasMore false, footer on position 19 only.
            UserProfileViews.showListFooter(inflater, root, !hasMore && position == getItemCount() - 1);
            ((LinearLayout) binding.a).setOnClickListener(new MultiClickListener(1, this, vo));
            // A zero sex value is treated as male, matching the 0 code used for male in
            // toggleFilterPanel; it picks the avatar fallback, the gender glyph and the badge
            // color.
            boolean male = UserFieldUtils.isZeroValue(vo.getSex());
            UserProfileViews.loadAvatar(ActivityUsersActivity.this, vo.getAvatar(), (ImageView) binding.c, male);
            ((TextIconView) binding.e).setText(male ? R.string.font_man_line : R.string.font_woman_line);
            ((TextIconView) binding.e).setBackgroundResource(male ? R.drawable.rect_back_blue_22 : R.drawable.rect_back_pink_22);
            ((TextView) binding.f).setText(vo.getName());
            ((TextView) binding.g).setVisibility(ViewFinder.isNotEmpty(vo.getMemo()) ? View.VISIBLE : View.GONE);
            // Visibility is set on every bind because rows are recycled; the text is set only when
            // there is a memo to show.
            if (ViewFinder.isNotEmpty(vo.getMemo())) {
                ((TextView) binding.g).setText("备注：" + vo.getMemo());
            }
            ((TextView) binding.d).setTextColor(activityVO.getFee().intValue() > 0 && !UserFieldUtils.allNonZero(vo.getIsPay()) ? Color.RED : Color.TRANSPARENT);
            // Red marks unpaid sign-ups only when the activity has a fee above 0; otherwise the
            // text is transparent, so it keeps its space but cannot be seen.
            boolean signIn = UserFieldUtils.allNonZero(vo.getIsSign());
            ((TextView) binding.h).setBackgroundResource(signIn ? R.drawable.rect_back_gray_22 : R.drawable.rect_back_pink_22);
            ((TextView) binding.h).setText(signIn ? R.string.label_sign_already : R.string.label_sign);
            ((TextView) binding.h).setOnClickListener(new SignClickListener(this, signIn, position, vo));
        }

        @Override
        public int getItemCount() {
            // Row count is the size of the shared users list, so it only changes after that list
            // is changed.
            return users.size();
        }
    }

}
