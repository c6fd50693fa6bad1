/*
 * Plain holder of view references filled from constructor arguments; nothing here inflates or
 * looks up views. The fields are public and not final, so code for either screen can read or
 * replace them after construction.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Two layouts share this holder: each constructor fills only the fields its own screen reads, the
 * other screen's fields stay null.
 */
public final class HomeViews {
    /**
     * The only field both constructors set.
     */
    public RelativeLayout root;
    // activity_act_detail (ActivityDetailActivity, ActivityDetailObserver)
    public TextView actionButton, detailTitle, countText, labelPerson;
    public WebView webView;
    public RelativeLayout joinDiv;
    public ProgressBar progressBar;
    public RecyclerView pageRecyclerview;
    public LinearLayout phoneCall;
    public LiveItemBinding rowAddress, rowFee, organizerRow, sponsorRow, rowTime;
    public ImageView shareCard;
    // fragment_sub_access (AccessFragment)
    public LinearLayout button;
    public TextView accessAllText, accessFriendText, accessRepeatText;
    /**
     * Typed Object, so a reader must cast it before use.
     */
    public Object footer;
    public View footerSpace;
    public LinearLayout listLayout, emptyLayout;
    public SmartRefreshLayout refreshLayout;

    /**
     * activity_act_detail: the five rows are label/value rows (LiveItemBinding.bindRow).
     */
    public HomeViews(RelativeLayout root, TextView title, WebView webView, TextView subtitle, RelativeLayout toolbar, ProgressBar progressBar, TextView count, TextView divider, RecyclerView recyclerView, LinearLayout content, LiveItemBinding firstItem, LiveItemBinding secondItem, LiveItemBinding thirdItem, LiveItemBinding fourthItem, LiveItemBinding fifthItem, ImageView image) {
        this.root = root;
        // The parameter names do not match the fields: title goes to actionButton, subtitle to
        // detailTitle, toolbar to joinDiv, divider to labelPerson and content to phoneCall.
        this.actionButton = title;
        this.webView = webView;
        this.detailTitle = subtitle;
        this.joinDiv = toolbar;
        this.progressBar = progressBar;
        this.countText = count;
        this.labelPerson = divider;
        this.pageRecyclerview = recyclerView;
        this.phoneCall = content;
        // The five rows are stored in argument order as address, fee, organizer, sponsor and time.
        this.rowAddress = firstItem;
        this.rowFee = secondItem;
        this.organizerRow = thirdItem;
        this.sponsorRow = fourthItem;
        this.rowTime = fifthItem;
        this.shareCard = image;
    }

    /**
     * fragment_sub_access: only the views AccessFragment reads are kept.
     */
    public HomeViews(RelativeLayout root, LinearLayout mainLayout, LinearLayout toolLayout, LinearLayout divLayout, LinearLayout footerLayout, LinearLayout divFooterLayout, LinearLayout parentLayout, NestedScrollView scrollView, TextView titleText, TextView subsText, TextView countText, Object section1, LinearLayout gridLayout, LinearLayout sectionLayout3, SmartRefreshLayout refreshLayout, View emptyView) {
        this.root = root;
        // Ten of the sixteen arguments are kept; toolLayout, divLayout, footerLayout,
        // parentLayout, scrollView and sectionLayout3 are dropped.
        this.button = mainLayout;
        this.accessAllText = titleText;
        this.accessFriendText = subsText;
        this.accessRepeatText = countText;
        this.footer = section1;
        this.refreshLayout = refreshLayout;
        this.footerSpace = emptyView;
        // listLayout comes from gridLayout, and emptyLayout comes from divFooterLayout rather than
        // footerLayout.
        this.listLayout = gridLayout;
        this.emptyLayout = divFooterLayout;

    }
}
