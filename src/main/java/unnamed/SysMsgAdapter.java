package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.SysMsgActivity;
import com.dorlavel.sqnet.datatype.BiaoQingRes;
import com.dorlavel.sqnet.datatype.SysMsgData;

/**
 * SysMsgActivity's system messages (local database): text and time, unread ones marked. A message
 * that asks for a head picture ("上传头像") carries a link that opens the camera/album chooser of
 * the screen (SysMsgActivity.DlgForUpLoadPic).
 */
public class SysMsgAdapter extends ItemListAdapter<SysMsgData> {
	private static final String UPLOAD_HEAD = "上传头像";

	public SysMsgAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = rowView(convertView, parent, R.layout.oldscreens_row_sys_msg);
		SysMsgData info = getItem(position);
		((TextView) row.findViewById(R.id.sysrowTvContent))
				.setText(BiaoQingRes.ParseBiaoQText(context, text(info.getContent()), 50));
		((TextView) row.findViewById(R.id.sysrowTvTime))
				.setText(DateUtil.GetDataTimeShowText(info.getCreateTime(), "0000-00-00 00:00:00"));
		row.findViewById(R.id.sysrowIvDot).setVisibility(info.getIsUnRead() == 1 ? View.VISIBLE : View.GONE);
		TextView linkView = (TextView) row.findViewById(R.id.sysrowTvUpload);
		if (text(info.getContent()).contains(UPLOAD_HEAD) && context instanceof SysMsgActivity) {
			linkView.setVisibility(View.VISIBLE);
			linkView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((SysMsgActivity) context).DlgForUpLoadPic();
				}
			});
		} else {
			linkView.setVisibility(View.GONE);
			linkView.setOnClickListener(null);
		}
		return row;
	}
}
