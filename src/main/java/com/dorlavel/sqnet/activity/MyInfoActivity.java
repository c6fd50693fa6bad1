/*
 * Lets the user edit their profile across three swipeable tabs and send it to the server. On
 * create it copies the cached UserInfoMy into a shared UpdateMyBasicInfoRequest, shows a filled
 * count per tab and an overall percentage in the title, and builds a ViewPager of three fragments.
 * The pager's page selection drives the tab colours and a sliding indicator strip. Submitting
 * sends that request. On a success code the same request values are written back into the cached
 * profile and the screen closes. The request must exist before the progress counts or a submit
 * run, since both read it.
 */
package com.dorlavel.sqnet.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.datatype.UserInfoMy;
import com.dorlavel.sqnet.netif.NetIfStub;
import com.dorlavel.sqnet.netif.Response;
import com.dorlavel.sqnet.netif.UpdateMyBasicInfoRequest;
import com.dorlavel.sqnet.netif.UpdateMyBasicInfoResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentListAdapter;
import unnamed.NetRequestSender;
import unnamed.BasicInfoFragment;
import unnamed.WorkInfoFragment;
import unnamed.HobbyInfoFragment;

/**
 * Hosts the profile editor and is the click listener for the back icon, the three tab headers and
 * the submit button.
 */
public class MyInfoActivity extends BasicFragmentActivity implements View.OnClickListener {
    // 页标签: 基本资料
    public static final int pageIndex0 = 0;
    // 页标签: 生活爱好
    public static final int pageIndex1 = 1;
    // 页标签: 工作学历
    public static final int pageIndex2 = 2;

    // 界面标签（区别于上面的页标签）
    public static final String pageTypeKey = "page_type";

    /**
     * Each tab has a clickable header layout and a count text. onPageSelected recolours the pair
     * for the active tab, and refreshCompletionProgress writes "filled/total" into the count.
     */
    private LinearLayout tab0Layout;
    private TextView tab0Count;
    private LinearLayout tab1Layout;
    private TextView tab1Count;
    private LinearLayout tab2Layout;
    private TextView tab2Count;

    /**
     * Strip under the tab row, sized to one third of the screen width in onCreate and slid by a
     * TranslateAnimation when the page changes.
     */
    private TextView indicatorView;
    private ViewPager pager;
    private Button submitButton;

    private List<Fragment> fragments;
    private TextView titleText;

    private ImageView goBackIcon;
    /**
     * Index of the last selected page. onPageSelected reads it to choose the animation start
     * point, then overwrites it.
     */
    private int currentPage = 0;
    /**
     * One third of the display width in pixels, e.g. 1080 gives 360. Every indicator offset is a
     * multiple of it.
     */
    private int indicatorWidth = 0;
    /**
     * Built from the cached profile in onCreate, counted by refreshCompletionProgress, sent by
     * submitRequest and copied back into the profile on success. It is public, so it is reachable
     * from outside this activity.
     */
    public UpdateMyBasicInfoRequest request = null;

