/*
 * Lets the user view and edit friend-matching conditions: a height range, a province and city, an
 * education level and a marital status, where null in a field means 不限 (no restriction). onCreate
 * wires the click listeners, builds the area dialog view through stopExitTimer and sends the query
 * request through logout. ResponseDeal then copies the returned condition into the fields and the
 * labels. Each row opens a dialog that writes the chosen value into its field. The submit button,
 * or the page host's sendUpdateReq for page 2, sends all six fields back in an update request.
 */
package cn.dorsaria.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;
import cn.dorsaria.util.LogUtil;

import com.dorlavel.sqnet.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DataBaseOp;
import com.dorlavel.sqnet.datatype.Education;
import unnamed.FriendConditionRequest;
import unnamed.FriendConditionResponse;
import com.dorlavel.sqnet.datatype.HeightSection;
import com.dorlavel.sqnet.datatype.Marry;
import unnamed.BaseResponse;
import unnamed.UserFriendConditionStub;
import com.dorlavel.sqnet.datatype.FriendCondition;

public class PersonalInfoConditionActivity extends BasicActivity implements
		View.OnClickListener{
	
	private static final String logTag = LogUtil.makeLogTag(PersonalInfoConditionActivity.class);
	
	/**
	 * 数据库操作
	 */
	DataBaseOp dataBaseOp;
	
	/**
	 * 返回按钮Image
	 */
    private ImageView backView;
    
    /**
     * 提交按钮
     */
    private Button submitButton;
    
    /**
     * 身高区间Layout
     */
    private LinearLayout heightLayout;
    
    /**
     * 身高区间TextView
     */
    private TextView heightText;
    
    /**
     * 地区Layout
     */
    private LinearLayout areaLayout;
    
    /**
     * 地区TextView
     */
    private TextView areaText;
    
    /**
     * 教育程度Layout
     */
    private LinearLayout educationLayout;
    
    /**
     * 教育程度TextView
     */
    private TextView educationText;
    
    /**
     * 婚姻状态Layout
     */
    private LinearLayout marryLayout;
    
    /**
     * 婚姻状态TextView
     */
    private TextView marryText;
	
    /**
     * 层布局管理
     */
    private LayoutInflater inflater;
    
    /**
     * 地区Dialog内View
     */
    private View areaDialogView;
	
    /**
     * 省匹配器
     */
    private ArrayAdapter<String> provinceAdapter;
        
    /**
     * 市匹配器
     */
    private ArrayAdapter<String> cityAdapter;
    
    /**
     * 省Spinner
     */
    private Spinner provinceSpinner;
    
    /**
     * 市Spinner
     */
    private Spinner citySpinner;
    
    
    /**
	 * 省名字匹配序列
	 */
	String[] provinceNames;
    
	/**
	 * 市名字匹配序列
	 */
	String[] cityNames;
	
	/**
	 * 身高下限
	 */
	Integer startHeight;
	
	/**
	 * 身高上限
	 */
	Integer endHeight;
	
	/**
	 * 省份（参照省码表）
	 */
	Integer province;
		
	/**
	 * 城市（参照市码表）
	 */
	Integer city;
	
	/**
	 * 教育程度
	 */
	Integer education;
			
	/**
	 * 婚姻状态
	 */
	Integer marry;
	
	/**
	 * 用户交友条件
	 */
	FriendCondition userFriendCondition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(logTag, "onCreate()...");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_info_condition);
		
		// This database helper supplies province and city names and ids both to the area dialog
		// and to the labels set from the query response.
		dataBaseOp = ((BasicApplication)getApplication()).getDataBaseOpInstance();
		
		//返回
		backView = (ImageView)findViewById(R.id.picIvBack);
		backView.setOnClickListener(this);
				
		//交友条件提交按钮
		submitButton = (Button)findViewById(R.id.picBtnSubmit);
		submitButton.setOnClickListener(this);
		
		//身高区间Layout
		heightLayout = (LinearLayout)findViewById(R.id.picLlHeight);
		heightLayout.setOnClickListener(this);
		
		heightText = (TextView)findViewById(R.id.picTvHeight);
		
		//初始化地区选择Dialog
		stopExitTimer();
		
		//地区Layout
		areaLayout = (LinearLayout)findViewById(R.id.picLlArea);
		// stopExitTimer, called above, must run before this row can be clicked, since the area
		// dialog shows the view it inflates.
		areaLayout.setOnClickListener(this);
		
		areaText = (TextView)findViewById(R.id.picTvArea);
		
		//教育程度Layout
		educationLayout = (LinearLayout)findViewById(R.id.picLlEducation);
		educationLayout.setOnClickListener(this);
		
		educationText = (TextView)findViewById(R.id.picTvEducation);
		
		//婚姻状态Layout
		marryLayout = (LinearLayout)findViewById(R.id.picLlMarry);
		marryLayout.setOnClickListener(this);
		
		// logout() is called only after every label is bound, because its response fills these
		// labels in ResponseDeal.
		marryText = (TextView)findViewById(R.id.picTvMarry);
		
		//查询交友条件
		logout();
	}	
	
	@Override
	public void onClick(View view) {
		if(view == backView) {
			finish();
		} else if(view == submitButton) {
			sendUpdateFriendConditionReq();
		} else if(view == heightLayout) {
			// The dialog index is reused on HeightSection.values() below, so getList() must list
			// options in the same order as values().
			final String[] strHeightSection = HeightSection.getList().toArray(
				new String[HeightSection.getList().size()]);
			// The checked item is the index of the section matching the current start and end
			// heights; choosing an item stores both bounds of that section at once.
			new AlertDialog.Builder(this).setTitle(R.string.str_choice_height)
				.setSingleChoiceItems(strHeightSection, HeightSection.valueof(startHeight, endHeight).getIndex(),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							heightText.setText(strHeightSection[which]);
							startHeight = HeightSection.values()[which].valueStart();
							endHeight = HeightSection.values()[which].valueEnd();
							dialog.dismiss();
						}
					}).setNegativeButton("取消", null).show();
		} else if(view == areaLayout) {//点击交友地区
			// The spinners write province and city the moment a selection changes, so the values
			// from before the dialog opened are kept here to restore on cancel.
			final Integer oldProvince = province;
			final Integer oldCity = city;
			//Dialog内容
			new AlertDialog.Builder(this).setTitle(
					R.string.str_choice_area).setView(areaDialogView)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							String strAreas; 
							// Label example: a null province gives 不限; province 3 with a null city
							// gives provinceNames[3] followed by 不限. provinceNames is indexed by
							// the stored province, so the spinner position and the province code
							// are treated as the same number.
							if (province == null) {
								strAreas = "不限";
							} else {
								String strProvince = provinceNames[province];
								String strCity;
								if (city == null) {
									strCity = "不限";
								} else {
									strCity = dataBaseOp.FindCityNameByIdTB(city);
								}
								strAreas = strProvince + " " + strCity;
							}
							// After every close, whether confirmed or cancelled, stopExitTimer
							// inflates a fresh dialog view, so the next dialog gets spinners that
							// are not tied to the closed one.
							areaText.setText(strAreas);
							//重新生成地区选择Dialog
							stopExitTimer();
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {		
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The cancel button and the back key both restore the saved values and
							// rebuild the view, so a dismissed dialog leaves no changes behind.
							province = oldProvince;
							city = oldCity;
							//重新生成地区选择Dialog
							stopExitTimer();
						}
					}).setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							province = oldProvince;
							city = oldCity;
							//重新生成地区选择Dialog
							stopExitTimer();
						}
					}).show();
		} else if(view == educationLayout) {
			final String[] strEducation = Education.getList().toArray(
				new String[Education.getList().size()]);
			// Only the label at index 0 is replaced; the stored value still comes from
			// Education.values()[0].
			strEducation[0] = "不限";
			// The stored education, possibly null, goes to Education.valueof to pick the checked
			// index.
			new AlertDialog.Builder(this).setTitle(R.string.str_choice_education)
				.setSingleChoiceItems(strEducation, Education.valueof(education).getIndex(),
					new DialogInterface.OnClickListener() {	
						@Override
						public void onClick(DialogInterface dialog, int which) {
							educationText.setText(strEducation[which]);
							// which is mapped through values() order, so getList() and values()
							// must list options in the same order, just as for height.
							education = Education.values()[which].value();
							dialog.dismiss();
						}
					}).setNegativeButton("取消", null).show();
		} else if(view == marryLayout) {
			final String[] strMarry = Marry.getList().toArray(
					new String[Marry.getList().size()]);
			// Same as education: only the first label changes, and the value comes from
			// Marry.values()[0].
			strMarry[0] = "不限";
			new AlertDialog.Builder(this).setTitle(R.string.str_choice_marry)
				.setSingleChoiceItems(strMarry, Marry.valueof(marry).getIndex(),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								marryText.setText(strMarry[which]);
								// which is mapped through Marry.values(), so its order must match
								// Marry.getList().
								marry = Marry.values()[which].value();
								dialog.dismiss();
							}
				}).setNegativeButton("取消", null).show();
		}		
	}

	@Override
	public void SetSysParamView() {
		
	}
	
	/**
	 * 生成地区选择Dialog内的View及省市Spinner
	 */
	private void stopExitTimer(){
		//Inflate对象载入XML布局文件实例化成View对象。
		inflater = getLayoutInflater();
		//通過LayoutInflater的inflate載入xml的layout，以產生View 
		areaDialogView = inflater.inflate(
				R.layout.dialog_area, 
				(ViewGroup)findViewById(R.id.daLlAreaDialog));
		//省码表Spinner
		List<String> strListProvince = dataBaseOp.FindForProvinceNameTB();
		// Position 0 of each spinner is 不限, so database entry n sits at position n. With provinces
		// A and B the spinner shows 不限, A, B, and picking B stores province 2.
		strListProvince.add(0, "不限");
		provinceNames = strListProvince.toArray(new String[strListProvince.size()]);
		provinceAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item,  
				provinceNames);
		provinceSpinner = (Spinner)areaDialogView.findViewById(R.id.daSpnProvince);
		provinceSpinner.setAdapter(provinceAdapter);
		// Selecting a province rebuilds the city list: position 0 clears province and offers only
		// 不限, and any other position loads that province's cities. Either way the city spinner
		// gets a new adapter.
		provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedView,
                    int position, long id) {
            	List<String> strListCity;
            	if (position == 0) {
            		province = null;
            		strListCity = new ArrayList<String>();
            	} else {
            		province = position;
            		strListCity = dataBaseOp.FindForCityNameTB(position);
            	}
            	strListCity.add(0, "不限");
            	cityNames = strListCity.toArray(new String[strListCity.size()]);
            	cityAdapter = new ArrayAdapter<String>(
            			PersonalInfoConditionActivity.this,
            			android.R.layout.simple_spinner_item,  
            			cityNames);
            	citySpinner.setAdapter(cityAdapter);
            	parent.setVisibility(View.VISIBLE);
            }  
  
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
		});
		
		citySpinner = (Spinner)areaDialogView.findViewById(R.id.daSpnCity);
		citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedView,
                    int position, long id) {
            	if (position == 0) {
            		city = null;
            	} else {
            		// The city id is looked up by the selected name rather than taken from the
            		// position; position 0 (不限) clears city.
            		city = dataBaseOp.FindIdByCityNameTB(cityNames[position]);
            	}
            	parent.setVisibility(View.VISIBLE);
            }  
  
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
		});
	}			

	@Override
	public void updateActivity(Object msg) {
		
	}
	
	/**
	 * 发送查询交友条件的请求
	 */
	private void logout() {
		//创建一个request
		FriendConditionRequest request = new FriendConditionRequest();
		// Session, client id and version come from the application. ResponseDeal tells replies
		// apart by checking the response id against these request ids.
		request.setSessionId(((BasicApplication)getApplication()).getUserInfoMy().getSessionId());
		request.setRequestId("doQueryMyFriendCondition");
		request.setClientId(((BasicApplication)this.getApplication()).getClientId());
        //Client软件版本号
        request.setClientVersion(((BasicApplication)getApplication()).getVersion());
        // doRequest builds a new stub on each call and returns the remote response object.
        sendNetReq(request, new RequestCallback(){
			@Override
			public Object doRequest(Object request) {
				UserFriendConditionStub userFriendConditionStub = new UserFriendConditionStub();
				//远程调用并返回响应参数
				FriendConditionResponse response = userFriendConditionStub.doQueryMyFriendCondition((FriendConditionRequest)request);
				return response;
			}
		});
		// The loading indicator stays on until ResponseDeal turns it off.
		toggleLoading(true, null);
	}
	
	/**
	 * 提交按钮处理
	 */
	public void sendUpdateFriendConditionReq() {
		//创建一个request
		FriendConditionRequest request = new FriendConditionRequest();
		request.setSessionId(((BasicApplication)getApplication()).getUserInfoMy().getSessionId());
		request.setRequestId("doUpdateFriendCondition");
		request.setClientId(((BasicApplication)this.getApplication()).getClientId());
        //Client软件版本号
        request.setClientVersion(((BasicApplication)getApplication()).getVersion());
        //保存本次选择的条件
        if(userFriendCondition == null) {
        	userFriendCondition = new FriendCondition();
        } 
        userFriendCondition.setStartHeight(startHeight);
        userFriendCondition.setEndHeight(endHeight);
        userFriendCondition.setProvince(province);
        userFriendCondition.setCity(city);
        userFriendCondition.setEducation(education);
        userFriendCondition.setMarry(marry);
        request.setUserFriendCondition(userFriendCondition);
        sendNetReq(request, new RequestCallback(){
			@Override
			public Object doRequest(Object request) {
				UserFriendConditionStub userFriendConditionStub = new UserFriendConditionStub();
				//远程调用并返回响应参数
				FriendConditionResponse response = userFriendConditionStub.doUpdateFriendCondition((FriendConditionRequest)request);
				return response;
			}
		});
		toggleLoading(true, null);
	}	
	
	/**
	 * 返回结果处理
	 * @param msg 响应对象
	 */
	@Override
	public void ResponseDeal(Object msg){
		// Loading is hidden first for every reply, including a null one, which is otherwise
		// ignored.
		toggleLoading(false, null);
		if(msg != null) {
			//接收返回消息
			BaseResponse response = (BaseResponse)msg;
			// Only code "100" is handled as success; any other code shows the server's message and
			// keeps the page open.
			if ("100".equals(response.getResponseCode())) {
				if("doQueryMyFriendCondition".equals(response.getResponseId())){
					userFriendCondition = ((FriendConditionResponse)response).getUserFriendCondition();
					// If the query returns no condition, the fields keep their current values. On
					// first load those are all null, so the area, education and marital status
					// labels show 不限.
					if(userFriendCondition != null){
						startHeight = userFriendCondition.getStartHeight();
						endHeight = userFriendCondition.getEndHeight();
						province = userFriendCondition.getProvince();
						city = userFriendCondition.getCity();
						education = userFriendCondition.getEducation();
						marry = userFriendCondition.getMarry();
					}
					//身高
					heightText.setText(HeightSection.valueof(startHeight, endHeight).getDisplay());
					//地域
					if (province == null) {
						areaText.setText("不限");
					} else {
						// The province name is looked up in the database by code here, while the
						// area dialog reads provinceNames at the same number.
						String strProvince = dataBaseOp.FindForProvinceTbTB(province);
						String strCity;
						if (city == null) {
							strCity = "不限";
						} else {
							strCity = dataBaseOp.FindCityNameByIdTB(city);
						}
						areaText.setText(strProvince + " " + strCity);
					}
					//教育程度
					if(education == null) {
						educationText.setText("不限");
					} else {
						educationText.setText(Education.valueof(education).getDisplay());
					}
					//婚姻状态
					if(marry == null) {
						marryText.setText("不限");
					} else {
						marryText.setText(Marry.valueof(marry).getDisplay());
					}
				} else if("doUpdateFriendCondition".equals(response.getResponseId())){
					Toast.makeText(this, "征友条件提交成功！", Toast.LENGTH_LONG).show();
					// A successful update closes the page right after the toast.
					finish();
				}
			} else  {
				Toast.makeText(this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
			}
		}
    }
}
