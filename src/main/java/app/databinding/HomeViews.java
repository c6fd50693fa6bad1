package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ui.ImageItemBinding;

/**
 * Fields are typed broadly because the two constructors put different kinds of view in them, so
 * callers must check the type before casting.
 */
public final class HomeViews {
    public final Object scrollView, sectionOne, sectionTwo, sectionThree, refreshLayout;
    public final LinearLayout contentLayout;
    public final RelativeLayout rootLayout;
    public final ViewGroup pageLayout;
    public final TextView titleText, subtitleText, countText;
    public final View toolbarDivider, bottomDivider, emptyView;
    public final ViewGroup toolbarLayout, bottomLayout;

    /**
     * Here bottomLayout is a WebView, bottomDivider a ProgressBar and pageLayout a RecyclerView,
     * and the five Object fields hold SectionItem values.
     */
    public HomeViews(RelativeLayout root, TextView title, WebView webView, TextView subtitle, RelativeLayout toolbar, ProgressBar progressBar, TextView count, TextView divider, RecyclerView recyclerView, LinearLayout content, SectionItem firstItem, SectionItem secondItem, SectionItem thirdItem, SectionItem fourthItem, SectionItem fifthItem, ImageView image) {
        this.rootLayout = root;
        this.titleText = title;
        this.bottomLayout = webView;
        this.subtitleText = subtitle;
        this.toolbarLayout = toolbar;
        this.bottomDivider = progressBar;
        this.countText = count;
        this.toolbarDivider = divider;
        this.pageLayout = recyclerView;
        this.contentLayout = content;
        this.scrollView = firstItem;
        this.sectionOne = secondItem;
        this.sectionTwo = thirdItem;
        this.sectionThree = fourthItem;
        this.refreshLayout = fifthItem;
        this.emptyView = image;
    }

    /**
     * Here bottomLayout and bottomDivider are LinearLayouts, scrollView is a NestedScrollView,
     * sectionOne an ImageItemBinding and refreshLayout a SmartRefreshLayout.
     */
    public HomeViews(RelativeLayout root, LinearLayout mainLayout, LinearLayout toolLayout, LinearLayout divLayout, LinearLayout footerLayout, LinearLayout divFooterLayout, LinearLayout parentLayout, NestedScrollView scrollView, TextView titleText, TextView subsText, TextView countText, ImageItemBinding section1, LinearLayout gridLayout, LinearLayout sectionLayout3, SmartRefreshLayout refreshLayout, View emptyView) {
        this.rootLayout = root;
        this.contentLayout = mainLayout;
        this.toolbarLayout = toolLayout;
        this.toolbarDivider = divLayout;
        this.bottomLayout = footerLayout;
        this.bottomDivider = divFooterLayout;
        this.pageLayout = parentLayout;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subsText;
        this.countText = countText;
        this.sectionOne = section1;
        this.sectionTwo = gridLayout;
        this.sectionThree = sectionLayout3;
        this.refreshLayout = refreshLayout;
        this.emptyView = emptyView;
    }
}
