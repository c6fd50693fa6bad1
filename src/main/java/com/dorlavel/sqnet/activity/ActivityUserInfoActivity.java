/*
 * Shows one sign-up record for an activity: onCreate gathers the required views into a
 * UserInfoViews holder and takes the ActivityVO and ActivitySignVO handed over in GlobalData (or
 * restored from saved state). It clears both globals, then fills a picture flipper and the
 * signer's avatar, gender, contact details, sign time, payment state and memo. Buttons are wired
 * to listeners built with this screen, and updateSignState sets the sign label and the button text
 * from signInfo. Both objects are read throughout, so a missing hand-off fails at the first
 * getter, and onSaveInstanceState stores them under the keys onCreate reads back.
 */
package com.dorlavel.sqnet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.UserFieldUtils;
import com.dorlavel.sqnet.components.TextIconView;
import com.dorlavel.sqnet.model.vo.ActivitySignVO;
import com.dorlavel.sqnet.model.vo.ActivityVO;

import app.databinding.UserInfoViews;
import app.display.DisplayUtils;
import app.picker.SwitchClickListener;
import app.util2.UserProfileViews;
import app.view.ViewFinder;

public class ActivityUserInfoActivity extends BaseTitleActivity {
    public static final int INITIAL_ZERO = 0;
    public UserInfoViews binding;
    /**
     * Flipper size in pixels: the full screen width, with a height of 29/40 of that width.
     */
    public int imageWidth;
    public int imageHeight;
    public ActivityVO activityData;
    /**
     * The sign-up record being shown; updateSignState reads its sign flag on each call.
     */
    public ActivitySignVO signInfo;
    public long activityId = 0L;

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
     * Reads the flag fresh on each call, so calling it again after signInfo changes refreshes the
     * label, its color and the button text together. A nonzero flag shows the signed label in
     * pink; otherwise the unsigned label shows in red and the button offers the sign action.
     */
    public final void updateSignState() {
        binding.userSignYn.setText(UserFieldUtils.allNonZero(signInfo.getIsSign()) ?
                R.string.label_sign_already : R.string.label_sign_no);
        binding.userSignYn.setTextColor(getColor(
                UserFieldUtils.allNonZero(signInfo.getIsSign()) ? R.color.pink : R.color.red));
        binding.btnSignTxt.setText(UserFieldUtils.allNonZero(signInfo.getIsSign()) ?
                R.string.label_sign_already : R.string.label_sign);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        imageWidth = DisplayUtils.displayMetrics.widthPixels;
        // An integer product followed by float division: a width of 1080 gives 31320 / 40 = 783
        // for the height.
        imageHeight = Math.round(imageWidth * 29 / 40F);
        setTransparentStatusBar();
        Intent receIntent = getIntent();
        activityId = receIntent.getLongExtra("id", 0L);
        View view = getLayoutInflater().inflate(R.layout.activity_act_user_info, null, false);
        TextView actTitle = requireView(view, R.id.act_title);
        TextView btnSignTxt = requireView(view, R.id.btn_sign_txt);
        LinearLayout buttonLink = requireView(view, R.id.button_link);
        LinearLayout buttonOut = requireView(view, R.id.button_out);
        LinearLayout buttonSign = requireView(view, R.id.button_sign);
        LinearLayout divUserNote = requireView(view, R.id.div_user_note);
        ViewFlipper picFlipper = requireView(view, R.id.pic_flipper);
        ImageView userAvatar = requireView(view, R.id.user_avatar);
        TextView userFeeYn = requireView(view, R.id.user_fee_yn);
        TextIconView userGender = requireView(view, R.id.user_gender);
        TextView userName = requireView(view, R.id.user_name);
        TextView userNickname = requireView(view, R.id.user_nickname);
        TextView userNote = requireView(view, R.id.user_note);
        TextView userPhone = requireView(view, R.id.user_phone);
        TextView userSignTime = requireView(view, R.id.user_sign_time);
        TextView userSignYn = requireView(view, R.id.user_sign_yn);
        RelativeLayout infoView = (RelativeLayout) view;
        binding = new UserInfoViews(infoView, actTitle, btnSignTxt, buttonLink, buttonOut,
                buttonSign, divUserNote, picFlipper, userAvatar, userFeeYn, userGender,
                userName, userNickname, userNote, userPhone, userSignTime, userSignYn);
        setContentView(infoView);

        // A recreated screen takes them back from its saved state, as the globals are cleared by
        // then.
        activityData = savedInstanceState != null ? (ActivityVO) savedInstanceState.getSerializable("activity") : GlobalData.activity;
        signInfo = savedInstanceState != null ? (ActivitySignVO) savedInstanceState.getSerializable("activitySign") : GlobalData.activitySign;
        GlobalData.activity = null;
        GlobalData.activitySign = null;

        setEmptyHeader();

        // Pictures are added only to an empty flipper, so its children are not duplicated.
        if (binding.picFlipper.getChildCount() == 0) {
            binding.picFlipper.setLayoutParams(new RelativeLayout.LayoutParams(
                    imageWidth, imageHeight));
            if (ViewFinder.isNotEmpty(activityData.getPics())) {
                // Unlike the detail screen, each entry is used as given, with no CDN prefix added
                // to relative paths.
                String[] urlStrings = activityData.getPics().split(",");
                for (String urlString : urlStrings) {
                    ImageView imageView = new ImageView(this);
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    binding.picFlipper.addView(imageView);
                    // Each picture requests an 800x580 fill crop from the image host.
                    String url = urlString + "?x-oss-process=image/resize,m_fill,h_580,w_800,limit_0";
                    Glide.with(this)
                            .load(url)
                            .into(imageView);
                }
                // A single picture stays static; flipping starts only when there are two or more.
                if (urlStrings.length > 1) {
                    binding.picFlipper.startFlipping();
                }
            }
        }

        // A zero sex value is read as male, which picks the default avatar, the gender icon and
        // the blue background.
        boolean isMale = UserFieldUtils.isZeroValue(signInfo.getSex());

        UserProfileViews.loadAvatar(this, signInfo.getAvatar(),
                binding.userAvatar, isMale);
        binding.userGender.setText(isMale ? R.string.font_man_line : R.string.font_woman_line);
        binding.userGender.setBackgroundResource(isMale ?
                R.drawable.rect_back_blue_22 : R.drawable.rect_back_pink_22);

        binding.userNickname.setText(signInfo.getNickName());
        binding.actTitle.setText(activityData.getTitle());
        binding.userName.setText(signInfo.getName());
        binding.userPhone.setText(signInfo.getPhone());
        binding.userSignTime.setText(signInfo.getSignUpTime());
        // A nonzero pay flag shows the paid label in pink; otherwise the unpaid label shows in
        // red.
        binding.userFeeYn.setText(UserFieldUtils.allNonZero(signInfo.getIsPay()) ?
                R.string.label_fee_already : R.string.label_fee_no);
        binding.userFeeYn.setTextColor(getColor(
                UserFieldUtils.allNonZero(signInfo.getIsPay()) ? R.color.pink : R.color.red));
        // With no memo, the note view keeps the text and color it has in the layout.
        if (ViewFinder.isNotEmpty(signInfo.getMemo())) {
            binding.userNote.setText(signInfo.getMemo());
            binding.userNote.setTextColor(getColor(R.color.black_g_s));
        }

        binding.divUserNote.setOnClickListener(new com.flyjingfish.openimagelib.e(2, this));
        binding.buttonOut.setOnClickListener(new com.flyjingfish.openimagefulllib.u_2(1, this));
        binding.buttonLink.setOnClickListener(new com.flyjingfish.openimagelib.g_2(3, this));
        binding.buttonSign.setOnClickListener(new SwitchClickListener(2, this));
        // Runs after the listeners are set, so the first sign label and button text come from the
        // handed-over record.
        updateSignState();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These keys match the ones read in onCreate; without them a recreated screen would get
        // null objects, because the globals were cleared on first creation.
        outState.putSerializable("activity", activityData);
        outState.putSerializable("activitySign", signInfo);
        super.onSaveInstanceState(outState);
    }
}
