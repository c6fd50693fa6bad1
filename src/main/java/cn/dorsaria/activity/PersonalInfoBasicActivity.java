/*
 * Shows and edits the signed-in user's basic profile. onCreate wires every row to a ClickHandler,
 * builds the area picker and sends a query. Its reply reaches updateActivity, which copies the
 * returned UserCoreInfo and UserExternalInfo into plain fields and fills the text views. Each
 * row's dialog or TextEditActivity writes back into those fields, and sendUpdateReq copies them
 * into the same info objects and sends them as an update. Request IDs "1" and "2" tag the query
 * and the update, and updateActivity branches on the response ID to tell the two replies apart.
 */
package cn.dorsaria.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;
import cn.dorsaria.util.LogUtil;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.TelVerifyActivity;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import unnamed.ActionCodes;
import unnamed.DataBaseOp;
import unnamed.UserStub;
import com.dorlavel.sqnet.datatype.Age;
import com.dorlavel.sqnet.datatype.Blood;
import com.dorlavel.sqnet.datatype.Car;
import com.dorlavel.sqnet.datatype.Constellation;
import com.dorlavel.sqnet.datatype.Education;
import com.dorlavel.sqnet.datatype.Food;
import com.dorlavel.sqnet.datatype.Height;
import com.dorlavel.sqnet.datatype.Sport;
import com.dorlavel.sqnet.datatype.Weight;
import com.dorlavel.sqnet.datatype.Hobby;
import com.dorlavel.sqnet.datatype.House;
import com.dorlavel.sqnet.datatype.Income;
import com.dorlavel.sqnet.datatype.Marry;
import com.dorlavel.sqnet.datatype.Nation;
import com.dorlavel.sqnet.datatype.Profession;
import com.dorlavel.sqnet.datatype.Religion;
import unnamed.BaseResponse;
import unnamed.BaseRequest;
import unnamed.QueryResponse;
import unnamed.UserCoreInfo;
import unnamed.UserExternalInfo;
import unnamed.UpdateRequest;
import unnamed.UpdateResponse;

/**
 * Gets sendRequestWithAction and toggleLoading from BasicActivity. It overrides updateActivity to
 * receive reply objects, and tells them apart by the response ID that matches the request ID set
 * when sending.
 */
public class PersonalInfoBasicActivity extends BasicActivity 
{
	private static final String logTag = LogUtil.makeLogTag(PersonalInfoBasicActivity.class); 
	private ImageView backImage;
	private Button submitButton;
	
	private LinearLayout nickNameLayout;
	private TextView nickNameText;
	private LinearLayout ageLayout;
	private TextView ageText;
	private LinearLayout selfSignLayout;
	private TextView selfSignText;
	private LinearLayout heightLayout;
	private TextView heightText;
	private LinearLayout weightLayout;
	private TextView weightText;
	
	private LinearLayout areaLayout;
	private TextView areaText;
	private LinearLayout telephoneLayout;
	private TextView telephoneText;
	private LinearLayout emailLayout;
	private TextView emailText;
	private LinearLayout qqLayout;
	private TextView qqText;
	private LinearLayout weixinLayout;
	private TextView weixinText;
	
	private LinearLayout nationLayout;
	private TextView nationText;
	private LinearLayout incomeLayout;
	private TextView incomeText;
	private LinearLayout educationLayout;
	private TextView educationText;

	private LinearLayout marryLayout;
	private TextView marryText;
	private LinearLayout bloodLayout;
	private TextView bloodText;
	private LinearLayout starSignLayout;
	private TextView starSignText;
	private LinearLayout houseLayout;
	private TextView houseText;
	private LinearLayout carLayout;
	private TextView carText;
	private LinearLayout workLayout;
	private TextView workText;
	
	private LinearLayout birthdayLayout;
	private TextView birthdayText;
	private LinearLayout religionLayout;
	private TextView religionText;
	private LinearLayout hobbyLayout;
	private TextView hobbyText;
	private LinearLayout sportLayout;
	private TextView sportText;
	private LinearLayout foodLayout;
	private TextView foodText;
	
	/**
	 * Working copy of the profile. The query reply fills these fields and the dialogs edit them,
	 * and sendUpdateReq sends these values, not the text shown in the views. Boxed Integers let a
	 * value the reply did not carry stay null.
	 */
	Integer sex;
	Integer age;
	String selfSign;
	Integer height;
	Integer weight;
	Integer marry;
	Integer blood;
	Integer starSign;
	Integer profession;
	Integer income;
	Integer education;
	/**
	 * heartCount and online have no row on this screen. They are read from the query reply and
	 * only passed back unchanged in the update.
	 */
	Integer heartCount;
	Integer online;
	Integer religion;
	
	Integer hasHouse;
	Integer hasCar;

	Integer nation;
	/**
	 * province doubles as a province spinner position: the area click selects position province,
	 * and the confirm handler reads provinceNames[province]. city is a database id that the city
	 * spinner listener looks up from the chosen name.
	 */
	Integer province;
	Integer city;
	/**
	 * Kept as year-month-day text, because registerLoginReceiver splits it on "-" and
	 * stopExitTimer writes it in that form.
	 */
	String birthday;
	/**
	 * Index strings from the query reply, used only to fill the rows at load time. On submit,
	 * sendUpdateReq rebuilds these values from the checked arrays instead.
	 */
	String hobby;
	String favorSport;
	String favorFood;
	
	/**
	 * Last reply handed to updateActivity. It is kept in a field, but each call reassigns it
	 * before use.
	 */
	private BaseResponse response;
	
	private LayoutInflater layoutInflater;
	
	/**
	 * Taken from the application in onCreate before logout runs. It supplies province and city
	 * names and maps city names to ids and back.
	 */
	DataBaseOp dataBaseOp;
	
	/**
	 * Picker view that logout creates. Both area dialog buttons call logout again, so the next
	 * dialog gets a new view with fresh spinners and listeners.
	 */
	private View areaView;
	private Spinner provinceSpinner;
	private Spinner citySpinner;
	private ArrayAdapter<String> provinceAdapter;
	private ArrayAdapter<String> cityAdapter;
	/**
	 * Both arrays carry the "未知" entry at position 0. Spinner positions therefore index them
	 * directly, and position 0 means no choice.
	 */
	String[] provinceNames;
	String[] cityNames;
	
