package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.PersonalDetailActivity;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.datatype.Age;
import com.dorlavel.sqnet.datatype.HomeItemInfo;
import com.dorlavel.sqnet.datatype.Height;
import com.dorlavel.sqnet.netif.GetHotestResponse;
import com.dorlavel.sqnet.netif.GetNearestResponse;
import com.dorlavel.sqnet.netif.NetIfStub;
import com.dorlavel.sqnet.netif.Request;
import com.dorlavel.sqnet.netif.Response;

import java.util.List;

/**
 * A home tab listing users of the other sex, 20 a page: argument "page_type" 0 = the most popular
 * ("User/hotest", whose last reply NetIfStub caches and which is shown first while the first page
 * loads), 1 = the nearest ("User/nearest"). Pull down reloads page 1; scrolling to the end loads the
 * next page. A row opens the user's PersonalDetailActivity.
 */
public class ListFragment extends Fragment implements NetRequestSender.ReqCallBackListener {
	public static final String PAGE_TYPE_KEY = "page_type";
	public static final int PAGE_SIZE = 20;

	/** The list request of the home tabs: one page of users of the given sex. */
	public static class PageRequest extends Request {
		private int pageIndex;
		private int pageSize;
		private int sex;

		public int getPageIndex() {
			return pageIndex;
		}

		public void setPageIndex(int pageIndex) {
			this.pageIndex = pageIndex;
		}

		public int getPageSize() {
			return pageSize;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		public int getSex() {
			return sex;
		}

		public void setSex(int sex) {
			this.sex = sex;
		}
	}

	private int pageType = 0;
	private int pageIndex = 1;
	private boolean loading = false;
	private boolean lastPage = false;
	private SwipeRefreshLayout refreshLayout;
	private ListView listView;
	private LinearLayout emptyLayout;
	private UserRowAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.oldscreens_frag_list, container, false);
		Bundle args = getArguments();
		pageType = args == null ? 0 : args.getInt(PAGE_TYPE_KEY);
		refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.listfragRefresh);
		listView = (ListView) root.findViewById(R.id.listfragLv);
		emptyLayout = (LinearLayout) root.findViewById(R.id.listfragLlEmpty);
		adapter = new UserRowAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openUser(getActivity(), adapter.getItem(position).getUserName());
			}
		});
		listView.setOnScrollListener(new android.widget.AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(android.widget.AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(android.widget.AbsListView view, int first, int visible, int total) {
				if (total > 0 && first + visible >= total && !loading && !lastPage) {
					loadPage(pageIndex);
				}
			}
		});
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadPage(1);
			}
		});
		if (pageType == 0) {
			showCachedHotest();
		}
		loadPage(1);
		return root;
	}

	@Override
	public void onDestroyView() {
		BasicApplication.GetInstance().RemoveNetReqTask(this);
		super.onDestroyView();
	}

	/** Opens a user's profile page. */
	static void openUser(android.content.Context context, String userName) {
		if (context == null || userName == null) {
			return;
		}
		Intent intent = new Intent(context, PersonalDetailActivity.class);
		intent.putExtra(PersonalDetailActivity.EXTRA_TARGET_USER_NAME, userName);
		context.startActivity(intent);
	}

	/** The other sex of the signed-in user (sex 0 asks for 1, anything else for 0). */
	static int otherSex() {
		return BasicApplication.GetInstance().GetUserInfoMy().getSex() == 0 ? 1 : 0;
	}

	private void showCachedHotest() {
		String cached = PayStatistics.GetNetDataCache();
		if (cached == null || cached.equals("")) {
			return;
		}
		try {
			GetHotestResponse response = JSON.parseObject(cached, GetHotestResponse.class);
			if (response != null && response.getDorsariaHotestInfos() != null) {
				adapter.SetList(response.getDorsariaHotestInfos());
				adapter.notifyDataSetChanged();
			}
		} catch (RuntimeException e) {
			// A cache from an older reply shape is ignored.
		}
	}

	private void loadPage(final int index) {
		loading = true;
		pageIndex = index;
		PageRequest request = new PageRequest();
		request.setRequestId(pageType == 0 ? "GetHotest" : "GetNearest");
		request.setPageIndex(index);
		request.setPageSize(PAGE_SIZE);
		request.setSex(otherSex());
		new NetRequestSender().SendNetReq(request, getActivity(), this, new NetRequestSender.RequestCallback() {
			@Override
			public Object doRequest(Object request) {
				if (pageType == 0) {
					return (Response) NetIfStub.doNetSend(request, NetIfStub.GetHotest, GetHotestResponse.class);
				}
				return (Response) NetIfStub.doNetSend(request, NetIfStub.GetNearest, GetNearestResponse.class);
			}
		});
	}

	@Override
	public void ReqCallBack(Object result) {
		loading = false;
		if (refreshLayout == null) {
			return;
		}
		refreshLayout.setRefreshing(false);
		if (result == null) {
			return;
		}
		Response response = (Response) result;
		if (!"100".equals(response.getResponseCode())) {
			if (getActivity() != null) {
				Toast.makeText(getActivity(), response.getResponseMessage(), Toast.LENGTH_SHORT).show();
			}
			return;
		}
		List<HomeItemInfo> page = response instanceof GetHotestResponse
				? ((GetHotestResponse) response).getDorsariaHotestInfos()
				: ((GetNearestResponse) response).getDorsariaNearestInfos();
		if (pageIndex == 1) {
			adapter.Clear();
		}
		adapter.SetList(page);
		adapter.notifyDataSetChanged();
		lastPage = page == null || page.size() < PAGE_SIZE;
		pageIndex++;
		emptyLayout.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
	}

	/** A user row: head, nick name, age, height, city and signature. */
	static class UserRowAdapter extends ItemListAdapter<HomeItemInfo> {
		UserRowAdapter(android.content.Context context) {
			super(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = rowView(convertView, parent, R.layout.oldscreens_row_user);
			HomeItemInfo info = getItem(position);
			loadHead((ImageView) row.findViewById(R.id.userrowIvHead), info.getHeadUrl());
			((TextView) row.findViewById(R.id.userrowTvNickName)).setText(text(info.getNickName()));
			StringBuilder desc = new StringBuilder();
			if (info.getAge() != null) {
				desc.append(Age.valueof(info.getAge()).getDisplay()).append("  ");
			}
			if (info.getHeight() != null) {
				desc.append(Height.valueof(info.getHeight()).getDisplay()).append("  ");
			}
			desc.append(cityName(info.getCity()));
			((TextView) row.findViewById(R.id.userrowTvDesc)).setText(desc.toString().trim());
			((TextView) row.findViewById(R.id.userrowTvSign)).setText(text(info.getSelfSign()));
			return row;
		}
	}
}
