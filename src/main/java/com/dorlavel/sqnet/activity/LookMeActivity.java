/*
 * Shows the recent-visitors list, read page by page from the local database, with swipe-down
 * refresh and pull-up loading. On creation it asks the server whether visitor access is open.
 * ReqCallBack sets authorized from the answer and starts a reload, and each load reads that flag
 * to choose between two layouts: the full list, or only the first three rows plus up to three
 * avatars in the locked panel. Tapping a row opens the detail page when authorized and the payment
 * page otherwise. The avatars and the VIP button always open payment. onResume registers this
 * activity with the application object.
 */
package com.dorlavel.sqnet.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.datatype.LookMeData;
import com.dorlavel.sqnet.netif.GetLookMeAuthRequest;
import com.dorlavel.sqnet.netif.GetLookMeAuthResponse;
import com.dorlavel.sqnet.netif.NetIfStub;
import com.dorlavel.sqnet.netif.Response;
import com.dorlavel.sqnet.view.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;
import unnamed.LookMeAdapter;
import unnamed.NetRequestSender;
import unnamed.PayStatistics;
import unnamed.PicUrlUtil;

public class LookMeActivity extends BasicActivity implements View.OnClickListener {
    private ImageView goBackIv;
    private TextView titleTv;

    private ListView listView;
    //下拉刷新布局
    private MySwipeRefreshLayout refreshLayout;

