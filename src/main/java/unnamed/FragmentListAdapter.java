package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a fixed list of tab fragments (HomeActivity's three lists, MyInfoActivity's
 * three edit tabs). Every page stays alive while the pager holds it.
 */
public class FragmentListAdapter extends FragmentPagerAdapter {
	private List<Fragment> mContentList = new ArrayList<Fragment>();

	public FragmentListAdapter(FragmentManager fm) {
		super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
	}

	public void setmContentList(List<Fragment> contentList) {
		this.mContentList = contentList;
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		return mContentList.get(position);
	}

	@Override
	public int getCount() {
		return mContentList.size();
	}
}
