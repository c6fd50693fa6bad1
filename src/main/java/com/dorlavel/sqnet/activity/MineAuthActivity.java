package com.dorlavel.sqnet.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.ApiResult;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.ImagePicker;
import com.dorlavel.sqnet.common.UserFieldUtils;
import com.dorlavel.sqnet.model.vo.OssInfoVO;

import java.util.Date;
import java.util.List;

import app.listeners.MineAuthSaveHandler;
import app.listeners.SwitchClickListener;
import app.net.ServerAddress;
import app.toast.ToastUtils;
import app.ui.Tagged;
import app.ui.TipsPopup;
import app.util.RandomDigits;
import app.util2.DateUtils;
import app.util2.UserProfileViews;
import app.view.ViewFinder;

import org.greenrobot.eventbus.EventBus;

/**
 * Avatar verification: shows whether real-name and avatar verification are done; the button runs
 * real-name verification first (authStep 1), then takes or picks a photo, uploads it to the
 * object store and submits its key (MineAuthSaveHandler, message 109).
 */
public class MineAuthActivity extends BaseTitleActivity {

  /** 1 while real-name verification, started from here, is still open. */
  public int authStep = 0;
  /** Object key of the uploaded photo. */
  public String avatarUrl;
  /** The photo taken or cropped, waiting for its result. */
  public Uri imageUri;
  public OssInfoVO ossInfo;
  public TextView realState;
  public TextView headState;
  public ImageView avatarView;
  public final Handler handler = new Handler(new MineAuthSaveHandler(this));

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTransparentStatusBar();
    View view = getLayoutInflater().inflate(R.layout.activity_mine_auth, null, false);
    realState = ViewFinder.findChildViewById(view, R.id.auth_real_state);
    headState = ViewFinder.findChildViewById(view, R.id.auth_head_state);
    avatarView = ViewFinder.findChildViewById(view, R.id.auth_avatar);
    setContentView(view);
    setHeaderTitle(R.string.prof_title_auth);
    ViewFinder.findChildViewById(view, R.id.auth_button).setOnClickListener(new SwitchClickListener(10, this));
  }

  @Override
  public final void onResume() {
    super.onResume();
    updateState();
    // Back from real-name verification: go on with the photo once it is done.
    if (authStep == 1 && UserFieldUtils.hasRealNameAuth()) {
      authStep = 0;
      findViewById(R.id.auth_button).performClick();
    }
  }

  /** Shows both verification states and the current avatar. */
  public final void updateState() {
    realState.setText(UserFieldUtils.hasRealNameAuth() ? R.string.prof_auth_done : R.string.prof_auth_not);
    headState.setText(UserFieldUtils.hasHeadAuth() ? R.string.prof_auth_done : R.string.prof_auth_not);
    String url = GlobalData.userInfo.getAvatar() != null ? GlobalData.userInfo.getAvatar().getUrl() : null;
    UserProfileViews.loadAvatar(this, url, avatarView, UserFieldUtils.isMaleUser());
  }

  @Override
  public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    TipsPopup.dismiss(hashCode());
    if (!UserProfileViews.isAllZero(grantResults)) {
      ToastUtils.show(this, requestCode == 1008 ? R.string.prof_denied_camera : R.string.prof_denied_album);
    } else if (requestCode == 1008) {
      imageUri = new ImagePicker(this).takePhoto();
    } else if (requestCode == 1009) {
      new ImagePicker(this).pickImage();
    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode != Activity.RESULT_OK) {
      return;
    }
    if (requestCode == 11101 && data != null) {
      List<Uri> uris = data.getParcelableArrayListExtra("extra_result_selection");
      imageUri = new ImagePicker(this).cropImage(uris.get(0));
    } else if (requestCode == 11100) {
      imageUri = new ImagePicker(this).cropImage(imageUri);
    } else if (requestCode == 11102) {
      showLoading(R.string.tips_doing_upload);
      requestOssUpload(info -> {
        ossInfo = (OssInfoVO) info;
        upload();
      });
    }
  }

  /** Answer of submitAuth: the user's info is read back, the states redrawn, the card told (Tagged 120/20). */
  public final void onAuthSubmitted(ApiResult<?> result) {
    dismissLoading();
    if (checkResult(result)) {
      ToastUtils.show(this, R.string.prof_auth_submitted);
      loadUserInfo(info -> {
        updateState();
        EventBus.getDefault().post(new Tagged<>(120, 20));
      }, true);
    }
  }

  /** Puts the photo under head/ in the object store; success sends message 109 to handler. */
  public final void upload() {
    Date date = new Date();
    String key = "head/" + DateUtils.slashDateFormat.format(date) + "/auth_" + DateUtils.millisDateFormat.format(date)
        + RandomDigits.nextDigit() + ".jpg";
    PutObjectRequest request = new PutObjectRequest(ossInfo.getBucket(), key, imageUri);
    OSSStsTokenCredentialProvider credential = new OSSStsTokenCredentialProvider(ossInfo.getAccessKeyId(),
        ossInfo.getAccessKeySecret(), ossInfo.getSecurityToken());
    OSSClient client = new OSSClient(this, ServerAddress.resolve(ossInfo.getRegion() + ".aliyuncs.com"), credential,
        new ClientConfiguration());
    client.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
      @Override
      public void onSuccess(PutObjectRequest putRequest, PutObjectResult result) {
        avatarUrl = key;
        handler.sendEmptyMessage(109);
      }

      @Override
      public void onFailure(PutObjectRequest putRequest, ClientException clientException, ServiceException serviceException) {
        runOnUiThread(() -> {
          dismissLoading();
          ToastUtils.show(MineAuthActivity.this, R.string.tips_upload_error);
        });
      }
    });
  }
}
