package com.dorlavel.sqnet.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.i0_2;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.CommonApi;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.UserApi;
import com.dorlavel.sqnet.model.vo.UserExtVO;

import org.greenrobot.eventbus.EventBus;

import app.display.DisplayUtils;
import app.listeners.FlexTileInflater;
import app.net.ApiClient;
import app.net.RequestBodies;
import app.ui.Tagged;
import app.view.ViewFinder;

/**
 * Picks the background picture of the own card from the server's set (three tiles a row); save
 * stores it as the card's backUrl.
 */
public class EditUserBackActivity extends BaseTitleActivity {

  /** b root, c the tile box. */
  public i0_2 binding;
  public LayoutInflater inflater;
  /** The card's current background. */
  public String selectedImage;
  /** The tile of the current background, and the tile chosen now. */
  public i0_2 selectedTile;
  public i0_2 selectedItem;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTransparentStatusBar();
    View view = (inflater = getLayoutInflater()).inflate(R.layout.activity_edit_user_back, null, false);
    binding = new i0_2((RelativeLayout) view, ViewFinder.findChildViewById(view, R.id.div_tiles), null, 4);
    setContentView(view);
    setHeaderTitle(R.string.prof_title_back);
    saveView.setOnClickListener(v -> save());
    selectedImage = GlobalData.userInfo.getExt() != null ? GlobalData.userInfo.getExt().getBackUrl() : null;
    int tileWidth = (DisplayUtils.displayMetrics.widthPixels - DisplayUtils.dp2px(48)) / 3;
    ApiClient.create(CommonApi.class).getBackResources().observe(this, result -> {
      if (checkResult(result) && result.getData() != null) {
        result.getData().forEach(new FlexTileInflater(this, tileWidth));
      }
    });
  }

  /** Saves the chosen tile's picture as the card background (Tagged 120/0 redraws the card). */
  public final void save() {
    if (selectedItem == null) {
      finish();
      return;
    }
    String url = (String) selectedItem.getRoot().getTag();
    UserExtVO change = new UserExtVO();
    change.setBackUrl(url);
    showLoading(0);
    ApiClient.create(UserApi.class).updateInfo(RequestBodies.singletonBody("ext", change)).observe(this, result -> {
      dismissLoading();
      if (checkResult(result)) {
        if (GlobalData.userInfo.getExt() == null) {
          GlobalData.userInfo.setExt(new UserExtVO());
        }
        GlobalData.userInfo.getExt().setBackUrl(url);
        EventBus.getDefault().post(new Tagged<>(120, 0));
        finish();
      }
    });
  }
}
