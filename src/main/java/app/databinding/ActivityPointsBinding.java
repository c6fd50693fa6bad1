package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dorlavel.sqnet.components.TextIconView;

/**
 * Views of activity_poins (points screen). header is div_page_top (the score block under the title
 * bar) and titleBar is page_top (the bar that turns white on scroll).
 */
public final class ActivityPointsBinding {
    public final RelativeLayout root, header;
    public final LinearLayout divSignDay1, divSignDay2, divSignDay3, divSignDay4, divSignDay5, divSignDay6, divSignDay7;
    public final TextView mineScoreNum, mineSignDays;
    public final TextIconView pageBack;
    public final RelativeLayout pageHeader;
    public final ViewPager2 pagePager;
    public final ScrollView pageScrollView;
    public final TabLayout pageTabs;
    public final RelativeLayout titleBar;
    public final TextView pointsRecord;
    public final LinearLayout scoreUpload;
    public final TextView signDay1, signDay2, signDay3, signDay4, signDay5, signDay6, signDay7;
    public final ImageView signIcon1, signIcon2, signIcon3, signIcon4, signIcon5, signIcon6, signIcon7;
    public final TextView signNum1, signNum2, signNum3, signNum4, signNum5, signNum6, signNum7;
    public final LinearLayout toSign;
    public final TextView toSignTxt;
    public final LinearLayout toUpload;

    public ActivityPointsBinding(RelativeLayout root, RelativeLayout divPageTop, LinearLayout divSignDay1,
            LinearLayout divSignDay2, LinearLayout divSignDay3, LinearLayout divSignDay4, LinearLayout divSignDay5,
            LinearLayout divSignDay6, LinearLayout divSignDay7, TextView mineScoreNum, TextView mineSignDays,
            TextIconView pageBack, RelativeLayout pageHeader, ViewPager2 pagePager, ScrollView pageScrollView,
            TabLayout pageTabs, RelativeLayout pageTop, TextView pointsRecord, LinearLayout scoreUpload,
            TextView signDay1, TextView signDay2, TextView signDay3, TextView signDay4, TextView signDay5,
            TextView signDay6, TextView signDay7, ImageView signIcon1, ImageView signIcon2, ImageView signIcon3,
            ImageView signIcon4, ImageView signIcon5, ImageView signIcon6, ImageView signIcon7, TextView signNum1,
            TextView signNum2, TextView signNum3, TextView signNum4, TextView signNum5, TextView signNum6,
            TextView signNum7, LinearLayout toSign, TextView toSignTxt, LinearLayout toUpload) {
        this.root = root;
        this.header = divPageTop;
        this.divSignDay1 = divSignDay1;
        this.divSignDay2 = divSignDay2;
        this.divSignDay3 = divSignDay3;
        this.divSignDay4 = divSignDay4;
        this.divSignDay5 = divSignDay5;
        this.divSignDay6 = divSignDay6;
        this.divSignDay7 = divSignDay7;
        this.mineScoreNum = mineScoreNum;
        this.mineSignDays = mineSignDays;
        this.pageBack = pageBack;
        this.pageHeader = pageHeader;
        this.pagePager = pagePager;
        this.pageScrollView = pageScrollView;
        this.pageTabs = pageTabs;
        this.titleBar = pageTop;
        this.pointsRecord = pointsRecord;
        this.scoreUpload = scoreUpload;
        this.signDay1 = signDay1;
        this.signDay2 = signDay2;
        this.signDay3 = signDay3;
        this.signDay4 = signDay4;
        this.signDay5 = signDay5;
        this.signDay6 = signDay6;
        this.signDay7 = signDay7;
        this.signIcon1 = signIcon1;
        this.signIcon2 = signIcon2;
        this.signIcon3 = signIcon3;
        this.signIcon4 = signIcon4;
        this.signIcon5 = signIcon5;
        this.signIcon6 = signIcon6;
        this.signIcon7 = signIcon7;
        this.signNum1 = signNum1;
        this.signNum2 = signNum2;
        this.signNum3 = signNum3;
        this.signNum4 = signNum4;
        this.signNum5 = signNum5;
        this.signNum6 = signNum6;
        this.signNum7 = signNum7;
        this.toSign = toSign;
        this.toSignTxt = toSignTxt;
        this.toUpload = toUpload;
    }
}
