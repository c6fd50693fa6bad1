/*
 * Builds a member-search screen whose filters (age range, area, height, income, housing,
 * profession, online flag and nickname) are picked through dialogs and sent to
 * SearchResultActivity. onCreate binds the views, builds the age and area dialog panels through
 * stopExitTimer and logout, and gives every clickable view its own ClickHandler instance. Spinner
 * and dialog listeners write the chosen values straight into shared Integer fields, where null
 * means no restriction. The age and area dialogs save the old values before showing and restore
 * them on cancel. The search button packs all fields into one ordered integer list.
 */
package cn.dorsaria.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.util.LogUtil;

import com.dorlavel.sqnet.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AgeOption;
import unnamed.DataBaseOp;
import unnamed.HeightOption;
import unnamed.HouseOption;
import unnamed.IncomeOption;
import unnamed.ProfessionOption;

public class SearchActivity extends BasicActivity {

	private static final String LOG_TAG = LogUtil.makeLogTag(SearchActivity.class);

	private LayoutInflater agePanelInflater;
	private View agePanel;
	private Spinner ageStartSpinner;
	private Spinner ageEndSpinner;
	private ArrayAdapter<String> ageStartAdapter;
	private ArrayAdapter<String> ageEndAdapter;
	private RelativeLayout ageLayout;
	private TextView agesText;

	private LayoutInflater areaPanelInflater;
	private View areaPanel;
	private Spinner provinceSpinner;
	private Spinner citySpinner;
	private ArrayAdapter<String> provinceAdapter;
	private ArrayAdapter<String> cityAdapter;
	private RelativeLayout areaLayout;
	private TextView areasText;

	private RelativeLayout heightLayout;
	private TextView heightText;

	private RelativeLayout incomeLayout;
	private TextView incomeText;

	private RelativeLayout houseLayout;
	private TextView houseText;

	private RelativeLayout professionLayout;
	private TextView professionText;

	private RelativeLayout nickNameLayout;
	private EditText nickNameEdit;

	private TextView moreOpenText;
	private TextView moreCloseText;

	private Button searchButton;

	/**
	 * Filter values read by the search button; each stays null until a choice sets it, and a null
	 * entry is sent as no restriction.
	 */
	Integer ageStart;
	Integer ageEnd;
	Integer provinceIndex;
	/**
	 * Database id looked up from the chosen city name, not the spinner position.
	 */
	Integer cityId; // 城市ID
	Integer heightStart; // 身高
	Integer heightEnd;
	Integer incomeId; // 收入
	Integer houseId; // 是否有房
	Integer professionId; // 职业

	String[] ageNames;
	String[] provinceNames;
	/**
	 * Holds exactly ten entries after a search click, in the fixed order built in ClickHandler; it
	 * is cleared and refilled on each click.
	 */
	String[] cityNames;ArrayList<Integer> filterValues; // 筛选值
	DataBaseOp database;

