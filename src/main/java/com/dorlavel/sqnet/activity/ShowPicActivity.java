/*
 * Shows the pictures of the album list held by BasicApplication as pages of a ViewPager, starting
 * at a given index, and lets the logged-in user delete a picture from their own album. onCreate
 * takes the index and target user name from saved state or intent extras, shows the delete button
 * only when the target is the logged-in user, and builds one PicFragment per URL. Delete goes
 * through a confirm dialog, then deleteAlbum sends a network request whose response arrives in
 * ReqCallBack. Every close goes through closePage, which clears the shared album list and reports
 * result code 7 after a successful delete.
 */
package com.dorlavel.sqnet.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.datatype.AlbumInfo;
import com.dorlavel.sqnet.datatype.DialogType;
import com.dorlavel.sqnet.netif.DeleteAlbumRequest;
import com.dorlavel.sqnet.netif.DeleteAlbumResponse;
import com.dorlavel.sqnet.netif.NetIfStub;
import com.dorlavel.sqnet.netif.Response;
import com.dorlavel.sqnet.view.ShowPicViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.CustomDialog;
import unnamed.DialogListener;
import unnamed.NetRequestSender;
import unnamed.PicFragment;
import unnamed.PicPagerAdapter;

public class ShowPicActivity extends BasicFragmentActivity implements 
        View.OnClickListener {
    /**
     * Both keys are read from the intent extras and from saved state, and onSaveInstanceState
     * writes them back under the same names.
     */
    public static final String PIC_POSITION = "pic_position";       // 图片位置
    public static final String TARGET_USER_NAME = "target_user_name"; // 目标用户名
    private ImageView goBackBtn;                               // 返回按钮
    private TextView titleText;                                // 标题文字
    private LinearLayout deleteLayout;                          // 删除按钮
    private ShowPicViewPager viewPager;                          // 大图ViewPager
    /**
     * Kept in step with the shown page by PageChangeListener; the delete dialog uses it as the
     * index into albumInfos.
     */
    private int position = 0;                                  // 图片位置
    private String targetUserName = "";                         // 目标用户名
    private ArrayList<String> picUrls = null;                   // 照片网址列表
    /**
     * picUrls is built from this list entry for entry, so a pager position is also an index into
     * it.
     */
    private List<AlbumInfo> albumInfos = null;
    /**
     * Set only after a successful delete response, so closePage reports result code 7 only then.
     */
    private boolean deleted = false;                           // 照片删除标志

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_pic_page);
        
        goBackBtn = (ImageView) findViewById(R.id.showpicIvGoBack);
        goBackBtn.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.showpicTvTitle);
        deleteLayout = (LinearLayout) findViewById(R.id.showpicLlDelete);
        deleteLayout.setOnClickListener(this);
        viewPager = (ShowPicViewPager) findViewById(R.id.showpicViewPager);
        
        Bundle bundle = getIntent().getExtras();
        // Saved state wins, and intent extras are used only when there is no saved state. With neither,
        // position stays 0 and targetUserName stays "".
        if(savedInstanceState != null) {
            position = savedInstanceState.getInt(PIC_POSITION);
            targetUserName = savedInstanceState.getString(TARGET_USER_NAME);
        } else if(bundle != null) {
            position = bundle.getInt(PIC_POSITION);
            targetUserName = bundle.getString(TARGET_USER_NAME);
        }
        
        String userName = BasicApplication.GetInstance().GetUserInfoMy()
                .getUserName();
        // targetUserName must be set before this check and before buildPicUrls, since both
        // compare it with the logged-in user name.
        if (targetUserName.equals(userName)) {
            deleteLayout.setVisibility(View.VISIBLE);
        } else {
            deleteLayout.setVisibility(View.GONE);
        }
        
        // Produces one URL per album entry, so the pager below gets exactly albumInfos.size()
        // pages.
        buildPicUrls();
        if (picUrls == null) {
            // 相册信息为空时页面已关闭
            return;
        }
        
        // Each page is a PicFragment whose arguments hold its URL and the target user name; an
        // empty URL marks a locked picture.
        ArrayList<Fragment> listViews = new ArrayList<Fragment>();
        for (int i = 0; i < picUrls.size(); i++) {
            String picUrl = picUrls.get(i);
            PicFragment picFragment = new PicFragment();
            Bundle picBundle = new Bundle();
            picBundle.putString("pic_url", picUrl);
            picBundle.putString(TARGET_USER_NAME, targetUserName);
            picFragment.setArguments(picBundle);
            listViews.add(picFragment);
        }
        
        PicPagerAdapter pagerAdapter = new PicPagerAdapter(
                getSupportFragmentManager(), listViews);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to picUrls.size() pages on each side of the current one, so every fragment
        // stays created while swiping.
        viewPager.setOffscreenPageLimit(picUrls.size());
        viewPager.setCurrentItem(position);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        // The title is one-based: position 0 of 5 pictures shows "1/5".
        titleText.setText(position+1 + "/" + picUrls.size());
    }
    
    @Override
    public void onClick(View v) {
        if (v == goBackBtn) {
            closePage();
        } else if (v == deleteLayout) {
            showDeleteDialog();
        }
    }
    
    // 根据相册信息生成照片网址列表，加锁照片用空网址代替
    private void buildPicUrls() {
        // The owner gets every real URL; for anyone else an entry with picRule 1 and lockStatus 0
        // becomes "". For example, entries with (rule 1, lock 0) and (rule 1, lock 1) give "" and
        // the second picture's URL. With no album list, closePage runs and picUrls stays null.
        albumInfos = BasicApplication.GetInstance().GetAlbumInfoList();
        if(albumInfos != null){
            picUrls = new ArrayList<String>();
            String userName = BasicApplication.GetInstance().GetUserInfoMy()
                    .getUserName();
            for (int i = 0; i < albumInfos.size(); i++) {
                AlbumInfo albumInfo = albumInfos.get(i);
                if (userName.equals(targetUserName)) {
                    picUrls.add(albumInfo.getPicUrl());
                } else {
                    int picRule = albumInfo.getPicRule();
                    int lockStatus = albumInfo.getLockStatus();
                    if (picRule == 1 && lockStatus == 0) {
                        picUrls.add("");
                    } else {
                        picUrls.add(albumInfo.getPicUrl());
                    }
                }
            }
        } else {
            closePage();
        }
    }
    
    // 显示删除相册对话框
    private void showDeleteDialog() {
        // Every view in the dialog registers customDialog as its click listener, and clicks come
        // back through SetOnClickListener below.
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.SetStyle(R.style.myDialogTheme3);
        customDialog.InitDialog(new DialogListener() {
            // Holds the dialog's views so SetOnClickListener can tell which one was clicked.
            DialogType.ViewDialogBtn2 dialogViews = new DialogType.ViewDialogBtn2();

            @Override
            public void SetDialogView(Dialog dialog, CustomDialog customDialog) {
                dialog.setContentView(R.layout.dialog_btn_2);
                this.dialogViews.dialogbtn2RlBckgrnd = (RelativeLayout) dialog
                        .findViewById(R.id.dialogbtn2RlBckgrnd);
                this.dialogViews.dialogbtn2RlBckgrnd
                        .setOnClickListener(customDialog);
                this.dialogViews.dialogbtn2TvTitle = (TextView) dialog
                        .findViewById(R.id.dialogbtn2TvTitle);
                this.dialogViews.dialogbtn2TvContent = (TextView) dialog
                        .findViewById(R.id.dialogbtn2TvContent);
                this.dialogViews.dialogbtn2BtnCancel = (Button) dialog
                        .findViewById(R.id.dialogbtn2BtnCancel);
                this.dialogViews.dialogbtn2BtnCancel
                        .setOnClickListener(customDialog);
                this.dialogViews.dialogbtn2BtnConfirm = (Button) dialog
                        .findViewById(R.id.dialogbtn2BtnConfirm);
                this.dialogViews.dialogbtn2BtnConfirm
                        .setOnClickListener(customDialog);
                this.dialogViews.dialogbtn2TvTitle.setText("删除照片");
                this.dialogViews.dialogbtn2TvContent.setText("确定要删除此照片吗？");
            }

            @Override
            public void SetOnKeyListener(int keyCode, KeyEvent event) {
            }

            @Override
            public void SetOnClickListener(View view, CustomDialog customDialog) {
                if (view == this.dialogViews.dialogbtn2RlBckgrnd) {
                    // 点击背景不做处理
                } else if (view == this.dialogViews.dialogbtn2BtnCancel) {
                    customDialog.Destroy();
                } else if (view == this.dialogViews.dialogbtn2BtnConfirm) {
                    // The dialog is closed first, then the entry at the current pager position is
                    // sent for deletion; a null entry sends nothing.
                    customDialog.Destroy();
                    AlbumInfo albumInfo = albumInfos.get(position);
                    if (albumInfo != null) {
                        deleteAlbum(albumInfo.getAlbumId());
                    }
                }
            }
        });
        customDialog.Show();
    }
    
    // 关闭此页面
    private void closePage(){
        // Clearing the shared list on every close means it must be set again before this page
        // opens, since buildPicUrls closes the page when it finds null.
        BasicApplication.GetInstance().SetAlbumInfoList(null);
        if(deleted) {
            // Without a successful delete no result is set before finishing.
            setResult(7, new Intent());
        }
        finish();
    }
    
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Stores the current page and target user so onCreate restores them in place of the intent
        // extras.
        savedInstanceState.putInt(PIC_POSITION, position);
        savedInstanceState.putString(TARGET_USER_NAME, targetUserName);
        super.onSaveInstanceState(savedInstanceState);
    }
    
    // 发送删除相册照片请求
    private void deleteAlbum(String albumId){
        // The progress dialog opened here is hidden in ReqCallBack.
        BasicApplication.GetInstance().ShowProgressDlg(true, null, this);
        DeleteAlbumRequest deleteAlbumRequest = new DeleteAlbumRequest();
        deleteAlbumRequest.setRequestId("DeleteAlbum");
        deleteAlbumRequest.setAlbumId(albumId);
        NetRequestSender requestSender = new NetRequestSender();
        // doRequest makes the DeleteAlbum call through NetIfStub, parses it as DeleteAlbumResponse
        // and returns it as a Response.
        requestSender.SendNetReq(deleteAlbumRequest, this, this, 
                new NetRequestSender.RequestCallback() {
                    
                    @Override
                    public Object doRequest(Object result) {
                        Response deleteAlbumResponse = 
                            (Response) NetIfStub.doNetSend(
                                    result, 
                                    NetIfStub.DeleteAlbum, 
                                    DeleteAlbumResponse.class);
                        return deleteAlbumResponse;
                    }
                });
    }
    
    @Override
    public void ReqCallBack(Object result) {
        BasicApplication.GetInstance().ShowProgressDlg(false, null, this);
        // A null result only hides the progress dialog. Code "100" with id "DeleteAlbum" counts as
        // success: deleted is set before closePage so the result code is included. Any other code
        // shows the server's message and leaves the page open.
        if (result != null) {
            Response response = (Response) result;
            if ("100".equals(response.getResponseCode())) {
                if ("DeleteAlbum".equals(response.getResponseId())) {
                    DeleteAlbumResponse deleteAlbumResponse = (DeleteAlbumResponse) response;
                    deleted = true;
                    closePage();
                    Toast.makeText(this, "图片删除成功！", 
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, response.getResponseMessage(), 
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
    
    // ViewPager页面切换的监听器
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // Stores the new index so a later delete targets the picture now shown, then updates
            // the one-based title.
            ShowPicActivity.this.position = position;
            titleText.setText(ShowPicActivity.this.position+1 + "/" + picUrls.size());
        }
    }
}
