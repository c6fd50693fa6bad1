/*
 * Shows the user's wallet: a rose count, a withdrawable amount and a list of draw records, all
 * loaded from one GetMyWalletInfo request on create. The draw-money button opens GetMoneyActivity
 * for a result. A returning result code 8 clears the list and repeats the request. ReqCallBack
 * closes the progress dialog and fills the views and the DrawRecordAdapter.
 */
package com.dorlavel.sqnet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.datatype.DrawRecordInfo;
import com.dorlavel.sqnet.netif.GetMyWalletInfoRequest;
import com.dorlavel.sqnet.netif.GetMyWalletInfoResponse;
import com.dorlavel.sqnet.netif.NetIfStub;
import com.dorlavel.sqnet.netif.Response;

import java.util.List;

import unnamed.DrawRecordAdapter;
import unnamed.NetRequestSender;

public class MyWalletActivity extends BasicActivity implements View.OnClickListener {
    private ImageView goBackIcon;
    private TextView titleText;
    private TextView rightButton;

    private TextView roseCountView;
    private TextView drawMoneyCountView;
    private ListView recordListView;
    private Button drawMoneyButton;

    private DrawRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_wallet_page);

        goBackIcon = (ImageView) findViewById(R.id.topbarIvGoBack);
        goBackIcon.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.topbarTvTitle);

        rightButton = (TextView) findViewById(R.id.topbarTvRightBtn);
        rightButton.setOnClickListener(this);

        roseCountView = (TextView) findViewById(R.id.mywalletTvRoseCnt);
        drawMoneyCountView = (TextView) findViewById(R.id.mywalletTvDrawMoneyCnt);
        recordListView = (ListView) findViewById(R.id.mywalletListView);
        drawMoneyButton = (Button) findViewById(R.id.mywalletBtnDrawMoney);
        drawMoneyButton.setOnClickListener(this);

        // The top bar's right button is hidden, and onClick takes no action for it.
        rightButton.setVisibility(View.GONE);
        // The adapter is attached empty. Records arrive later through SetList in ReqCallBack.
        adapter = new DrawRecordAdapter(this);
        recordListView.setAdapter(adapter);

        titleText.setText("我的钱包");

        requestWalletInfo();
    }

    @Override
    public void onClick(View v) {
        if (v == goBackIcon) {
            finish();
        } else if (v != rightButton && v == drawMoneyButton) {
            Intent intent = new Intent(this, GetMoneyActivity.class);
            // Uses request code 8. onActivityResult decides to reload on the result code alone,
            // which must also be 8.
            startActivityForResult(intent, 8);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == 8) {
            // Drops the current records, then reloads them with a fresh wallet request.
            adapter.Clear();
            requestWalletInfo();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void requestWalletInfo() {
        BasicApplication.GetInstance().ShowProgressDlg(true, null, MyWalletActivity.this);

        GetMyWalletInfoRequest request =
                new GetMyWalletInfoRequest();
        request.setRequestId("GetMyWalletInfo");

        NetRequestSender sender = new NetRequestSender();
        sender.SendNetReq(request, MyWalletActivity.this, MyWalletActivity.this, new NetRequestSender.RequestCallback() {
            @Override
            public Object doRequest(Object objReq) {
                Response response = (Response) NetIfStub.doNetSend(objReq, NetIfStub.GetMyWalletInfo,
                        GetMyWalletInfoResponse.class);
                return response;
            }
        });
    }

    @Override
    public void ReqCallBack(Object objResp) {
        // Closes the dialog opened by requestWalletInfo before any check, so a null or failed
        // response still dismisses it.
        BasicApplication.GetInstance().ShowProgressDlg(false, null, MyWalletActivity.this);
        if (objResp == null) {
            return;
        }
        Response response = (Response) objResp;
        if ("100".equals(response.getResponseCode())) {
            if ("GetMyWalletInfo".equals(response.getResponseId())) {
                GetMyWalletInfoResponse getMyWalletInfoResponse = (GetMyWalletInfoResponse) response;
                String roseCnt = getMyWalletInfoResponse.getRoseCnt();
                String drawCnt = getMyWalletInfoResponse.getDrawCnt();
                List<DrawRecordInfo> list = getMyWalletInfoResponse
                        .getDrawRecordList();
                roseCountView.setText(roseCnt);
                // The server's draw amount string is shown with a ¥ prefix.
                drawMoneyCountView.setText("¥" + drawCnt);
                // notifyDataSetChanged makes the ListView redraw with the new list.
                adapter.SetList(list);
                adapter.notifyDataSetChanged();
            }
        } else {
            Toast.makeText(MyWalletActivity.this, response.getResponseMessage(),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
