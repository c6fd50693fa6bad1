/*
 * Builds the about screen by inflating its layout, checking that each required child view exists,
 * and wrapping the needed ones in an AboutBinding. It then sets the title, loads the logo with
 * rounded corners, shows the version text and attaches click listeners to the update row and the
 * two protocol rows. The lookups run in a fixed order, and the first missing view aborts with a
 * NullPointerException that names that view's resource, so the screen is never shown with only
 * part of it bound.
 */
package com.dorlavel.sqnet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.databinding.AboutBinding;
import app.display.DisplayUtils;
import app.listeners.SwitchClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import app.view.ViewFinder;

import com.flyjingfish.openimagefulllib.m_2;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.FragmentWrapper;

/**
 * 关于
 */
public class AboutActivity extends BaseTitleActivity {
    // static
    public static final int DEFAULT_INDEX = 0;

    // data
    public AboutBinding binding;
    /**
     * Created first in onCreate, right after the base setup and before the layout is inflated.
     */
    public FragmentWrapper wrapper;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        wrapper = new FragmentWrapper(this);
        View view = getLayoutInflater().inflate(R.layout.activity_about, null, false);
        // 记录当前查找的控件 ID，缺失时用于报错
        int id = R.id.app_logo;
        // Each failed lookup breaks out of this labeled block to the throw below, with id still
        // holding the ID that failed; a complete pass returns before reaching the throw.
        lookup:
        {
            ImageView appLogo = (ImageView) ViewFinder.findChildViewById(view, id);
            if (appLogo == null) break lookup;
            id = R.id.div_button;
            // The views for div_button, div_upgrade, down_progress and text_msg are only checked
            // for presence here and are not passed to the binding.
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break lookup;
            id = R.id.div_upgrade;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break lookup;
            id = R.id.down_progress;
            if ((ProgressBar) ViewFinder.findChildViewById(view, id) == null) break lookup;
            id = R.id.protocol_private;
            TextView protocolPrivate = (TextView) ViewFinder.findChildViewById(view, id);
            if (protocolPrivate == null) break lookup;
            id = R.id.protocol_user;
            TextView protocolUser = (TextView) ViewFinder.findChildViewById(view, id);
            if (protocolUser == null) break lookup;
            id = R.id.text_msg;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) break lookup;
            id = R.id.version_code;
            TextView versionCode = (TextView) ViewFinder.findChildViewById(view, id);
            if (versionCode == null) break lookup;
            id = R.id.version_update;
            TextView versionUpdate = (TextView) ViewFinder.findChildViewById(view, id);
            if (versionUpdate == null) break lookup;
            // The cast assumes the top view of activity_about is a RelativeLayout.
            RelativeLayout root = (RelativeLayout) view;
            AboutBinding binding = new AboutBinding(root, appLogo, protocolPrivate, protocolUser, versionCode, versionUpdate);
            this.binding = binding;
            setContentView(root);
            setHeaderTitle(R.string.label_set_about);
            // The corner radius is 8dp converted to pixels, so the rounding scales with screen
            // density.
            Glide.with(this).load(R.mipmap.app_logo).apply(RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dpToPx(8f)))).into(binding.appLogo);
            binding.versionCode.setText("6.2.17");
            // 检查升级
            binding.versionUpdate.setOnClickListener(new app.picker.SwitchClickListener(1, this));
            // 用户协议
            binding.protocolUser.setOnClickListener(new m_2(1, this));
            // 隐私协议
            binding.protocolPrivate.setOnClickListener(new SwitchClickListener(0, this));
            return;
        }
        // Reached only through a break; for example, if version_code is missing, id is
        // version_code when the loop stops, so the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