	/**
	 * Start as empty strings and are replaced by the query reply. The TextEditActivity results for
	 * request codes 2024 to 2026 update the email, QQ and WeiXin values.
	 */
	String telNumText = "";
	String emailTextValue = "";
	String qqValue = "";
	String weixinValue = "";
	
	/**
	 * Filled from the query reply, then replaced by the value in a successful update reply, which
	 * is then passed to the application.
	 */
	String percentage = "";
	
	/**
	 * Stay null until the first successful query reply. sendUpdateReq does nothing while userCore
	 * is null, and it writes into these same objects, so any attribute this screen does not set
	 * keeps the value the query returned.
	 */
	UserCoreInfo userCore;
	UserExternalInfo userExternal;
	
	/**
	 * Option names for the three multi-choice dialogs, with the first entry of each getList()
	 * removed in onCreate.
	 */
	List<String> hobbyItems;
	List<String> sportItems;
	List<String> foodItems;
	
	/**
	 * One flag per item in the matching list. The multi-choice dialogs receive these arrays
	 * directly and edit them in place; indexesToNames sets flags, and checkedToIndexes reads them
	 * for submission.
	 */
	boolean[] hobbyChecked;
	boolean[] sportChecked;
	boolean[] foodChecked;
	
	DateFormat dateFormat = DateFormat.getDateTimeInstance();
    /**
     * Holds the date the birthday picker opens on. It starts as the current time, and
     * registerLoginReceiver moves it to a stored birthday.
     */
    Calendar calendar = Calendar.getInstance(Locale.CHINA);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(logTag, "onCreate()...");
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.personal_info_basic);
		
		// Must be set before logout runs below, because building the area picker queries province
		// names through it.
		dataBaseOp = ((BasicApplication)getApplication()).getDataBaseOpInstance();
		
		// Every clickable row gets its own ClickHandler, but all of them compare the clicked view
		// against these fields. Each field therefore has to be assigned before its view can be
		// clicked.
		backImage = (ImageView) this.findViewById(R.id.pibIvBack);
		backImage.setOnClickListener(new ClickHandler());
		submitButton = (Button) this.findViewById(R.id.pibBtnSubmit);
		submitButton.setOnClickListener(new ClickHandler());
		
		nickNameLayout = (LinearLayout) this.findViewById(R.id.pibLlNickName);
		nickNameLayout.setOnClickListener(new ClickHandler());
		nickNameText = (TextView) this.findViewById(R.id.pibTvNickName);
		ageLayout = (LinearLayout) this.findViewById(R.id.pibLlAge);
		ageLayout.setOnClickListener(new ClickHandler());
		ageText = (TextView) this.findViewById(R.id.pibTvAge);
		selfSignLayout = (LinearLayout) this.findViewById(R.id.pibLlSelfSign);
		selfSignLayout.setOnClickListener(new ClickHandler());
		selfSignText = (TextView) this.findViewById(R.id.pibTvSelfSign);
		heightLayout = (LinearLayout) this.findViewById(R.id.pibLlHeight);
		heightLayout.setOnClickListener(new ClickHandler());
		heightText = (TextView) this.findViewById(R.id.pibTvHeight);
		weightLayout = (LinearLayout) this.findViewById(R.id.pibLlWeight);
		weightLayout.setOnClickListener(new ClickHandler());
		weightText = (TextView) this.findViewById(R.id.pibTvWeight);
		
    	// Builds the province/city picker once up front, so the area click can call setSelection
    	// on provinceSpinner right away.
    	logout();
		
		areaLayout = (LinearLayout) this.findViewById(R.id.pibLlArea);
		areaLayout.setOnClickListener(new ClickHandler());
		areaText = (TextView) this.findViewById(R.id.pibTvArea);
		telephoneLayout = (LinearLayout) this.findViewById(R.id.pibLlTelephone);
		telephoneLayout.setOnClickListener(new ClickHandler());
		telephoneText = (TextView) this.findViewById(R.id.pibTvTelephone);
		emailLayout = (LinearLayout) this.findViewById(R.id.pibLlEMail);
		emailLayout.setOnClickListener(new ClickHandler());
		emailText = (TextView) this.findViewById(R.id.pibTvEMail);
		qqLayout = (LinearLayout) this.findViewById(R.id.pibLlQQ);
		qqLayout.setOnClickListener(new ClickHandler());
		qqText = (TextView) this.findViewById(R.id.pibTvQQ);
		weixinLayout = (LinearLayout) this.findViewById(R.id.pibLlWeiXin);
		weixinLayout.setOnClickListener(new ClickHandler());
		weixinText = (TextView) this.findViewById(R.id.pibTvWeiXin);
		
		nationLayout = (LinearLayout) this.findViewById(R.id.pibLlNation);
		nationLayout.setOnClickListener(new ClickHandler());
		nationText = (TextView) this.findViewById(R.id.pibTvNation);
		incomeLayout = (LinearLayout) this.findViewById(R.id.pibLlIncome);
		incomeLayout.setOnClickListener(new ClickHandler());
		incomeText = (TextView) this.findViewById(R.id.pibTvIncome);
		educationLayout = (LinearLayout) this.findViewById(R.id.pibLlEducation);
		educationLayout.setOnClickListener(new ClickHandler());
		educationText = (TextView) this.findViewById(R.id.pibTvEducation);
		
		marryLayout = (LinearLayout) this.findViewById(R.id.pibLlMarry);
		marryLayout.setOnClickListener(new ClickHandler());
		marryText = (TextView) this.findViewById(R.id.pibTvMarry);
		bloodLayout = (LinearLayout) this.findViewById(R.id.pibLlBlood);
		bloodLayout.setOnClickListener(new ClickHandler());
		bloodText = (TextView) this.findViewById(R.id.pibTvBlood);
		starSignLayout = (LinearLayout) this.findViewById(R.id.pibLlStarSign);
		starSignLayout.setOnClickListener(new ClickHandler());
		starSignText = (TextView) this.findViewById(R.id.pibTvStarSign);
		houseLayout = (LinearLayout) this.findViewById(R.id.pibLlHouse);
		houseLayout.setOnClickListener(new ClickHandler());
		houseText = (TextView) this.findViewById(R.id.pibTvHouse);
		carLayout = (LinearLayout) this.findViewById(R.id.pibLlCar);
		carLayout.setOnClickListener(new ClickHandler());
		carText = (TextView) this.findViewById(R.id.pibTvCar);
		workLayout = (LinearLayout) this.findViewById(R.id.pibLlWork);
		workLayout.setOnClickListener(new ClickHandler());
		workText = (TextView) this.findViewById(R.id.pibTvWork);
		
		birthdayLayout = (LinearLayout) this.findViewById(R.id.pibLlBirthday);
		birthdayLayout.setOnClickListener(new ClickHandler());
		birthdayText = (TextView) this.findViewById(R.id.pibTvBirthday);
		religionLayout = (LinearLayout) this.findViewById(R.id.pibLlReligion);
		religionLayout.setOnClickListener(new ClickHandler());
		religionText = (TextView) this.findViewById(R.id.pibTvReligion);
		hobbyLayout = (LinearLayout) this.findViewById(R.id.pibLlHobby);
		hobbyLayout.setOnClickListener(new ClickHandler());
		hobbyText = (TextView) this.findViewById(R.id.pibTvHobby);
		sportLayout = (LinearLayout) this.findViewById(R.id.pibLlSport);
		sportLayout.setOnClickListener(new ClickHandler());
		sportText = (TextView) this.findViewById(R.id.pibTvSport);
		foodLayout = (LinearLayout) this.findViewById(R.id.pibLlFood);
		foodLayout.setOnClickListener(new ClickHandler());
		foodText = (TextView) this.findViewById(R.id.pibTvFood);
		
		// The option lists lose their first entry here, so position i in hobbyItems and
		// hobbyChecked is entry i + 1 of Hobby.getList(). The stored index strings use the
		// shifted positions, and indexesToNames adds the 1 back when it looks up names.
		hobbyItems = Hobby.getList();
		hobbyItems.remove(0);
		sportItems = Sport.getList();
		sportItems.remove(0);
		foodItems = Food.getList();
		foodItems.remove(0);
		
		// Sized after the first entries are removed, so flag i lines up with dialog position i.
		hobbyChecked = new boolean[hobbyItems.size()];
		sportChecked = new boolean[sportItems.size()];
		foodChecked = new boolean[foodItems.size()];
		
		// Sends the profile query last, once all views exist. The rows stay empty until
		// updateActivity handles the reply tagged "1".
		doDorsariaLogin();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled edit or a result other than RESULT_OK leaves the field and its view
		// unchanged.
		if (resultCode==RESULT_OK)
		{
			// Matches the request codes used in ClickHandler. The "returncontent" extra replaces
			// both the working field and the shown text; any other code changes nothing here.
			switch(requestCode)
			{
			case 2021:
				nickName = data.getStringExtra("returncontent");
				nickNameText.setText(nickName);
				break;
			case 2022:
				selfSign = data.getStringExtra("returncontent");
				selfSignText.setText(selfSign);
				break;
			case 2024:
				emailTextValue = data.getStringExtra("returncontent");
				emailText.setText(emailTextValue);
				break;
			case 2025:
				qqValue = data.getStringExtra("returncontent");
				qqText.setText(qqValue);
				break;
			case 2026:
				weixinValue = data.getStringExtra("returncontent");
				weixinText.setText(weixinValue);
				break;
			}
		}
		// Forwarded to the superclass for every result, handled or not.
		super.onActivityResult(requestCode, resultCode, data);
	}

	String headUrl;
	/**
	 * Edited through TextEditActivity with request code 2021. After a successful update, it is
	 * also copied into the application's user info.
	 */
	String nickName;
	
	@Override
	public void SetSysParamView() {
		
	}
	
    // Turns a ";"-separated list of option indexes into display names and marks them as checked
    private String indexesToNames(int nType,String strText)
    {
    	String strTemp = "";
    	// Callers pass only non-empty strings, because "".split(";") yields one empty part and
    	// Integer.valueOf would throw on it. Any part that is not a number throws
    	// NumberFormatException.
    	String[] strArrayIndex = strText.split(";");
    	int[] nArrayIndex = new int[strArrayIndex.length];
    	for (int i = 0;i < strArrayIndex.length;i++)
    	{
    		nArrayIndex[i] = Integer.valueOf(strArrayIndex[i]);
    	}
    	
    	// Example: nType 0 and "0;2" give Hobby.getList().get(1) + ";" + Hobby.getList().get(3),
    	// and set hobbyChecked[0] and hobbyChecked[2] to true. Flags for indexes not in strText
    	// are left as they were, never cleared.
    	for (int i = 0;i < nArrayIndex.length;i++)
    	{
    		if (i != 0)
    		{
    			strTemp += ";";
    		}
    		// nType 0 is hobby, 1 is sport and 2 is food. Any other value appends only the
    		// separators. An index outside the list or flag array throws IndexOutOfBoundsException
    		// or ArrayIndexOutOfBoundsException.
    		switch(nType)
    		{
    		case 0:
    			strTemp += Hobby.getList().get(nArrayIndex[i] + 1);
    			hobbyChecked[nArrayIndex[i]] = true;
    			break;
    		case 1:
    			strTemp += Sport.getList().get(nArrayIndex[i] + 1);
    			sportChecked[nArrayIndex[i]] = true;
    			break;
    		case 2:
    			strTemp += Food.getList().get(nArrayIndex[i] + 1);
    			foodChecked[nArrayIndex[i]] = true;
    			break;
    		}
    	}
    	return strTemp;
    }
    
    // Joins the indexes of the checked entries with ";"
    private String checkedToIndexes(boolean[] bArrayIndex)
    {
    	// Example: {false, true, false, true} gives "1;3". An empty array, or one with no true
    	// entry, gives "", which the callers treat as nothing selected.
    	String strReturn = "";
    	String strTemp = "";
    	for (int i = 0;i < bArrayIndex.length;i++)
    	{
    		if (bArrayIndex[i])
    		{
    			// The separator becomes ";" once the first index has been added and then stays
    			// set, so only the first index has no leading separator.
    			if (!strReturn.equals(""))
    			{
    				strTemp = ";";
    			}
    			strReturn = strReturn + strTemp + String.valueOf(i);
    		}
    	}
    	return strReturn;
    }
    
    private void stopExitTimer() {
        // Calendar.MONTH counts from 0, so the month is shown plus one. Month 0 appears as 1, and
        // no zero padding is added to month or day.
        int lnYear = calendar.get(Calendar.YEAR);
        int lnMonth = calendar.get(Calendar.MONTH);
        int lnDate = calendar.get(Calendar.DATE);
        birthdayText.setText(lnYear+"-"+(lnMonth+1)+"-"+lnDate);
        // Reads the date back from the view, so the submitted birthday is the same text the row
        // shows.
        birthday = (String) birthdayText.getText();
    }
    private void registerLoginReceiver(String strText)
    {
    	// Reverses stopExitTimer's format. Text without exactly three "-" parts leaves the
    	// calendar unchanged, and non-numeric parts throw NumberFormatException.
    	String[] strArray = strText.split("-");
    	if (strArray != null && strArray.length == 3)
    	{
    		// Subtracts 1 from the month to turn the stored 1-based month into Calendar's 0-based
    		// one.
    		calendar.set(Integer.valueOf(strArray[0]), Integer.valueOf(strArray[1])-1, Integer.valueOf(strArray[2]));
    	}
    }
	
    // Builds the province/city picker view shown in the area dialog
    private void logout()
    {
        layoutInflater = getLayoutInflater();
        areaView = layoutInflater.inflate(R.layout.dialog_area, (ViewGroup) findViewById(R.id.daLlAreaDialog));
    	// Puts "未知" at position 0, so province positions from 1 up match the province values held
    	// in the province field.
    	List<String> strListProvince = dataBaseOp.FindForProvinceNameTB();
    	strListProvince.add(0, "未知");
    	provinceNames = strListProvince.toArray(new String[strListProvince.size()]);
    	
    	provinceAdapter = new ArrayAdapter<String>(PersonalInfoBasicActivity.this, android.R.layout.simple_spinner_item, provinceNames);
    	provinceSpinner = (Spinner) areaView.findViewById(R.id.daSpnProvince);
    	provinceSpinner.setAdapter(provinceAdapter);
    	// When a province is chosen, this reloads the city list for it. The saved city stays
    	// selected if it belongs to that province.
    	provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				List<String> strListCity;
				// Position 0 clears province, and the city list then holds only the placeholder.
				if (arg2 == 0)
				{
					province = null;
					strListCity = new ArrayList<String>();
				}
				else
				{
					province = arg2;
					strListCity = dataBaseOp.FindForCityNameTB(arg2);
				}
				// A new adapter is built on every province change, because the city array differs
				// per province.
				strListCity.add(0, "未知");
				cityNames = strListCity.toArray(new String[strListCity.size()]);
				cityAdapter = new ArrayAdapter<String>(PersonalInfoBasicActivity.this, android.R.layout.simple_spinner_item, cityNames);
	        	citySpinner.setAdapter(cityAdapter);
	        	// If the saved city's name is found past the placeholder, it is reselected.
	        	// Otherwise the city spinner stays on position 0, and its listener then sets city
	        	// to null.
	        	if (city != null)
	        	{
	        		int cityPos = strListCity.indexOf(dataBaseOp.FindCityNameByIdTB(city));
	        		if (cityPos > 0)
	        		{
	        			citySpinner.setSelection(cityPos);
	        		}
	        	}
	        	
	        	arg0.setVisibility(View.VISIBLE);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}});
    	// The province listener uses citySpinner, so this must be assigned before any province
    	// selection is delivered.
    	citySpinner = (Spinner) areaView.findViewById(R.id.daSpnCity);
    	citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Position 0 clears city. Any other position maps the shown name back to a city id
				// through the database.
				if (arg2 == 0)
				{
					city = null;
				}
				else
				{
					city = dataBaseOp.FindIdByCityNameTB(cityNames[arg2]);
				}
				arg0.setVisibility(View.VISIBLE);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}});
    }
	
	private boolean doDorsariaLogin()
	{
		// Query with request ID "1", so updateActivity treats its reply as profile data. Session,
		// client id and version come from the application.
		BaseRequest request = new BaseRequest();
		request.setSessionId(((BasicApplication) getApplication()).getUserInfoMy().getSessionId());
		request.setRequestId("1");
		request.setClientId(((BasicApplication) getApplication()).getClientId());
		request.setClientVersion(((BasicApplication) getApplication()).getVersion());
		// The callback runs UserStub.doQueryMyUserinfo on the request passed below and returns its
		// QueryResponse as the reply object.
		boolean result = sendRequestWithAction(ActionCodes.BASIC_INFO_ID, 
				"cn.dorsaria.action.basicinfo", 
				new RequestCallback() {
					@Override
					public Object doRequest(Object request) {
						UserStub userStub = new UserStub();
						QueryResponse response = 
								userStub
									.doQueryMyUserinfo((BaseRequest) request);
						return response;
					}
					}, 
				request);
		// The loading indicator is shown only when the request was accepted. updateActivity hides
		// it again when a reply arrives.
		if (result) {
			this.toggleLoading(true, null);
		}
		return result;
	}
	
	public boolean sendUpdateReq()
	{
		boolean result = false;
		UpdateRequest updateRequest = new UpdateRequest();
		updateRequest.setSessionId(((BasicApplication) getApplication()).getUserInfoMy().getSessionId());
		updateRequest.setRequestId("2");
		updateRequest.setClientId(((BasicApplication) getApplication()).getClientId());
		updateRequest.setClientVersion(((BasicApplication) getApplication()).getVersion());
		
		// Nothing can be sent before a query reply has filled userCore. In that case this returns
		// false without showing the loading indicator.
		if (userCore == null)
		{
			return false;
		}
		// Writes every working field into the objects from the query. userExternal is non-null
		// here, because updateActivity replaces a missing one with an empty object.
		userCore.setNickName(nickName);
		userCore.setSex(sex);
		userCore.setSelfSign(selfSign);
		userCore.setAge(age);
		userCore.setHeight(height);
		userCore.setWeight(weight);
		userCore.setProvince(province);
		userCore.setCity(city);
		userCore.setTelNum(telNumText);
		userCore.setEmail(emailTextValue);
		userExternal.setQq(qqValue);
		userExternal.setWeixin(weixinValue);
		userCore.setNation(nation);
		userCore.setIncome(income);
		userCore.setEducation(education);
		userExternal.setIsMarry(marry);
		userCore.setBlood(blood);
		userCore.setConstellation(starSign);
		userCore.setHeartCnt(heartCount);
		userCore.setIsOnline(online);
		userCore.setHeartCnt(heartCount);
		userExternal.setIsHasHouse(hasHouse);
		userExternal.setIsHasCar(hasCar);
		userExternal.setProfession(profession);
		userCore.setBirthday(birthday);
		userExternal.setReligion(religion);
		// Selections become index strings. For example, hobby flags set at positions 0 and 2 give
		// "0;2", the same form indexesToNames reads back at load time.
		userExternal.setHobby(checkedToIndexes(hobbyChecked));
		userExternal.setFavorSport(checkedToIndexes(sportChecked));
		userExternal.setFavorFood(checkedToIndexes(foodChecked));

		updateRequest.setUserCoreInfo(userCore);
		updateRequest.setUserExternalInfo(userExternal);
		
		// Uses the same action as the query. Request ID "2" makes updateActivity handle the reply
		// as the result of this update.
		result = sendRequestWithAction(ActionCodes.BASIC_INFO_ID, 
				"cn.dorsaria.action.basicinfo", 
				new RequestCallback() {
					@Override
					public Object doRequest(Object request) {
						UserStub userStub = new UserStub();
						UpdateResponse response = 
								userStub
									.doUpdate((UpdateRequest) request);
						return response;
					}
					}, 
				updateRequest);
		if (result) {
			this.toggleLoading(true, null);
		}
		return result;
	}
	
	@Override
	public void updateActivity(Object data) {
		// Hides the indicator for every call, including a null reply.
		this.toggleLoading(false, null);
		if (data != null)
		{
			response = (BaseResponse) data;
			// Only response code "100" is processed. Any other code shows the reply's message, and
			// the fields stay as they were.
			if (response.getResponseCode().equals("100"))
			{
				// Reply to the query from doDorsariaLogin, so it can be cast to QueryResponse.
				if (response.getResponseId().equals("1"))
				{
					userCore = ((QueryResponse) response).getUserCoreInfo();
					userExternal = ((QueryResponse) response).getUserExternalInfo();
					// Without this, the reads below and the setters in sendUpdateReq would have no
					// object to work on.
					if (userExternal == null) {
						userExternal = new UserExternalInfo();
					}
					
					headUrl = userCore.getHeadurl();
					nickName = userCore.getNickName();
					sex = userCore.getSex();
					age = userCore.getAge();
					selfSign = userCore.getSelfSign();
					height = userCore.getHeight();
					weight = userCore.getWeight();
					province = userCore.getProvince();
					city = userCore.getCity();
					telNumText = userCore.getTelNum();
					emailTextValue = userCore.getEmail();
					qqValue = userExternal.getQq();
					weixinValue = userExternal.getWeixin();
					nation = userCore.getNation();
					income = userCore.getIncome();
					education = userCore.getEducation();
					marry = userExternal.getIsMarry();
					blood = userCore.getBlood();
					starSign = userCore.getConstellation();
					hasHouse = userExternal.getIsHasHouse();
					hasCar = userExternal.getIsHasCar();
					profession = userExternal.getProfession();
					birthday = userCore.getBirthday();
					religion = userExternal.getReligion();
					hobby = userExternal.getHobby();
					favorSport = userExternal.getFavorSport();
					favorFood = userExternal.getFavorFood();
					percentage = userCore.getPercentage();
					heartCount = userCore.getHeartCnt();
					online = userCore.getIsOnline();
					
					nickNameText.setText(nickName);
					// Each coded value goes through its type's valueof(...).getDisplay() to get
					// the text shown in its row.
					ageText.setText(Age.valueof(age).getDisplay());
					selfSignText.setText(selfSign);
					heightText.setText(Height.valueof(height).getDisplay());
					weightText.setText(Weight.valueof(weight).getDisplay());
				    
				    // Builds the area text from database names, using the placeholder for a
				    // missing province or city.
				    if (province == null)
				    {
				    	areaText.setText("未知");
				    }
				    else
				    {
				        String strProvince = dataBaseOp.FindForProvinceTbTB(province);
				        String strCity;
				        if (city == null)
				        {
				        	strCity = "未知";
				        }
				        else
				        {
				        	strCity = dataBaseOp.FindCityNameByIdTB(city);
				        }
					    areaText.setText(strProvince + " " + strCity);
				    }
				    
				    telephoneText.setText(telNumText);
				    emailText.setText(emailTextValue);
				    qqText.setText(qqValue);
				    weixinText.setText(weixinValue);
					nationText.setText(Nation.valueof(nation).getDisplay());
					incomeText.setText(Income.valueof(income).getDisplay());
					educationText.setText(Education.valueof(education).getDisplay());	
					marryText.setText(Marry.valueof(marry).getDisplay());	
					bloodText.setText(Blood.valueof(blood).getDisplay());
					starSignText.setText(Constellation.valueof(starSign).getDisplay());
					houseText.setText(House.valueof(hasHouse).getDisplay());
					carText.setText(Car.valueof(hasCar).getDisplay());
					workText.setText(Profession.valueof(profession).getDisplay());
					
					// With no birthday, the calendar keeps the current date. Otherwise the
					// calendar is moved to the stored date, so the date picker opens on it.
					if (birthday == null)
				    {
						birthdayText.setText("未知");
				    }
				    else
				    {
				    	birthdayText.setText(birthday);
						registerLoginReceiver(birthday);
				    }
					religionText.setText(Religion.valueof(religion).getDisplay());
					
					// A null or empty index string shows the placeholder and leaves the flags
					// untouched. Otherwise indexesToNames both builds the names and ticks the
					// matching flags, so the dialogs open with the saved choices.
					if (hobby == null || hobby.equals(""))
					{
						hobbyText.setText("未知");
					}
					else
					{
						hobbyText.setText(indexesToNames(0,hobby));
					}

					if (favorSport == null || favorSport.equals(""))
					{
						sportText.setText("未知");
					}
					else
					{
						sportText.setText(indexesToNames(1,favorSport));
					}
					if (favorFood == null || favorFood.equals(""))
					{
						foodText.setText("未知");
					}
					else
					{
						foodText.setText(indexesToNames(2,favorFood));
					}
				}
				// Reply to sendUpdateReq. If it carries core info, its percentage and charm, plus
				// the edited nickname, are stored on the application.
				if (response.getResponseId().equals("2"))
				{
					UpdateResponse pUpdateResponse = (UpdateResponse) response;
					UserCoreInfo pUserCoreInfo = pUpdateResponse.getUserCoreInfo();
					if (pUserCoreInfo != null) {
						percentage = pUserCoreInfo.getPercentage();
						((BasicApplication) getApplication()).SetSysParamItemPercentage(percentage);
						((BasicApplication) getApplication()).getUserInfoMy().setNickName(this.nickName);
						((BasicApplication) getApplication()).getSysParam().setCharm(pUserCoreInfo.getCharm());
					}
					// The screen closes after any successful update reply, whether or not it
					// carried core info.
					Toast.makeText(this, "基本资料提交成功！", Toast.LENGTH_LONG).show();
					this.finish();
				}
			}
			else
			{
				Toast.makeText(this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
	
	@Override
	public void ResponseDeal(Object reuslt) {
		
	}
	
	// Puts the ticks of a list back as they were when its dialog opened, on 取消 or back
	class RestoreChecked implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener
	{
		/**
		 * checked is the live array the dialog edits; old is the copy taken when the dialog
		 * opened.
		 */
		final boolean[] checked;
		final boolean[] old;
		RestoreChecked(boolean[] checked) { this.checked = checked; old = checked.clone(); }
		/**
		 * The 取消 button takes the same path as cancelling with back, so both put the ticks back.
		 */
		public void onClick(DialogInterface dialog, int which) { onCancel(dialog); }
		/**
		 * Copies into the existing array instead of swapping it, because the field and the dialog
		 * both hold this same array object.
		 */
		public void onCancel(DialogInterface dialog) { System.arraycopy(old, 0, checked, 0, old.length); }
	}

	class ClickHandler implements View.OnClickListener
	{
		@Override
		public void onClick(View v) {
			// Every branch compares the clicked view with a field, and each field is a distinct
			// view, so one click runs at most one branch.
			if (v == backImage) {
				PersonalInfoBasicActivity.this.finish();
			}
			if (v == submitButton) {
				sendUpdateReq();
			}
			if (v == nickNameLayout) {
				// Text rows open TextEditActivity with the edit type and current value. The
				// request code decides which field onActivityResult fills.
				Intent intent = new Intent(PersonalInfoBasicActivity.this,TextEditActivity.class);
				Bundle mBundle = new Bundle();
				mBundle.putString("edittype", "NickName");
				mBundle.putString("editcontent", nickName);
				intent.putExtras(mBundle);
				startActivityForResult(intent, 2021);
			}
			if (v == selfSignLayout) {
				Intent intent = new Intent(PersonalInfoBasicActivity.this,TextEditActivity.class);
				Bundle mBundle = new Bundle();
				mBundle.putString("edittype", "SelfSign");
				mBundle.putString("editcontent", selfSign);
				intent.putExtras(mBundle);
				startActivityForResult(intent, 2022);
			}
			if (v == ageLayout) {
				// The dialog starts on the entry at Age.valueof(age).getIndex(). The other
				// single-choice dialogs below follow the same pattern with their own types.
				final String[] strAge = Age.getList().toArray(new String[Age.getList().size()]);
				new AlertDialog.Builder(PersonalInfoBasicActivity.this)
						.setTitle(R.string.str_choice_age)
						.setSingleChoiceItems(strAge,
								Age.valueof(age).getIndex(),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {
										ageText.setText(strAge[which]);
										// Maps the dialog position back to a stored value. This
										// assumes Age.getList() lists entries in the same
										// order as Age.values(). The other single-choice
										// dialogs below make the same assumption about their own
										// option types.
										age = Age.values()[which].value();
										
										dialog.dismiss();
											}
								}).setNegativeButton("取消", null).show();
			}
			if (v == heightLayout) {
				final String[] strHeight = Height.getList().toArray(new String[Height.getList().size()]);
				new AlertDialog.Builder(PersonalInfoBasicActivity.this)
						.setTitle(R.string.str_choice_height)
						.setSingleChoiceItems(strHeight,
								Height.valueof(height).getIndex(),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {
										heightText.setText(strHeight[which]);
										height = Height.values()[which].value();
										
										dialog.dismiss();
											}
								}).setNegativeButton("取消", null).show();
			}
			if (v == weightLayout) {
				final String[] strWeight = Weight.getList().toArray(new String[Weight.getList().size()]);
				new AlertDialog.Builder(PersonalInfoBasicActivity.this)
						.setTitle(R.string.str_choice_weight)
						.setSingleChoiceItems(strWeight,
								Weight.valueof(weight).getIndex(),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {
										weightText.setText(strWeight[which]);
										weight = Weight.values()[which].value();
										
										dialog.dismiss();
											}
								}).setNegativeButton("取消", null).show();
			}
			if (v == areaLayout) {
				// Selecting the saved province delivers a province selection, which reloads the
				// cities and reselects the saved city before the dialog is used.
				provinceSpinner.setSelection(province == null ? 0 : province);
				  new AlertDialog.Builder(PersonalInfoBasicActivity.this)
				  .setTitle(R.string.str_choice_area)
	              
				  .setView(areaView)
                  
				  .setPositiveButton("确定", new DialogInterface.OnClickListener(){
					  public void onClick(DialogInterface dialog, int which)
					  {
						  String strAreas;
						  // province and city were already updated by the spinner listeners while
						  // the dialog was open. This handler only builds the row text from them.
						  if (province == null) {
							  strAreas = "不限";
						  }
						  else
						  {
							  String strProvince = provinceNames[province];
							  String strCity;
							  if (city == null)
							  {
								  strCity = "不限";
							  }
							  else
							  {
								  strCity = dataBaseOp.FindCityNameByIdTB(city);
							  }
							  strAreas = strProvince + " " + strCity;
						  }
						  areaText.setText(strAreas);
						  // the area view is attached to this dialog, so build a fresh one for next time
						  logout();
					  }
				  })
				  
				  .setNegativeButton("取消", new DialogInterface.OnClickListener(){
					  public void onClick(DialogInterface dialog, int which)
					  {
						  logout();
					  }
				  }).show();
			}
			if (v == telephoneLayout) {
				// When getIsVerifyPhone() returns 1, the number is edited as text with empty
				// starting content. For any other value, TelVerifyActivity opens in bind mode, and
				// no result is requested.
				if (((BasicApplication)getApplication()).getSysParam().getIsVerifyPhone() == 1)
				{
					Intent intent = new Intent(PersonalInfoBasicActivity.this,TextEditActivity.class);
					Bundle mBundle = new Bundle();
					mBundle.putString("edittype", "Telephone");
					mBundle.putString("editcontent", "");
					intent.putExtras(mBundle);
					startActivityForResult(intent, 2023);
				}
				else
				{
					Intent intent = new Intent(PersonalInfoBasicActivity.this,TelVerifyActivity.class);
					intent.putExtra(TelVerifyActivity.PAGE_TYPE_KEY, TelVerifyActivity.TYPE_BIND);
					startActivity(intent);
				}
			}
			if (v == emailLayout) {
				Intent intent = new Intent(PersonalInfoBasicActivity.this,TextEditActivity.class);
				Bundle mBundle = new Bundle();
				mBundle.putString("edittype", "EMail");
				mBundle.putString("editcontent", emailTextValue);
				intent.putExtras(mBundle);
				startActivityForResult(intent, 2024);
			}
			if (v == qqLayout) {
				Intent intent = new Intent(PersonalInfoBasicActivity.this,TextEditActivity.class);
				Bundle mBundle = new Bundle();
				mBundle.putString("edittype", "QQ");
				mBundle.putString("editcontent", qqValue);
				intent.putExtras(mBundle);
				startActivityForResult(intent, 2025);
			}
			if (v == weixinLayout) {
				Intent intent = new Intent(PersonalInfoBasicActivity.this,TextEditActivity.class);
				Bundle mBundle = new Bundle();
				mBundle.putString("edittype", "WeiXin");
				mBundle.putString("editcontent", weixinValue);
				intent.putExtras(mBundle);
				startActivityForResult(intent, 2026);
			}
			if (v == nationLayout) {
				final String[] strNation = Nation.getList().toArray(new String[Nation.getList().size()]);
				new AlertDialog.Builder(PersonalInfoBasicActivity.this)
						.setTitle(R.string.str_choice_nation)
						.setSingleChoiceItems(strNation,
								Nation.valueof(nation).getIndex(),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {
										nationText.setText(strNation[which]);
										nation = Nation.values()[which].value();

										dialog.dismiss();
											}
								}).setNegativeButton("取消", null).show();
			}
			if (v == incomeLayout) {
				final String[] strIncome = Income.getList().toArray(new String[Income.getList().size()]);
				new AlertDialog.Builder(PersonalInfoBasicActivity.this)
						.setTitle(R.string.str_choice_income)
						.setSingleChoiceItems(strIncome,
								Income.valueof(income).getIndex(),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {
										incomeText.setText(strIncome[which]);
										income = Income.values()[which].value();

										dialog.dismiss();
											}
								}).setNegativeButton("取消", null).show();
			}
			if (v == educationLayout) {
				final String[] strEducation = Education.getList().toArray(new String[Education.getList().size()]);
				new AlertDialog.Builder(PersonalInfoBasicActivity.this)
						.setTitle(R.string.str_choice_education)
						.setSingleChoiceItems(strEducation,
								Education.valueof(education).getIndex(),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {
										educationText.setText(strEducation[which]);
										education = Education.values()[which].value();
										
										dialog.dismiss();
											}
								}).setNegativeButton("取消", null).show();
			}
			if (v == marryLayout) {
				final String[] strMarry = Marry.getList().toArray(new String[Marry.getList().size()]);
				new AlertDialog.Builder(PersonalInfoBasicActivity.this)
						.setTitle(R.string.str_choice_marry)
						.setSingleChoiceItems(strMarry,
								Marry.valueof(marry).getIndex(),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {
										marryText.setText(strMarry[which]);
										marry = Marry.values()[which].value();

										dialog.dismiss();
											}
								}).setNegativeButton("取消", null).show();
			}
			if (v == bloodLayout) {
				final String[] strBlood = Blood.getList().toArray(new String[Blood.getList().size()]);
				new AlertDialog.Builder(PersonalInfoBasicActivity.this)
						.setTitle(R.string.str_choice_blood)
						.setSingleChoiceItems(strBlood,
								Blood.valueof(blood).getIndex(),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {
										bloodText.setText(strBlood[which]);
										blood = Blood.values()[which].value();

										dialog.dismiss();
											}
								}).setNegativeButton("取消", null).show();
			}
			if (v == starSignLayout) {
				final String[] strStarSign = Constellation.getList().toArray(new String[Constellation.getList().size()]);
				new AlertDialog.Builder(PersonalInfoBasicActivity.this)
						.setTitle(R.string.str_choice_starsign)
						.setSingleChoiceItems(strStarSign,
								Constellation.valueof(starSign).getIndex(),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {
										starSignText.setText(strStarSign[which]);
										starSign = Constellation.values()[which].value();

										dialog.dismiss();
											}
								}).setNegativeButton("取消", null).show();
			}
			if (v == houseLayout) {
				final String[] strHouse = House.getList().toArray(new String[House.getList().size()]);
				new AlertDialog.Builder(PersonalInfoBasicActivity.this)
						.setTitle(R.string.str_choice_house)
						.setSingleChoiceItems(strHouse,
								House.valueof(hasHouse).getIndex(),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {
										houseText.setText(strHouse[which]);
										hasHouse = House.values()[which].value();

										dialog.dismiss();
											}
								}).setNegativeButton("取消", null).show();
			}
			if (v == carLayout) {
				final String[] strCar = Car.getList().toArray(new String[Car.getList().size()]);
				new AlertDialog.Builder(PersonalInfoBasicActivity.this)
						.setTitle(R.string.str_choice_car)
						.setSingleChoiceItems(strCar,
								Car.valueof(hasCar).getIndex(),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {
										carText.setText(strCar[which]);
										hasCar = Car.values()[which].value();

										dialog.dismiss();
											}
								}).setNegativeButton("取消", null).show();
			}
			if (v == workLayout) {
				final String[] strWork = Profession.getList().toArray(new String[Profession.getList().size()]);
				new AlertDialog.Builder(PersonalInfoBasicActivity.this)
						.setTitle(R.string.str_choice_work)
						.setSingleChoiceItems(strWork,
								Profession.valueof(profession).getIndex(),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {
										workText.setText(strWork[which]);
										profession = Profession.values()[which].value();

										dialog.dismiss();
											}
								}).setNegativeButton("取消", null).show();
			}
			if (v == birthdayLayout) {
				// Opens on the calendar's date. Year, month and day pass straight through, because
				// DatePickerDialog also counts months from 0.
				new DatePickerDialog(PersonalInfoBasicActivity.this,
						new DatePickerDialog.OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker arg0,
									int arg1, int arg2, int arg3) {
								// Updates the calendar first, because stopExitTimer builds both
								// the row text and birthday from it.
								calendar.set(Calendar.YEAR, arg1);
								calendar.set(Calendar.MONTH, arg2);
								calendar.set(Calendar.DATE, arg3);

								stopExitTimer();
							}
						}, calendar.get(Calendar.YEAR),
						calendar.get(Calendar.MONTH),
						calendar.get(Calendar.DATE))
				.show();
			}
			if (v == religionLayout) {
				final String[] strReligion = Religion.getList().toArray(new String[Religion.getList().size()]);
				new AlertDialog.Builder(PersonalInfoBasicActivity.this)
						.setTitle(R.string.str_choice_religion)
						.setSingleChoiceItems(strReligion,
								Religion.valueof(religion).getIndex(),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {
										religionText.setText(strReligion[which]);
										religion = Religion.values()[which].value();

										dialog.dismiss();
											}
								}).setNegativeButton("取消", null).show();
			}
			if (v == hobbyLayout) {
				// Uses the shortened list, so dialog position i is flag i in hobbyChecked. The
				// array is passed directly, so the dialog opens with the current ticks and writes
				// each change back.
				final String[] strHobby = hobbyItems.toArray(new String[hobbyItems.size()]);
				// Taken before the dialog opens. It is used both as the 取消 button handler and as
				// the cancel listener, so either way out restores the ticks from this moment.
				final RestoreChecked hobbyRestore = new RestoreChecked(hobbyChecked);
				new AlertDialog.Builder(PersonalInfoBasicActivity.this)
						.setTitle(R.string.str_choice_hobby)
						.setMultiChoiceItems(strHobby,
								hobbyChecked,
								new DialogInterface.OnMultiChoiceClickListener() {
									public void onClick(DialogInterface dialog, int which, boolean isChecked) {
				
									hobbyChecked[which] = isChecked;
									}
								}).setPositiveButton("确定", new DialogInterface.OnClickListener(){
									public void onClick(DialogInterface dialog, int which)
									{
										// 确定 keeps the edited ticks and redraws the row. It goes
										// through the index string because indexesToNames builds
										// the names; it only sets flags that are already true.
										String strTemp = checkedToIndexes(hobbyChecked);
										if (strTemp == "")
										{
											hobbyText.setText("未知");
										}
										else
										{
											hobbyText.setText(indexesToNames(0,strTemp));
										}
									}
								}).setNegativeButton("取消", hobbyRestore).setOnCancelListener(hobbyRestore).show();
			}
			if (v == sportLayout) {
				// Same flow as the hobby dialog, but for sports: sportChecked, sportItems and type
				// 1 in indexesToNames.
				final String[] strSport = sportItems.toArray(new String[sportItems.size()]);
				final RestoreChecked sportRestore = new RestoreChecked(sportChecked);
				new AlertDialog.Builder(PersonalInfoBasicActivity.this)
						.setTitle(R.string.str_choice_sport)
						.setMultiChoiceItems(strSport,
								sportChecked,
								new DialogInterface.OnMultiChoiceClickListener() {
									public void onClick(DialogInterface dialog, int which, boolean isChecked) {
				
									sportChecked[which] = isChecked;
									}
								}).setPositiveButton("确定", new DialogInterface.OnClickListener(){
									public void onClick(DialogInterface dialog, int which)
									{
										String strTemp = checkedToIndexes(sportChecked);
										if (strTemp == "")
										{
											sportText.setText("未知");
										}
										else
										{
											sportText.setText(indexesToNames(1,strTemp));
										}
									}
								}).setNegativeButton("取消", sportRestore).setOnCancelListener(sportRestore).show();
			}
			if (v == foodLayout) {
				// Same flow as the hobby dialog, but for food: foodChecked, foodItems and type 2
				// in indexesToNames.
				final String[] strFood = foodItems.toArray(new String[foodItems.size()]);
				final RestoreChecked foodRestore = new RestoreChecked(foodChecked);
				new AlertDialog.Builder(PersonalInfoBasicActivity.this)
						.setTitle(R.string.str_choice_food)
						.setMultiChoiceItems(strFood,
								foodChecked,
								new DialogInterface.OnMultiChoiceClickListener() {
									public void onClick(DialogInterface dialog, int which, boolean isChecked) {
				
										foodChecked[which] = isChecked;
									}
								}).setPositiveButton("确定", new DialogInterface.OnClickListener(){
									public void onClick(DialogInterface dialog, int which)
									{
										String strTemp = checkedToIndexes(foodChecked);
										if (strTemp == "")
										{
											foodText.setText("未知");
										}
										else
										{
											foodText.setText(indexesToNames(2,strTemp));
										}
									}
								}).setNegativeButton("取消", foodRestore).setOnCancelListener(foodRestore).show();
			}
		}
	}
}
