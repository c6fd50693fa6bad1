/*
 * Lets the user edit a free-text self-introduction. onCreate inflates the textarea layout and
 * checks that its three required children exist. It then fills the field from the introduction
 * held in GlobalData.userInfo and shows the limit taken from the max_len_introduce resource, and
 * it hands this activity to the text watcher and to the layout listener. save sends the trimmed
 * text as a JSON body through UserApi.updateIntroduce and passes the reply to reloadAfterSave, or
 * just finishes while the edited flag is still false.
 */
package com.dorlavel.sqnet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import binding.IntroduceBinding;

import com.flyjingfish.openimagelib.m0_2;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.UserApi;
import com.dorlavel.sqnet.model.vo.UserIntroduceVO;

import app.listeners.IntroduceTextWatcher;
import app.listeners.LayoutChangeListener;

import app.net.ApiClient;
import app.net.RequestBodies;
import app.ui.Tagged;

import app.view.ViewFinder;

/**
 * 修改个人介绍的页面逻辑控制类
 */
public class EditIntroduceActivity extends BaseTitleActivity {
  
  public final static int defaultCode = 0;
  
  /**
   * 修改页视图绑定
   */
  public IntroduceBinding binding;
  
  /**
   * 字数统计提示
   */
  public TextView countView;
  
  /**
   * 标记个人信息文本是否有过修改
   */
  public boolean edited = false;
  
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTransparentStatusBar();
    //绑定视图，逐个查找必需的子视图，缺失时抛出异常
    View view = getLayoutInflater().inflate(R.layout.activity_edit_textarea, null, false);
    // id always names the child currently being looked up, so when any lookup returns null control
    // falls out of the nested ifs to the exception naming that exact resource.
    int id = R.id.div_keys_space;
    View keysSpace = ViewFinder.findChildViewById(view, R.id.div_keys_space);
    if( keysSpace != null ) {
      id = R.id.info_text;
      EditText infoText = (EditText) ViewFinder.findChildViewById(view, R.id.info_text);
      if( infoText != null ) {
        id = R.id.num_world;
        LinearLayout numWorld = (LinearLayout) ViewFinder.findChildViewById(view, R.id.num_world);
        if( numWorld != null ) {
          RelativeLayout root = (RelativeLayout) view;
          binding = new IntroduceBinding(root, keysSpace, infoText, numWorld);
          setContentView(root);
          //初始化
          setHeaderTitle(R.string.label_introduce);
          // The num_world row is read by position: child 0 is kept as countView for the live count
          // and child 2 receives the maximum, so reordering that row's children in the layout
          // breaks both.
          countView = (TextView) ((LinearLayout) binding.num_world).getChildAt(0);
          ((EditText) binding.info_text).addTextChangedListener(new IntroduceTextWatcher(this));
          // With no introduction yet, an empty UserIntroduceVO is stored, so GlobalData.userInfo
          // holds an introduction object from here on while the field stays empty.
          if( GlobalData.userInfo.getIntroduce() != null ) {
            ((EditText) binding.info_text).setText(GlobalData.userInfo.getIntroduce().getMyself());
          } else {
            GlobalData.userInfo.setIntroduce(new UserIntroduceVO());
          }
          //显示最大字数
          ((TextView) ((LinearLayout) binding.num_world).getChildAt(2)).setText(String.valueOf(getResources().getInteger(R.integer.max_len_introduce)));
          saveView.setOnClickListener(new m0_2(4, this));
          ((EditText) binding.info_text).getViewTreeObserver().addOnGlobalLayoutListener(new LayoutChangeListener(this, 1));
          return;
        }
      }
    }
    // Only reached after a failed lookup; id then holds the missing view's ID.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /** Saves the introduction text, reads the user's info back and redraws the card (Tagged 120/2). */
  public final void save() {
    // Nothing typed since the page opened: close without any network call.
    if (!edited) {
      finish();
      return;
    }
    UserIntroduceVO change = new UserIntroduceVO();
    // Surrounding whitespace is dropped before sending, so "  hello " goes out as "hello".
    change.setMyself(((EditText) binding.info_text).getText().toString().trim());
    showLoading(0);
    ApiClient.create(UserApi.class).updateIntroduce(RequestBodies.toJsonBody(change)).observe(this, reloadAfterSave(2));
  }
}
