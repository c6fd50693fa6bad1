package cn.dorsaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;

import com.dorlavel.sqnet.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseResponse;
import unnamed.GiftService;
import unnamed.QueryUserGiftRequest;
import unnamed.QueryUserGiftResponse;
import unnamed.UserGift;

/**
 * The gift box: the gifts the member received, newest first (opened from the space page). A gift
 * opens PresentEditReceiveActivity, where one still waiting is accepted or refused.
 */
public class PresentBoxActivity extends BasicActivity implements View.OnClickListener {

	private static final String[] STATUS = {"待接收", "已接收", "已拒绝"};

	private ImageView backButton;
	private ArrayAdapter<String> adapter;
	private List<UserGift> gifts = new ArrayList<UserGift>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.present_box_page);
		backButton = (ImageView) findViewById(R.id.pbpIvBack);
		backButton.setOnClickListener(this);
		adapter = new ArrayAdapter<String>(this, R.layout.attention_item);
		ListView list = (ListView) findViewById(R.id.pbpLvGifts);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position < gifts.size()) {
					((BasicApplication) getApplication()).SetUserGift(gifts.get(position));
					Intent intent = new Intent(PresentBoxActivity.this, PresentEditReceiveActivity.class);
					intent.putExtra("datatype", "receive");
					startActivityForResult(intent, 1);
				}
			}
		});
		loadGifts();
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		}
	}

	private void loadGifts() {
		QueryUserGiftRequest request = new QueryUserGiftRequest();
		request.setSessionId(((BasicApplication) getApplication()).getUserInfoMy().getSessionId());
		request.setRequestId("doQueryUserGift");
		sendNetReq(request, new RequestCallback() {
			@Override
			public Object doRequest(Object request) {
				return new GiftService().doQueryUserGift((QueryUserGiftRequest) request);
			}
		});
		toggleLoading(true, null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// an accepted or refused gift: the box shows its new state
		if (requestCode == 1 && resultCode == RESULT_OK) {
			loadGifts();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void ResponseDeal(Object data) {
		toggleLoading(false, null);
		if (data != null) {
			BaseResponse response = (BaseResponse) data;
			if ("100".equals(response.getResponseCode())) {
				gifts = ((QueryUserGiftResponse) response).getUserGifts();
				adapter.clear();
				for (UserGift gift : gifts) {
					adapter.add(gift.getUserCoreInfo().getNickName() + " 送你 " + gift.getGift().getName() + " x"
							+ gift.getGiftCount() + "  " + STATUS[gift.getStatus()]);
				}
				if (gifts.isEmpty()) {
					adapter.add("还没有收到礼物");
				}
			} else {
				Toast.makeText(this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void updateActivity(Object data) {
	}
}
