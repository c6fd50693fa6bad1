package com.dorlavel.sqnet.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyjingfish.openimagelib.i_2;
import com.flyjingfish.openimagelib.k_2;
import com.flyjingfish.openimagelib.l_2;
import com.flyjingfish.openimagelib.t_2;
import com.dorlavel.lib.interfaces.OptionItem;
import com.dorlavel.lib.view.OptionsPickerView;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.LocationHelper;
import com.dorlavel.sqnet.common.UserApi;
import com.dorlavel.sqnet.common.UserFieldUtils;
import com.dorlavel.sqnet.model.vo.UserBaseVO;
import com.dorlavel.sqnet.model.vo.UserExtVO;

import app.databinding.MmCardRowBinding;
import helpers.ViewFinder;
import logging.Logger;
import app.net.ApiClient;
import app.net.RequestBodies;
import picker.PickerConfig;
import app.ui.Tagged;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Edits profile fields one at a time. After each result, editNextItem moves on to the next blank
 * field in the order of UserFieldUtils.fieldLabels.
 */
public class EditBaseInfoActivity extends BaseTitleActivity
{
   public final List<String> baseKeys;
   public final List<String> extKeys;
   public LayoutInflater inflater;
   /**
    * Maps a field key to the TextView showing its value. The event handler casts the entry for
    * currentKey and calls setText on it, so an entry must exist for codes 121 and 108.
    */
   public final HashMap valueViews;
   public MmCardRowBinding views;
   public OptionsPickerView<OptionItem> optionDialog;
   /**
    * Set before any editor opens. saveValue and the event handler use it to decide which field a
    * result belongs to.
    */
   public String currentKey;
   public UserBaseVO baseInfo;
   public UserExtVO extInfo;

   public static final int ZERO = 0;

   {
      this.baseKeys = Arrays.asList(new String[]{"nickName", "familySituation", "weixin", "qq", "address"});
      this.extKeys = Arrays.asList(new String[]{"jiguan", "areaNo"});
      this.valueViews = new HashMap<>();
   }

   @SuppressLint("SetTextI18n")
   public final void showPicker(String key, String title, List list)
   {
      this.currentKey = key;

      // The picker is built once and reused. Later calls only change its title, data and cancel
      // button.
      if (this.optionDialog == null) {
         k_2 selectListener = new k_2(9, this);
         PickerConfig config = new PickerConfig();
         config.context = this;
         config.optionsSelectListener = selectListener;
         config.pickerListener = new l_2(14, this);
         config.dismissListener = new com.flyjingfish.openimagelib.g_2(8, this);
         this.optionDialog = new OptionsPickerView<>(config);
      }

      TextView titleView = (TextView) this.optionDialog.findView(R.id.tvTitle);
      if (titleView != null) {
         titleView.setText(title);
      }

      this.optionDialog.setPickerData(list, null, null);
      this.updateCancelVisibility(key);
      this.optionDialog.show();
   }

   /**
    * Opens the editor for the first empty field that follows the current one.
    * Returns true when an option picker was shown.
    */
   public final boolean editNextItem()
   {
      // Scans in two phases: first until currentKey is found, then for the first blank field after
      // it. Returns false when currentKey is absent or no blank field follows it.
      int index = 0;
      boolean passedCurrent = false;

      while (true) {
         String[][] fields = UserFieldUtils.fieldLabels;
         if (index >= fields.length) {
            return false;
         }

         String[] field = fields[index];
         if (!passedCurrent) {
            if (field[0].equals(this.currentKey)) {
               passedCurrent = true;
            }
         } else if (UserFieldUtils.isBlankValue(UserFieldUtils.getProfileValue(field[0]))) {
            // School opens a search screen instead of a picker. Its result comes back as event
            // 121.
            if (field[0].equals("school")) {
               this.currentKey = field[0];
               Intent intent = new Intent(this, OptionsListSearchActivity.class);
               intent.putExtra("type", "school");
               this.startActivity(intent);
               return false;
            }
            // Birthday is skipped, and the scan continues with the next field.
            if (!field[0].equals("birthday")) {
               // Ext keys open the location screen, seeded with the field's current value.
               if (this.extKeys.contains(field[0])) {
                  LocationActivity.start(this, UserFieldUtils.getProfileValue(this.currentKey = field[0]));
                  return false;
               }
               String key = field[0];
               this.showPicker(key, field[1], GlobalData.getOptionList(key));
               OptionsPickerView<OptionItem> dialog = this.optionDialog;
               // Forces wheel mode and resets the selection to the first item before refreshing,
               // so a reused dialog does not keep the previous field's state.
               dialog.isOptionsMode = true;
               dialog.pickerLayout.setVisibility(View.VISIBLE);
               dialog.optionsTextLayout.setVisibility(View.GONE);
               dialog.wheelOptions.currentItem = 0;
               dialog.refreshWheelAdapters();
               this.updateCancelVisibility(field[0]);
               return true;
            }
         }

         ++index;
      }
   }

