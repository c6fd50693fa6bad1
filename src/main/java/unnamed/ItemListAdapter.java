package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.datatype.Age;
import com.dorlavel.sqnet.datatype.Height;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the older screens' list adapters: a list of rows that SetList appends to, setList
 * replaces and Clear empties; each subclass binds one row layout.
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

	/** Replaces the rows. */
	public void setList(List<T> list) {
		items.clear();
		SetList(list);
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

	/** A row of oldscreens_row_user without time and unread dot: head, nick name, description and a second line. */
	protected View userRow(View convertView, ViewGroup parent, String headUrl, String nickName, String desc, String sign) {
		View row = rowView(convertView, parent, R.layout.oldscreens_row_user);
		loadHead((ImageView) row.findViewById(R.id.userrowIvHead), headUrl);
		((TextView) row.findViewById(R.id.userrowTvNickName)).setText(text(nickName));
		((TextView) row.findViewById(R.id.userrowTvDesc)).setText(desc);
		((TextView) row.findViewById(R.id.userrowTvSign)).setText(sign);
		return row;
	}

	/** A user's "age  height  city", the parts that are known. */
	protected static String describe(Integer age, Integer height, Integer city) {
		StringBuilder desc = new StringBuilder();
		if (age != null) {
			desc.append(Age.valueof(age).getDisplay()).append("  ");
		}
		if (height != null) {
			desc.append(Height.valueof(height).getDisplay()).append("  ");
		}
		return desc.append(cityName(city)).toString().trim();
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
