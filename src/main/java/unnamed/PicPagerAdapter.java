package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * ShowPicActivity's pages: one PicFragment per album picture, in album order.
 */
public class PicPagerAdapter extends FragmentStatePagerAdapter {
	private final List<Fragment> pages;

	public PicPagerAdapter(FragmentManager fm, List<Fragment> pages) {
		super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		this.pages = pages;
	}

	@Override
	public Fragment getItem(int position) {
		return pages.get(position);
	}

	@Override
	public int getCount() {
		return pages.size();
	}
}
