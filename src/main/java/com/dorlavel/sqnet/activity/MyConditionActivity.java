/*
 * Lets the user view and edit their partner criteria: a height range, province and city, education
 * and marital status. The screen loads current values from the server and sends them back on
 * submit. onCreate wires the click listeners, builds the area dialog view and starts the load;
 * ReqCallBack then fills the six Integer fields and their labels. Each row tap opens a dialog that
 * writes straight into those fields. The submit button copies them into an
 * UpdateMyConditionRequest, and on success the activity finishes. A null field is shown as "不限".
 */
package com.dorlavel.sqnet.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.datatype.Education;
import com.dorlavel.sqnet.datatype.HeightSection;
import com.dorlavel.sqnet.datatype.Marry;
import com.dorlavel.sqnet.netif.GetMyConditionRequest;
import com.dorlavel.sqnet.netif.GetMyConditionResponse;
import com.dorlavel.sqnet.netif.NetIfStub;
import com.dorlavel.sqnet.netif.Response;
import com.dorlavel.sqnet.netif.UpdateMyConditionRequest;
import com.dorlavel.sqnet.netif.UpdateMyConditionResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.NetRequestSender;

public class MyConditionActivity extends BasicActivity implements View.OnClickListener{

	private ImageView backButton; //返回按钮
	private TextView titleView; //标题
	private TextView rightButton; //确认按钮

	private LinearLayout heightLayout;	//身高选择区域，用于响应点击事件
	private TextView heightText;	//身高选择项

	private LinearLayout areaLayout;	//地区选择区域，用于响应点击事件
	private TextView areaText;	//地区选择项

	private LinearLayout educationLayout;	//学历选择区域，用于响应点击事件
	private TextView educationText;	//学历选择项

	private LinearLayout marryLayout;	//婚姻状况选择区域，用于响应点击事件
	private TextView marryText;	//婚姻状况选择项

	private LayoutInflater layoutInflater; //创建自定义布局
	private View areaDialogView;

	private Spinner provinceSpinner;
	private Spinner citySpinner;
	private ArrayAdapter<String> provinceAdapter;
	private ArrayAdapter<String> cityAdapter;

	//其他变量
	private Integer startHeight;
	/**
	 * startHeight and endHeight hold the bounds of the chosen HeightSection; ReqCallBack turns a
	 * server value of 0 into null.
	 */
	private Integer endHeight;
	/**
	 * Set from the province spinner position (0 is "不限", so real provinces start at 1) or from the
	 * server, and used directly as an index into provinceNames and as the argument to
	 * FindForCityName.
	 */
	private Integer provinceId;
	/**
	 * Unlike provinceId, this is looked up by city name through FindIdByCityName rather than taken
	 * from the spinner position.
	 */
	private Integer cityId;
	private Integer educationId;
	private Integer marryId;

