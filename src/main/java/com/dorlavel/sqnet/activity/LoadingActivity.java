/*
 * Shows a three-step welcome page in which the selected gallery position, reduced modulo 3,
 * decides which of three step indicators carries the arrow and which caption text is shown. Two
 * buttons leave for the login or the registration page. onCreate wires the views and attaches the
 * adapter, then fills the adapter and selects a middle position so that step 0 shows when the page
 * first opens.
 */
package com.dorlavel.sqnet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.view.GalleryMy;

import unnamed.LoadingGalleryAdapter;

public class LoadingActivity extends BasicActivity implements View.OnClickListener {
    private Button loginBtn, registBtn;//登录、注册按钮
    private View bottomCoverView;
    private ImageView nextIv1, nextIv2, nextIv3;
    private TextView contentTv;//中间的文字
    private GalleryMy gallery;//画廊
    private LoadingGalleryAdapter galleryAdapter = null;
    /**
     * Step index from 0 to 2, taken from the gallery position modulo 3. It is still 0 when
     * onCreate computes the first selection.
     */
    private int currentPosition = 0;//画廊当前停留位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_page);

        loginBtn = (Button) findViewById(R.id.loadingBtnLogin);
        loginBtn.setOnClickListener(this);
        registBtn = (Button) findViewById(R.id.loadingBtnRegister);
        registBtn.setOnClickListener(this);

        bottomCoverView = findViewById(R.id.loadingViewCoverBottom);

        nextIv1 = (ImageView) findViewById(R.id.loadingIvNext1);
        nextIv2 = (ImageView) findViewById(R.id.loadingIvNext2);
        nextIv3 = (ImageView) findViewById(R.id.loadingIvNext3);
        contentTv = (TextView) findViewById(R.id.loadingTvContent);

        gallery = (GalleryMy) findViewById(R.id.loadingGv);
        //添加GalleryMy的监听器
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reducing modulo 3 maps many gallery positions onto the three steps; for example,
                // position 1501 gives step 1 and position 1502 gives step 2.
                currentPosition = position % 3;
                setItem(currentPosition);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //设置GalleryAdapter
        galleryAdapter = new LoadingGalleryAdapter(this);
        gallery.setAdapter(galleryAdapter);
        // The adapter is filled after it is attached and before getCount is read for the first
        // selection, so that selection uses the filled count. Starting from half the count leaves
        // room to move either way: if the count were 3000, the selection would be 1500 + 0, which
        // is step 0.
        galleryAdapter.setList();
        //初始选中画廊中间位置，用于第一次打开显示图片
        gallery.setSelection(galleryAdapter.getCount() / 2 + currentPosition);
        //适配器根据最新的的数据显示UI
        galleryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v == loginBtn) {//点击登陆按钮，跳转至LoginActivity页面
            Intent intent2 = new Intent(this, LoginActivity.class);
            startActivity(intent2);
            // Both buttons finish this page, so pressing back on the next page does not return
            // here.
            finish();
        } else if (v == registBtn) {//点击注册按钮，跳转至RegistActivity1页面
            Intent intent3 = new Intent(this, RegistActivity1.class);
            startActivity(intent3);
            finish();
        }
    }

    /**
     * Puts the arrow on the indicator for the given step and grey points on the other two, then
     * shows that step's text. Any value other than 0, 1 or 2 leaves every view unchanged.
     */
    public void setItem(int position) {
        switch (position) {
            case 0:
                nextIv1.setImageResource(R.drawable.loading_step_arrow);
                nextIv2.setImageResource(R.drawable.loading_steppoint_gray);
                nextIv3.setImageResource(R.drawable.loading_steppoint_gray);
                contentTv.setText("曾经，孤单一人...\n\n在别人眼里，乐观坚强、追求自由和理想。\n其实，我一直在苦苦追寻。");
                break;
            case 1:
                nextIv1.setImageResource(R.drawable.loading_steppoint_gray);
                nextIv2.setImageResource(R.drawable.loading_step_arrow);
                nextIv3.setImageResource(R.drawable.loading_steppoint_gray);
                contentTv.setText("谢谢有恋\n\n让我们相遇，帮助我们走到了婚姻的殿堂。\n愿您也能在这里找到属于自己的爱情。");
                break;
            case 2:
                nextIv1.setImageResource(R.drawable.loading_steppoint_gray);
                nextIv2.setImageResource(R.drawable.loading_steppoint_gray);
                nextIv3.setImageResource(R.drawable.loading_step_arrow);
                contentTv.setText("欢迎加入有恋\n\n这里有和您一样，追求爱情、婚姻的异性等待与您共筑爱巢、共享人生。");
        }
    }

    /**
     * This page sends no network request, so the callback has nothing to handle.
     */
    @Override
    public void ReqCallBack(Object retInfo) {

    }
}
