package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.PersonalDetailActivity;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.datatype.HomeItemInfo;
import com.dorlavel.sqnet.netif.GetHotestResponse;
import com.dorlavel.sqnet.netif.GetNearestResponse;
import com.dorlavel.sqnet.netif.NetIfStub;
import com.dorlavel.sqnet.netif.PageRequest;
import com.dorlavel.sqnet.netif.Response;

import java.util.List;

/**
 * A home tab listing users of the other sex, 20 a page: argument "page_type" 0 = the most popular
 * ("User/hotest", whose last reply NetIfStub caches and which is shown first while the first page
 * loads), 1 = the nearest ("User/nearest"). Pull down reloads page 1; scrolling to the end loads the
 * next page. A row opens the user's PersonalDetailActivity. HomeFragment shows another list the
 * same way (its layout, rows and request replace this tab's).
 */
public class ListFragment extends Fragment implements NetRequestSender.ReqCallBackListener {
	public static final String PAGE_TYPE_KEY = "page_type";
	public static final int PAGE_SIZE = 20;

	private int pageType = 0;
	private int pageIndex = 1;
	private boolean loading = false;
	private boolean lastPage = false;
	private boolean refreshPending = false;
	private SwipeRefreshLayout refreshLayout;
	private LinearLayout emptyLayout;
	private ItemListAdapter<HomeItemInfo> adapter;

	/** The tab's layout: "listfragRefresh" around the list "listfragLv", and the empty notice "listfragLlEmpty". */
	int layout() {
		return R.layout.oldscreens_frag_list;
	}

	ItemListAdapter<HomeItemInfo> newAdapter() {
		return new UserRowAdapter(getActivity());
	}

	String requestId() {
		return pageType == 0 ? "GetHotest" : "GetNearest";
	}

	/** Sends one page request and returns the reply (on the request thread). */
	Response send(Object request) {
		if (pageType == 0) {
			return (Response) NetIfStub.doNetSend(request, NetIfStub.GetHotest, GetHotestResponse.class);
		}
		return (Response) NetIfStub.doNetSend(request, NetIfStub.GetNearest, GetNearestResponse.class);
	}

	/** The users of a successful reply. */
	List<HomeItemInfo> users(Response response) {
		return response instanceof GetHotestResponse
				? ((GetHotestResponse) response).getDorsariaHotestInfos()
				: ((GetNearestResponse) response).getDorsariaNearestInfos();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(layout(), container, false);
		Bundle args = getArguments();
		pageType = args == null ? 0 : args.getInt(PAGE_TYPE_KEY);
		refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.listfragRefresh);
		AbsListView listView = (AbsListView) root.findViewById(R.id.listfragLv);
		emptyLayout = (LinearLayout) root.findViewById(R.id.listfragLlEmpty);
		adapter = newAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), PersonalDetailActivity.class);
				intent.putExtra(PersonalDetailActivity.EXTRA_TARGET_USER_NAME, adapter.getItem(position).getUserName());
				getActivity().startActivity(intent);
			}
		});
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int first, int visible, int total) {
				if (total > 0 && first + visible >= total && !loading && !lastPage) {
					loadPage(pageIndex);
				}
			}
		});
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (loading) {
					refreshPending = true;
					return;
				}
				loadPage(1);
			}
		});
		if (requestId().equals("GetHotest")) {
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
		request.setRequestId(requestId());
		request.setPageIndex(index);
		request.setPageSize(PAGE_SIZE);
		// the other sex of the signed-in user (sex 0 asks for 1, anything else for 0)
		request.setSex(BasicApplication.GetInstance().GetUserInfoMy().getSex() == 0 ? 1 : 0);
		new NetRequestSender().SendNetReq(request, getActivity(), this, new NetRequestSender.RequestCallback() {
			@Override
			public Object doRequest(Object request) {
				return send(request);
			}
		});
	}

	@Override
	public void ReqCallBack(Object result) {
		loading = false;
		if (refreshLayout == null) {
			return;
		}
		if (refreshPending) {
			refreshPending = false;
			loadPage(1);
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
		List<HomeItemInfo> page = users(response);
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
			HomeItemInfo info = getItem(position);
			return userRow(convertView, parent, info.getHeadUrl(), info.getNickName(),
					describe(info.getAge(), info.getHeight(), info.getCity()), text(info.getSelfSign()));
		}
	}
}
