/*
 * Displays one activity's detail: onCreate inflates the layout, gathers the required views into a
 * HomeViews holder, and takes the ActivityVO handed over in GlobalData.activity (or restored from
 * saved state). It fills the title, time, address, fee, headcount progress, a horizontal photo
 * strip and a share cover from that object. onResume then calls loadData, which posts the activity
 * id to the detail endpoint and passes the response to an ActivityDetailObserver bound to this
 * screen. canSignUp, signUp, the permission callback and onSaveInstanceState all read the shared
 * activityData field, so onCreate must assign it before any of them runs.
 */
package com.dorlavel.sqnet.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.flyjingfish.openimagefulllib.m_2;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.ActivityApi;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.ImagePicker;
import com.dorlavel.sqnet.common.UserFieldUtils;
import com.dorlavel.sqnet.common.enums.OrderEnum;
import com.dorlavel.sqnet.model.vo.ActivityVO;

import app.databinding.HomeViews;
import app.databinding.LiveItemBinding;
import app.display.DisplayUtils;
import app.listeners.ActivityDetailObserver;
import app.listeners.ClickDispatcher;
import app.listeners.SwitchClickListener;
import app.net.ApiClient;
import app.net.RequestBodies;
import app.net.ServerAddress;
import app.toast.ToastUtils;
import app.ui.TipsPopup;
import app.util.StringUtils;
import app.view.ViewFinder;

import java.util.Arrays;
import java.util.List;

/**
 * Shows one activity. The activity object comes from GlobalData.activity, which the caller
 * must set before starting this screen; the detail is then fetched again on every resume.
 */
