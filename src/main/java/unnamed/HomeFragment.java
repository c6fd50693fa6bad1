package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.datatype.Age;
import com.dorlavel.sqnet.datatype.HomeItemInfo;
import com.dorlavel.sqnet.netif.NetIfStub;
import com.dorlavel.sqnet.netif.Response;

import java.util.List;

/**
 * The first home tab: the newest members of the other sex ("User/newest"), as a picture grid with
 * nick name, age and city; paging, refresh and taps work as in ListFragment.
 */
public class HomeFragment extends ListFragment {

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

	@Override
	int layout() {
		return R.layout.oldscreens_frag_home;
	}

	@Override
	ItemListAdapter<HomeItemInfo> newAdapter() {
		return new TileAdapter(getActivity());
	}

	@Override
	String requestId() {
		return "GetNewest";
	}

	@Override
	Response send(Object request) {
		return (Response) NetIfStub.doNetSend(request, NetIfStub.GetNewest, GetNewestResponse.class);
	}

	@Override
	List<HomeItemInfo> users(Response response) {
		return ((GetNewestResponse) response).getDorsariaNewestInfos();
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