	/**
	 * Index 0 is always "不限", so index n lines up with province spinner position n.
	 */
	private String[] provinceNames;
	private String[] cityNames;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_condition_page);	//加载布局

		backButton = (ImageView) findViewById(R.id.topbarIvGoBack);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.topbarTvTitle);
		rightButton = (TextView) findViewById(R.id.topbarTvRightBtn);
		rightButton.setOnClickListener(this);

		heightLayout = findViewById(R.id.myconditionLlHeight);
		heightLayout.setOnClickListener(this);
		heightText = findViewById(R.id.myconditionTvHeight);

		areaLayout = findViewById(R.id.myconditionLlArea);
		areaLayout.setOnClickListener(this);
		areaText = findViewById(R.id.myconditionTvArea);

		educationLayout = findViewById(R.id.myconditionLlEducation);
		educationLayout.setOnClickListener(this);
		educationText = findViewById(R.id.myconditionTvEducation);

		marryLayout = findViewById(R.id.myconditionLlMarry);
		marryLayout.setOnClickListener(this);
		marryText = findViewById(R.id.myconditionTvMarry);

		//标题
		titleView.setText("征友条件");
		rightButton.setText("提交");
		// Must run before any area dialog opens, because onClick reuses areaDialogView; the load
		// is asynchronous, so the fields stay null until ReqCallBack runs.
		buildAreaDialogView();
		loadMyCondition();
	}

	@Override
	public void onClick(View v) {
		if(v == backButton){
			this.finish();
		}else if(v == rightButton){
			submitMyCondition();
		}else if(v == heightLayout){
			// The dialog's which index is used to index HeightSection.values(), so this list must
			// keep the same order as values().
			final String[] heightItems = HeightSection.getList().toArray(new String[HeightSection.getList().size()]);
			new AlertDialog.Builder(this).setTitle("请选择身高")
										 .setSingleChoiceItems(heightItems, HeightSection.valueof(startHeight,endHeight).getIndex(),
																 new DialogInterface.OnClickListener(){
											public void onClick(DialogInterface dialog, int which) {
												// The 'which' argument contains the index position of the selected item
												heightText.setText(heightItems[which]);
												startHeight=HeightSection.values()[which].valueStart();
												endHeight=HeightSection.values()[which].valueEnd();
												dialog.dismiss();
										    }})
										 .setNegativeButton("取消", null)
										 .show();
		}else if(v == areaLayout){
			// The spinner listeners write provinceId and cityId live while the dialog is open, so
			// the old values are kept to restore them if the user backs out.
			final Integer oldProvinceId = provinceId;
			final Integer oldCityId = cityId;
			new AlertDialog.Builder(this).setTitle("请选择地区")
					 					 .setView(areaDialogView)
					 					 .setPositiveButton("确定",new DialogInterface.OnClickListener(){
					 							public void onClick(DialogInterface dialog, int which) {
													// Without a province the whole area reads "不限"
													String areaText_ = provinceId==null?"不限":provinceNames[provinceId]+" "+(cityId==null?"不限":BasicApplication.GetInstance().GetDBAgent().FindCityNameById(cityId));
													areaText.setText(areaText_);
													// Inflates a new view with fresh spinners, so the
													// next dialog does not reuse the one this dialog
													// held.
													buildAreaDialogView();
										        }})
										 .setNegativeButton("取消", new DialogInterface.OnClickListener() {
								                @Override
								                public void onClick(DialogInterface dialog, int which) {
								                	provinceId = oldProvinceId;
								                	cityId = oldCityId;
								                	buildAreaDialogView();
								            }})
										 .setOnCancelListener(new DialogInterface.OnCancelListener() {
								                @Override
								                public void onCancel(DialogInterface dialog) {
								                	// Back or an outside tap cancels through this
								                	// listener instead of the negative button, so both
								                	// paths restore the snapshot.
								                	provinceId = oldProvinceId;
								                	cityId = oldCityId;
								                	buildAreaDialogView();
								            }})
										 .show();
		}else if(v == educationLayout){
			final String[] educationItems = Education.getList().toArray(new String[Education.getList().size()]);
			// Only the label of item 0 is replaced; picking it still stores
			// Education.values()[0].value().
			educationItems[0]="不限";
			new AlertDialog.Builder(this).setTitle("请选择学历")
										 .setSingleChoiceItems(educationItems, Education.valueof(educationId).getIndex(),
												 							  new DialogInterface.OnClickListener(){
											public void onClick(DialogInterface dialog, int which) {
												// The 'which' argument contains the index position of the selected item
												educationText.setText(educationItems[which]);
												educationId=Education.values()[which].value();
												dialog.dismiss();
										    }})
										 .setNegativeButton("取消", null)
										 .show();
		}else if(v == marryLayout){
			final String[] marryItems = Marry.getList().toArray(new String[Marry.getList().size()]);
			// Same as education: item 0 is relabelled "不限", while which still indexes
			// Marry.values().
			marryItems[0]="不限";
			new AlertDialog.Builder(this).setTitle("请选择婚姻状况")
										 .setSingleChoiceItems(marryItems, Marry.valueof(marryId).getIndex(),
				 							  new DialogInterface.OnClickListener(){
										public void onClick(DialogInterface dialog, int which) {
											// The 'which' argument contains the index position of the selected item
											marryText.setText(marryItems[which]);
											marryId=Marry.values()[which].value();
											dialog.dismiss();
									    }})
										.setNegativeButton("取消", null)
										.show();
		}
	}

	/**
	 * Inflates the area dialog and fills the province spinner from the local database, with "不限"
	 * prepended. Choosing a province refills the city spinner, and each spinner's listener writes
	 * provinceId or cityId.
	 */
	private void buildAreaDialogView(){
		layoutInflater = getLayoutInflater();
		areaDialogView = layoutInflater.inflate(R.layout.dialog_area, (ViewGroup)findViewById(R.id.daLlAreaDialog));
		List l=BasicApplication.GetInstance().GetDBAgent().FindForProvinceName();
		// FindForProvinceName must return a mutable list, since "不限" is inserted at the front.
		l.add(0, "不限");
		provinceNames = (String[])l.toArray(new String[l.size()]);
		provinceAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, provinceNames);
		provinceSpinner = (Spinner) areaDialogView.findViewById(R.id.daSpnProvince);
		provinceSpinner.setAdapter(provinceAdapter);
        // This listener uses citySpinner, which is only assigned further down; that works because
        // selection callbacks fire after this method returns.
        provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            	List<String> l;
            	if(position==0){
            		provinceId = null;
            		l=new ArrayList<String>();
            	}else{
            		// Example: choosing the second real province (position 2) sets provinceId to 2
            		// and loads its cities with FindForCityName(2).
            		provinceId = position;
            		l=BasicApplication.GetInstance().GetDBAgent().FindForCityName(position);
            	}
					// City position 0 is always "不限", even when no province is chosen and the list
					// is otherwise empty.
					l.add(0, "不限");

					cityNames = l.toArray(new String[l.size()]);
					cityAdapter = new ArrayAdapter<String>(MyConditionActivity.this, android.R.layout.simple_spinner_item, cityNames);
		            citySpinner.setAdapter(cityAdapter);
            	
            	parent.setVisibility(View.VISIBLE);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

		citySpinner = (Spinner)areaDialogView.findViewById(R.id.daSpnCity);
		citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            	if(position==0){
            		cityId = null;
            	}else{
            		// cityNames is the array the province listener built last, so position maps to
            		// the name shown.
            		cityId = BasicApplication.GetInstance().GetDBAgent().FindIdByCityName(cityNames[position]);
            	}
            	parent.setVisibility(View.VISIBLE);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
	}

	/**
	 * The reply comes back later in ReqCallBack and is told apart by the request id
	 * "GetMyCondition".
	 */
	private void loadMyCondition(){
		BasicApplication.GetInstance().ShowProgressDlg(true,null,this);
		GetMyConditionRequest the_request = new GetMyConditionRequest();
		the_request.setRequestId("GetMyCondition");
		NetRequestSender req = new NetRequestSender();
		req.SendNetReq(the_request, MyConditionActivity.this, this, new NetRequestSender.RequestCallback(){
			@Override
			public Object doRequest(Object req) {
				return (Response)NetIfStub.doNetSend(req, NetIfStub.GetMyCondition, GetMyConditionResponse.class);
			}			
		});
	}

	/**
	 * Sends the fields exactly as they are, with null for each criterion left as "不限".
	 */
	private void submitMyCondition(){
		BasicApplication.GetInstance().ShowProgressDlg(true,null,this);
		UpdateMyConditionRequest the_request = new UpdateMyConditionRequest();
		the_request.setRequestId("UpdateMyCondition");
		the_request.setStartHeight(startHeight);
		the_request.setEndHeight(endHeight);
		the_request.setProvince(provinceId);
		the_request.setCity(cityId);
		the_request.setEducation(educationId);
		the_request.setMarry(marryId);
		NetRequestSender req = new NetRequestSender();
		req.SendNetReq(the_request, MyConditionActivity.this, this, new NetRequestSender.RequestCallback(){
			@Override
			public Object doRequest(Object req) {
				return (Response)NetIfStub.doNetSend(req, NetIfStub.UpdateMyCondition, UpdateMyConditionResponse.class);
			}			
		});
	}


	@Override
	public void ReqCallBack(Object msg) {
		BasicApplication.GetInstance().ShowProgressDlg(false, null, this);
		if(msg == null)
			return;

		Response reqRes = (Response)msg;
		// Only the code "100" counts as success here; any other code shows the server's message
		// instead.
		if ("100".equals(reqRes.getResponseCode())){
			if ("GetMyCondition".equals(reqRes.getResponseId())){
				GetMyConditionResponse res_data = (GetMyConditionResponse)reqRes;

				startHeight=res_data.getStartHeight();
				// A height of 0 from the server is turned into null, so HeightSection.valueof and
				// the request treat it as no bound.
				if(startHeight!=null && startHeight==0) startHeight=null;
				endHeight=res_data.getEndHeight();
				if(endHeight!=null && endHeight==0) endHeight=null;
				provinceId=res_data.getProvince();
				cityId=res_data.getCity();
				educationId=res_data.getEducation();
				marryId=res_data.getMarry();
				heightText.setText(HeightSection.valueof(startHeight,endHeight).getDisplay());
				if(provinceId==null){
					areaText.setText("不限");
				}else{
					// The name is looked up by id here, while the area dialog indexes
					// provinceNames; both treat provinceId as the same key.
					String province=BasicApplication.GetInstance().GetDBAgent().FindForProvinceById(provinceId);
					String city=cityId==null?"不限":BasicApplication.GetInstance().GetDBAgent().FindCityNameById(cityId);
					areaText.setText(province+" "+city);
				}
				if(educationId==null){
					educationText.setText("不限");
				}else{
					educationText.setText(Education.valueof(educationId).getDisplay());
				}
				if(marryId==null){
					marryText.setText("不限");
				}else{
					marryText.setText(Marry.valueof(marryId).getDisplay());
				}
			}else if ("UpdateMyCondition".equals(reqRes.getResponseId())){
				UpdateMyConditionResponse res_data = (UpdateMyConditionResponse)reqRes;

				Toast.makeText(MyConditionActivity.this, "提交成功", Toast.LENGTH_LONG).show();
				// The screen closes only after the server accepts the update; on failure it stays
				// open for another try.
				MyConditionActivity.this.finish();
			}
		}else{
			Toast.makeText(MyConditionActivity.this, reqRes.getResponseMessage(), Toast.LENGTH_LONG).show();
		}
	}
}
