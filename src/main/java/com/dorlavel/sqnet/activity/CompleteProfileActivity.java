package com.dorlavel.sqnet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.google.android.material.datepicker.c_2;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.listeners.ProfileClickListener;
import app.listeners.TabSelectionListener;
import app.profile.UserCardEditFragment;
import app.profile.UserCardFragment;
import app.view.ViewFinder;

/**
 * The own profile card in two pages: editing it (UserCardEditFragment) and previewing it as others
 * see it (UserCardFragment). Binding views: a root, c the tabs, g the pager.
 */
public class CompleteProfileActivity extends BaseTitleActivity {

  public static final int[] TAB_TITLES = {R.string.prof_tab_edit, R.string.prof_tab_preview};

  public c_2 binding;

  public static void start(Context context) {
    context.startActivity(new Intent(context, CompleteProfileActivity.class));
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTransparentStatusBar();
    View view = getLayoutInflater().inflate(R.layout.activity_complete_profile, null, false);
    binding = new c_2(view, null, ViewFinder.findChildViewById(view, R.id.profile_tabs), null, null, null,
        ViewFinder.findChildViewById(view, R.id.profile_pager), null);
    setContentView(view);
    setEmptyHeader();
    ViewPager2 pager = (ViewPager2) binding.g;
    pager.setAdapter(new FragmentStateAdapter(this) {
      @Override
      public Fragment createFragment(int position) {
        return position == 0 ? new UserCardEditFragment() : new UserCardFragment();
      }

      @Override
      public int getItemCount() {
        return TAB_TITLES.length;
      }
    });
    TabLayout tabs = (TabLayout) binding.c;
    new TabLayoutMediator(tabs, pager, (tab, position) -> {
      TextView title = (TextView) getLayoutInflater().inflate(R.layout.part_tab_title, tabs, false);
      title.setText(TAB_TITLES[position]);
      title.setOnClickListener(new ProfileClickListener(position, 0, this));
      tab.setCustomView(title);
    }).attach();
    TabSelectionListener styler = new TabSelectionListener(this);
    tabs.addOnTabSelectedListener(styler);
    for (int i = 0; i < tabs.getTabCount(); i++) {
      styler.updateTabStyle(tabs.getTabAt(i), i == pager.getCurrentItem());
    }
  }

  /**
   * The edit page starts the picker, camera and crop through this activity (ImagePicker), so
   * their results are handed on to it.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
      if (fragment instanceof UserCardEditFragment) {
        fragment.onActivityResult(requestCode, resultCode, data);
      }
    }
  }
}
