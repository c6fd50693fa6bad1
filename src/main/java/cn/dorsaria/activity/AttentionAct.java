package cn.dorsaria.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;

import com.dorlavel.sqnet.R;

import unnamed.BaseResponse;
import unnamed.QueryAttentionRequest;
import unnamed.QueryAttentionResponse;
import unnamed.UserRelationStub;
import unnamed.UserCoreInfo;

/**
 * The member's fans and the members the member follows, from the server; the fans show first
 * (opened from the space page's fans/attention and trends rows).
 */
public class AttentionAct extends BasicActivity implements View.OnClickListener {

	private ImageView backButton;
	private TextView fansTab;
	private TextView attentionTab;
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.attention_page);
		backButton = (ImageView) findViewById(R.id.atpIvBack);
		backButton.setOnClickListener(this);
		fansTab = (TextView) findViewById(R.id.atpTvFans);
		fansTab.setOnClickListener(this);
		attentionTab = (TextView) findViewById(R.id.atpTvAttention);
		attentionTab.setOnClickListener(this);
		adapter = new ArrayAdapter<String>(this, R.layout.attention_item);
		((ListView) findViewById(R.id.atpLvUsers)).setAdapter(adapter);
		loadUsers("FANS");
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == fansTab) {
			loadUsers("FANS");
		} else if (v == attentionTab) {
			loadUsers("ATTENTION");
		}
	}

	/** Asks for one list; the tab of that list is marked at once. */
	private void loadUsers(String type) {
		fansTab.setSelected("FANS".equals(type));
		attentionTab.setSelected(!"FANS".equals(type));
		QueryAttentionRequest request = new QueryAttentionRequest();
		request.setSessionId(((BasicApplication) getApplication()).getUserInfoMy().getSessionId());
		request.setRequestId(type);
		request.setType(type);
		sendNetReq(request, new RequestCallback() {
			@Override
			public Object doRequest(Object request) {
				return new UserRelationStub().doQueryAttention((QueryAttentionRequest) request);
			}
		});
		toggleLoading(true, null);
	}

	@Override
	public void ResponseDeal(Object data) {
		toggleLoading(false, null);
		if (data != null) {
			BaseResponse response = (BaseResponse) data;
			if ("100".equals(response.getResponseCode())) {
				adapter.clear();
				for (UserCoreInfo user : ((QueryAttentionResponse) response).getUserCoreInfos()) {
					adapter.add(user.getNickName());
				}
				if (adapter.getCount() == 0) {
					adapter.add("FANS".equals(response.getResponseId()) ? "还没有粉丝" : "还没有关注任何人");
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
