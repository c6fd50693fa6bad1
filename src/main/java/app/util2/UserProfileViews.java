/*
 * Binds a UserDetailVO onto a profile card and supplies the tag, image-loading and system-intent
 * helpers it uses. bindUserDetail walks the detail section by section, reveals containers for the
 * data present and fills them through addTagView, addTextTag, addDynamicItem and the load methods.
 * Every image path string follows one rule: a value not starting with "http" is prefixed with
 * RES_HOST, and loadAvatarImage and loadImageWithSize append image-processing query parameters for
 * size or blur before passing the URL to Glide. The binding code only adds child views and shows
 * containers, never clears them, so it expects a freshly inflated card.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.databinding.LiveItemBinding;
import app.databinding.ProfileCardBinding;
import app.listeners.DispatchClickListener;
import app.profile.ClickHandler;
import app.listeners.MultiClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.flyjingfish.openimagefulllib.m_2;
import com.flyjingfish.openimagelib.l0_2;
import com.google.android.flexbox.FlexboxLayout;
import com.dorlavel.lib.interfaces.OptionItem;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.LocationHelper;
import com.dorlavel.sqnet.common.UserFieldUtils;
import com.dorlavel.sqnet.model.vo.TagsVO;
import com.dorlavel.sqnet.model.vo.UserBaseVO;
import com.dorlavel.sqnet.model.vo.UserDetailVO;
import com.dorlavel.sqnet.model.vo.UserDynamicVO;

import app.util.StringUtils;

import tagitem.TagItemBinding;

import app.display.DisplayUtils;

import app.items.ItemBinding;

import app.cards.CardRowBinding;

import app.toast.ToastUtils;

import app.log.Logger;

import app.view.ViewFinder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class UserProfileViews {

    /**
     * Prefixed to any path that does not start with "http" (a test that also lets "https" through)
     * in every loader and in previewImages.
     */
    private static final String RES_HOST = app.net.ServerAddress.resolve("http://resource.example/");

    /** Shared cache read by the lives preview (DispatchClickListener case 5). */
    public static final HashMap cache = new HashMap();

    /**
     * Icons for addTextTag, looked up by the key passed with each value; a key missing here leaves
     * that tag without an icon.
     */
    public static final HashMap<String, Integer> tagIconMap = new HashMap<String, Integer>() {{
        put("height", R.drawable.ico_tag_height);
        put("star", R.drawable.ico_tag_star);
        put("school", R.drawable.ico_tag_school);
        put("edu", R.drawable.ico_tag_edu);
        put("profession", R.drawable.ico_tag_jobs);
        put("income", R.drawable.ico_tag_income);
        put("house", R.drawable.ico_tag_house);
        put("car", R.drawable.ico_tag_car);
        put("jiguan", R.drawable.ico_tag_jiguan);
        put("areaNo", R.drawable.ico_tag_locate);
        put("marry", R.drawable.ico_tag_marry);
    }};

    /**
     * Toggles an existing footer found by R.id.list_footer; when none is found it inflates and
     * appends one only if show is true, so hiding with no footer does nothing.
     */
    public static void showListFooter(LayoutInflater inflater, LinearLayout parent, boolean show) {
        View footer = parent.findViewById(R.id.list_footer);
        if (footer != null) {
            footer.setVisibility(show ? View.VISIBLE : View.GONE);
        } else if (show) {
            View footerView = inflater.inflate(R.layout.common_list_footer, parent, false);
            parent.addView(footerView);
        }
    }

    /* 添加动态Item */
    public static LiveItemBinding addDynamicItem(Context context, LayoutInflater inflater, UserDynamicVO info, LinearLayout parent) {
        // The item is attached first, then its params are replaced so it fills the parent's width
        // with a 44dp top margin.
        LiveItemBinding vb = LiveItemBinding.inflateLive(inflater);
        RelativeLayout item = (RelativeLayout) vb.root;
        parent.addView(item);
        LinearLayout.LayoutParams mp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mp.topMargin = DisplayUtils.dp(44);
        item.setLayoutParams(mp);

        ImageView itemImage = (ImageView) vb.icon;
        // Type 2 requests a 1200x1200 resize; the text line is revealed only when content has
        // text, otherwise it keeps its layout default.
        loadImageWithSize(context, info.getUrl(), itemImage, 2, false);

        if (ViewFinder.hasText(info.getContent())) {
            String text = info.getContent();
            vb.text.setText(text);
            vb.text.setVisibility(View.VISIBLE);
        }
        return vb;
    }

    /**
     * Expects a non-null list; null entries are skipped by addTagView.
     */
    public static void addTagViews(LayoutInflater inflater, FlexboxLayout box, List<TagsVO> list, int style) {
        for (TagsVO tag : list) {
            addTagView(inflater, box, tag, style);
        }
    }

    // 标签
    public static void addTextTag(LayoutInflater inflater, FlexboxLayout box, String value, String key) {
        // Blank values add nothing, so a missing field leaves no empty tag in the box.
        if (StringUtils.isBlank(value)) {
            return;
        }
        TagItemBinding vb = TagItemBinding.inflate(inflater, null);
        Integer resId = tagIconMap.get(key);
        if (resId != null) {
            View icon = vb.icon;
            icon.setVisibility(View.VISIBLE);
            ((ImageView) icon).setImageResource(resId);
        }
        vb.title.setText(value);
        box.addView(vb.root);
    }

    /* 标签 */
    public static void addTagView(LayoutInflater inflater, FlexboxLayout box, TagsVO tag, int style) {
        if (tag == null) {
            return;
        }
        TagItemBinding tagVb = TagItemBinding.inflate(inflater, null);
        Context context = inflater.getContext();
        View icon = tagVb.icon;
        // Style 1 loads the URL without resizing or cropping; any other style goes through
        // loadImage, which center-crops. Both return false for a missing URL, and only then is the
        // icon left at its layout default.
        boolean valid = style == 1 ? loadImageWithSize(context, tag.getIcon(), (ImageView) icon, 0, false)
                : loadImage(context, tag.getIcon(), (ImageView) icon);
        if (valid) {
            icon.setVisibility(View.VISIBLE);
        }
        tagVb.title.setText(tag.getName());
        box.addView(tagVb.root);
    }

    /**
     * Fills the profile card from detail in a fixed order of sections; getBase() is dereferenced
     * without a check, while the optional sections below test their own data for null or empty
     * before revealing a container.
     */
    public static void bindUserDetail(Context context, LayoutInflater inflater, ProfileCardBinding vb, UserDetailVO detail) {
        final UserBaseVO base = detail.getBase();
        // Flags come from UserFieldUtils: male when sex is a zero value, and the real-name badge
        // combines the name-ID and video auth fields in one allNonZero call.
        boolean isMale = UserFieldUtils.isZeroValue(base.getSex());
        boolean isVip = UserFieldUtils.allNonZero(base.getIsVip());
        boolean isRealAuth = UserFieldUtils.allNonZero(base.getNameIdAuth(), base.getVideoAuth());
        boolean isAvatarAuth = UserFieldUtils.allNonZero(base.getHeadAuth());
        boolean isEduAuth = UserFieldUtils.allNonZero(base.getEduAuth());

        // A missing ext or blank back URL falls back to a random background path for the header
        // image.
        String backPic = detail.getExt() != null ? detail.getExt().getBackUrl() : null;
        if (backPic == null || backPic.trim().equals("")) {
            backPic = UserFieldUtils.randomBackgroundPath();
        }
        loadImageWithSize(context, backPic, vb.mainBackImage, 0, false);

        String iconUrl = base.getHeadUrl();
        ImageView avatarImage = vb.avatarImage;
        loadAvatarImage(context, iconUrl, avatarImage, isMale, null);
        avatarImage.setOnClickListener(new MultiClickListener(5, context, base));

        String nickName = base.getNickName();
        TextView nickNameText = vb.nicknameText;
        nickNameText.setText(nickName);
        int screenWidth = DisplayUtils.displayMetrics.widthPixels;
        // Reserves 188dp plus 27dp per badge shown: with VIP and real-name both shown 242dp are
        // reserved, with neither 188dp, and the nickname may use the rest of the screen width in
        // pixels.
        int maxWidth = screenWidth - DisplayUtils.dp(188 + (isVip ? 27 : 0) + (!isRealAuth ? 0 : 27));
        nickNameText.setMaxWidth(maxWidth);

        vb.vipBadgeImage.setVisibility(isVip ? View.VISIBLE : View.GONE);
        vb.realBadgeImage.setVisibility(isRealAuth ? View.VISIBLE : View.GONE);

        // Builds text such as "25岁 · <job>", where the job label is the profession code looked up
        // in GlobalData.jobOptions; a blank lookup result leaves only the age part.
        String jobs = "";
        if (base.getAge() != null) {
            jobs = base.getAge() + "岁";
        }
        if (!UserFieldUtils.isNullOrZero(base.getProfession())) {
            List<OptionItem> optionList = GlobalData.jobOptions;
            String item = GlobalData.getOptionValueFrom(base.getProfession().toString(), optionList);
            if (StringUtils.isNotBlank(item)) {
                jobs = jobs + " · " + item;
            }
        }
        vb.jobsText.setText(jobs);
        vb.onlineStatus.setVisibility(detail.getOnline() ? View.VISIBLE : View.GONE);

        boolean anyAuth = isRealAuth || isAvatarAuth || isEduAuth;
        vb.authInfoDiv.setVisibility(anyAuth ? View.VISIBLE : View.GONE);

        // 实名认证
        if (isRealAuth) {
            // Relies on getIdCard() holding at least three characters whenever the real-name flag
            // is set; only that prefix is shown in the tip.
            String text = context.getString(R.string.tips_auth_real, base.getIdCard().substring(0, 3));
            vb.authRealText.setText(text);
        }
        vb.authRealItem.setVisibility(isRealAuth ? View.VISIBLE : View.GONE);
        vb.authAvatarItem.setVisibility(isAvatarAuth ? View.VISIBLE : View.GONE);
        vb.authEduItem.setVisibility(isEduAuth ? View.VISIBLE : View.GONE);

        // 匹配标签
        ViewGroup tagsBox = vb.recommendTagsBox;
        List<TagsVO> matches = detail.getMatchTags();
        if (matches != null && !matches.isEmpty()) {
            int[] tagStyle = new int[]{
                    R.drawable.rect_back_tag_0, R.drawable.rect_back_tag_1,
                    R.drawable.rect_back_tag_2, R.drawable.rect_back_tag_3,
            };
            for (TagsVO tag : matches) {
                TagItemBinding tagVb = TagItemBinding.inflate(inflater, null);
                tagsBox.addView(tagVb.root);

                TextView nameText = tagVb.title;
                nameText.setText(tag.getName());
                // Mutual tags get the highlighted background and pink text; the others pick one of
                // four backgrounds with a fresh Random per tag, so colors can change on every
                // bind.
                int backResId = UserFieldUtils.allNonZero(tag.getMutual()) ? R.drawable.back_tag_on : tagStyle[new Random().nextInt(tagStyle.length)];
                tagVb.container.setBackgroundResource(backResId);
                nameText.setTextColor(context.getColor(
                        UserFieldUtils.allNonZero(tag.getMutual()) ? R.color.pink_11 : R.color.font_black_b));
                ImageView icon = tagVb.icon;
                if (StringUtils.isNotBlank(tag.getIcon())) {
                    loadImage(context, tag.getIcon(), icon);
                }
                icon.setVisibility(StringUtils.isNotBlank(tag.getIcon()) ? View.VISIBLE : View.GONE);
            }
        }

        // 个人介绍
        ArrayList<String> introList = new ArrayList<>();
        // Splits the self-introduction into lines and drops blank ones; the demands list is used
        // only when this yields no lines.
        if (detail.getIntroduce() != null && StringUtils.isNotBlank(detail.getIntroduce().getMyself())) {
            for (String s : detail.getIntroduce().getMyself().split("\n")) {
                if (!StringUtils.isNotBlank(s)) {
                    continue;
                }
                introList.add(s);
            }
        }
        if (introList.isEmpty() && detail.getIntroduce() != null
                && detail.getIntroduce().getDemands() != null
                && !detail.getIntroduce().getDemands().isEmpty()) {
            introList.addAll(detail.getIntroduce().getDemands());
        }
        boolean hasIntro = !introList.isEmpty();

        // 动态
        boolean hasDynamics = detail.getLives() != null && !detail.getLives().isEmpty();
        LinearLayout dyBox = vb.travelDiv;
        LinearLayout liveBox = vb.livesDiv;
        if (hasIntro || hasDynamics) {
            liveBox.setVisibility(View.VISIBLE);

            // Up to three rounds pair intro lines with lives; with fewer than three lives the
            // rounds match the live count, and with no lives three rounds place up to three intro
            // lines.
            int visibleCnt = 3;
            if (hasDynamics && detail.getLives().size() < 3) {
                visibleCnt = detail.getLives().size();
            }
            // Each round adds the next intro line, if any remain, then live i; e.g. 5 intro lines
            // and 2 lives give intro, live 0, intro, live 1, and the loop after this one adds the
            // last three lines.
            for (int i = 0; i < visibleCnt; i++) {
                if (!introList.isEmpty()) {
                    ItemBinding vbt = ItemBinding.inflate(inflater);
                    liveBox.addView(vbt.getRoot());
                    ((TextView) vbt.text).setText(introList.remove(0));
                }
                if (!hasDynamics || detail.getLives().size() <= 0) {
                    continue;
                }
                LiveItemBinding itemVb = addDynamicItem(context, inflater, detail.getLives().get(i), liveBox);
                RelativeLayout item = (RelativeLayout) itemVb.root;
                // Stores the live's index on the view, next to a handler that receives the whole
                // detail.
                item.setTag(i);
                item.setOnClickListener(new ClickHandler(2, context, detail));
            }
            // Intro lines not used in the rounds follow the paired rows in the same box.
            for (String s : introList) {
                ItemBinding vbt = ItemBinding.inflate(inflater);
                liveBox.addView(vbt.getRoot());
                ((TextView) vbt.text).setText(s);
            }
            // Lives from index 3 on go to the separate travel box with a different click listener,
            // still tagged with their index in getLives().
            if (hasDynamics && detail.getLives().size() > 3) {
                dyBox.setVisibility(View.VISIBLE);
                for (int i = 3; i < detail.getLives().size(); i++) {
                    LiveItemBinding itemVb = addDynamicItem(context, inflater, detail.getLives().get(i), dyBox);
                    RelativeLayout item = (RelativeLayout) itemVb.root;
                    item.setTag(i);
                    item.setOnClickListener(new DispatchClickListener(5, context, detail));
                }
            }
        }

        // 其他动态
        boolean otherLive = detail.getOthers() != null && !detail.getOthers().isEmpty();
        if (otherLive) {
            dyBox.setVisibility(View.VISIBLE);
            // Entries of getOthers() are built the way addDynamicItem builds them but get no index
            // tag or click listener.
            for (UserDynamicVO dyInfo : detail.getOthers()) {
                LiveItemBinding itemVb = LiveItemBinding.inflateLive(inflater);
                RelativeLayout item = (RelativeLayout) itemVb.root;
                dyBox.addView(item);
                LinearLayout.LayoutParams mp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                mp.topMargin = DisplayUtils.dp(44);
                item.setLayoutParams(mp);

                ImageView itemImage = (ImageView) itemVb.icon;
                loadImageWithSize(context, dyInfo.getUrl(), itemImage, 2, false);

                if (StringUtils.isNotBlank(dyInfo.getContent())) {
                    String text = dyInfo.getContent();
                    TextView textView = itemVb.text;
                    textView.setText(text);
                    textView.setVisibility(View.VISIBLE);
                }
            }
        }

        // 标签 & 基础信息
        vb.baseInfoDiv.setVisibility(View.VISIBLE);
        FlexboxLayout infoB = vb.infoBaseBox;
        // Each display field becomes a text tag; addTextTag drops blank values and picks the icon
        // by field key.
        for (String key : UserFieldUtils.displayFieldNames) {
            String value = UserFieldUtils.getDisplayValue(detail, key);
            addTextTag(inflater, infoB, value, key);
        }

        // 见面地点
        if (detail.getMeeting() != null) {
            vb.meetingDiv.setVisibility(View.VISIBLE);
            vb.meetingText.setText(detail.getMeeting().getName());
            // Activities are shown only inside the meeting section, so they stay hidden when there
            // is no meeting.
            if (detail.getActivities() != null && !detail.getActivities().isEmpty()) {
                FlexboxLayout meetB = vb.meetActBox;
                addTagViews(inflater, meetB, detail.getActivities(), 1);
            }
        }
        // 婚恋状态
        if (!UserFieldUtils.isNullOrZero(detail.getBase().getWedding())) {
            vb.weddingDiv.setVisibility(View.VISIBLE);
            // The wedding code is turned into its display label through the "wedding" option
            // group.
            String marriageStatus = GlobalData.getOptionValue("wedding", detail.getBase().getWedding().toString());
            vb.weddingText.setText(marriageStatus);
        }

        // 喜好tags
        if (detail.getLikeTags() != null && !detail.getLikeTags().isEmpty()) {
            vb.tagsLikeDiv.setVisibility(View.VISIBLE);
            for (TagsVO tagInfo : detail.getLikeTags()) {
                // Favorite tags become full rows with icon, name and quoted content; other liked
                // tags become small tags in likeTagsBox with cropped icons.
                if (UserFieldUtils.allNonZero(tagInfo.getFavorite())) {
                    LinearLayout favoritesTags = vb.favoritesTags;
                    CardRowBinding vbc = CardRowBinding.inflate(inflater, favoritesTags);
                    favoritesTags.addView((LinearLayout) vbc.root);
                    loadImage(context, tagInfo.getIcon(), (ImageView) vbc.icon);
                    ((TextView) vbc.name).setText(tagInfo.getName());
                    ((TextView) vbc.content).setText(context.getString(R.string.label_symbol_dmarks, tagInfo.getContent()));
                } else {
                    addTagView(inflater, vb.likeTagsBox, tagInfo, 0);
                }
            }
        }

        // 个人简介
        if (detail.getIntroduce() != null && StringUtils.isNotBlank(detail.getIntroduce().getPersonality())) {
            vb.objectiveDiv.setVisibility(View.VISIBLE);
            String personality = detail.getIntroduce().getPersonality();
            // Extra text, when present, follows the personality after one blank line.
            if (StringUtils.isNotBlank(detail.getIntroduce().getBigdata())) {
                personality = new StringBuilder(personality)
                        .append("\n\n").append(detail.getIntroduce().getBigdata()).toString();
            }
            vb.objectiveText.setText(personality);
            View buttonObjective = vb.buttonObjective;
            buttonObjective.setVisibility(View.VISIBLE);
            buttonObjective.setOnClickListener(new m_2(18, context));
        }

        /* 个人位置 */
        String areaNo = base.getAreaNo();
        if (!UserFieldUtils.isBlankValue(areaNo)) {
            // An unparsable area code leaves the location section hidden; the location text joins
            // province and city with no separator, while the position text shows only the
            // province.
            LocationHelper.AddressInfo address = LocationHelper.parseAddressByCode(base.getAreaNo());
            if (address != null) {
                vb.locationDiv.setVisibility(View.VISIBLE);
                vb.locationText.setText(address.province + address.city);
                vb.positionText.setText(address.province);
            }
        }
    }

    /**
     * Opens this app's details page in system settings, identified by a package: URI built from
     * the activity's package name.
     */
    public static void openAppSettings(BaseTitleActivity activity) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call,
     * so no call permission is needed.
     */
    public static void dialPhone(BaseTitleActivity activity, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }

    /**
     * Null or empty input returns false rather than true; otherwise the first non-zero value
     * returns false, so [0, 0] gives true and [0, 3] gives false.
     */
    public static boolean isAllZero(int[] values) {
        boolean isZero = true;
        if (values == null || values.length == 0) {
            isZero = false;
        } else {
            for (int v : values) {
                if (v != 0) {
                    return false;
                }
            }
        }
        return isZero;
    }

    /**
     * Reads the activity records of the current process through reflection on the platform's
     * ActivityThread and returns each record's activity field. An exception at any step is printed
     * and the list gathered so far is returned, which may be empty or partial.
     */
    @SuppressLint({"PrivateApi", "DiscouragedPrivateApi"})
    public static ArrayList getAliveActivities() {
        ArrayList<Activity> list = new ArrayList<>();
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method method = activityThread.getMethod("currentActivityThread");
            Object currentActivityThread = method.invoke(null);
            Field mActivitiesField = activityThread.getDeclaredField("mActivities");
            mActivitiesField.setAccessible(true);
            Map<?, ?> mActivities = (Map<?, ?>) mActivitiesField.get(currentActivityThread);
            if (mActivities == null) {
                return list;
            }
            for (Object activityRecord : mActivities.values()) {
                Class<?> activityRecordClass = activityRecord.getClass();
                Field activityField = activityRecordClass.getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(activityRecord);
                list.add(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Rewrites relative entries of the caller's list in place with RES_HOST, so the list must be
     * mutable and the caller sees the full URLs afterwards; a null list returns early.
     */
    public static void previewImages(Context context, List<String> list, int index) {
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).startsWith("http")) {
                list.set(i, RES_HOST + list.get(i));
            }
        }
        // Logs the resolved list as JSON at debug level.
        Logger.debug("view", ToastUtils.toJson(list));
        l0_2 openImage = new l0_2(context, true);
        openImage.f = index;
        openImage.e = index;
        openImage.m = true;
        openImage.i(list);
        openImage.j();
    }

    /**
     * Same as loadAvatarImage with blur off.
     */
    public static void loadAvatar(Context context, String url, ImageView avatar, boolean isMale) {
        loadAvatarImage(context, url, avatar, isMale, false);
    }

    /**
     * A blank URL shows the bundled male or female icon; otherwise that icon serves as placeholder
     * while the resized remote image loads.
     */
    public static void loadAvatarImage(Context context, String url, ImageView avatar, boolean isMale, Boolean isBlur) {
        RequestBuilder<Drawable> builder;
        if (StringUtils.isBlank(url)) {
            builder = Glide.with(context).load(isMale ? R.mipmap.ico_male : R.mipmap.ico_female);
        } else {
            if (!url.startsWith("http")) {
                url = RES_HOST + url;
            }
            // Requests a 300x300 fill resize; with isBlur TRUE the blur step joins the same chain,
            // e.g. path a.jpg becomes RES_HOST +
            // "a.jpg?x-oss-process=image/resize,m_fill,h_300,w_300,limit_0/blur,r_50,s_30". A null
            // isBlur counts as no blur.
            url = url + "?x-oss-process=image/resize,m_fill,h_300,w_300,limit_0";
            if (isBlur != null && isBlur) {
                url = url + "/blur,r_50,s_30";
            }
            builder = Glide.with(context).load(url)
                    .placeholder(isMale ? R.mipmap.ico_male : R.mipmap.ico_female);
        }
        builder.centerCrop().into(avatar);
    }

    /**
     * Rejects only null or exactly empty URLs, unlike loadImageWithSize, which also rejects
     * whitespace. true means a center-cropped request was started and the view made visible, not
     * that the image loaded.
     */
    public static boolean loadImage(Context context, String url, ImageView imageView) {
        if (url == null || url.equals("")) {
            return false;
        }
        if (!url.startsWith("http")) {
            url = RES_HOST + url;
        }
        Glide.with(context).load(url).centerCrop().into(imageView);
        imageView.setVisibility(View.VISIBLE);
        return true;
    }

    /**
     * type 1 asks for 600x600, any other positive type for 1200x1200, and zero or negative for no
     * resize; the process prefix is added only when a resize or blur follows. For example type 2
     * with blur appends "?x-oss-process=image/resize,h_1200,w_1200,limit_0/blur,r_50,s_30". Unlike
     * loadImage it neither crops nor changes visibility.
     */
    public static boolean loadImageWithSize(Context context, String url, ImageView imageView, int type, boolean isBlur) {
        if (url == null || url.trim().equals("")) {
            return false;
        }
        if (!url.startsWith("http")) {
            url = RES_HOST + url;
        }
        if (type > 0 || isBlur) {
            url += "?x-oss-process=image";
        }
        if (type > 0) {
            String size;
            if (type == 1) {
                size = "/resize,h_600,w_600,limit_0";
            } else {
                size = "/resize,h_1200,w_1200,limit_0";
            }
            url += size;
        }
        if (isBlur) {
            url += "/blur,r_50,s_30";
        }
        Glide.with(context).load(url).into(imageView);
        return true;
    }
}
