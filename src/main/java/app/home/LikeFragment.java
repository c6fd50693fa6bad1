/*
 * Shows three tabs (likes of me, my likes and visitors) in a ViewPager2 driven by a TabLayout.
 * onCreateView builds binding by hand, and onViewCreated then wires the adapter and tab mediator
 * onto it. onResume may schedule accessReminder, which onPause cancels. Bus messages either update
 * the first tab's like count or reset every page created so far.
 */
package app.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.i1_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.i0_2;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.databinding.TabItemBinding;
import app.profile.AccessFragment;
import app.profile.LikeMeFragment;
import app.display.DisplayUtils;
import app.ui.PromptPopup;
import app.ui.Tagged;

import app.util2.DateUtils;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseFragment;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.util.MemberUtils;
import com.dorlavel.sqnet.model.vo.CensusVO;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.view.ViewFinder;

public class LikeFragment extends BaseFragment {

  /**
   * Set in onCreateView; this class uses binding.c as the pager and binding.d as the tab strip.
   */
  public i0_2 binding;
  public LayoutInflater inflater;

  /**
   * Stays null until the mediator configures tab 0, so a 115 event that arrives before then is
   * dropped.
   */
  public TabItemBinding likeMeHolder;
  /**
   * The order here fixes the tab order and the page count; entry 0 also ends the like-count label.
   */
  public final int[] tabTitles = {
      R.string.title_tab_like_me, R.string.title_tab_i_like, R.string.title_tab_access};
  public int initialTab = 0;
  public final Handler reminderHandler = new Handler();
  public final i1_2 accessReminder = new i1_2(8, this);

  /**
   * Sized from tabTitles and filled lazily by the adapter, which keeps each instance so that later
   * resets reach the fragments actually shown.
   */
  public final BaseFragment[] pages = new BaseFragment[tabTitles.length];

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Registered in onCreate, before any view exists, so the handler checks likeMeHolder before
    // touching the tab view.
    EventBus.getDefault().register(this);
  }

  @Override
  public final View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    this.inflater = inflater;

    View view = inflater.inflate(R.layout.main_fragment_like, container, false);
    // missingId holds the lookup in progress, so the exception names the first required view that
    // was not found.
    int missingId = R.id.page_pager;
    ViewPager2 pager = (ViewPager2) ViewFinder.findChildViewById(view, R.id.page_pager);
    if (pager != null) {
      missingId = R.id.page_tabs;
      TabLayout tabs = (TabLayout) ViewFinder.findChildViewById(view, R.id.page_tabs);
      if (tabs != null) {
        binding = new i0_2((RelativeLayout) view, pager, tabs, 3);

        LinearLayout.LayoutParams layoutParams =
            new LinearLayout.LayoutParams(((TabLayout) binding.d).getLayoutParams());
        // The tab strip's parameters are replaced with LinearLayout ones copied from the current
        // ones, with only the top margin set, from GlobalData.statusBarHeight.
        layoutParams.setMargins(0, GlobalData.statusBarHeight, 0, 0);
        ((TabLayout) binding.d).setLayoutParams(layoutParams);

        return binding.getRoot();
      }
    }
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();

    EventBus.getDefault().unregister(this);
  }

  @Override
  public final void onPause() {
    super.onPause();

    // Removes a pending reminder so it cannot fire while paused; onResume schedules it again if it
    // is still due.
    reminderHandler.removeCallbacks(accessReminder);
  }

  @Override
  public final void onResume() {
    super.onResume();

    EventBus.getDefault().post(new Tagged<>(114));

    CensusVO census = GlobalData.census;
    // Only when there are accesses and the date stored for this user is not today
    if (census != null && census.getAccessAll() != null && census.getAccessAll() != 0) {
      // Today's dash-formatted date is compared with the one showAccessReminder saved for this
      // user; a different or missing value schedules the reminder 3500 ms later.
      String todayDate = DateUtils.dashDateFormat.format(new Date());
      String key =
          "DorsaRia_state_access" + GlobalData.getUserBaseInfo().getUserid();
      String tmpDate = MemberUtils.getString(key);
      if (!todayDate.equals(tmpDate)) {
        reminderHandler.postDelayed(accessReminder, 3500L);
      }
    }

    if (pages[0] != null) {
      pages[0].onReset();
    }
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    // the pages are this tab's children, so they pause and resume as the main menu hides and shows it
    TabPagerAdapter adapter = new TabPagerAdapter(this);
    ((ViewPager2) binding.c).setAdapter(adapter);
    ((ViewPager2) binding.c).setUserInputEnabled(false);
    ((ViewPager2) binding.c).setSaveEnabled(false);
    new TabLayoutMediator(
            (TabLayout) binding.d,
            (ViewPager2) binding.c,
            (tab, position) -> {
              // Tab 0 gets a custom view so its text can later carry the like count; the other
              // tabs show plain titles.
              if (position == 0) {
                likeMeHolder = TabItemBinding.inflate(inflater);

                tab.setCustomView(likeMeHolder.getContainer());

              } else {
                tab.setText(tabTitles[position]);
              }
            })
        .attach();

    ((TabLayout) binding.d).addOnTabSelectedListener(new TabSelectionListener(this));

    ((ViewPager2) binding.c).setCurrentItem(initialTab, false);
  }

  /** Points at the visitors tab with today's visitor count, at most once a day per user. */
  public final void showAccessReminder() {
    // Returns early when the view was never built or the census is missing, showing nothing and
    // saving no date.
    if (binding == null || GlobalData.census == null) {
      return;
    }
    PromptPopup popup = new PromptPopup(requireActivity(), 1, GlobalData.census.getAccessAll());
    // A single anchor at five sixths of the screen width, e.g. 900 px on a 1080 px screen, the
    // centre of the last third where the visitors tab sits.
    popup.anchorPositions = new int[] {DisplayUtils.displayMetrics.widthPixels * 5 / 6};
    popup.show();
    // Saving today's date under the per-user key makes onResume skip the reminder until the date
    // changes.
    MemberUtils.saveString(
        "DorsaRia_state_access" + GlobalData.getUserBaseInfo().getUserid(),
        DateUtils.dashDateFormat.format(new Date()));
  }

  @SuppressLint("SetTextI18n")
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(Tagged<?> message) {
    int event = message.code;

    if (event == 115) {

      if (likeMeHolder == null) {
        return;
      }

      if (GlobalData.census != null && GlobalData.census.getLikeMeAll() > 0) {
        // A count of 3 gives the text 3, then 人, then the first tab's title; a zero count leaves
        // the label as it was.
        likeMeHolder.content.setText(
            GlobalData.census.getLikeMeAll() + "人" + getString(tabTitles[0]));
      }
    } else if (event == 999) {
      for (BaseFragment page : pages) {
        if (page != null) {
          page.onReset();
        }
      }
    }
  }

  public final class TabPagerAdapter extends FragmentStateAdapter {

    public TabPagerAdapter(@NonNull Fragment fragment) {
      super(fragment);
    }

    @Override
    public final int getItemCount() {
      return pages.length;
    }

    @NonNull
    @Override
    public final Fragment createFragment(int position) {
      if (pages[position] == null) {
        if (position == 0) {
          pages[position] = new LikeMeFragment();
        } else if (position == 1) {
          // Fully qualified because it is a different class from this app.home.LikeFragment.
          pages[position] = new app.profile.LikeFragment();
        } else {
          pages[position] = new AccessFragment();
        }
      }

      return pages[position];
    }
  }
}
