/*
 * Edits one profile text field chosen by the "edittype" extra or, for the telephone type, shows
 * phone verification together with a gift setting that controls access to the number. onCreate
 * reads the type and starting content from the intent extras or saved state, then sets the title,
 * length limit, field height and hint, and onClick validates the text and returns it trimmed to
 * the caller as "returncontent". For the telephone type, the gift setting cached on the
 * application is applied to the checkboxes and gift image; if none is cached, it is fetched by a
 * network query whose answer arrives in ResponseDeal. Saving the gift setting sends an update
 * request, and on success the cached setting is updated and the activity finishes with an empty
 * result.
 */
package cn.dorsaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;
import cn.dorsaria.util.LogUtil;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.TelVerifyActivity;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.GiftService;
import unnamed.GiftType;
import unnamed.Gift;
import unnamed.GiftSetting;
import unnamed.QueryGiftSettingRequest;
import unnamed.QueryGiftSettingResponse;
import unnamed.BaseResponse;
import unnamed.UpdateGiftSettingRequest;
import unnamed.UpdateGiftSettingResponse;

/**
 * Handles its own clicks; isPhone and isMessage hold checkbox state, where 1 shows the login_cho_0
 * image and 0 shows login_cho_1, and both are shared by onClick, applyGiftSetting and
 * saveGiftSetting.
 */
public class TextEditActivity extends BasicActivity implements View.OnClickListener {
	private static final String logTag = LogUtil
			.makeLogTag(TextEditActivity.class);