	private ImageView backImage;
	private ImageButton onlineButton;
	/**
	 * Toggled between null and 1 by the online button; null sends no online restriction.
	 */
	Integer online = null;
	String nickName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(LOG_TAG, "onCreate()...");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_page);

		// The database must be set before logout runs below, because logout queries the province
		// names.
		database = ((BasicApplication) getApplication()).getDataBaseOpInstance();

		backImage = (ImageView) findViewById(R.id.spIvBack);
		backImage.setOnClickListener(new ClickHandler());
		onlineButton = (ImageButton) findViewById(R.id.spIbIsOnline);
		onlineButton.setOnClickListener(new ClickHandler());

		// Builds the age dialog panel and its two spinners so the age dialog has a view ready
		// before the first click.
		stopExitTimer();

		ageLayout = (RelativeLayout) findViewById(R.id.spRlAge);
		ageLayout.setOnClickListener(new ClickHandler());
		agesText = (TextView) findViewById(R.id.spTvAges);

		// Builds the area dialog panel; the province list comes from the database plus a leading
		// entry for no restriction.
		logout();

		areaLayout = (RelativeLayout) findViewById(R.id.spRlArea);
		areaLayout.setOnClickListener(new ClickHandler());
		areasText = (TextView) findViewById(R.id.spTvAreas);

		heightLayout = (RelativeLayout) findViewById(R.id.spRlHeight);
		heightLayout.setOnClickListener(new ClickHandler());
		heightText = (TextView) findViewById(R.id.spTvHeights);

		incomeLayout = (RelativeLayout) findViewById(R.id.spRlIncome);
		incomeLayout.setOnClickListener(new ClickHandler());
		incomeText = (TextView) findViewById(R.id.spTvIncomes);

		moreOpenText = (TextView) findViewById(R.id.spTvMoreOpen);
		moreOpenText.setOnClickListener(new ClickHandler());
		moreCloseText = (TextView) findViewById(R.id.spTvMoreClose);
		moreCloseText.setOnClickListener(new ClickHandler());

		houseLayout = (RelativeLayout) findViewById(R.id.spRlHouse);
		houseLayout.setOnClickListener(new ClickHandler());
		houseText = (TextView) findViewById(R.id.spTvHouses);

		professionLayout = (RelativeLayout) findViewById(R.id.spRlProfession);
		professionLayout.setOnClickListener(new ClickHandler());
		professionText = (TextView) findViewById(R.id.spTvProfessions);

		nickNameLayout = (RelativeLayout) findViewById(R.id.spRlNickName);
		nickNameEdit = (EditText) findViewById(R.id.spEtNickName);
		// 昵称最多 10 个字符，超出时删除刚输入的字符
		nickNameEdit.addTextChangedListener(new TextWatcher() {

			// Holds the text reported by onTextChanged so afterTextChanged can check its length.
			CharSequence lastText;
			int selStart;
			int selEnd;
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				lastText = s;
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			@Override
			public void afterTextChanged(Editable s) {
				selStart= nickNameEdit.getSelectionStart();
				selEnd=nickNameEdit.getSelectionEnd();
				// With more than 10 characters, the character just before the cursor is removed:
				// typing an 11th character at cursor 11 deletes range 10 to 11. setText is then
				// called and the cursor is put back at the position read before the edit.
				if(lastText.length()>10){
					s.delete(selStart-1, selEnd);
					int tempSelection=selStart;
					nickNameEdit.setText(s);
					nickNameEdit.setSelection(tempSelection);
				}
			}
		});


		searchButton = (Button) findViewById(R.id.spBtnSearch);
		searchButton.setOnClickListener(new ClickHandler());

		// The extra filters start hidden, with only the expand link showing; moreOpenText and
		// moreCloseText toggle these same five rows.
		heightLayout.setVisibility(View.GONE);
		incomeLayout.setVisibility(View.GONE);
		houseLayout.setVisibility(View.GONE);
		professionLayout.setVisibility(View.GONE);
		nickNameLayout.setVisibility(View.GONE);
		moreOpenText.setVisibility(View.VISIBLE);
		moreCloseText.setVisibility(View.GONE);

		filterValues = new ArrayList<Integer>();
	}

	/**
	 * 初始化年龄选择对话框的视图
	 */
	private void stopExitTimer() {
		agePanelInflater = getLayoutInflater();
		// A fresh panel is inflated on every call, so each dialog gets a view that is not already
		// inside an earlier dialog, and its spinners start again at their first entry.
		agePanel = agePanelInflater.inflate(R.layout.dialog_age, (ViewGroup) findViewById(R.id.daLlAgeDialog));
		ageNames = AgeOption.getList().toArray(new String[AgeOption.getList().size()]);

		ageStartAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ageNames);
		ageStartSpinner = (Spinner) agePanel.findViewById(R.id.daSpnAgeStart);
		ageStartSpinner.setAdapter(ageStartAdapter);
		ageStartSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The spinner position indexes AgeOption.values(), so the order of getList() must
				// match the order of values() for the stored value to match the shown label.
				ageStart = AgeOption.values()[position].value();
				parent.setVisibility(View.VISIBLE);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		ageEndAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ageNames);
		ageEndSpinner = (Spinner) agePanel.findViewById(R.id.daSpnAgeEnd);
		ageEndSpinner.setAdapter(ageEndAdapter);
		ageEndSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				ageEnd = AgeOption.values()[position].value();
				parent.setVisibility(View.VISIBLE);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
	}

	/**
	 * 初始化地区选择对话框的视图
	 */
	private void logout() {
		areaPanelInflater = getLayoutInflater();
		areaPanel = areaPanelInflater.inflate(R.layout.dialog_area, (ViewGroup) findViewById(R.id.daLlAreaDialog));
		// 在数据库中查询数据
		List<String> strListProvince = database.FindForProvinceNameTB();
		// Putting the no-restriction entry at index 0 shifts every database row up by one, so a
		// spinner position equals the index into provinceNames and is also the number passed to
		// FindForCityNameTB.
		strListProvince.add(0, "不限");
		provinceNames = strListProvince.toArray(new String[strListProvince.size()]);

		provinceAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, provinceNames);
		provinceSpinner = (Spinner) areaPanel.findViewById(R.id.daSpnProvince);
		provinceSpinner.setAdapter(provinceAdapter);
		provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				List<String> strListCity;
				// Position 0 clears the province and gives the city spinner only the
				// no-restriction entry; any other position loads that province's cities.
				if (position == 0) {
					provinceIndex = null;
					strListCity = new ArrayList<String>();
				} else {
					provinceIndex = position;
					// 在数据库中查询数据
					strListCity = database.FindForCityNameTB(position);
				}
				strListCity.add(0, "不限");
				cityNames = strListCity.toArray(new String[strListCity.size()]);
				// A new city adapter is set on each province change, so the city spinner resets to
				// its first entry and its listener then picks cityId again for the new list.
				cityAdapter = new ArrayAdapter<String>(SearchActivity.this,
						android.R.layout.simple_spinner_item, cityNames);
				citySpinner.setAdapter(cityAdapter);
				parent.setVisibility(View.VISIBLE);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// citySpinner is assigned here, after the province listener is registered; that listener
		// only uses citySpinner when a selection fires, which happens once the panel is shown.
		citySpinner = (Spinner) areaPanel.findViewById(R.id.daSpnCity);
		citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position == 0) {
					cityId = null;
				} else {
					// The name at the chosen position is looked up in the database to get the
					// stored city id; position 0 keeps the city unrestricted.
					cityId = database.FindIdByCityNameTB(cityNames[position]);
				}
				parent.setVisibility(View.VISIBLE);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
	}

	/**
	 * Shared listener for every clickable view; it tells views apart by comparing the clicked view
	 * against the fields.
	 */
	class ClickHandler implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if(v == backImage){
				finish();
			}else if (v == ageLayout) {
				// The spinners update ageStart and ageEnd as soon as the user picks, so the
				// previous values are kept here for cancel and dismiss to restore.
				final Integer oldAgeStart = ageStart;
				final Integer oldAgeEnd = ageEnd;
				new AlertDialog.Builder(SearchActivity.this)
						.setTitle(R.string.str_choice_age_section)
						.setView(agePanel)
						.setOnCancelListener(new DialogInterface.OnCancelListener() {

									@Override
									public void onCancel(DialogInterface dialog) {
										ageStart = oldAgeStart;
										ageEnd = oldAgeEnd;
										// Rebuilding the panel after cancel gives the next dialog
										// a fresh view.
										stopExitTimer();
									}
								})
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										String strAgeStart;
										if (ageStart == null) {
											strAgeStart = "不限";
										}else {
											strAgeStart = AgeOption.valueof(ageStart).getDisplay();
										}
										String strAgeEnd;
										if (ageEnd == null) {
											strAgeEnd = "不限";
										}else {
											strAgeEnd = AgeOption.valueof(ageEnd).getDisplay();
										}
										// The label joins the two displays with a dash; both null
										// shows only no restriction. If ageStart is greater than
										// ageEnd, for example 30 and 25, the label shows 25 first,
										// but the fields keep their order and the search sends
										// them as picked.
										String strAges = strAgeStart + "-" + strAgeEnd;
										if (ageStart == null && ageEnd == null) {
											strAges = "不限";
										}else if (ageStart != null && ageEnd != null && ageStart > ageEnd) {
											strAges = strAgeEnd + "-" + strAgeStart;
										}
										agesText.setText(strAges);
										stopExitTimer();
									}
								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										ageStart = oldAgeStart;
										ageEnd = oldAgeEnd;
										stopExitTimer();
									}
								}).show();
			} else if (v == areaLayout) {
				// As with age, the spinners write provinceIndex and cityId immediately, so the old
				// pair is saved for cancel and the negative button.
				final Integer oldProvinceIndex = provinceIndex;
				final Integer oldCityId = cityId;
				new AlertDialog.Builder(SearchActivity.this)
						.setTitle(R.string.str_choice_area)
						.setView(areaPanel)
						.setOnCancelListener(new DialogInterface.OnCancelListener() {

									@Override
									public void onCancel(DialogInterface dialog) {
										provinceIndex = oldProvinceIndex;
										cityId = oldCityId;
										logout();
									}
								})
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										String strAreas;
										if (provinceIndex == null) {
											strAreas = "不限";
										} else {
											// provinceIndex is a spinner position, so it indexes
											// provinceNames directly, with index 0 being the
											// inserted no-restriction entry.
											String strProvince = provinceNames[provinceIndex];
											String strCity;
											if (cityId == null) {
												strCity = "不限";
											} else {
												// The city name shown comes from the stored id, not
												// from cityNames, so it stays correct after the city
												// list has been replaced.
												strCity = database.FindCityNameByIdTB(cityId);
											}
											strAreas = strProvince + " " + strCity;
										}
										areasText.setText(strAreas);
										// The area panel is rebuilt after each confirm, cancel or
										// negative click, which also runs the province query
										// again.
										logout();
									}
								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										provinceIndex = oldProvinceIndex;
										cityId = oldCityId;
										logout();
									}
								}).show();
			} else if (v == onlineButton) {
				// Each click flips between null and 1 and swaps the background image to match.
				if (online == null) {
					online = 1;
					onlineButton.setBackgroundResource(R.drawable.login_cho_1);
				} else {
					online = null;
					onlineButton.setBackgroundResource(R.drawable.login_cho_0);
				}
			} else if (v == heightLayout) {
				// Height has no special label for index 0; the chosen label is shown and both
				// bounds are read from the HeightOption at that index.
				final String[] strHeightSection = HeightOption.getList()
						.toArray(new String[HeightOption.getList().size()]);
				new AlertDialog.Builder(SearchActivity.this)
						.setTitle(R.string.str_choice_height)
						.setSingleChoiceItems(strHeightSection, 0,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// The dialog always opens with index 0 checked, not the
										// previous choice; nothing is stored until an item is
										// tapped.
										heightText.setText(strHeightSection[which]);
										heightStart = HeightOption.values()[which]
												.valueStart();
										heightEnd = HeightOption.values()[which]
												.valueEnd();
										dialog.dismiss();
									}
								}).setNegativeButton("取消", null).show();
			} else if (v == incomeLayout) {
				String[] strIncome = IncomeOption.getList().toArray(
						new String[IncomeOption.getList().size()]);
				new AlertDialog.Builder(SearchActivity.this)
						.setTitle(R.string.str_choice_income)
						.setSingleChoiceItems(strIncome, 0,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										String strTemp;
										// Index 0 shows the no-restriction label, yet incomeId
										// still takes IncomeOption.values()[0].value(), so the
										// stored value for that row comes from the enum.
										if (which == 0) {
											strTemp = "不限";
										}else {
											strTemp = IncomeOption.values()[which].getDisplay();
										}

										incomeText.setText(strTemp);
										incomeId = IncomeOption.values()[which].value();
										dialog.dismiss();
									}
								}).setNegativeButton("取消", null).show();
			} else if (v == houseLayout) {
				String[] strHouse = HouseOption.getList().toArray(
						new String[HouseOption.getList().size()]);
				new AlertDialog.Builder(SearchActivity.this)
						.setTitle(R.string.str_choice_house)
						.setSingleChoiceItems(strHouse, 0,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										String strTemp;
										// Same pattern as income: index 0 shows no restriction
										// while houseId takes the value of HouseOption at that
										// index.
										if (which == 0) {
											strTemp = "不限";
										}else {
											strTemp = HouseOption.values()[which].getDisplay();
										}
										houseText.setText(strTemp);
										houseId = HouseOption.values()[which].value();
										dialog.dismiss();
									}
								}).setNegativeButton("取消", null).show();
			} else if (v == professionLayout) {
				String[] strProfession = ProfessionOption.getList().toArray(
						new String[ProfessionOption.getList().size()]);
				new AlertDialog.Builder(SearchActivity.this)
						.setTitle(R.string.str_choice_work)
						.setSingleChoiceItems(strProfession, 0,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										String strTemp;
										// Same pattern as income and housing, using
										// ProfessionOption.
										if (which == 0) {
											strTemp = "不限";
										}else {
											strTemp = ProfessionOption.values()[which].getDisplay();
										}
										professionText.setText(strTemp);
										professionId = ProfessionOption.values()[which].value();
										dialog.dismiss();
									}
								}).setNegativeButton("取消", null).show();
			} else if (v == moreOpenText) {
				// Expanding shows the five extra filter rows and swaps which of the two links is
				// visible; the close branch below reverses exactly these steps.
				moreCloseText.setVisibility(View.VISIBLE);
				moreOpenText.setVisibility(View.GONE);

				heightLayout.setVisibility(View.VISIBLE);
				incomeLayout.setVisibility(View.VISIBLE);
				houseLayout.setVisibility(View.VISIBLE);
				professionLayout.setVisibility(View.VISIBLE);
				nickNameLayout.setVisibility(View.VISIBLE);
			} else if (v == moreCloseText) {
				moreOpenText.setVisibility(View.VISIBLE);
				moreCloseText.setVisibility(View.GONE);

				heightLayout.setVisibility(View.GONE);
				incomeLayout.setVisibility(View.GONE);
				houseLayout.setVisibility(View.GONE);
				professionLayout.setVisibility(View.GONE);
				nickNameLayout.setVisibility(View.GONE);
			} else if (v == searchButton) {
				// Clearing first keeps the list at ten entries when search is pressed more than
				// once.
				filterValues.clear();
				// The nickname is trimmed, so a name of only spaces is sent as an empty string.
				nickName = nickNameEdit.getText().toString().trim();
				
				Intent intent = new Intent(SearchActivity.this,SearchResultActivity.class);
				Bundle bundle = new Bundle();
				// The list is ordered: age start and end, province index, city id, height start
				// and end, income, house, profession, then online, at index 9. Null entries are
				// kept in place, so each filter's position stays fixed.
				filterValues.add(ageStart);
				filterValues.add(ageEnd);
				filterValues.add(provinceIndex);
				filterValues.add(cityId);
				filterValues.add(heightStart);
				filterValues.add(heightEnd);
				filterValues.add(incomeId);
				filterValues.add(houseId);
				filterValues.add(professionId);
				filterValues.add(online);
				// The list and the nickname are sent under the keys integerList and strNickName.
				bundle.putIntegerArrayList("integerList", filterValues);
				bundle.putString("strNickName", nickName);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	}

	/**
	 * The bodies of this method and the two below are empty, so calls through them have no effect
	 * on this screen.
	 */
	@Override
	public void updateActivity(Object data) {

	}

	@Override
	public void ResponseDeal(Object reuslt) {

	}

	@Override
	public void SetSysParamView() {

	}
}
