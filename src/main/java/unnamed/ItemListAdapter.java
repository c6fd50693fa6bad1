package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.basic.BasicApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the older screens' list adapters: a list of rows that SetList appends to and Clear
 * empties; each subclass binds one row layout.
 */
public abstract class ItemListAdapter<T> extends BaseAdapter {
	protected final Context context;
	protected final LayoutInflater inflater;
	protected final List<T> items = new ArrayList<T>();

	protected ItemListAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	/** Appends one page of rows (a null page adds nothing). */
	public void SetList(List<T> list) {
		if (list != null) {
			items.addAll(list);
		}
	}

	public void Clear() {
		items.clear();
	}

	public List<T> GetList() {
		return items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** The row view for convertView, inflated from layoutRes when there is none to reuse. */
	protected View rowView(View convertView, ViewGroup parent, int layoutRes) {
		return convertView != null ? convertView : inflater.inflate(layoutRes, parent, false);
	}

	/** Loads a head picture in its square size, the default head while it loads or when there is none. */
	protected static void loadHead(ImageView view, String headUrl) {
		ImageLoader.LoadPic(view, R.drawable.default_head_home_item, PicUrlUtil.GetPicUrlSquare(headUrl), -1);
	}

	/** The city name of an area code, "" when unknown. */
	protected static String cityName(Integer city) {
		if (city == null) {
			return "";
		}
		String name = BasicApplication.GetInstance().GetDBAgent().FindCityNameById(city);
		return name == null ? "" : name;
	}

	protected static String text(String s) {
		return s == null ? "" : s;
	}
}
