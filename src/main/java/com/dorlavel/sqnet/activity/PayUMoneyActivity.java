/*
 * Shows the user's U-money balance and a list of top-up options, fetched from the server when the
 * page is created. requestPayUMoneyList shows a progress dialog and sends a list request, and
 * ReqCallBack hides the dialog and dispatches on the response id. A tap on a list row sends a
 * transaction-number request for that row's goods type, and a successful "GetTransNo" response in
 * ReqCallBack opens the pay-type dialog with the returned number and order detail. The adapter
 * field is shared between ReqCallBack, which fills it, and the row click handler, which reads
 * items back from it.
 */
package com.dorlavel.sqnet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.datatype.PayUMoneyInfo;
import com.dorlavel.sqnet.netif.GetPayUMoneyListRequest;
import com.dorlavel.sqnet.netif.GetPayUMoneyListResponse;
import com.dorlavel.sqnet.netif.GetTransNoResponse;
import com.dorlavel.sqnet.netif.NetIfStub;
import com.dorlavel.sqnet.netif.Response;

import java.util.List;

import unnamed.NetRequestSender;
import unnamed.PayFlowHelper;
import unnamed.PayUMoneyListAdapter;

public class PayUMoneyActivity extends BasicActivity implements View.OnClickListener {

    private ImageView goBackButton;
    private TextView titleView;
    private TextView uMoneyCountView;
    private LinearLayout pointLayout;
    private LinearLayout getFreeLayout;
    private ListView payUMoneyListView;

    /**
     * Created in onCreate before the first request is sent; ReqCallBack replaces its list and the
     * row click handler reads items from it by position.
     */
    private PayUMoneyListAdapter payUMoneyAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_umoney_page);

        goBackButton = (ImageView) findViewById(R.id.topbarIvGoBack);
        goBackButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.topbarTvTitle);
        uMoneyCountView = (TextView) findViewById(R.id.payumoneyTvUMoneyCount);
        pointLayout = (LinearLayout) findViewById(R.id.payumoneyLlPoint);
        pointLayout.setOnClickListener(this);
        getFreeLayout = (LinearLayout) findViewById(R.id.payumoneyLlGetUMoneyForFree);
        getFreeLayout.setOnClickListener(this);
        payUMoneyListView = (ListView) findViewById(R.id.payumoneyList);
        // Row children do not take focus, so taps go to the row and reach the item click listener;
        // single choice mode keeps one row marked.
        payUMoneyListView.setItemsCanFocus(false);
        payUMoneyListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        payUMoneyListView.setOnItemClickListener (new AdapterView.OnItemClickListener () {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is read at click time, so assigning it later in onCreate is fine;
                // position indexes the list last passed to SetList.
                PayUMoneyInfo payUMoneyInfo = payUMoneyAdapter.getItem(position);
                int goodsType = payUMoneyInfo.getGoodsType();
                // The activity is passed in, and ReqCallBack handles the "GetTransNo" response
                // case.
                PayFlowHelper.SendGetTransNoReq(goodsType, PayUMoneyActivity.this, PayUMoneyActivity.this);
            }
        });

        payUMoneyAdapter = new PayUMoneyListAdapter(this);
        payUMoneyListView.setAdapter(payUMoneyAdapter);

        titleView.setText("U币充值");

        // Runs last so the adapter and views are in place before any response is handled.
        requestPayUMoneyList();
    }

    @Override
    public void onClick(View v) {
        // Only the back button and the point row are handled here; the point row opens the U-money
        // tips page.
        if (v == goBackButton) {
            finish();
        } else if (v == pointLayout){
            startActivity(new Intent(this, PayUMoneyPointActivity.class));
        }
    }

    @Override
    public void ReqCallBack(Object obj) {
        // Hides the dialog shown in requestPayUMoneyList, before any checks, so it closes on error
        // and on null too.
        BasicApplication.GetInstance().ShowProgressDlg(false, null, this);

        if (obj != null) {
            Response response = (Response)obj;
            // Any code other than "100" counts as failure and the server's message is shown as a
            // toast; a null object shows nothing.
            if ("100".equals(response.getResponseCode())) {
                if ("GetPayUMoneyList".equals(response.getResponseId())) {
                    // The cast relies on the response id: a "GetPayUMoneyList" id is taken to
                    // carry this subclass.
                    GetPayUMoneyListResponse getPayUMoneyListResponse = (GetPayUMoneyListResponse)response;
                    int uMoneyCount = getPayUMoneyListResponse.getUMoneyCount();

                    // Concatenating with an empty string yields text; passing the int directly
                    // would call setText(int), which treats it as a string resource id.
                    uMoneyCountView.setText("" + uMoneyCount);

                    List<PayUMoneyInfo> payUMoneyInfoList = getPayUMoneyListResponse.getPayUMoneyInfoList();
                    payUMoneyAdapter.SetList(payUMoneyInfoList);
                    // Without this the ListView keeps drawing the old rows.
                    payUMoneyAdapter.notifyDataSetChanged();
                } else if ("GetTransNo".equals(response.getResponseId())) {
                    GetTransNoResponse getTransNoResponse = (GetTransNoResponse)response;
                    PayFlowHelper.DlgForPayType (getTransNoResponse.getTransNo(), getTransNoResponse.getOrderDetail(), PayUMoneyActivity.this);
                }
            } else {
                Toast.makeText(this, response.getResponseMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void requestPayUMoneyList() {
        // Hidden again at the top of ReqCallBack.
        BasicApplication.GetInstance().ShowProgressDlg(true, null, this);

        GetPayUMoneyListRequest getPayUMoneyListRequest = new GetPayUMoneyListRequest();
        // ReqCallBack handles only responses whose id is this same string.
        getPayUMoneyListRequest.setRequestId("GetPayUMoneyList");

        NetRequestSender netRequestSender = new NetRequestSender();
        netRequestSender.SendNetReq(getPayUMoneyListRequest, this, this, new NetRequestSender.RequestCallback() {
            @Override
            public Object doRequest(Object requestData) {
                // Sends to the GetPayUMoneyList endpoint and decodes the reply as
                // GetPayUMoneyListResponse, the type ReqCallBack later casts to.
                return (Response)NetIfStub.doNetSend(requestData, NetIfStub.GetPayUMoneyList, GetPayUMoneyListResponse.class);
            }
        });
    }
}