public class ActivityDetailActivity extends BaseTitleActivity {
    public static final int INITIAL_ZERO = 0;
    public HomeViews binding;
    /**
     * Photo cell size in pixels, computed in onCreate before the adapter creates any cell.
     */
    public int imageWidth;
    public int imageHeight;
    public ActivityVO activityData;
    /**
     * Read from the "id" extra; it is 0 when the extra is missing, and loadData sends it as is.
     */
    public long activityId = 0L;
    /**
     * Set from the "isManage" extra; the join area gets a click listener only when this is true.
     */
    public boolean manageMode = false;
    public boolean pendingFlag = false;
    /**
     * Shared by every photo cell, so each Glide load clips the image to 20dp rounded corners.
     */
    public final RequestOptions roundedOptions = RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dpToPx(20.0F)));

    /**
     * Feeds the horizontal photo strip from a list of paths; photoUrls stays null until onCreate
     * finds a non-empty pics string, and the item count is 0 until then.
     */
    public final class PhotoAdapter extends RecyclerView.Adapter {
        public final ActivityDetailActivity activity = ActivityDetailActivity.this;
        public List<String> photoUrls;

        @Override
        public final int getItemCount() {
            return photoUrls != null ? photoUrls.size() : 0;
        }

        @Override
        @SuppressLint("SetTextI18n")
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
            String path = photoUrls.get(position);
            // Paths starting with "http" (https included) are used as is; any other path is
            // treated as relative and prefixed with the resolved CDN base.
            String url = !path.startsWith("http") ? ServerAddress.resolve("http://cdn.example/").concat(path) : path;
            ImageView mImageView = photoHolder.imageView;
            // The listener receives the cell position and this adapter, so a tap can be tied to
            // the photo at that index.
            ClickDispatcher listener = new ClickDispatcher(position, 0, this);
            mImageView.setOnClickListener(listener);
            // The query asks the image host for a 900x600 fill crop; the corner rounding is then
            // applied on the device.
            Glide.with(ActivityDetailActivity.this)
                    .load(url + "?x-oss-process=image/resize,m_fill,h_600,w_900,limit_0").apply(roundedOptions)
                    .into(mImageView);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                int viewType) {
            ImageView imageView = new ImageView(ActivityDetailActivity.this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(imageWidth, imageHeight));
            // The copy keeps the width and height set just above, which is why the plain params
            // are set first; the copy then adds a 12dp left gap between cells.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    imageView.getLayoutParams());
            layoutParams.setMargins(DisplayUtils.dpToPx(12.0F),
                    0,
                    0,
                    0);
            imageView.setLayoutParams(layoutParams);
            return new PhotoViewHolder(imageView);
        }
    }

    public static final class PhotoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public PhotoViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }

    // Looks up a required child view and fails with its resource name when it is absent.
    @SuppressWarnings("unchecked")
    private static <T extends View> T requireView(View root, int id) {
        View child = ViewFinder.findChildViewById(root, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) child;
    }

    /**
     * A null or zero total means no cap, so sign-up is always open. Otherwise the sign count must stay
     * below the quota, checked per gender when getIsGender is set.
     */
    public final boolean canSignUp() {
        if (UserFieldUtils.isNullOrZero(activityData.getTotalCount())) {
            return true;
        } else if (UserFieldUtils.allNonZero(activityData.getIsGender())) {
            if (UserFieldUtils.isMaleUser()) {
                return activityData.getSignMaleCount() < activityData.getMaleCount();
            } else {
                return activityData.getSignFemaleCount() < activityData.getFemaleCount();
            }
        } else {
            return activityData.getSignCount() < activityData.getTotalCount();
        }
    }

    @SuppressLint({
            "NotifyDataSetChanged",
            "SetTextI18n"
    })
    public final void loadData() {
        // Each call builds a new request and registers a new observer with this screen as owner,
        // and onResume calls it on every resume.
        ActivityApi mActivityApi = ApiClient.create(ActivityApi.class);
        mActivityApi.getActivityDetail(RequestBodies.toJsonBody(activityId))
                .observe(this, new ActivityDetailObserver(this));
    }

    public final void signUp() {
        // A nonzero fee goes through submitOrder with the activity id; a free activity only shows
        // a success toast and no order is made.
        if (!UserFieldUtils.isNullOrZero(activityData.getFee())) {
            submitOrder(2, activityData.getFee(), OrderEnum.PAY_ALI.code,
                    11, activityId);
        } else {
            ToastUtils.show(this, "报名成功");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cells are 7/8 of the screen width minus 24dp, at a 3:2 ratio. Example: with a width of
        // 1080 and 24dp as 72px, the width is 1008*7/8 = 882 and the height is round(882*2/3) =
        // 588.
        imageWidth = Math.round((DisplayUtils.displayMetrics.widthPixels - DisplayUtils.dpToPx(24.0F)) * 7 / 8.0F);
        imageHeight = Math.round(imageWidth * 2 / 3.0F);
        setTransparentStatusBar();
        Intent mIntent = getIntent();
        activityId = mIntent.getLongExtra("id", 0L);
        manageMode = mIntent.getBooleanExtra("isManage", false);
        // The layout is inflated without a parent, so the root is cast to RelativeLayout below,
        // and every required child is looked up before setContentView.
        View view = getLayoutInflater().inflate(R.layout.activity_act_detail, null, false);
        TextView actButton = requireView(view, R.id.act_button);
        WebView actDescr = requireView(view, R.id.act_descr);
        TextView detailTitle = requireView(view, R.id.detail_title);
        RelativeLayout joinDiv = requireView(view, R.id.join_div);
        ProgressBar joinProgress = requireView(view, R.id.join_progress);
        TextView joinRate = requireView(view, R.id.join_rate);
        TextView labelPerson = requireView(view, R.id.label_person);
        RecyclerView pageRecyclerview = requireView(view, R.id.page_recyclerview);
        LinearLayout phoneCall = requireView(view, R.id.phone_call);
        LiveItemBinding rowAddress = LiveItemBinding.bindRow(requireView(view, R.id.row_address));
        LiveItemBinding rowFee = LiveItemBinding.bindRow(requireView(view, R.id.row_fee));
        LiveItemBinding rowOrgan = LiveItemBinding.bindRow(requireView(view, R.id.row_organ));
        LiveItemBinding rowSponsor = LiveItemBinding.bindRow(requireView(view, R.id.row_sponsor));
        LiveItemBinding rowTime = LiveItemBinding.bindRow(requireView(view, R.id.row_time));
        ImageView shareCard = requireView(view, R.id.share_card);
        RelativeLayout contentView = (RelativeLayout) view;
        binding = new HomeViews(contentView, actButton, actDescr, detailTitle, joinDiv,
                joinProgress, joinRate, labelPerson, pageRecyclerview, phoneCall, rowAddress,
                rowFee, rowOrgan, rowSponsor, rowTime, shareCard);
        setContentView(contentView);

        // Takes the handed-off object (a recreated screen takes it from its saved state) and clears
        // the global slot so a later screen cannot pick up this activity. A null hand-off fails at
        // the first getter below.
        activityData = savedInstanceState != null ? (ActivityVO) savedInstanceState.getSerializable("activity") : GlobalData.activity;
        GlobalData.activity = null;
        setHeaderTitle(R.string.label_activity_detail);

        shareView.setVisibility(View.VISIBLE);

        binding.detailTitle.setText(activityData.getTitle());
        binding.rowTime.text.setText(R.string.label_act_time);
        ((TextView) binding.rowTime.icon).setText(activityData.getStartTime());
        binding.rowAddress.text.setText(R.string.label_act_address);
        ((TextView) binding.rowAddress.icon).setText(activityData.getAddress());

        binding.rowFee.text.setText(R.string.label_act_fee);
        // The fee is divided by 100 for display, so 2550 shows as 25.50 with the currency suffix;
        // a null or 0 fee shows the free label.
        if (UserFieldUtils.isNullOrZero(activityData.getFee())) {
            ((TextView) binding.rowFee.icon).setText(R.string.label_act_free);
        } else {
            ((TextView) binding.rowFee.icon).setText(String.format("%.2f元", activityData.getFee() / 100.0f));
        }

        // Uses the same no-cap test as the first check in canSignUp.
        boolean hasLimit = !UserFieldUtils.isNullOrZero(activityData.getTotalCount());

        binding.labelPerson.setText(R.string.label_act_person);
        // Without a cap, the bar's max equals the sign count, so the bar shows full: 7 signed
        // gives 7 over the unlimited label and a 7/7 bar. With a cap of 20 it shows 7/20.
        binding.countText.setText(activityData.getSignCount() + "/" + (hasLimit ? activityData.getTotalCount() : "不限"));
        binding.progressBar.setMax(hasLimit ? activityData.getTotalCount() : activityData.getSignCount());
        binding.progressBar.setProgress(activityData.getSignCount());
        PhotoAdapter photoAdapter = new PhotoAdapter();
        binding.pageRecyclerview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.pageRecyclerview.setAdapter(photoAdapter);
        // The pics string is comma-separated; split drops trailing empty entries, and
        // Arrays.asList returns a fixed-size list.
        if (ViewFinder.isNotEmpty(activityData.getPics())) {
            photoAdapter.photoUrls = Arrays.asList(activityData.getPics().split(","));
            photoAdapter.notifyDataSetChanged();
        }

        if (manageMode) {
            binding.joinDiv.setOnClickListener(new m_2(3, this));
        }

        binding.phoneCall.setOnClickListener(new SwitchClickListener(2, this));
        // The share card uses the cover first and falls back to the first picture; with neither,
        // no image is loaded into it.
        String imagePath = null;
        if (StringUtils.isNotBlank(activityData.getCover())) {
            imagePath = activityData.getCover();
        } else if (ViewFinder.isNotEmpty(activityData.getPics())) {
            imagePath = activityData.getPics().split(",")[0];
        }
        if (imagePath != null) {
            // The same http/CDN rule as the photo cells applies here, but with a 420x336 crop.
            String imageUrl = !imagePath.startsWith("http") ? ServerAddress.resolve("http://cdn.example/").concat(imagePath) : imagePath;
            Glide.with(this)
                    .load(imageUrl + "?x-oss-process=image/resize,m_fill,h_336,w_420,limit_0")
                    .into(binding.shareCard);
        }
        shareView.setOnClickListener(new com.flyjingfish.openimagelib.g_2(2, this));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The tips popup is dismissed by this screen's hash code on every result, before the
        // request code is checked.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        TipsPopup.dismiss(this.hashCode());
        // Only code 1031 is handled: a grant saves activityData's group QR pictures, and a denial
        // shows a toast.
        if (requestCode == 1031) {
            // An empty result array, as when the request is cancelled, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ImagePicker.saveRemoteImage(this, activityData.getGroupQrPics());
            } else {
                ToastUtils.show(this, "保存相册权限已拒绝");
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This also runs right after onCreate on the first start, so the detail is fetched again
        // even though the handed-over values were just shown.
        loadData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Uses the same "activity" key that onCreate reads back, so a recreated screen does not
        // depend on GlobalData, which was cleared on first creation.
        outState.putSerializable("activity", activityData);
        super.onSaveInstanceState(outState);
    }
}