	/**
	 * Filled in onCreate from extras or saved state; editType selects every branch in onCreate and
	 * onClick, and editContent is written back in onSaveInstanceState.
	 */
	String editType = "";
	String editContent = "";
	private EditText etContent;
	private TextView tvComment, tvTitle, tvPresentComment;
	private Button btnOk;
	private Button btnConfirm, btPresent;
	private LinearLayout llSet, llGetTelephone, llGetTelephoneCondition, llRecvTelephoneMsg;
	private ImageButton ibGetTelephone, ibRecvTelephoneMsg;
	private ImageView ivBack;
	private ImageView ivLine, ivPresent;
	private RelativeLayout rlPresent;
	private EditText etPresentCnt;
	/**
	 * Limit used by the text watcher and by stopExitTimer; onCreate sets it per edit type before
	 * the starting text is cut and shown, so the default of 10 applies only when no branch
	 * matches.
	 */
	int maxLength=10;
	GiftSetting giftSetting = null;
	List<Gift> gifts = null;
	/**
	 * Position in gifts of the selected gift, set by showGiftImage when the setting's gift id is
	 * found or by the picker result, and read when saving.
	 */
	int giftIndex=0;
	/**
	 * Pending values for the update request; they are copied into giftSetting only after the
	 * server reports success.
	 */
	Integer giftCount = 0;
	Long giftId = null;
	/**
	 * With 1 the gift condition row is hidden and the save skips the count field; with 0 the row
	 * is shown and the count must be at least 1.
	 */
	int isPhone = 1;
	int isMessage = 1;
	String pendingText="";
	String pendingNote="";
    
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	Log.d(logTag, "onCreate()...");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_edit_page);
        setImaScale(1);
        ivBack=(ImageView)findViewById(R.id.tepIvBack);
        ivBack.setOnClickListener(this);
        tvTitle=(TextView)findViewById(R.id.tepTvTitle);
        btnOk= (Button)findViewById(R.id.tepBtnOK);
        btnOk.setOnClickListener(this);
        etContent = (EditText) findViewById(R.id.tepEtContent);

        // Applies maxLength on every edit: when the new text is longer than the limit, one
        // character is deleted, the text is set again and the selection position is restored.
        etContent.addTextChangedListener(new TextWatcher(){
        	CharSequence lastText;
        	int selStart;
        	int selEnd;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// Keeps the full new text so that afterTextChanged can compare its length with
				// maxLength.
				lastText=s;
				
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			@Override
			public void afterTextChanged(Editable s) {
				 selStart = etContent.getSelectionStart();
		            
		            selEnd = etContent.getSelectionEnd();

		            if (lastText.length()>maxLength) {
		             
		                // Deletes from one before the selection start up to the selection end,
		                // which for a plain caret is the character just typed.
		                s.delete(selStart - 1, selEnd);
		                // Kept because setText resets the selection, so the position is restored
		                // right after.
		                int tempSelection = selStart;
		                etContent.setText(s);
		                etContent.setSelection(tempSelection);
		             
		            }
				
			}
        	
        }); 
        		
       

        
        btnConfirm = (Button) findViewById(R.id.tepBtConfirm);
        btnConfirm.setOnClickListener(this);
        tvComment=(TextView)findViewById(R.id.tepTvComment);
        ivLine = (ImageView) findViewById(R.id.tepIVLine);
        llSet = (LinearLayout) findViewById(R.id.tepLlSet);
        llGetTelephone = (LinearLayout) findViewById(R.id.tepLlGetTelephone);
        llGetTelephone.setOnClickListener(this);
        ibGetTelephone = (ImageButton) findViewById(R.id.tepIbGetTelephone);
        ibGetTelephone.setOnClickListener(this);
        llGetTelephoneCondition = (LinearLayout) findViewById(R.id.tepLlGetTelephoneCondition);
        llRecvTelephoneMsg = (LinearLayout) findViewById(R.id.tepLlRecvTelephoneMsg);
        llRecvTelephoneMsg.setOnClickListener(this);
        ibRecvTelephoneMsg = (ImageButton) findViewById(R.id.tepIbRecvTelephoneMsg);
        ibRecvTelephoneMsg.setOnClickListener(this);
        etPresentCnt = (EditText) findViewById(R.id.tepEtPresentCnt);
        
        rlPresent = (RelativeLayout) findViewById(R.id.mspRlPresent);
        rlPresent.setOnClickListener(this);
        ivPresent=(ImageView)findViewById(R.id.tepIvPresent);

        btPresent = (Button) findViewById(R.id.tepBtPresent);
        btPresent.setOnClickListener(this);
        tvPresentComment=(TextView)findViewById(R.id.tepTvPresentComment);
        // Extras take precedence; saved state is read only when the intent carries no extras at
        // all.
        Bundle bd = getIntent().getExtras();
        if(bd == null && savedInstanceState != null){
			editType = savedInstanceState.getString("edittype");
			editContent = savedInstanceState.getString("editcontent");
		}
		else if(bd != null) {
			editType = bd.getString("edittype");
			editContent=bd.getString("editcontent");
		}
		// The height is read once from the layout and scaled by edit type: NickName, QQ-style and
		// telephone types keep it, SelfSign and EMail double it, and HeartDescribe makes it 13
		// times as tall.
		ViewGroup.LayoutParams params=etContent.getLayoutParams();
		int nHeight=params.height; 
        // Each text type sets maxLength before stopExitTimer, so the starting content is cut to
        // that type's limit; a 25-character signature, for example, is shown as its first 20
        // characters.
        if(editType.equals("NickName")) {
        	tvTitle.setText("昵称");
        	params.height=nHeight;
        	maxLength=10;
        	stopExitTimer();
        	etContent.setText(editContent);
        	tvComment.setText("好的名字可以让你更有魅力。\n（限10个字）");
        }
        else if(editType.equals("SelfSign")) {
        	tvTitle.setText("个性签名");
        	params.height=nHeight*2;
        	maxLength=20;
        	stopExitTimer();
        	etContent.setText(editContent);
        	tvComment.setText("好的签名可以让ta更容易关注到你。\n（限20个字）");
        }
        else if(editType.equals("Telephone")) {
        	tvTitle.setText("电话");
        	params.height=nHeight;
        	maxLength=11;
        	btnOk.setVisibility(View.GONE);
        	etContent.setVisibility(View.GONE);
        	btnConfirm.setVisibility(View.VISIBLE);
        	int nIsVerifyPhone = ((BasicApplication) this.getApplication())
   					.getSysParam().getIsVerifyPhone();
			if (nIsVerifyPhone == 1)
			{
				btnConfirm.setText("重新验证手机号码");
			}
			else
			{
				btnConfirm.setText("免费验证手机号码");
			}
			ivLine.setVisibility(View.VISIBLE);
			llSet.setVisibility(View.VISIBLE);
        	String strComment= "        手机验证，可以大幅度提高诚信度，能得到优先的的展示和推荐机会，也是账号安全的保障！\n        验证成功后你将获得5个魅力值作为奖励!";
        	tvComment.setText(strComment);
        	String strPresentComment = "异性想要获取时，需要送你。\n如果你暂时不想公开，可以将礼物设置的高一些，也可以不勾选此项！\n以后也可以在此处修改。";
        	tvPresentComment.setText(strPresentComment);
        	// Uses the gift setting cached on the application; when none is cached it is queried
        	// from the server and applied later in ResponseDeal.
        	giftSetting = ((BasicApplication) this.getApplication()).GetGiftSetting();
            if (giftSetting != null)
            {
            	applyGiftSetting(giftSetting);
            }
            else
            {
                logout();
            }
        }
        else if(editType.equals("EMail")) {
        	tvTitle.setText("E-Mail");
        	params.height=nHeight*2;
        	maxLength=50;
        	stopExitTimer();
        	etContent.setText(editContent);
        	tvComment.setText("给ta留下个E-Mail吧。");
        }
        else if(editType.equals("QQ")) {
        	tvTitle.setText("QQ");
        	params.height=nHeight;
        	maxLength=20;
        	stopExitTimer();
        	etContent.setText(editContent);
        	tvComment.setText("给ta留下个QQ号吧。");
        }
        else if(editType.equals("WeiXin")) {
        	tvTitle.setText("微信号");
        	params.height=nHeight;
        	maxLength=20;
        	stopExitTimer();
        	etContent.setText(editContent);
        	tvComment.setText("给ta留下个微信号吧。");
        }
        else if(editType.equals("HeartDescribe")) {
        	tvTitle.setText("内心独白");
        	params.height=nHeight*13;
        	maxLength=200;
        	stopExitTimer();
        	etContent.setText(editContent);
        	tvComment.setText("让ta了解你，从独白开始吧。\n\r（限200个字）");
        }
    }
	@Override
	public void onClick(View v) {
		if(v==ivBack) {
			finish();
		}
		else if (v == btnOk || v == btnConfirm) {
			// For the telephone type, both buttons open the binding page of TelVerifyActivity, and
			// this page closes without setting a result.
			if (editType.equals("Telephone"))
			{
				Intent intent = new Intent(TextEditActivity.this, TelVerifyActivity.class);
				intent.putExtra(TelVerifyActivity.PAGE_TYPE_KEY, TelVerifyActivity.TYPE_BIND);
				startActivity(intent);
				finish();
			}
			else
			{
				// Trimmed first, so input made only of spaces counts as empty.
				String strRetContent=etContent.getText().toString().trim();
				if(strRetContent.equals("")) {
					Toast.makeText(TextEditActivity.this, "你什么都没输入!", Toast.LENGTH_LONG).show();
				}
				else {
					boolean bOkFlag=true;
					if(editType.equals("NickName"))//昵称,非阿拉伯数字
					{
						// Whole-string match that allows only the CJK ideograph range, underscore
						// and ASCII letters; digits, spaces and punctuation fail, so "Tom_2" is
						// rejected.
						if(!strRetContent.matches("[一-龥_a-zA-Z]*"))
						{
							bOkFlag=false;
							Toast.makeText(TextEditActivity.this, "昵称只能使用汉字和大小写字母", Toast.LENGTH_LONG).show();
						}
					}
					else if(editType.equals("SelfSign")||editType.equals("HeartDescribe"))//个性签名不能使用阿拉伯数字
					{
						// find() looks for a digit anywhere, so "abc1" is rejected; types other
						// than these three skip extra checks.
						Pattern pat=Pattern.compile("[0-9]+");
						Matcher matcher = pat.matcher(strRetContent);
						boolean bHaveMatcher = matcher.find();
				    	if(bHaveMatcher){
				    		bOkFlag=false;
				    		Toast.makeText(TextEditActivity.this, "内容不能使用阿拉伯数字！", Toast.LENGTH_LONG).show();
				    	}
					}
					if(bOkFlag) {
						Intent intent = new Intent();  
						// The caller reads the edited text from the "returncontent" extra.
						intent.putExtra("returncontent", strRetContent);
						setResult(RESULT_OK, intent);  
						finish();
					}
				}
			}
		}
		else if (v == rlPresent) {
			Intent intent=new Intent(TextEditActivity.this, PresentPageActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("pagetype", "TextEditActivity");
			intent.putExtras(bundle); 
			// 2021 is the request code that onActivityResult matches to take the chosen gift
			// index.
			startActivityForResult(intent, 2021);
		}
		else if (v == btPresent) {
			// Saving is allowed only after the phone is verified; otherwise a toast asks for
			// verification first.
			if (((BasicApplication) this.getApplication()).getSysParam().getIsVerifyPhone() == 1) {
				// Nothing happens while the gift list has not been loaded.
				if (gifts != null)
				{
					Gift pGift = gifts.get(giftIndex);
					giftId = pGift.getId();
					// With isPhone 1, the stored giftCount is sent unchanged and the count field
					// is not read.
					if (isPhone == 1)
					{
						saveGiftSetting(giftCount, giftId);
					}
					else
					{
						String strPresentCnt = etPresentCnt.getText().toString().trim();
						// Digits only, so "-3" or an empty field fail here, while "0" passes and
						// is caught by the count check below.
						if (!strPresentCnt.matches("[0-9]+"))
						{
							Toast.makeText(TextEditActivity.this, "这里只能使用数字!", Toast.LENGTH_LONG).show();
						}
						else
						{
							try {
								// A digit string beyond int range, such as "99999999999", throws
								// and is reported as too many gifts.
								giftCount = Integer.valueOf(strPresentCnt);
							} catch (NumberFormatException e) {
								Toast.makeText(TextEditActivity.this, "礼物数量太大!", Toast.LENGTH_LONG).show();
								return;
							}
							if (giftCount < 1)
							{
								Toast.makeText(TextEditActivity.this, "请最少设置一个礼物!", Toast.LENGTH_LONG).show();
							}
							else
							{
								saveGiftSetting(giftCount, giftId);
							}
						}
					}
				}
			}
			else {
				Toast.makeText(TextEditActivity.this, "请先验证手机号码！", Toast.LENGTH_LONG).show();
			}
		}
		else if (v == llGetTelephone || v == ibGetTelephone) {
			// Toggles the value; switching to 0 shows the condition row and refreshes the count
			// and image from giftSetting.
			if (isPhone == 1) {
				isPhone = 0;
				ibGetTelephone.setImageResource(R.drawable.login_cho_1);
				llGetTelephoneCondition.setVisibility(View.VISIBLE);
				showGiftImage(giftSetting);
			}
			else {
				isPhone = 1;
				ibGetTelephone.setImageResource(R.drawable.login_cho_0);
				llGetTelephoneCondition.setVisibility(View.GONE);
			}
		}
		else if (v == llRecvTelephoneMsg || v == ibRecvTelephoneMsg) {
			// Only the image changes here; the new value is sent with the next save.
			if (isMessage == 1) {
				isMessage = 0;
				ibRecvTelephoneMsg.setImageResource(R.drawable.login_cho_1);
			}
			else {
				isMessage = 1;
				ibRecvTelephoneMsg.setImageResource(R.drawable.login_cho_0);
			}
		}
	}
	
	/**
	 * Sends one text message through the default SmsManager with no sent or delivery intents, so
	 * no outcome is reported back.
	 */
	public void sendSMS(String phonenumber, String msg){
		SmsManager sms = SmsManager.getDefault();
		sms.sendTextMessage(phonenumber, null, msg, null, null);
	}
	// Cuts the initial content down to the current length limit.
	private void stopExitTimer()
	{
		// A null or short enough value stays as it is; with a limit of 10, a 12-character value
		// keeps its first 10 characters.
		if (editContent != null && editContent.length() > maxLength) {
			editContent = editContent.substring(0, maxLength);
		}
	}

	@SuppressWarnings("deprecation")
	public void setImageView(String strUrl){
		ivPresent.setTag(strUrl);
		if(strUrl!=null&&strUrl.length()>0){
			String path=((BasicApplication)this.getApplication()).getCatchPath(false);
			path+=".DorsariaImg/serchpath/";

			boolean bCache=AysLoadImage(ivPresent, path,strUrl );
			if(!bCache){
				ivPresent.setImageResource(R.drawable.default_head);
			}
		}
		else
			ivPresent.setImageResource(R.drawable.default_head);
	}
	
	/**
	 * Copies the setting into the pending fields and sets both checkbox images; showGiftImage runs
	 * only when isPhone is 0, because the condition row is hidden otherwise.
	 */
	private void applyGiftSetting(GiftSetting pGiftSetting)
	{
		giftCount = pGiftSetting.getGiftCount();
        giftId = giftSetting.getGiftId();
        gifts = pGiftSetting.getGifts();
        isPhone = pGiftSetting.getIsPhone();
        if (isPhone == 1)
        {
        	ibGetTelephone.setImageResource(R.drawable.login_cho_0);
        	llGetTelephoneCondition.setVisibility(View.GONE);
        }
        else
        {
        	ibGetTelephone.setImageResource(R.drawable.login_cho_1);
        	llGetTelephoneCondition.setVisibility(View.VISIBLE);
        	showGiftImage(pGiftSetting);
        }
		isMessage = pGiftSetting.getIsMessage();
		if (isMessage == 1)
		{
			ibRecvTelephoneMsg.setImageResource(R.drawable.login_cho_0);
		}
		else
		{
			ibRecvTelephoneMsg.setImageResource(R.drawable.login_cho_1);
		}
	}
	
	/**
	 * Fills the count field, then searches the gift list for the setting's gift id; the first
	 * match sets giftIndex and loads its image, and if nothing matches, giftIndex and the image
	 * stay as they were.
	 */
	private void showGiftImage(GiftSetting pGiftSetting)
	{
		if (pGiftSetting != null)
		{
			etPresentCnt.setText(giftCount.toString());
			List<Gift> listGifts = pGiftSetting.getGifts();
			if (listGifts != null)
			{
				for (int i = 0; i < listGifts.size(); i++) {
					Long listGiftId = listGifts.get(i).getId();
					// Compares by reference or by equals, so two distinct Long objects holding the
					// same value still match.
					if (listGiftId == pGiftSetting.getGiftId()
							|| (listGiftId != null && listGiftId.equals(pGiftSetting.getGiftId())))
					{
						giftIndex = i;
						Gift pGift = listGifts.get(i);
						if (pGift != null)
						{
							setImageView(pGift.getUrl());
						}
						break;
					}
				}
			}
		}
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Keeps the current type and content so that onCreate can rebuild the page when it is
		// started without extras.
		outState.putString("edittype", editType);
		outState.putString("editcontent", editContent);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only successful results are handled, so a cancelled picker leaves the selected gift
		// unchanged.
		if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case 2021:

                	// A missing index defaults to 0, the first gift; the image updates now, but
                	// the index is used for saving only when the present button is tapped.
                	giftIndex = data.getIntExtra("index", 0);

                	if (gifts != null)
                	{
                		Gift pGift = gifts.get(giftIndex);
                		setImageView(pGift.getUrl());
                	}
                    
                    break;
                default:
                    break;
            }
        }
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void SetSysParamView() {
		
	}
    
	@Override
	public void updateActivity(Object data) {
		
	}
	@Override
	protected void setTaggedImage(String url, String filename) {
		// Puts the downloaded image on ivPresent before passing the call on to the base class.
		setCachedImage(ivPresent, filename, url);
		super.setTaggedImage(url, filename);
	}

	// Requests the current gift setting from the server.
	private void logout()
    {
		// Builds a query for the first GiftType value and the user's sex, page 1, up to 100 gifts;
		// the request id comes back in the response and routes it in ResponseDeal.
		QueryGiftSettingRequest request = new QueryGiftSettingRequest();
        request.setSessionId(((BasicApplication) this.getApplication()).getUserInfoMy().getSessionId());
        request.setRequestId("doQueryGiftSetting");
        request.setClientId(((BasicApplication) this.getApplication()).getClientId());
        request.setClientVersion(((BasicApplication) this.getApplication()).getVersion());
        request.setUsername(((BasicApplication) this.getApplication()).getUserInfoMy().getUserName());
        Integer nCode = GiftType.values()[0].value();
        request.setGiftType(nCode);
        request.setGiftSex(((BasicApplication) this.getApplication()).getUserInfoMy().getSex());
        request.setGiftSpecial(1);
        request.setPageIndex(1);
        request.setPageSize(100);

        // The callback makes the gift service call that sendNetReq runs for this request.
        sendNetReq(request, new RequestCallback () {
        	@Override
        	public Object doRequest(Object request) {
        		GiftService giftStub = new GiftService();
        		QueryGiftSettingResponse response = giftStub.doQueryGiftSetting ((QueryGiftSettingRequest) request);
        		return response;
        	}
        });

        // ResponseDeal turns the loading indicator off as its first step.
        toggleLoading(true, null);
    }
	
	private void saveGiftSetting(int nPresentCnt, Long lGiftID)
	{
		// Sends the pending gift id and count with the current checkbox values; the update request
		// id routes the reply to the branch that finishes the page.
		UpdateGiftSettingRequest request = new UpdateGiftSettingRequest();
        request.setSessionId(((BasicApplication) this.getApplication()).getUserInfoMy().getSessionId());
        request.setRequestId("doUpdateGiftSetting");
        request.setClientId(((BasicApplication) this.getApplication()).getClientId());
        request.setClientVersion(((BasicApplication) this.getApplication()).getVersion());
        request.setGiftId(lGiftID);
        request.setGiftCount(nPresentCnt);
        request.setIsPhone(isPhone);
        request.setIsMessage(isMessage);

        sendNetReq(request, new RequestCallback () {
        	@Override
        	public Object doRequest(Object request) {
        		GiftService giftStub = new GiftService();
        		UpdateGiftSettingResponse response = giftStub.doUpdateGiftSetting ((UpdateGiftSettingRequest) request);
        		return response;
        	}
        });

        toggleLoading(true, null);

	}

	@Override
	public void ResponseDeal(Object data) {
		// Hides loading before anything else, including for null data, which is otherwise ignored.
		toggleLoading(false, null);
    	if (data != null) {
    		BaseResponse response = (BaseResponse) data;
            // Only response code "100" takes the success path; any other code shows the server's
            // message.
            if ("100".equals(response.getResponseCode()))
            {
                if ("doQueryGiftSetting".equals(response.getResponseId()))
                {
                	QueryGiftSettingResponse pQueryGiftSettingResponse = (QueryGiftSettingResponse) response;
                	// The answer is cached on the application, so later openings of this page use
                	// it without a new query.
                	giftSetting = pQueryGiftSettingResponse.getGiftSetting();

                	((BasicApplication) this.getApplication()).SetGiftSetting(giftSetting);
                	
                	if (giftSetting != null)
                	{
                		applyGiftSetting(giftSetting);
                	}
                }
                else if ("doUpdateGiftSetting".equals(response.getResponseId()))
                {
                	Toast.makeText(TextEditActivity.this, "设置成功", Toast.LENGTH_LONG).show();
                	// The cached setting object is changed in place only after success, so a
                	// failed save leaves the old values.
                	giftSetting.setIsPhone(isPhone);
                	giftSetting.setIsMessage(isMessage);
                	giftSetting.setGiftCount(giftCount);
                	giftSetting.setGiftId(giftId);
                	
                	Intent intent = new Intent();  
					// Finishes with an empty "returncontent", unlike the text types, which return
					// the edited text.
					intent.putExtra("returncontent", "");
					setResult(RESULT_OK, intent);  
					finish();
                }
            }
            else
            {
            	Toast.makeText(TextEditActivity.this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
            }
    	}
		
	}

}