    // 页标签（区别于上面的界面标签）
    // 即相应的标签页的索引
    private int pageType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_info_page);

        goBackIcon = (ImageView) findViewById(R.id.topbarIvGoBack);
        goBackIcon.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.topbarTvTitle);

        tab0Layout = (LinearLayout) findViewById(R.id.myinfoLlTab0);
        tab0Layout.setOnClickListener(this);

        tab0Count = (TextView) findViewById(R.id.myinfoTvTab0Cnt);

        tab1Layout = (LinearLayout) findViewById(R.id.myinfoLlTab1);
        tab1Layout.setOnClickListener(this);

        tab1Count = (TextView) findViewById(R.id.myinfoTvTab1Cnt);

        tab2Layout = (LinearLayout) findViewById(R.id.myinfoLlTab2);
        tab2Layout.setOnClickListener(this);

        tab2Count = (TextView) findViewById(R.id.myinfoTvTab2Cnt);

        indicatorView = (TextView) findViewById(R.id.myinfoTvIndicator);
        pager = (ViewPager) findViewById(R.id.myinfoViewPager);

        submitButton = (Button) findViewById(R.id.myinfoBtnSubmit);
        submitButton.setOnClickListener(this);

        // Intent extras win over saved state. If neither is present, pageType stays 0 and the
        // first tab opens.
        Bundle extras = getIntent().getExtras();
        if (extras == null && savedInstanceState != null) {
            pageType = savedInstanceState.getInt(pageTypeKey);
        } else if (extras != null) {
            pageType = extras.getInt(pageTypeKey);
        }

        // Integer division drops a remainder of up to two pixels. The layout width is then forced
        // to that value so the strip spans exactly one tab.
        indicatorWidth = getWindowManager().getDefaultDisplay().getWidth()
                / 3;
        ViewGroup.LayoutParams parames = indicatorView.getLayoutParams();
        parames.width = indicatorWidth;
        indicatorView.setLayoutParams(parames);

        // 构建Request对象，此时有基本的数据内容
        fillRequestFromUserInfo();

        // Order matters here. fillRequestFromUserInfo needs the tab count views and titleText
        // looked up above, and initPager runs last so the pager can jump to the page chosen by
        // pageType.
        initPager();
    }

    @Override
    public void onClick(View v) {
        // Tab clicks only move the pager. Colours and the indicator change through
        // TabPageChangeListener when the pager reports the new page.
        if (v == goBackIcon) {
            finish();
        } else if (v == tab0Layout) {
            pager.setCurrentItem(0);
        } else if (v == tab1Layout) {
            pager.setCurrentItem(1);
        } else if (v == tab2Layout) {
            pager.setCurrentItem(2);
        } else if (v == submitButton) {
            submitRequest();
        }
    }

    /**
     * Keeps the tab header row in step with the pager. Only onPageSelected does work; the scroll
     * callbacks are empty.
     */
    public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // Stays null when the new page equals currentPage. Re-selecting a page, such as the
            // manual call for page 0 in initPager, therefore only repaints colours and does not
            // move the strip.
            Animation animation = null;
            switch (arg0) {
            // Each case animates from the old tab's x offset to the new one's. For example, going
            // from page 2 to 0 with width 360 moves the strip from 720 to 0. The selected header
            // gets the white background and theme text colour; the others get gray with text_4.
            case 0:
                if (currentPage == 1) {
                    animation = new TranslateAnimation(indicatorWidth, 0, 0, 0);
                } else if (currentPage == 2) {
                    animation = new TranslateAnimation(indicatorWidth * 2, 0,
                            0, 0);
                }
                tab0Layout.setBackgroundResource(R.color.dorsaria_color_bg_white);
                tab0Count.setTextColor(resources
                        .getColor(R.color.dorsaria_color_text_theme));
                tab1Layout.setBackgroundResource(R.color.dorsaria_color_bg_gray);
                tab1Count.setTextColor(resources
                        .getColor(R.color.dorsaria_color_text_4));
                tab2Layout.setBackgroundResource(R.color.dorsaria_color_bg_gray);
                tab2Count.setTextColor(resources
                        .getColor(R.color.dorsaria_color_text_4));
                break;
            case 1:
                if (currentPage == 0) {
                    animation = new TranslateAnimation(0, indicatorWidth, 0, 0);
                } else if (currentPage == 2) {
                    animation = new TranslateAnimation(indicatorWidth * 2,
                            indicatorWidth, 0, 0);
                }
                tab0Layout.setBackgroundResource(R.color.dorsaria_color_bg_gray);
                tab0Count.setTextColor(resources
                        .getColor(R.color.dorsaria_color_text_4));
                tab1Layout.setBackgroundResource(R.color.dorsaria_color_bg_white);
                tab1Count.setTextColor(resources
                        .getColor(R.color.dorsaria_color_text_theme));
                tab2Layout.setBackgroundResource(R.color.dorsaria_color_bg_gray);
                tab2Count.setTextColor(resources
                        .getColor(R.color.dorsaria_color_text_4));
                break;
            case 2:
                if (currentPage == 0) {
                    animation = new TranslateAnimation(0, indicatorWidth * 2, 0, 0);
                } else if (currentPage == 1) {
                    animation = new TranslateAnimation(indicatorWidth, indicatorWidth * 2, 0, 0);
                }
                tab0Layout.setBackgroundResource(R.color.dorsaria_color_bg_gray);
                tab0Count.setTextColor(resources
                        .getColor(R.color.dorsaria_color_text_4));
                tab1Layout.setBackgroundResource(R.color.dorsaria_color_bg_gray);
                tab1Count.setTextColor(resources
                        .getColor(R.color.dorsaria_color_text_4));
                tab2Layout.setBackgroundResource(R.color.dorsaria_color_bg_white);
                tab2Count.setTextColor(resources
                        .getColor(R.color.dorsaria_color_text_theme));
                break;
            // Any other index changes no colours, but currentPage is still set below.
            default:
                break;
            }
            // Must come after the switch, which reads the old value to pick the start offset.
            currentPage = arg0;
            if (animation != null) {
                // The strip's layout position never moves, so every offset is measured from tab 0.
                // Fill-after keeps the strip at its end position instead of jumping back, which is
                // why each start value is the previous tab's offset.
                animation.setFillAfter(true);
                animation.setDuration(200);
                indicatorView.startAnimation(animation);
            }
        }
    }

    /**
     * Adds the fragments in tab order (basic, hobby, work) so each pager index matches
     * pageIndex0..2 and the tab header of the same number.
     */
    private void initPager() {
        fragments = new ArrayList<Fragment>();

        BasicInfoFragment basicFrag = new BasicInfoFragment();
        HobbyInfoFragment hobbyFrag = new HobbyInfoFragment();
        WorkInfoFragment workFrag = new WorkInfoFragment();

        fragments.add(basicFrag);
        fragments.add(hobbyFrag);
        fragments.add(workFrag);

        FragmentListAdapter adapter = new FragmentListAdapter(
                getSupportFragmentManager());
        adapter.setmContentList(fragments);
        pager.setAdapter(adapter);
        TabPageChangeListener pageListener = new TabPageChangeListener();
        pager.setOnPageChangeListener(pageListener);
        // Called by hand to paint the tab 0 colours before any page change. currentPage is still
        // 0, so no animation runs.
        pageListener.onPageSelected(0);

        // Jumps to the page requested through pageType. A non-zero value fires onPageSelected,
        // which slides the strip there.
        pager.setCurrentItem(pageType);
    }

    /**
     * 拼装请求对象
     */
    private void fillRequestFromUserInfo() {
        // Each call replaces request, so anything held in the previous object is dropped.
        request = new UpdateMyBasicInfoRequest();
        // Reads the profile cached in BasicApplication. The 21 fields copied here are the same 21
        // that ReqCallBack writes back.
        UserInfoMy userInfoMy = BasicApplication.GetInstance()
                .GetUserInfoMy();
        // ReqCallBack matches the response id against this same string.
        request.setRequestId("UpdateMyBasicInfo");
        request.setNickName(userInfoMy.getNickName());
        request.setSelfSign(userInfoMy.getSelfSign());
        request.setAge(userInfoMy.getAge());
        request.setHeight(userInfoMy.getHeight());
        request.setWeight(userInfoMy.getWeight());
        request.setProvince(userInfoMy.getProvince());
        request.setCity(userInfoMy.getCity());
        request.setNation(userInfoMy.getNation());
        request.setIncome(userInfoMy.getIncome());
        request.setEducation(userInfoMy.getEducation());
        request.setIsMarry(userInfoMy.getIsMarry());
        request.setBlood(userInfoMy.getBlood());
        request.setConstellation(userInfoMy.getConstellation());
        request.setIsHasHouse(userInfoMy.getIsHasHouse());
        request.setIsHasCar(userInfoMy.getIsHasCar());
        request.setProfession(userInfoMy.getProfession());
        request.setBirthday(userInfoMy.getBirthday());
        request.setReligion(userInfoMy.getReligion());
        request.setHobby(userInfoMy.getHobby());
        request.setFavorSport(userInfoMy.getFavorSport());
        request.setFavorFood(userInfoMy.getFavorFood());

		/* 刷新完备度进度条 */
        refreshCompletionProgress();
    }

    /**
     * 刷新个人完备度进度条
     */
    private void refreshCompletionProgress() {
        /* 基本资料7个部分（固定变量） */
        int total = 7;
        // A field counts when its value is non-null and not equal to the empty string. A
        // whitespace-only value still counts as filled.
        int basicCount = 0;

        /* 昵称 */
        if (request.getNickName() != null && !request.getNickName().equals("")) {
            basicCount++;
        }

        /* 生日 */
        if (request.getBirthday() != null && !request.getBirthday().equals("")) {
            basicCount++;
        }

        /* 年龄 */
        if (request.getAge() != null && !request.getAge().equals("")) {
            basicCount++;
        }

        /* 身高 */
        if (request.getHeight() != null && !request.getHeight().equals("")) {
            basicCount++;
        }

        /* 体重 */
        if (request.getWeight() != null && !request.getWeight().equals("")) {
            basicCount++;
        }

        /* 星座 */
        if (request.getConstellation() != null
                && !request.getConstellation().equals("")) {
            basicCount++;
        }

        /* 血型 */
        if (request.getBlood() != null && !request.getBlood().equals("")) {
            basicCount++;
        }

        // Shown as filled/total, e.g. "5/7".
        tab0Count.setText(basicCount + "/" + total);

        /* 生活爱好3个部分（固定变量） */
        total = 3;
        int hobbyCount = 0;

        /* 生活爱好-兴趣爱好 */
        if (request.getHobby() != null && !request.getHobby().equals("")) {
            hobbyCount++;
        }

        /* 生活爱好-喜爱运动 */
        if (request.getFavorSport() != null
                && !request.getFavorSport().equals("")) {
            hobbyCount++;
        }

        /* 生活爱好-喜爱菜系 */
        if (request.getFavorFood() != null
                && !request.getFavorFood().equals("")) {
            hobbyCount++;
        }

        tab1Count.setText(hobbyCount + "/" + total);

        /* 工作学历9个部分（固定变量） */
        total = 9;
        int workCount = 0;

        /* 工作学历-个人签名 */
        if (request.getSelfSign() != null && !request.getSelfSign().equals("")) {
            workCount++;
        }

        /* 工作学历-民族 */
        if (request.getNation() != null && !request.getNation().equals("")) {
            workCount++;
        }

        /* 工作学历-收入 */
        if (request.getIncome() != null && !request.getIncome().equals("")) {
            workCount++;
        }

        /* 工作学历-学历 */
        if (request.getEducation() != null && !request.getEducation().equals("")) {
            workCount++;
        }

        /* 工作学历-婚姻状况 */
        if (request.getIsMarry() != null && !request.getIsMarry().equals("")) {
            workCount++;
        }

        /* 工作学历-是否有房 */
        if (request.getIsHasHouse() != null
                && !request.getIsHasHouse().equals("")) {
            workCount++;
        }

        /* 工作学历-是否有车 */
        if (request.getIsHasCar() != null && !request.getIsHasCar().equals("")) {
            workCount++;
        }

        /* 工作学历-职业 */
        if (request.getProfession() != null
                && !request.getProfession().equals("")) {
            workCount++;
        }

        /* 工作学历-宗教 */
        if (request.getReligion() != null && !request.getReligion().equals("")) {
            workCount++;
        }

        tab2Count.setText(workCount + "/" + total);

        /* 三部分共19项 */
        int percent = (basicCount + hobbyCount + workCount) * 100 / 19;
        titleText.setText("完善资料(" + percent + "%)");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves pageType, the page asked for on entry. onCreate reads it back only when there are
        // no intent extras.
        outState.putInt(pageTypeKey, pageType);
        super.onSaveInstanceState(outState);
    }

    private void submitRequest() {
        // The dialog opened here is closed at the start of ReqCallBack, even when the response
        // object is null.
        BasicApplication.GetInstance().ShowProgressDlg(true, null, MyInfoActivity.this);

        NetRequestSender sender = new NetRequestSender();
        // doRequest passes the request to NetIfStub.doNetSend for UpdateMyBasicInfo, parses the
        // reply into UpdateMyBasicInfoResponse and returns it to the sender.
        sender.SendNetReq(request, MyInfoActivity.this, MyInfoActivity.this, new NetRequestSender.RequestCallback() {
            @Override
            public Object doRequest(Object objReq) {
                Response response = (Response) NetIfStub.doNetSend(objReq, NetIfStub.UpdateMyBasicInfo,
                        UpdateMyBasicInfoResponse.class);
                return response;
            }
        });
    }

    @Override
    public void ReqCallBack(Object objResp) {
        BasicApplication.GetInstance().ShowProgressDlg(false, null, MyInfoActivity.this);
        // A null response ends here after the dialog closes: no toast is shown and the screen
        // stays open.
        if (objResp == null) {
            return;
        }
        Response response = (Response) objResp;
        // "100" is the success code. Any other code shows the server's message and leaves the
        // cached profile untouched.
        if ("100".equals(response.getResponseCode())) {
            if ("UpdateMyBasicInfo".equals(response
                    .getResponseId())) {
                UpdateMyBasicInfoResponse updateResponse = (UpdateMyBasicInfoResponse) response;
                // The values written are those in the request that was sent, not fields read from
                // the response.
                UserInfoMy userInfoMy = BasicApplication.GetInstance().GetUserInfoMy();
                userInfoMy.setNickName(request.getNickName());
                userInfoMy.setSelfSign(request.getSelfSign());
                userInfoMy.setAge(request.getAge());
                userInfoMy.setHeight(request.getHeight());
                userInfoMy.setWeight(request.getWeight());
                userInfoMy.setProvince(request.getProvince());
                userInfoMy.setCity(request.getCity());
                userInfoMy.setNation(request.getNation());
                userInfoMy.setIncome(request.getIncome());
                userInfoMy.setEducation(request.getEducation());
                userInfoMy.setIsMarry(request.getIsMarry());
                userInfoMy.setBlood(request.getBlood());
                userInfoMy.setConstellation(request.getConstellation());
                userInfoMy.setIsHasHouse(request.getIsHasHouse());
                userInfoMy.setIsHasCar(request.getIsHasCar());
                userInfoMy.setProfession(request.getProfession());
                userInfoMy.setBirthday(request.getBirthday());
                userInfoMy.setReligion(request.getReligion());
                userInfoMy.setHobby(request.getHobby());
                userInfoMy.setFavorSport(request.getFavorSport());
                userInfoMy.setFavorFood(request.getFavorFood());

                // Stores the updated profile back in the application, then refreshes the counts
                // before closing.
                BasicApplication.GetInstance().SetUserInfoMy(userInfoMy);

                refreshCompletionProgress();

                Toast.makeText(MyInfoActivity.this, "修改资料成功", Toast.LENGTH_LONG).show();

                finish();
            }
        } else {
            Toast.makeText(MyInfoActivity.this, response.getResponseMessage(),
                    Toast.LENGTH_LONG).show();
        }
    }
}
