/*
 * Collects search filters (area, age range, height range and a nickname) and starts SearchActivity
 * with them. Two seek bars report index ranges into the Age and Height code lists through
 * RangeSelectListener, and each renders a short label. The area row opens a wheel dialog whose
 * city wheel is reloaded from the database whenever the province wheel changes. Province and city
 * start from the signed-in user's profile. On submit the fields are packed into a six-entry
 * Integer list in the exact order SearchActivity reads them.
 */
package com.dorlavel.sqnet.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.datatype.Age;
import com.dorlavel.sqnet.datatype.DialogType;
import com.dorlavel.sqnet.datatype.Height;
import com.dorlavel.sqnet.view.SingleSeekBarView;
import com.dorlavel.sqnet.view.WheelView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CustomDialog;
import unnamed.DialogListener;
import unnamed.RangeSelectListener;

public class SearchConditionActivity extends BasicActivity implements View.OnClickListener {
	
	//控件
	private ImageView goBackImage; 	//返回
	private TextView titleView; 	 // 标题栏
	private TextView rightButton; 	// 右侧按钮
	private RelativeLayout areaLayout;  // 地区
	private TextView areaText;// 地区
	private Spinner provinceSpinner; // 省spinner
    private Spinner citySpinner; // 市spinner
    private ArrayAdapter<String> provinceAdapter, cityAdapter;
    private Spinner ageSpinner; // 年龄spinner
    private Spinner heightSpinner; // 身高spinner
    private ArrayAdapter<String> ageAdapter, heightAdapter;
    private EditText nickNameEdit; // 笔名
    private Button submitButton; // 确定
    
    
    private TextView ageSectionText; // 年龄区间
    private SingleSeekBarView ageSeekBar; // 范围指示控件
    private TextView heightSectionText;
    private SingleSeekBarView heightSeekBar;
    
    private RelativeLayout nickNameLayout; // 笔名
    private String[] options;
    
    private Integer provinceId; //地区ID
	private Integer cityId;
	private String nickName=""; //筛选条件
	private String provinceName = "";
	private String cityName = "";
	/**
	 * Zero-based positions picked on the area wheels; the province id is derived as provinceIndex
	 * + 1.
	 */
	private int provinceIndex = 0; //地区序号
	private int cityIndex = 0; //城市序号
	
