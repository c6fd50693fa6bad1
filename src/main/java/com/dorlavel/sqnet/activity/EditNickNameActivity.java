/*
 * Lets the user change the nickname. onCreate binds the clear icon and the input field, prefills
 * the field with the current nickname from GlobalData, and then attaches a text watcher and click
 * listeners that each receive this activity. save trims the input and refuses a blank value with a
 * toast. It finishes when nothing was edited, and otherwise sends a UserBaseVO carrying the
 * nickname under the key "base" to UserApi.updateInfo.
 */
package com.dorlavel.sqnet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.flyjingfish.openimagefulllib.u_2;
import com.flyjingfish.openimagelib.g_2;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.UserApi;
import com.dorlavel.sqnet.components.TextIconView;
import com.dorlavel.sqnet.model.vo.UserBaseVO;

import app.listeners.NickNameTextWatcher;

import app.databinding.IconInputBinding;
import app.net.ApiClient;
import app.net.RequestBodies;
import app.toast.ToastUtils;
import app.ui.Tagged;
import app.util.StringUtils;

import app.view.ViewFinder;

/**
 * 修改用户昵称的页面逻辑控制类
 */
public class EditNickNameActivity extends BaseTitleActivity {
  
  public final static int defaultCode = 0;
  
  /**
   * 视图绑定实体类
   */
  public IconInputBinding binding;
  
  /**
   * 标记数据是否有过更改
   */
  public boolean edited = false;
  
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTransparentStatusBar();
    //绑定视图，逐个查找必需的子视图，缺失时抛出异常
    View view = getLayoutInflater().inflate(R.layout.activity_edit_nickname, null, false);
    // id follows the lookup in progress so the exception below can name whichever view was
    // missing.
    int id = R.id.button_clear;
    TextIconView buttonClear = (TextIconView) ViewFinder.findChildViewById(view, R.id.button_clear);
    if( buttonClear != null ) {
      id = R.id.info_nick;
      EditText infoNick = (EditText) ViewFinder.findChildViewById(view, R.id.info_nick);
      if( infoNick != null ) {
        RelativeLayout root = (RelativeLayout) view;
        binding = new IconInputBinding(root, buttonClear, infoNick);
        setContentView(root);
        //初始化
        setHeaderTitle(R.string.label_user_nick);
        binding.icon.setOnClickListener(new u_2(6, this));
        // The text is set before the watcher is added, so filling in the current nickname does not
        // reach the watcher.
        binding.input.setText(GlobalData.getUserBaseInfo().getNickName());
        binding.input.addTextChangedListener(new NickNameTextWatcher(this));
        //保存
        saveView.setOnClickListener(new g_2(9, this));
        return;
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Saves the nickname: a blank one is refused, an unchanged page just closes. The user's info is
   * read back from the server before the card is told (Tagged 120/1).
   */
  public final void save() {
    String nickName = binding.input.getText().toString().trim();
    // The blank check runs before the edited check: a field cleared to "   " trims to "" and shows
    // the hint, and the page stays open even if edited is false.
    if (StringUtils.isBlank(nickName)) {
      ToastUtils.show(this, R.string.hint_empty_nickname);
      return;
    }
    if (!edited) {
      finish();
      return;
    }
    // Only setNickName is called on the new object, so the nickname is the one value this page
    // puts into the "base" body.
    UserBaseVO change = new UserBaseVO();
    change.setNickName(nickName);
    showLoading(0);
    ApiClient.create(UserApi.class).updateInfo(RequestBodies.singletonBody("base", change)).observe(this, reloadAfterSave(1));
  }
}
