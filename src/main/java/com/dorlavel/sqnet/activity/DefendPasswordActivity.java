/*
 * Shows a four-slot password entry screen. The typed text goes into a hidden EditText that cannot
 * be long-pressed, shows no cursor and blocks copy and paste; its text watcher gets every change,
 * while four slot TextViews and four highlight views show the slots. onCreate must run first,
 * because it fills the binding and the two view arrays that clearPassword walks. The title and
 * subtitle depend on GlobalData.defendEnabled and on the "first" intent extra. The screen
 * registers on the default EventBus and finishes itself when it gets event code 800.
 */
package com.dorlavel.sqnet.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.GlobalData;

import app.databinding.DefendPwdBinding;
import app.view.ViewFinder;
import app.listeners.DefendPasswordTextWatcher;
import app.listeners.SwitchClickListener;
import app.util.StringUtils;
import tasks.ClearPasswordRunnable;
import app.ui.Tagged;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DefendPasswordActivity extends BaseTitleActivity
{
   public TextView lastDigitView;
   public View lastDigitDot;
   /**
    * Built with no Looper argument, so it posts to the looper of the thread that creates the
    * activity, which is the main thread for an activity.
    */
   public final Handler clearHandler;
   /**
    * This runnable is removed from clearHandler in clearPassword and in finish, so a pending clear
    * cannot run after either one.
    */
   public final ClearPasswordRunnable clearRunnable;
   public DefendPwdBinding views;
   /**
    * The "first" intent extra; whether it is blank picks the title text and the subtitle's
    * visibility in onCreate.
    */
   public String firstTime;
   public int pwdIndex;
   /**
    * Both arrays are filled in onCreate in slot order 0 to 3; clearPassword walks them, so it
    * needs onCreate to have completed.
    */
   public final TextView[] pwdTextViews;
   public final View[] pwdHighlights;
   /**
    * One instance serves as both the selection and the insertion callback of pwdEdit.
    */
   public final ActionCallback actionModeCallback;

   public static final int ZERO = 0;

   {
      // This instance initializer runs before any constructor body, so the handler, runnable and
      // arrays exist before onCreate uses them.
      this.lastDigitView = null;
      this.lastDigitDot = null;
      this.clearHandler = new Handler();
      this.clearRunnable = new ClearPasswordRunnable(1, this);
      this.pwdIndex = ZERO;
      this.pwdTextViews = new TextView[4];
      this.pwdHighlights = new View[4];
      this.actionModeCallback = new ActionCallback();
   }

   /**
    * Cancels any pending clearRunnable before emptying the views, so a queued clear cannot fire
    * again later. The highlights are set to INVISIBLE, which keeps their layout space.
    */
   public static void clearPassword(DefendPasswordActivity activity)
   {
      activity.clearHandler.removeCallbacks(activity.clearRunnable);
      // The text watcher added in onCreate also sees this change to an empty string.
      activity.views.pwdEdit.setText("");
      for (TextView pwdText : activity.pwdTextViews) {
         pwdText.setText("");
      }
      for (View highlight : activity.pwdHighlights) {
         highlight.setVisibility(View.INVISIBLE);
      }
   }

   @Override
   public final void finish()
   {
      clearHandler.removeCallbacks(clearRunnable);
      super.finish();
   }

   @Override
   public final void onCreate(Bundle bundle)
   {
      super.onCreate(bundle);
      // Paired with unregister in onDestroy; otherwise the bus would keep a reference to a
      // destroyed activity.
      EventBus.getDefault().register(this);
      firstTime = getIntent().getStringExtra("first");
      LayoutInflater layoutInflater = getLayoutInflater();
      // Inflated with no parent and without attaching, then set as the content view once every
      // required child is found.
      View view = layoutInflater.inflate(R.layout.activity_defend_pwd, null, false);
      // missingId always holds the id being looked up, so the exception below names the first view
      // not found; for example, if pwd_2 is absent the message ends in the name of R.id.pwd_2.
      int missingId = R.id.defend_sub;
      TextView defendSub = (TextView) ViewFinder.findChildViewById(view, R.id.defend_sub);
      if (defendSub != null) {
         missingId = R.id.defend_title;
         TextView defendTitle = (TextView) ViewFinder.findChildViewById(view, R.id.defend_title);
         if (defendTitle != null) {
            missingId = R.id.div_password;
            // div_password is only checked to exist; it is not passed to the binding.
            if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.div_password) != null) {
               missingId = R.id.pwd_0;
               TextView pwd0 = (TextView) ViewFinder.findChildViewById(view, R.id.pwd_0);
               if (pwd0 != null) {
                  missingId = R.id.pwd_1;
                  TextView pwd1 = (TextView) ViewFinder.findChildViewById(view, R.id.pwd_1);
                  if (pwd1 != null) {
                     missingId = R.id.pwd_2;
                     TextView pwd2 = (TextView) ViewFinder.findChildViewById(view, R.id.pwd_2);
                     if (pwd2 != null) {
                        missingId = R.id.pwd_3;
                        TextView pwd3 = (TextView) ViewFinder.findChildViewById(view, R.id.pwd_3);
                        if (pwd3 != null) {
                           missingId = R.id.pwd_edit;
                           EditText pwdEdit = (EditText) ViewFinder.findChildViewById(view, R.id.pwd_edit);
                           if (pwdEdit != null) {
                              missingId = R.id.pwd_h0;
                              View pwdH0 = ViewFinder.findChildViewById(view, R.id.pwd_h0);
                              if (pwdH0 != null) {
                                 missingId = R.id.pwd_h1;
                                 View pwdH1 = ViewFinder.findChildViewById(view, R.id.pwd_h1);
                                 if (pwdH1 != null) {
                                    missingId = R.id.pwd_h2;
                                    View pwdH2 = ViewFinder.findChildViewById(view, R.id.pwd_h2);
                                    if (pwdH2 != null) {
                                       missingId = R.id.pwd_h3;
                                       View pwdH3 = ViewFinder.findChildViewById(view, R.id.pwd_h3);
                                       if (pwdH3 != null) {
                                          // The layout's root must be a RelativeLayout, or this
                                          // cast throws ClassCastException.
                                          RelativeLayout root = (RelativeLayout) view;
                                          this.views = new DefendPwdBinding(root, defendSub, defendTitle, pwd0, pwd1, pwd2, pwd3, pwdEdit, pwdH0, pwdH1, pwdH2, pwdH3);
                                          this.setContentView(root);
                                          this.setEmptyHeader();
                                          // No long press and no cursor, so the hidden field
                                          // offers no visible selection handles.
                                          this.views.pwdEdit.setLongClickable(false);
                                          this.views.pwdEdit.setCursorVisible(false);
                                          // Block the copy/paste menus on the hidden password field
                                          TextView editView = this.views.pwdEdit;
                                          ActionCallback callback = this.actionModeCallback;
                                          editView.setCustomSelectionActionModeCallback(callback);
                                          // Selection mode covers selected text and insertion mode
                                          // covers the paste handle at the cursor, so both need
                                          // the blocking callback.
                                          this.views.pwdEdit.setCustomInsertionActionModeCallback(callback);
                                          // Array index equals slot position: index 0 is pwd0 and
                                          // pwdH0, index 3 is pwd3 and pwdH3.
                                          this.pwdTextViews[0] = this.views.pwd0;
                                          this.pwdTextViews[1] = this.views.pwd1;
                                          this.pwdTextViews[2] = this.views.pwd2;
                                          this.pwdTextViews[3] = this.views.pwd3;
                                          this.pwdHighlights[0] = this.views.pwdH0;
                                          this.pwdHighlights[1] = this.views.pwdH1;
                                          this.pwdHighlights[2] = this.views.pwdH2;
                                          this.pwdHighlights[3] = this.views.pwdH3;
                                          // When defendEnabled is set, the screen turns protection
                                          // off and the subtitle is hidden. Otherwise
                                          // the subtitle shows only on the first entry.
                                          if (GlobalData.defendEnabled) {
                                             this.views.defendTitle.setText(R.string.button_defend_off);
                                             this.views.defendSub.setVisibility(View.GONE);
                                          } else {
                                             // Example: a blank firstTime gives
                                             // prompt_password_set with the subtitle shown; a
                                             // non-blank value gives prompt_password_again with
                                             // the subtitle gone.
                                             this.views.defendTitle.setText(StringUtils.isBlank(this.firstTime) ? R.string.prompt_password_set
                                                   : R.string.prompt_password_again);
                                             this.views.defendSub.setVisibility(!StringUtils.isBlank(this.firstTime) ? View.GONE : View.VISIBLE);
                                          }

                                          // Added after the title is set, so the watcher only
                                          // reacts to typing, not to the setup above.
                                          this.views.pwdEdit.addTextChangedListener(new DefendPasswordTextWatcher(this));
                                          // The field must be focusable before requestFocus, or
                                          // the focus request fails and the keyboard input would
                                          // not reach it.
                                          this.views.pwdEdit.setFocusable(true);
                                          this.views.pwdEdit.setFocusableInTouchMode(true);
                                          this.views.pwdEdit.requestFocus();
                                          this.views.pwdEdit.setOnClickListener(new SwitchClickListener(7, this));
                                          return;
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName returns the full "package:type/name" form of the id.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void onDestroy()
   {
      // Unregistered before super.onDestroy, matching the register call at the start of onCreate.
      EventBus.getDefault().unregister(this);
      super.onDestroy();
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onMessageEvent(Tagged<?> event)
   {
      // Any other code is ignored.
      if (event.code == 800) {
         finish();
      }
   }
}