    private LinearLayout unOpenLayout;
    private ImageView headHideIv1, headHideIv2, headHideIv3, headHideIv4;
    private TextView lookMeCntTv;
    private Button toVipBtn;
    //自定义适配器（自定义类继承自BaseAdapter）
    private LookMeAdapter lookMeAdapter;
    /**
     * pageIndex is the next page to read. It is reset to 1 on refresh and raised by one after each
     * load: with 20 rows per page, a refresh reads page 1 and the next pull-up reads page 2.
     */
    private int pageIndex = 1, pageSize = 20;//当前页码，一页加载的条数
    /**
     * Starts false and is changed only in ReqCallBack, so any load before the server answers uses
     * the locked layout.
     */
    public boolean authorized = false;//是否已开通访客权限

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.look_me_page);

        goBackIv = (ImageView) findViewById(R.id.topbarIvGoBack);
        goBackIv.setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.topbarTvTitle);
        //刷新布局
        refreshLayout = (MySwipeRefreshLayout) findViewById(R.id.mRefresh);
        // Gives the layout the same page size of 20 that each database read uses.
        refreshLayout.setItemCount(pageSize);//设置每页条数
        //设置触发指定动作时的布局显示颜色
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        //下拉刷新，从第一页重新加载
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe-down resets to the first page, while onLoad below keeps the current
                // index and so reads the next page.
                pageIndex = 1;
                loadLookMeList();
            }
        });
        //上拉加载下一页
        refreshLayout.setOnLoadListener(new MySwipeRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                loadLookMeList();
            }
        });
        //一组控件的集合，以列表的形式展示
        listView = (ListView) findViewById(R.id.mListView);
        //响应用户的点击操作
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Looks the row up in the adapter by clicked position. In locked mode the adapter
                // receives at most three rows per load.
                LookMeData lookMeData = lookMeAdapter.getItem(position);
                if (authorized) {
                    //跳转到PersonalDetailActivity页面，显示详细信息
                    Intent intent1 = new Intent(LookMeActivity.this, PersonalDetailActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("target_user_name", lookMeData.getUserName());
                    intent1.putExtras(bundle1);
                    startActivity(intent1);

                } else {
                    //跳转到PayShowActivity页面，完成支付
                    Intent intent1 = new Intent(LookMeActivity.this, PayShowActivity.class);
                    startActivity(intent1);
                }
            }
        });
        unOpenLayout = (LinearLayout) findViewById(R.id.lookmeLlUnOpen);
        headHideIv1 = (ImageView) findViewById(R.id.lookmeiIvHeadHide1);
        headHideIv1.setOnClickListener(this);
        headHideIv2 = (ImageView) findViewById(R.id.lookmeiIvHeadHide2);
        headHideIv2.setOnClickListener(this);
        headHideIv3 = (ImageView) findViewById(R.id.lookmeiIvHeadHide3);
        headHideIv3.setOnClickListener(this);
        headHideIv4 = (ImageView) findViewById(R.id.lookmeiIvHeadHide4);
        headHideIv4.setOnClickListener(this);

        lookMeCntTv = (TextView) findViewById(R.id.lookmeTvLookMeCnt);
        toVipBtn = (Button) findViewById(R.id.lookmeBtnToVip);
        toVipBtn.setOnClickListener(this);

        lookMeAdapter = new LookMeAdapter(this);
        listView.setAdapter(lookMeAdapter);

        titleTv.setText("最近访客");

        //清除访客相关的推送通知
        BasicApplication.GetInstance().GetPushAgent().ClearNotifications(3);
        //获取认证标识
        requestLookMeAuth();
    }

    @Override
    public void onClick(View v) {
        if (v == goBackIv) {
            finish();
        } else if (v == headHideIv1 || v == headHideIv2 || v == headHideIv3 || v == headHideIv4 || v == toVipBtn) {
            // Records the activity name for payment statistics before opening the payment page.
            PayStatistics.SetActivityNameForPay("开通访客");
            Intent intent = new Intent(this, PayShowActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 显示刷新状态并从第一页重新加载
     */
    private void refreshList() {
        // Posting runs the spinner and the load after the current message finishes, e.g. after
        // ReqCallBack has returned.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                pageIndex = 1;
                loadLookMeList();
            }
        });
    }

    /**
     * 加载最近访客信息列表
     */
    private void loadLookMeList() {
        // Reads page pageIndex, of pageSize rows, from the local database.
        List<LookMeData> lookMeDataList = BasicApplication.GetInstance().
                GetDBAgent().FindForLookMe(pageIndex, pageSize);
        //清空适配器Adapter及适配器内的list<>
        if (pageIndex == 1) {
            // Only the first page clears the adapter. Later pages are passed to SetList without
            // clearing.
            lookMeAdapter.Clear();
        }
        if (authorized) {
            lookMeAdapter.SetList(lookMeDataList);
        } else {
            // When locked and more than three rows come back, only the first three are listed, and
            // rows four to six supply avatars for the first three hidden images. For example, with
            // five rows, three are listed, rows four and five fill images 1 and 2, and images 3
            // and 4 are left as they were. Three or fewer rows are listed in full.
            if (lookMeDataList.size() > 3) {
                List<LookMeData> lookMeTopList = new ArrayList<LookMeData>();
                lookMeTopList.add(lookMeDataList.get(0));
                lookMeTopList.add(lookMeDataList.get(1));
                lookMeTopList.add(lookMeDataList.get(2));
                lookMeAdapter.SetList(lookMeTopList);

                if (lookMeDataList.size() == 4) {
                    String headUrl = lookMeDataList.get(3).getHeadUrl();
                    ImageLoader.LoadPic(headHideIv1, R.drawable.default_head_home_item, PicUrlUtil.GetPicUrlSquare(headUrl), -1);
                } else if (lookMeDataList.size() == 5) {
                    String headUrl = lookMeDataList.get(3).getHeadUrl();
                    ImageLoader.LoadPic(headHideIv1, R.drawable.default_head_home_item, PicUrlUtil.GetPicUrlSquare(headUrl), -1);
                    String headUrl2 = lookMeDataList.get(4).getHeadUrl();
                    ImageLoader.LoadPic(headHideIv2, R.drawable.default_head_home_item, PicUrlUtil.GetPicUrlSquare(headUrl2), -1);
                } else if (lookMeDataList.size() >= 6) {
                    String headUrl = lookMeDataList.get(3).getHeadUrl();
                    ImageLoader.LoadPic(headHideIv1, R.drawable.default_head_home_item, PicUrlUtil.GetPicUrlSquare(headUrl), -1);
                    String headUrl2 = lookMeDataList.get(4).getHeadUrl();
                    ImageLoader.LoadPic(headHideIv2, R.drawable.default_head_home_item, PicUrlUtil.GetPicUrlSquare(headUrl2), -1);
                    String headUrl3 = lookMeDataList.get(5).getHeadUrl();
                    ImageLoader.LoadPic(headHideIv3, R.drawable.default_head_home_item, PicUrlUtil.GetPicUrlSquare(headUrl3), -1);
                }
            } else {
                lookMeAdapter.SetList(lookMeDataList);
            }
        }
        lookMeAdapter.notifyDataSetChanged();
        // Raised after every load, locked or not, and even when the page came back empty.
        pageIndex++;

        // If either indicator is active, both are stopped, whether the load came from a refresh or
        // from a pull-up.
        if (refreshLayout.isRefreshing() || refreshLayout.getIsLoading()) {
            refreshLayout.setRefreshing(false);
            refreshLayout.setLoading(false);
        }
    }

    /**
     * 请求认证
     */
    private void requestLookMeAuth() {
        // Turned off again at the start of ReqCallBack.
        BasicApplication.GetInstance().ShowProgressDlg1(true, null, this);

        GetLookMeAuthRequest lookMeAuthRequest = new GetLookMeAuthRequest();
        // ReqCallBack matches this id before acting on the reply.
        lookMeAuthRequest.setRequestId("GetLookMeAuth");

        NetRequestSender netRequestSender = new NetRequestSender();
        netRequestSender.SendNetReq(lookMeAuthRequest, this, this, new NetRequestSender.RequestCallback() {
            @Override
            public Object doRequest(Object request) {
                Response response = (Response) NetIfStub.doNetSend(request, NetIfStub.GetLookMeAuth, GetLookMeAuthResponse.class);
                return response;
            }
        });
    }


    /**
     * 将当前页面登记到应用实例中
     */
    @Override
    protected void onResume() {
        // Registered again each time the page comes to the front, before super.onResume runs.
        BasicApplication.GetInstance().SetLookMeActivity(this);
        super.onResume();
    }

    @Override
    public void ReqCallBack(Object retInfo) {
        // Hidden first, so the progress dialog closes on every outcome, including a null result.
        BasicApplication.GetInstance().ShowProgressDlg1(false, null, this);

        if (retInfo != null) {
            Response response = (Response) retInfo;
            if ("100".equals(response.getResponseCode())) {
                if ("GetLookMeAuth".equals(response.getResponseId())) {
                    GetLookMeAuthResponse lookMeAuthResponse = (GetLookMeAuthResponse) response;

                    // On success the locked panel is hidden, and UpdateForLookMe(0) runs on the
                    // database before the reload.
                    unOpenLayout.setVisibility(View.GONE);
                    //更新数据库中的访客记录
                    BasicApplication.GetInstance().GetDBAgent().UpdateForLookMe(0);
                    // authorized is set before refreshList, whose posted load reads it when
                    // it runs.
                    authorized = true;

                    refreshList();
                }
            } else {
                // Only code "700" for this request shows the locked panel. Any other failure
                // leaves the list unloaded and authorized unchanged.
                if ("GetLookMeAuth".equals(response.getResponseId())
                        && "700".equals(response.getResponseCode())) {
                    unOpenLayout.setVisibility(View.VISIBLE);
                    int unReadCntLookMe = BasicApplication.GetInstance().GetDBAgent().FindForUnReadCntLookMe();
                    // Shows the unread visitor count from the database, followed by the fixed
                    // suffix text.
                    lookMeCntTv.setText(unReadCntLookMe + "位异性");
                    authorized = false;

                    refreshList();
                }
            }
        }

        // The load posted by refreshList runs after this method returns, so this stop does
        // not cancel the spinner it starts; loadLookMeList stops that one.
        if (refreshLayout.isRefreshing() || refreshLayout.getIsLoading()) {
            refreshLayout.setRefreshing(false);
            refreshLayout.setLoading(false);
        }
    }
}