   public final void saveValue(String value)
   {
      // Sends a fresh VO with only currentKey set, so the request carries this one field. Errors
      // are only logged.
      boolean isExt = UserFieldUtils.extFieldNames.contains(this.currentKey);
      String group = isExt ? "ext" : "base";

      Serializable info;
      if (isExt) {
         info = new UserExtVO();
      } else {
         info = new UserBaseVO();
      }

      ViewFinder.setFieldValue(this.currentKey, value, info);

      try {
         ApiClient.create(UserApi.class).updateInfo(RequestBodies.singletonBody(group, info)).observe(this, new t_2(9, this));
      } catch (Exception e) {
         Logger.debug(this, e.getMessage());
         e.printStackTrace();
      }
   }

   public final void updateCancelVisibility(String key)
   {
      if (this.optionDialog == null) {
         return;
      }

      String[][] fields = UserFieldUtils.fieldLabels;
      // Only the last entry of fieldLabels hides Cancel. Every other field shows it.
      if (fields[fields.length - 1][0].equals(key)) {
         this.optionDialog.findView(R.id.btnCancel).setVisibility(View.GONE);
      } else {
         this.optionDialog.findView(R.id.btnCancel).setVisibility(View.VISIBLE);
      }
   }

   @Override
   public final void onCreate(Bundle bundle)
   {
      super.onCreate(bundle);
      EventBus.getDefault().register(this);
      this.setTransparentStatusBar();
      View view = (this.inflater = this.getLayoutInflater()).inflate(R.layout.activity_edit_base_infos, null, false);

      int missingId = R.id.info_0;
      LinearLayout info0 = (LinearLayout) ViewFinder.findChildViewById(view, R.id.info_0);
      if (info0 != null) {
         missingId = R.id.info_1;
         LinearLayout info1 = (LinearLayout) ViewFinder.findChildViewById(view, R.id.info_1);
         if (info1 != null) {
            missingId = R.id.info_2;
            LinearLayout info2 = (LinearLayout) ViewFinder.findChildViewById(view, R.id.info_2);
            if (info2 != null) {
               missingId = R.id.info_3;
               LinearLayout info3 = (LinearLayout) ViewFinder.findChildViewById(view, R.id.info_3);
               if (info3 != null) {
                  missingId = R.id.info_4;
                  LinearLayout info4 = (LinearLayout) ViewFinder.findChildViewById(view, R.id.info_4);
                  if (info4 != null) {
                     RelativeLayout root = (RelativeLayout) view;
                     this.views = new MmCardRowBinding(root, info0, info1, info2, info3, info4);
                     this.setContentView(root);
                     this.setHeaderTitle(R.string.label_base_mine);
                     // Snapshots of the profile. The event handler updates them in place before
                     // saving.
                     this.baseInfo = GlobalData.getUserBaseInfo();
                     this.extInfo = GlobalData.getUserExtInfo();
                     this.loadAreas(new i_2(13, this));
                     return;
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void onDestroy()
   {
      EventBus.getDefault().unregister(this);
      super.onDestroy();
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onMessageEvent(Tagged<?> event)
   {
      int code = event.code;
      HashMap views = this.valueViews;

      if (code == 121) {
         TextView valueView;
         String text;
         // Treats fieldLabels[2][0] as the school key. Any other key is resolved as a profession
         // through jobOptions.
         if (UserFieldUtils.fieldLabels[2][0].equals(this.currentKey)) {
            valueView = (TextView) views.get(this.currentKey);
            text = this.baseInfo.getSchool();
         } else {
            valueView = (TextView) views.get(this.currentKey);
            List<OptionItem> jobs = GlobalData.jobOptions;
            text = GlobalData.getOptionValueFrom(String.valueOf(this.baseInfo.getProfession()), jobs);
         }
         valueView.setText(text);
      } else {
         // Any code other than 121 or 108 returns here and does not advance to the next field.
         if (code != 108) {
            return;
         }

         GlobalData.SelectionState area = LocationHelper.resolveAreaName(GlobalData.location.areaCode);
         ((TextView) views.get(this.currentKey)).setText(area.label);
         // Updates the local snapshot so it matches the value sent by saveValue.
         Serializable info = UserFieldUtils.extFieldNames.contains(this.currentKey) ? this.extInfo : this.baseInfo;
         ViewFinder.setFieldValue(this.currentKey, GlobalData.location.areaCode, info);
         this.saveValue(GlobalData.location.areaCode);
      }

      // After either result, the next blank field opens automatically.
      this.editNextItem();
   }
}