	private LayoutInflater inflater; 
	private View inflatedView;
	private LayoutInflater inflater2; 
	private View inflatedView2;
    /**
     * Age and height fields hold list indexes reported by the seek bars, and stay null unless
     * SetResult has run.
     */
    private Integer ageStart; 			//开始年龄代号
	private Integer ageEnd; 	//结束年龄代号
	private Integer heightStart; 			//开始身高代号
	private Integer heightEnd; 	//结束身高代号
	/**
	 * Reused across submits: it is cleared and refilled on each press of the submit button.
	 */
	private ArrayList<Integer> conditionIds;			//数据条件集，全部Integer类型

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_condition_page);
		
		// 绑定控件
		goBackImage = (ImageView) findViewById(R.id.topbarIvGoBack);
		goBackImage.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.topbarTvTitle);
		rightButton = (TextView) findViewById(R.id.topbarTvRightBtn);
		rightButton.setText("附近");
		rightButton.setOnClickListener(this);
		areaLayout = (RelativeLayout) findViewById(R.id.searchconditionRlArea);
		areaLayout.setOnClickListener(this);
		areaText = (TextView) findViewById(R.id.searchconditionTvAreas);
		nickNameEdit = (EditText) findViewById(R.id.searchconditionEtNickName);
		submitButton = (Button) findViewById(R.id.searchconditionBtnSubmit);
		submitButton.setOnClickListener(this);
		ageSectionText = (TextView) findViewById(R.id.searchconditionTvAgeSection);
		ageSeekBar = (SingleSeekBarView) findViewById(R.id.searchconditionSingleSeekBarAge);
		ageSeekBar.Init(
				new RangeSelectListener() {

					@Override
					public void SetResult(int start, int end) {
						ageStart = Integer.valueOf(start);
						ageEnd = Integer.valueOf(end);

						// Labels use only the first two characters of each Age display string.
						String ageStartStr = Age.valueof(ageStart)
								.getDisplay().substring(0, 2);
						String ageEndStr = Age.valueof(ageEnd).getDisplay().substring(0, 2);
						
						// Reaching the last Age index marks the upper bound as open-ended with a
						// plus sign.
						if (ageEnd == Age.getList().size() - 1) {
							ageEndStr += "+";
						}

						String result = "";
						// Equal start and end show one value, the full range from 0 to the last
						// index shows 全部, and anything else shows start-end.
						if (ageStart == ageEnd) {
							result = "(" + ageEndStr + ")";
						} else if (ageStart == 0
								&& ageEnd == Age.getList().size() - 1) {
							result = "全部";
						} else {
							result = "(" + ageStartStr + "-" + ageEndStr + ")";
						}

						ageSectionText.setText(result);
					}

				},
				Age.getList().size() - 1);

		heightSectionText = (TextView) findViewById(R.id.searchconditionTvHeightSection);
		heightSeekBar = (SingleSeekBarView) findViewById(R.id.searchconditionSingleSeekBarHeight);
		heightSeekBar.Init(
				new RangeSelectListener() {

					@Override
					public void SetResult(int start, int end) {
						heightStart = Integer.valueOf(start);
						heightEnd = Integer.valueOf(end);

						// Height labels use the first three characters of each display string.
						String heightStartStr = Height.valueof(heightStart)
								.getDisplay().substring(0, 3);
						String heightEndStr = Height.valueof(heightEnd).getDisplay().substring(0, 3);
						
						// The height range tops out at size - 2 rather than at the last list
						// index, so that position gets the plus sign.
						if (heightEnd == Height.getList().size() - 2) {
							heightEndStr += "+";
						}

						String result = "";
						// A single height is shown when end is one past start, and the label then
						// uses the end value alone; e.g. start 3 and end 4 give the first three
						// characters of Height 4's display in parentheses.
						if (heightStart == heightEnd-1) {
							result = "(" + heightEndStr + ")";
						} else if (heightStart == 0
								&& heightEnd == Height.getList().size() - 2) {
							result = "全部";
						} else {
							result = "(" + heightStartStr + "-" + heightEndStr+ ")";
						}

						heightSectionText.setText(result);
					}

				},
				Height.getList().size() - 2);
		nickNameLayout = (RelativeLayout)findViewById(R.id.searchconditionRlNickName);
		
		//控件显示数据
		titleView.setText("搜索条件");
		rightButton.setVisibility(View.GONE);
		conditionIds = new ArrayList<Integer>();
				
		// The area starts from the signed-in user's own province and city ids, and their names are
		// looked up in the local database.
		provinceId = BasicApplication.GetInstance().GetUserInfoMy().getProvince();
		cityId = BasicApplication.GetInstance().GetUserInfoMy().getCity();
		provinceName = BasicApplication.GetInstance().GetDBAgent().FindForProvinceById(provinceId);
		cityName = BasicApplication.GetInstance().GetDBAgent().FindCityNameById(cityId);

		areaText.setText(provinceName + " " + cityName);
		
		// The row is hidden, yet submit still reads whatever text nickNameEdit holds.
		nickNameLayout.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		if (v == goBackImage) {
			finish();
		} else if (v == areaLayout) {
			showAreaDialog();
			
		} else if (v== rightButton) {
			
		}else if(v==submitButton){
			// The nickname is trimmed, so an empty or blank field sends an empty string.
			nickName=nickNameEdit.getText().toString().trim();
			conditionIds.clear();
			Intent intent=new Intent(this, SearchActivity.class);
			Bundle bundle = new Bundle();
			
			// Order matters: SearchActivity reads these by index 0 to 5 as province, city, age
			// start, age end, height start, height end. Age bounds go in exactly as the seek bar
			// reported them.
			conditionIds.add(provinceId);
			conditionIds.add(cityId);
			conditionIds.add(ageStart);
			conditionIds.add(ageEnd);
			// Height bounds at the ends of the range are replaced with null (a start of 0 or an
			// end of size - 2), so the full range sends null for both. This overwrites the fields
			// themselves, so a later submit without moving the bar sends null again.
			if(heightStart!=null && heightStart == 0){
				heightStart = null;
			}
			if(heightEnd!=null && heightEnd == Height.getList().size() - 2){
				heightEnd = null;
			}
			conditionIds.add(heightStart);
			conditionIds.add(heightEnd);
			bundle.putIntegerArrayList(SearchActivity.INTEGER_ARRAY_LIST_KEY, conditionIds);
			bundle.putString(SearchActivity.NICK_NAME_KEY, nickName);
			intent.putExtras(bundle);  
			startActivity(intent);
		}
	}
	// 弹出居住地选择对话框
	private void showAreaDialog() {
		final CustomDialog dialog = new CustomDialog(this);
		dialog.SetWidthHeight(0.75, 0);
		dialog.InitDialog(new DialogListener() {
			private DialogType.ViewDialogWheelareaView viewHolder = new DialogType.ViewDialogWheelareaView();

			@Override
			public void SetDialogView(Dialog dialogInput, CustomDialog dialog) {
				Dialog wheelDialog = dialogInput;
				wheelDialog.setContentView(R.layout.dialog_wheel_area);
				viewHolder.dialogwheelareaTvTitle = (TextView) wheelDialog
						.findViewById(R.id.dialogwheelareaTvTitle);

				viewHolder.dialogwheelareaWvProvince = (WheelView) wheelDialog
						.findViewById(R.id.dialogwheelareaWvProvince);
				viewHolder.dialogwheelareaWvCity = (WheelView) wheelDialog
						.findViewById(R.id.dialogwheelareaWvCity);
				viewHolder.dialogwheelareaBtnConfirm = (Button) wheelDialog
						.findViewById(R.id.dialogwheelareaBtnConfirm);
				viewHolder.dialogwheelareaBtnConfirm.setOnClickListener(dialog);

				viewHolder.dialogwheelareaBtnConfirm.setText("确定");
				viewHolder.dialogwheelareaTvTitle.setText("居住地");

				// Both wheels use an offset of 2, and the selection listeners below subtract 2
				// from the reported index.
				viewHolder.dialogwheelareaWvProvince.setOffset(2);
				viewHolder.dialogwheelareaWvCity.setOffset(2);

				// 控件显示

				List<String> province = BasicApplication.GetInstance()
						.GetDBAgent().FindForProvinceName();

				// The initial city list is for province id 1, which matches the province wheel's
				// first row selected below.
				List<String> city = BasicApplication.GetInstance().GetDBAgent()
						.FindForCityName(1);


				viewHolder.dialogwheelareaWvProvince.setItems(province);
				viewHolder.dialogwheelareaWvCity.setItems(city);
				// 初始显示
				viewHolder.dialogwheelareaWvProvince.setSeletion(0);
				viewHolder.dialogwheelareaWvCity.setSeletion(0);
				// Reset so that confirming without moving a wheel picks the first province.
				provinceIndex = 0;
				cityIndex = 0;

				// 监听选择
				viewHolder.dialogwheelareaWvProvince
						.setOnWheelViewListener(new WheelView.OnSelectListener() {

							@Override
							public void onSelected(int selectedIndex,
									String item) {
								// Subtracting 2 gives the list position, and position + 1 is taken
								// as the province id, so province ids must follow list order
								// starting at 1; e.g. selectedIndex 4 gives provinceIndex 2 and
								// loads cities for province 3.
								provinceIndex = selectedIndex - 2;
								List<String> city = BasicApplication
										.GetInstance().GetDBAgent()
										.FindForCityName(provinceIndex + 1);
								viewHolder.dialogwheelareaWvCity.setItems(city);
							}
						});
				viewHolder.dialogwheelareaWvCity
						.setOnWheelViewListener(new WheelView.OnSelectListener() {

							@Override
							public void onSelected(int selectedIndex,
									String item) {
								cityIndex = selectedIndex - 2;
							}
						});
			}

			@Override
			public void SetOnClickListener(View v, CustomDialog dialog) {
				if (v == viewHolder.dialogwheelareaBtnConfirm) {
					dialog.Destroy();
					// The province id comes from the wheel position, but the city id is looked up
					// by the selected city name rather than from cityIndex.
					provinceId = provinceIndex + 1;
					provinceName = viewHolder.dialogwheelareaWvProvince.getSeletedItem();
					cityName = viewHolder.dialogwheelareaWvCity.getSeletedItem();
					cityId = BasicApplication.GetInstance().GetDBAgent().FindIdByCityName(cityName);
					// Only the fields and the label change here; nothing is sent until submit.
					areaText.setText(provinceName+" "+cityName);
				}
			}

			@Override
			public void SetOnKeyListener(int keyCode, KeyEvent event) {

			}
		});
		dialog.Show();
	}

}
