/*
 * Shows the user's profile as labelled rows in five groups and lets each field be edited, sending
 * one field per request through UserApi.updateInfo. Each row's value TextView is kept in
 * valueViews under its field key, and currentKey names the field whose editor is open, so every
 * result path (the wheel answer in onOptionPicked and EventBus codes 121 and 108) finds both
 * through it. After a save, editNextItem walks fieldLabels past currentKey and opens the editor of
 * the next blank field, chaining edits until none remain. The option picker is created once and
 * reused for every field.
 */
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
import app.listeners.ActionClickListener;
import app.listeners.ActivityClickListener;
import app.listeners.EditBaseInfoOptionClickListener;
import app.view.ViewFinder;
import app.log.Logger;
import app.net.ApiClient;
import app.net.RequestBodies;
import app.config.PickerOptions;
import app.ui.Tagged;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditBaseInfoActivity extends BaseTitleActivity
{
   /**
    * Index 0 (nickName) is the single row of the first group; indexes 1 to 4 go to the last group
    * and are paired by position with the labels array in buildRows, so both orders must match.
    */
   public final List<String> baseKeys;
   /**
    * Keys edited through the location screen; their stored value is resolved to an area name
    * before it is shown.
    */
   public final List<String> extKeys;
   public LayoutInflater inflater;
   /**
    * Raw map from field key to its value TextView, filled by addRow; result handlers cast
    * get(currentKey) to TextView, so a key with no row gives null.
    */
   public final HashMap valueViews;
   public MmCardRowBinding views;
   /**
    * Null until the first showPicker call, which builds it with its select, input and cancel
    * listeners.
    */
   public OptionsPickerView<OptionItem> optionDialog;
   /**
    * Set before any editor opens and read by saveValue, onOptionPicked and onMessageEvent to know
    * which field an answer belongs to.
    */
   public String currentKey;
   /**
    * Snapshots taken from GlobalData in onCreate; answers write the changed field into the
    * matching one.
    */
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
      // Set before the dialog exists, so the listeners built below already see the field being
      // edited.
      this.currentKey = key;

      // The listeners keep this activity, so building the dialog once is enough for all fields.
      if (this.optionDialog == null) {
         k_2 selectListener = new k_2(9, this);
         PickerOptions config = new PickerOptions();
         config.context = this;
         config.optionsSelectListener = selectListener;
         config.inputSubmitListener = new l_2(14, this);
         config.cancelListener = new com.flyjingfish.openimagelib.g_2(8, this);
         this.optionDialog = new OptionsPickerView<>(config);
      }

      // If the layout has no title view the title is simply not shown.
      TextView titleView = (TextView) this.optionDialog.findView(R.id.tvTitle);
      if (titleView != null) {
         titleView.setText(title);
      }

      // Only the first wheel level is filled; the second and third are null.
      this.optionDialog.setPicker(list, null, null);
      // The cancel button is hidden only when the field is the last one in fieldLabels.
      this.updateCancelVisibility(key);
      this.optionDialog.show();
   }

   /**
    * Opens the editor for the first empty field that follows the current one.
    * Returns true when an option picker was shown.
    */
   public final boolean editNextItem()
   {
      // Example: with fieldLabels keys [a, school, b] and currentKey a, the scan passes a, finds
      // school blank, sets currentKey to school, opens the search screen and returns false; if
      // currentKey is not in fieldLabels the loop ends with false.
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
            if (field[0].equals("school")) {
               this.currentKey = field[0];
               Intent intent = new Intent(this, OptionsListSearchActivity.class);
               intent.putExtra("type", "school");
               this.startActivity(intent);
               return false;
            }
            // A blank birthday is skipped and the scan continues to the next field.
            if (!field[0].equals("birthday")) {
               if (this.extKeys.contains(field[0])) {
                  // The assignment inside the argument sets currentKey before its profile value is
                  // read.
                  LocationActivity.start(this, UserFieldUtils.getProfileValue(this.currentKey = field[0]));
                  return false;
               }
               String key = field[0];
               // showPicker sets currentKey to this key.
               this.showPicker(key, field[1], GlobalData.getOptionList(key));
               OptionsPickerView<OptionItem> dialog = this.optionDialog;
               // Switch the reused dialog to wheel mode and put the wheel back on the first
               // option, since the previous field may have left another selection.
               dialog.isOptionsMode = true;
               dialog.pickerLayout.setVisibility(View.VISIBLE);
               dialog.optionsText.setVisibility(View.GONE);
               dialog.host.option1 = 0;
               dialog.setSelectOptions();
               this.updateCancelVisibility(field[0]);
               return true;
            }
         }

         ++index;
      }
   }

   public final void saveValue(String value)
   {
      // Example: a key listed in extFieldNames is sent under "ext" inside a new UserExtVO; any
      // other key goes under "base" in a new UserBaseVO.
      boolean isExt = UserFieldUtils.extFieldNames.contains(this.currentKey);
      String group = isExt ? "ext" : "base";

      Serializable info;
      if (isExt) {
         info = new UserExtVO();
      } else {
         info = new UserBaseVO();
      }

      // The fresh object gets only the current field, so each request carries a single value.
      ViewFinder.setFieldValue(this.currentKey, value, info);

      try {
         // The reply is handled by the observer; errors thrown while building or sending the call
         // are logged below and not shown to the user.
         ApiClient.create(UserApi.class).updateInfo(RequestBodies.singletonBody(group, info)).observe(this, new t_2(9, this));
      } catch (Exception e) {
         Logger.debug(this, e.getMessage());
         e.printStackTrace();
      }
   }

   public final void updateCancelVisibility(String key)
   {
      // Before the first showPicker there is no dialog, so nothing is changed.
      if (this.optionDialog == null) {
         return;
      }

      String[][] fields = UserFieldUtils.fieldLabels;
      // Example: if fieldLabels has 10 entries, only a key equal to entry 9's key hides cancel.
      if (fields[fields.length - 1][0].equals(key)) {
         this.optionDialog.findView(R.id.btnCancel).setVisibility(View.GONE);
      } else {
         this.optionDialog.findView(R.id.btnCancel).setVisibility(View.VISIBLE);
      }
   }

   /**
    * Fills the five groups of the page once the area tree is loaded: the nickname, the fields of
    * fieldLabels (pickers; school and profession open the search screen, regions the location
    * screen), then the text fields. Each value view is kept in valueViews under its key.
    */
   public final void buildRows()
   {
      // The five binding fields in this order become groups 0 to 4.
      LinearLayout[] groups = {this.views.root, (LinearLayout) this.views.expire, (LinearLayout) this.views.rowNote,
            (LinearLayout) this.views.price, (LinearLayout) this.views.rowTitle};
      this.addRow(groups[0], this.baseKeys.get(0), this.getString(R.string.label_user_nick));
      String[][] fields = UserFieldUtils.fieldLabels;
      for (int i = 0; i < fields.length; i++) {
         String key = fields[i][0];
         // Example: a region key goes to group 3 wherever it sits; any other key at index 0 to 5
         // goes to group 1, and from index 6 on to group 2.
         LinearLayout group = UserFieldUtils.regionFieldNames.contains(key) ? groups[3] : i < 6 ? groups[1] : groups[2];
         this.addRow(group, key, fields[i][1]);
      }
      // labels[i - 1] matches baseKeys.get(i): i = 1 gives familySituation with prof_label_family,
      // i = 4 gives address with prof_label_address.
      int[] labels = {R.string.prof_label_family, R.string.prof_label_weixin, R.string.prof_label_qq, R.string.prof_label_address};
      for (int i = 1; i < this.baseKeys.size(); i++) {
         this.addRow(groups[4], this.baseKeys.get(i), this.getString(labels[i - 1]));
      }
   }

   /** One row: the label, the shown value, and the editor its key opens. */
   public final void addRow(LinearLayout group, String key, String label)
   {
      View row = this.inflater.inflate(R.layout.part_row_base_info, group, false);
      ((TextView) row.findViewById(R.id.row_label)).setText(label);
      TextView valueView = row.findViewById(R.id.row_value);
      String value;
      // Birthday and base keys show the raw profile value, while other picker fields show the
      // display text for their stored code.
      if (key.equals("birthday") || this.baseKeys.contains(key)) {
         value = UserFieldUtils.getProfileValue(key);
      } else if (this.extKeys.contains(key)) {
         // as the location screen's answer shows it (onMessageEvent 108)
         value = LocationHelper.resolveAreaName(UserFieldUtils.getProfileValue(key)).label;
      } else {
         value = UserFieldUtils.getDisplayValue(GlobalData.userInfo, key);
      }
      // A value judged blank by isBlankValue is shown as an empty row.
      valueView.setText(UserFieldUtils.isBlankValue(value) ? "" : value);
      this.valueViews.put(key, valueView);
      // School and profession are tested first, so they get the search screen even though they
      // also have labels in fieldLabels.
      if (key.equals("school") || key.equals("profession")) {
         row.setOnClickListener(new ActivityClickListener(2, this, key));
      } else if (this.extKeys.contains(key)) {
         row.setOnClickListener(new ActionClickListener(0, this, key));
      } else if (this.baseKeys.contains(key)) {
         row.setOnClickListener(v -> this.showInput(key, label));
      } else if (!key.equals("birthday")) {
         row.setOnClickListener(new EditBaseInfoOptionClickListener(this, key, label, GlobalData.getOptionList(key)));
      } else {
         // Birthday gets no click listener and no arrow, so it cannot be edited here.
         row.findViewById(R.id.row_arrow).setVisibility(View.GONE);
      }
      group.addView(row);
   }

   /** Opens the picker in text mode for a free-text field, filled with its current value. */
   public final void showInput(String key, String title)
   {
      // An empty list leaves the wheel blank; the lines below switch the dialog to the text box
      // instead.
      this.showPicker(key, title, new ArrayList<OptionItem>());
      this.optionDialog.isOptionsMode = false;
      this.optionDialog.pickerLayout.setVisibility(View.GONE);
      this.optionDialog.optionsText.setVisibility(View.VISIBLE);
      String value = UserFieldUtils.getProfileValue(key);
      // A field with no value starts with an empty box.
      this.optionDialog.optionsEditText.setText(value == null ? "" : value);
   }

   /**
    * The picker's wheel answer for currentKey: the option at index is shown, put into the
    * snapshot it belongs to (ext or base), then saved.
    */
   public final void onOptionPicked(int index)
   {
      // Example: picking index 2 shows item 2's getV text in the row, while the snapshot and the
      // request get its getC value; an index outside the list throws.
      OptionItem item = GlobalData.getOptionList(this.currentKey).get(index);
      ((TextView) this.valueViews.get(this.currentKey)).setText(item.getV());
      Serializable info = UserFieldUtils.extFieldNames.contains(this.currentKey) ? this.extInfo : this.baseInfo;
      ViewFinder.setFieldValue(this.currentKey, item.getC(), info);
      this.onFieldUpdated(item.getC());
   }

   /**
    * A field's new value was shown and put into its snapshot: it is saved, then the next blank
    * field opens, or the picker closes when none is left.
    */
   public final void onFieldUpdated(String value)
   {
      this.saveValue(value);
      // editNextItem also returns false when it opened another screen or found no blank field; in
      // both cases the picker is closed.
      if (!this.editNextItem()) {
         this.optionDialog.dismiss();
      }
   }

   @Override
   public final void onCreate(Bundle bundle)
   {
      super.onCreate(bundle);
      EventBus.getDefault().register(this);
      this.setTransparentStatusBar();
      // The inflater is kept because addRow inflates every row with it.
      View view = (this.inflater = this.getLayoutInflater()).inflate(R.layout.activity_edit_base_infos, null, false);

      // missingId holds the id being checked, so the exception names the first missing group.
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
                     // The snapshots are taken once here; later answers update them in memory.
                     this.baseInfo = GlobalData.getUserBaseInfo();
                     this.extInfo = GlobalData.getUserExtInfo();
                     // Rows are not built in onCreate itself, so valueViews stays empty until this
                     // callback runs.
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
         // The search screen's answer is for school when currentKey equals fieldLabels[2]'s key,
         // else for profession; either way the text is read from the baseInfo snapshot, not from
         // the event.
         if (UserFieldUtils.fieldLabels[2][0].equals(this.currentKey)) {
            valueView = (TextView) views.get(this.currentKey);
            text = this.baseInfo.getSchool();
         } else {
            valueView = (TextView) views.get(this.currentKey);
            List<OptionItem> jobs = GlobalData.jobOptions;
            // The stored profession code is turned into its shown name through jobOptions.
            text = GlobalData.getOptionValueFrom(String.valueOf(this.baseInfo.getProfession()), jobs);
         }
         valueView.setText(text);
      } else {
         if (code != 108) {
            return;
         }

         // Code 108 carries the chosen area in GlobalData.location.city: its resolved label is
         // shown, while the raw city value is stored and sent.
         GlobalData.SelectionState area = LocationHelper.resolveAreaName(GlobalData.location.city);
         ((TextView) views.get(this.currentKey)).setText(area.label);
         Serializable info = UserFieldUtils.extFieldNames.contains(this.currentKey) ? this.extInfo : this.baseInfo;
         ViewFinder.setFieldValue(this.currentKey, GlobalData.location.city, info);
         this.saveValue(GlobalData.location.city);
      }

      // Both handled codes move on to the next blank field; any other code has already returned.
      this.editNextItem();
   }
}
