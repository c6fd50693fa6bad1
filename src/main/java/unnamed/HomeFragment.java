package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.datatype.Age;
import com.dorlavel.sqnet.datatype.HomeItemInfo;
import com.dorlavel.sqnet.netif.NetIfStub;
import com.dorlavel.sqnet.netif.Response;

import java.util.List;

/**
 * The first home tab: the newest members of the other sex ("User/newest"), as a picture grid with
 * nick name, age and city; pull down reloads, scrolling to the end loads the next page, a tile
 * opens the user's PersonalDetailActivity.
 */
public class HomeFragment extends Fragment implements NetRequestSender.ReqCallBackListener {

	/** Reply of "User/newest": one page of users. */
	public static class GetNewestResponse extends Response {
		private List<HomeItemInfo> dorsariaNewestInfos;

		public List<HomeItemInfo> getDorsariaNewestInfos() {
			return dorsariaNewestInfos;
		}

		public void setDorsariaNewestInfos(List<HomeItemInfo> dorsariaNewestInfos) {
			this.dorsariaNewestInfos = dorsariaNewestInfos;
		}
	}

	private int pageIndex = 1;
	private boolean loading = false;
	private boolean lastPage = false;
	private SwipeRefreshLayout refreshLayout;
	private LinearLayout emptyLayout;
	private TileAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.oldscreens_frag_home, container, false);
		refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.homefragRefresh);
		GridView gridView = (GridView) root.findViewById(R.id.homefragGv);
		emptyLayout = (LinearLayout) root.findViewById(R.id.homefragLlEmpty);
		adapter = new TileAdapter(getActivity());
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ListFragment.openUser(getActivity(), adapter.getItem(position).getUserName());
			}
		});
		gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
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
				loadPage(1);
			}
		});
		loadPage(1);
		return root;
	}

	@Override
	public void onDestroyView() {
		BasicApplication.GetInstance().RemoveNetReqTask(this);
		super.onDestroyView();
	}

	private void loadPage(int index) {
		loading = true;
		pageIndex = index;
		ListFragment.PageRequest request = new ListFragment.PageRequest();
		request.setRequestId("GetNewest");
		request.setPageIndex(index);
		request.setPageSize(ListFragment.PAGE_SIZE);
		request.setSex(ListFragment.otherSex());
		new NetRequestSender().SendNetReq(request, getActivity(), this, new NetRequestSender.RequestCallback() {
			@Override
			public Object doRequest(Object request) {
				return (Response) NetIfStub.doNetSend(request, NetIfStub.GetNewest, GetNewestResponse.class);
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
		List<HomeItemInfo> page = ((GetNewestResponse) response).getDorsariaNewestInfos();
		if (pageIndex == 1) {
			adapter.Clear();
		}
		adapter.SetList(page);
		adapter.notifyDataSetChanged();
		lastPage = page == null || page.size() < ListFragment.PAGE_SIZE;
		pageIndex++;
		emptyLayout.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
	}

	/** A grid tile: head picture with nick name, age and city under it. */
	static class TileAdapter extends ItemListAdapter<HomeItemInfo> {
		TileAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View tile = rowView(convertView, parent, R.layout.oldscreens_tile_user);
			HomeItemInfo info = getItem(position);
			loadHead((ImageView) tile.findViewById(R.id.usertileIvHead), info.getHeadUrl());
			((TextView) tile.findViewById(R.id.usertileTvNickName)).setText(text(info.getNickName()));
			String age = info.getAge() == null ? "" : Age.valueof(info.getAge()).getDisplay() + " ";
			((TextView) tile.findViewById(R.id.usertileTvDesc)).setText(age + cityName(info.getCity()));
			return tile;
		}
	}
}
