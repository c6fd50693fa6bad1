/*
 * Shows another member's profile page: it reads the target user name from the launch extras or
 * saved state, sends a personal-detail request, and on the reply fills the header, basic info,
 * contact rows, extended fields, tag labels, friend-condition sentence and a photo strip. All five
 * network actions go through NetRequestSender with this activity as context, and ReqCallBack tells
 * the replies apart by response id and code, then dispatches to the bind methods or shows a toast,
 * dialog or payment page. Fields such as basicInfo, albums, telNo, selectedAlbumId and
 * currentPicPosition are written during binding and clicks and read later by onClick, the dialogs
 * and ReqCallBack, so those paths only have data once the detail reply has been bound. Viewing
 * one's own profile hides the chat bar, the more-options icon and the contact block, and changes
 * the empty-tag prompt.
 */
package com.dorlavel.sqnet.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.datatype.Age;
import com.dorlavel.sqnet.datatype.AlbumInfo;
import com.dorlavel.sqnet.datatype.Blood;
import com.dorlavel.sqnet.datatype.Car;
import com.dorlavel.sqnet.datatype.Constellation;
import com.dorlavel.sqnet.datatype.DialogType;
import com.dorlavel.sqnet.datatype.Education;
import com.dorlavel.sqnet.datatype.Food;
import com.dorlavel.sqnet.datatype.FriendCondition;
import com.dorlavel.sqnet.datatype.Height;
import com.dorlavel.sqnet.datatype.Hobby;
import com.dorlavel.sqnet.datatype.House;
import com.dorlavel.sqnet.datatype.Income;
import com.dorlavel.sqnet.datatype.Marry;
import com.dorlavel.sqnet.datatype.Nation;
import com.dorlavel.sqnet.datatype.Profession;
import com.dorlavel.sqnet.datatype.Religion;
import com.dorlavel.sqnet.datatype.Sport;
import com.dorlavel.sqnet.datatype.UserBasicInfo;
import com.dorlavel.sqnet.datatype.UserExtendInfo;
import com.dorlavel.sqnet.datatype.Weight;
import com.dorlavel.sqnet.netif.GetPersonalDetailRequest;
import com.dorlavel.sqnet.netif.GetPersonalDetailResponse;
import com.dorlavel.sqnet.netif.GetTelRequest;
import com.dorlavel.sqnet.netif.GetTelResponse;
import com.dorlavel.sqnet.netif.GiveRoseRequest;
import com.dorlavel.sqnet.netif.GiveRoseResponse;
import com.dorlavel.sqnet.netif.ImpeachRequest;
import com.dorlavel.sqnet.netif.ImpeachResponse;
import com.dorlavel.sqnet.netif.NetIfStub;
import com.dorlavel.sqnet.netif.Response;
import com.dorlavel.sqnet.netif.SayHelloRequest;
import com.dorlavel.sqnet.netif.SayHelloResponse;
import com.dorlavel.sqnet.view.ObservableScrollView;
import com.dorlavel.sqnet.view.WarpLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CustomDialog;
import unnamed.DialogListener;
import unnamed.ImageLoader;
import unnamed.NavigationUtil;
import unnamed.NetRequestSender;
import unnamed.PayStatistics;
import unnamed.PicUrlUtil;
import unnamed.AppUtil;

/**
 * One onClick serves most views by comparing the clicked view's reference with the cached fields,
 * and ReqCallBack is the override that receives every network reply started here.
 */
public class PersonalDetailActivity extends BasicActivity implements OnClickListener
{
	//启动参数名
	public static final String EXTRA_TARGET_USER_NAME = "target_user_name";
	/**
	 * Both extra keys double as the saved-state keys written in onSaveInstanceState, so onCreate
	 * reads the same names whichever source it uses.
	 */
	public static final String EXTRA_FROM_PAGE = "from_page";
	//地址展示
	private View addressLine;
	private LinearLayout addressLayout;
	private TextView addressText;
	private Button addressButton;
	//扩展信息
	private TextView heightText;
	private TextView weightText;
	private TextView bloodText;
	private TextView professionText;
	private TextView educationText;
	private TextView incomeText;
	private TextView birthdayText;
	private TextView isMarryText;
	private TextView hasHouseText;
	private TextView hasCarText;
	private TextView nationText;
	private TextView religionText;
	//邀请聊天
	private LinearLayout inviteChatLayout;
	private TextView toInviteText;
	private TextView toChatText;
	//基本页面元素
	private LinearLayout topBarLayout;
	private ImageView goBackImage;
	private TextView topBarNickNameText;
	private ImageView moreOptImage;
	private RelativeLayout moreOpBgLayout;
	private LinearLayout moreOpLayout;
	private TextView impeachText;
	private TextView inviteText;
	private ObservableScrollView scrollView;
	private ImageView headImage;
	private ImageView headSmallImage;
	private TextView nickNameText;
	private ImageView sexImage;
	private TextView ageText;
	private TextView areaText;
	private TextView constellationText;
	private TextView matchingIndexText;
	private LinearLayout photoLayout;
	private WarpLinearLayout labelLayout;
	private TextView conditionText;
	private TextView selfSignText;
	private LinearLayout touchInfoLayout;
	//电话展示
	private View telNoLineView;
	private LinearLayout telNoLayout;
	private TextView telNoText;
	private Button telNoButton;

	//参数
	private String targetUserName = "";
	/**
	 * Head URL and nick name are filled by bindBasicInfo from the detail reply and forwarded to
	 * the invite and message pages; before that reply they are empty strings.
	 */
	private String targetHeadUrl = "";
	private String targetNickName = "";
	private String fromPage = "";
	/**
	 * Kept from the detail reply for the address navigation click; it is null until then, and that
	 * click branch checks for null.
	 */
	private UserBasicInfo basicInfo = null;
	/**
	 * Maps each thumbnail view to its album entry so the shared click handlers can find which
	 * photo was tapped; bindAlbums replaces it with a new map every time.
	 */
	private Map<View, AlbumInfo> albumViewMap = null;
	private String currentPicUrl = "";
	/**
	 * Index into albums of the picture currently in the header, passed to ShowPicActivity; it
	 * stays 0, the head picture inserted first, until a thumbnail is tapped.
	 */
	private int currentPicPosition = 0;
	/**
	 * Album list from the detail reply with the head picture inserted at index 0; it is also
	 * handed to the application object before ShowPicActivity opens.
	 */
	private List<AlbumInfo> albums = null;
	/**
	 * Set when the request-photos tile sends its greeting, so the next successful SayHello reply
	 * shows the photo-request toast instead of the reminder toast and clears the flag.
	 */
	private boolean photoRequestPending = false;
	private Map<Integer, Integer> intIntMap = null;
	/**
	 * Target's sex code from the detail reply; 0 selects the female icon, any other value the male
	 * icon.
	 */
	private int sex = 0;
	/**
	 * Raw phone number from the detail reply; the number shown in showTelDialog is this unmasked
	 * value.
	 */
	private String telNo = "";
	/**
	 * Album id of the locked photo last tapped; a successful GiveRose reply unlocks the album
	 * whose id equals it.
	 */
	private String selectedAlbumId = "";

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, because every lookup there searches this
		// content view.
		setContentView(R.layout.personal_detail_page);

		//缓存View
		initViews();

		//取启动Intent上的参数值
		Bundle bundle = this.getIntent().getExtras();
		// Launch extras take priority; saved state is read only when the intent carries no extras,
		// and if both are absent the fields keep their empty defaults.
		if(bundle == null && savedInstanceState != null)
		{
			targetUserName = savedInstanceState.getString(EXTRA_TARGET_USER_NAME);
			fromPage = savedInstanceState.getString(EXTRA_FROM_PAGE);
		}
		else if(bundle != null)
		{
			targetUserName = bundle.getString(EXTRA_TARGET_USER_NAME);
			fromPage = bundle.getString(EXTRA_FROM_PAGE);
		}

		//头像按屏幕宽度显示为正方形
		WindowManager wm = (WindowManager)getBaseContext().getSystemService(Context.WINDOW_SERVICE);
		// Width and height are both set to the display width, so on a 1080-pixel-wide display the
		// head picture becomes 1080 by 1080.
		int width = wm.getDefaultDisplay().getWidth();
		LayoutParams headImagelp = headImage.getLayoutParams();
		headImagelp.width = width;
		headImagelp.height = width;
		headImage.setLayoutParams(headImagelp);

		//是查看自己则隐藏玩聊和更多
		//判断是不是看自己
		if(BasicApplication.GetInstance().GetUserInfoMy().getUserName().equals(targetUserName))
		{
			// Self view is decided by comparing the logged-in user's name with the target; for
			// one's own profile the invite/chat bar and the more-options icon are hidden,
			// otherwise only the bar is made visible.
			inviteChatLayout.setVisibility(View.GONE);
			moreOptImage.setVisibility(View.GONE);
		}
		else
		{
			inviteChatLayout.setVisibility(View.VISIBLE);
		}

		//网络请求详细信息
		requestPersonalDetail();
	}

	@Override
	public void onClick(View v)
	{
		// Dispatches by identity of the clicked view; a view reaches this method only if initViews
		// or bindBasicInfo registered this activity as its listener.
		if(v == goBackImage)
		{
			finish();
		}
		else if(v == moreOptImage)
		{
			// The more-options icon toggles the dimmed overlay that holds the report and invite
			// entries.
			if(moreOpBgLayout.getVisibility() == View.VISIBLE)
			{
				moreOpBgLayout.setVisibility(View.GONE);
			}
			else
			{
				moreOpBgLayout.setVisibility(View.VISIBLE);
			}
		}
		else if(v == moreOpBgLayout)
		{
			// Tapping the dimmed background outside the menu closes the overlay.
			moreOpBgLayout.setVisibility(View.GONE);
		}
		else if(v == impeachText)
		{
			// Sends report type 1 with a fixed reason text; the overlay is left as it is, and the
			// result is shown by ReqCallBack as a toast.
			impeach(1, "他骂人");
		}
		else if(v == inviteText)
		{
			// The overlay is closed first, then the invite editor opens with the same three extras
			// the bottom invite button passes.
			moreOpBgLayout.setVisibility(View.GONE);

			Intent intent = new Intent(PersonalDetailActivity.this, InviteEditActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("target_user_name", targetUserName);
			bundle.putString("target_head_url", targetHeadUrl);
			bundle.putString("target_nick_name", targetNickName);
			intent.putExtras(bundle);
			startActivity(intent);
		}
		else if(v == headImage)
		{
			// The album list is stored in the application object for ShowPicActivity, and the
			// position of the picture currently in the header is passed so the viewer opens on it.
			BasicApplication.GetInstance().SetAlbumInfoList(albums);
			Intent intent = new Intent(PersonalDetailActivity.this, ShowPicActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("pic_position", currentPicPosition);
			bundle.putString("target_user_name", targetUserName);
			intent.putExtras(bundle);
			startActivity(intent);
		}
		else if(v == telNoText)
		{
			// Dialing runs only when the viewer's server type is at least 10; below that the tap
			// does nothing. The number is read back from the text view, so it is the same string
			// bindBasicInfo displayed.
			if(BasicApplication.GetInstance().GetUserInfoMy().getServerType() >= 10)
			{
				String mobile = telNoText.getText().toString().trim();
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_DIAL);
				intent.setData(Uri.parse("tel:" + mobile));
				startActivity(intent);
			}
		}
		else if(v == telNoButton)
		{
			// The page name is recorded for payment statistics before the membership prompt is
			// shown.
			PayStatistics.SetActivityNameForPay("查看联系电话");
			AppUtil.DlgForService(this, "联系信息仅提供给会员查看", "放弃查看");
		}
		else if(v == addressButton)
		{
			//会员时才能打开地图导航
			if(BasicApplication.GetInstance().GetUserInfoMy().getServerType() > 0)
			{
				// Navigation needs a server type above 0 and a loaded basicInfo; before the detail
				// reply arrives the tap is ignored.
				if(basicInfo != null)
				{
					NavigationUtil.GoNavigation(this, basicInfo.getLatitude(), basicInfo.getLongitude());
				}
			}
			else
			{
				// Non-members get the same membership prompt as the phone button, tagged with the
				// address page name for statistics.
				PayStatistics.SetActivityNameForPay("查看联系地址");
				AppUtil.DlgForService(this, "联系信息仅提供给会员查看", "放弃查看");
			}
		}
		else if(v == toInviteText)
		{
			Intent intent = new Intent(PersonalDetailActivity.this, InviteEditActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("target_user_name", targetUserName);
			bundle.putString("target_head_url", targetHeadUrl);
			bundle.putString("target_nick_name", targetNickName);
			intent.putExtras(bundle);
			startActivity(intent);
		}
		else if(v == toChatText)
		{
			// Opens the message page with the target's user name, nick name and head URL as
			// extras.
			Intent intent = new Intent(PersonalDetailActivity.this, MessageActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("target_user_name", targetUserName);
			bundle.putString("target_nick_name", targetNickName);
			bundle.putString("target_head_url", targetHeadUrl);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	//弹出联系电话提示对话框
	private void showTelDialog() {
		// Builds a one-button notice through CustomDialog: SetDialogView inflates the two-button
		// layout and hides its cancel button, and each button routes through cDlg into
		// SetOnClickListener, which destroys the dialog.
		CustomDialog cDlg = new CustomDialog(this);
		cDlg.SetStyle(R.style.myDialogTheme3);
		cDlg.InitDialog(new DialogListener()
		{
			DialogType.ViewDialogBtn2 dialogViews = new DialogType.ViewDialogBtn2();

			@Override
			public void SetDialogView(Dialog dlg, CustomDialog cDlg)
			{
				dlg.setContentView(R.layout.dialog_btn_2);
				dialogViews.dialogbtn2RlBckgrnd = (RelativeLayout) dlg.findViewById(R.id.dialogbtn2RlBckgrnd);
				dialogViews.dialogbtn2RlBckgrnd.setOnClickListener(cDlg);
				dialogViews.dialogbtn2TvTitle = (TextView) dlg.findViewById(R.id.dialogbtn2TvTitle);
				dialogViews.dialogbtn2TvContent = (TextView) dlg.findViewById(R.id.dialogbtn2TvContent);
				dialogViews.dialogbtn2BtnCancel = (Button) dlg.findViewById(R.id.dialogbtn2BtnCancel);
				dialogViews.dialogbtn2BtnCancel.setOnClickListener(cDlg);
				dialogViews.dialogbtn2BtnConfirm = (Button) dlg.findViewById(R.id.dialogbtn2BtnConfirm);
				dialogViews.dialogbtn2BtnConfirm.setOnClickListener(cDlg);

				dialogViews.dialogbtn2TvTitle.setText("提示");
				// The message uses the unmasked telNo taken from the detail reply, not the masked
				// text shown on the page.
				String content = "Ta的联系电话是：" + telNo + "\n已经发送到示例小秘书里，请注意查收！";
				dialogViews.dialogbtn2TvContent.setText(content);
				dialogViews.dialogbtn2BtnCancel.setVisibility(View.GONE);
				dialogViews.dialogbtn2BtnConfirm.setText("知道了");
			}

			@Override
			public void SetOnClickListener(View v, CustomDialog cDlg)
			{
				// Taps on the dialog background are swallowed, so only a button closes the dialog.
				if (v == dialogViews.dialogbtn2RlBckgrnd)
				{
				}
				else if (v == dialogViews.dialogbtn2BtnCancel)
				{
					cDlg.Destroy();
				}
				else if (v == dialogViews.dialogbtn2BtnConfirm)
				{
					cDlg.Destroy();
				}
			}

			@Override
			public void SetOnKeyListener(int keyCode, KeyEvent keyEvent)
			{
			}
		});

		cDlg.Show();
	}

	@SuppressWarnings("deprecation")
	//初始化布局
	private void initViews()
	{
		// Caches every view used later and registers this activity as click listener for the
		// interactive ones; other methods assume these fields are set.
		topBarLayout = (LinearLayout)findViewById(R.id.personaldetailLlTopBar);
		goBackImage = (ImageView)findViewById(R.id.personaldetailIvGoBack);
		goBackImage.setOnClickListener(this);
		topBarNickNameText = (TextView)findViewById(R.id.personaldetailTvTopBarNickName);
		moreOptImage = (ImageView)findViewById(R.id.personaldetailIvMoreOpt);
		moreOptImage.setOnClickListener(this);
		moreOpBgLayout = (RelativeLayout)findViewById(R.id.personaldetailRlMoreOpBg);
		moreOpBgLayout.setOnClickListener(this);
		moreOpLayout = (LinearLayout)findViewById(R.id.personaldetailLlMoreOp);
		impeachText = (TextView)findViewById(R.id.personaldetailTvImpeach);
		impeachText.setOnClickListener(this);
		inviteText = (TextView)findViewById(R.id.personaldetailTvInvite);
		inviteText.setOnClickListener(this);
		scrollView = (ObservableScrollView)findViewById(R.id.personaldetailScrollview);
		scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener()
		{
			@Override
			public void onScrollChanged(ObservableScrollView scrollView, int x, int y,
										int oldx, int oldy)
			{
				// Fades the top bar in over the first 500 pixels of scroll: alpha is 255 times y
				// over 500, so y = 250 gives 127.5, truncated to 127; the nick name in the bar
				// appears only past 500.
				if(y <= 0)
				{
					topBarLayout.setBackgroundColor(Color.argb(0, 221, 135, 158));
					topBarNickNameText.setVisibility(View.GONE);
				}
				else if(y > 0 && y <= 500)
				{
					float scale = (float)y / 500;
					float alpha = 255 * scale;
					topBarLayout.setBackgroundColor(Color.argb((int)alpha, 221, 135, 158));
					topBarNickNameText.setVisibility(View.GONE);
				}
				else
				{
					topBarLayout.setBackgroundColor(Color.argb(255, 221, 135, 158));
					topBarNickNameText.setVisibility(View.VISIBLE);
				}
			}
		});
		headImage = (ImageView)findViewById(R.id.personaldetailIvHead);
		headImage.setOnClickListener(this);
		headSmallImage = (ImageView)findViewById(R.id.personaldetailIvHeadSmall);
		nickNameText = (TextView)findViewById(R.id.personaldetailTvNickName);
		sexImage = (ImageView)findViewById(R.id.personaldetailIvSex);
		ageText = (TextView)findViewById(R.id.personaldetailTvAge);
		areaText = (TextView)findViewById(R.id.personaldetailTvArea);
		constellationText = (TextView)findViewById(R.id.personaldetailTvConstellation);
		matchingIndexText = (TextView)findViewById(R.id.personaldetailTvMatchingIndex);
		photoLayout = (LinearLayout)findViewById(R.id.personaldetailLlPhoto);
		labelLayout = (WarpLinearLayout)findViewById(R.id.personaldetailLlLabel);
		conditionText = (TextView)findViewById(R.id.personaldetailTvCondition);
		selfSignText = (TextView)findViewById(R.id.personaldetailTvSelfSign);
		touchInfoLayout = (LinearLayout)findViewById(R.id.personaldetailLlTouchInfo);
		telNoLineView = findViewById(R.id.personaldetailViewTelNoLine);
		telNoLayout = (LinearLayout)findViewById(R.id.personaldetailLlTelNo);
		telNoText = (TextView)findViewById(R.id.personaldetailTvTelNo);
		telNoText.setOnClickListener(this);
		telNoButton = (Button)findViewById(R.id.personaldetailBtnTelNo);
		telNoButton.setOnClickListener(this);
		addressLine = findViewById(R.id.personaldetailViewAddressLine);
		addressLayout = (LinearLayout)findViewById(R.id.personaldetailLlAddress);
		addressLayout.setOnClickListener(this);
		addressText = (TextView)findViewById(R.id.personaldetailTvAddress);
		addressButton = (Button)findViewById(R.id.personaldetailBtnAddress);
		addressButton.setOnClickListener(this);
		heightText = (TextView)findViewById(R.id.personaldetailTvHeight);
		weightText = (TextView)findViewById(R.id.personaldetailTvWeight);
		bloodText = (TextView)findViewById(R.id.personaldetailTvBlood);
		professionText = (TextView)findViewById(R.id.personaldetailTvProfession);
		educationText = (TextView)findViewById(R.id.personaldetailTvEducation);
		incomeText = (TextView)findViewById(R.id.personaldetailTvIncome);
		birthdayText = (TextView)findViewById(R.id.personaldetailTvBirthday);
		isMarryText = (TextView)findViewById(R.id.personaldetailTvIsMarry);
		hasHouseText = (TextView)findViewById(R.id.personaldetailTvIsHasHouse);
		hasCarText = (TextView)findViewById(R.id.personaldetailTvIsHasCar);
		nationText = (TextView)findViewById(R.id.personaldetailTvNation);
		religionText = (TextView)findViewById(R.id.personaldetailTvReligion);
		inviteChatLayout = (LinearLayout)findViewById(R.id.personaldetailLlInviteChat);
		toInviteText = (TextView)findViewById(R.id.personaldetailTvToInvite);
		toInviteText.setOnClickListener(this);
		toChatText = (TextView)findViewById(R.id.personaldetailTvToChat);
		toChatText.setOnClickListener(this);
	}

	//绑定基本信息
	private void bindBasicInfo(UserBasicInfo basicInfo)
	{
		// A null info returns at once, leaving the header and contact rows as the layout defines
		// them.
		if(basicInfo == null)
		{
			return;
		}

		//取出参数
		targetHeadUrl = basicInfo.getHeadUrl();
		targetNickName = basicInfo.getNickName();
		basicInfo.getIsOnline();
		sex = basicInfo.getSex();
		Integer age =  basicInfo.getAge();
		basicInfo.getIsVerifyPhone();
		telNo = basicInfo.getTelNo();
		String address = basicInfo.getAddress();
		basicInfo.getIsVip();
		basicInfo.getCharm();
		basicInfo.getLongitude();
		basicInfo.getLatitude();
		basicInfo.getProvince();
		basicInfo.getCity();
		String provStr = basicInfo.getProvStr();
		basicInfo.getCityStr();
		basicInfo.getAlbum();
		String selfSign = basicInfo.getSelfSign();
		String confession = basicInfo.getConfession();

		//填值
		if(targetHeadUrl == null || targetHeadUrl.equals("") || targetHeadUrl.contains("default"))
		{
			// A missing URL, or one containing "default", gets a local placeholder instead of a
			// network load; the small head image below is loaded from the URL in every case.
			headImage.setImageResource(R.drawable.mi_img_nophoto_default3);
		}
		else
		{
			ImageLoader.LoadPic(headImage, R.drawable.default_head_bg, PicUrlUtil.GetPicUrlSquare(targetHeadUrl), 0);
		}
		ImageLoader.LoadPic(headSmallImage, R.drawable.default_head, PicUrlUtil.GetPicUrlSquare(targetHeadUrl), -1);

		nickNameText.setText(targetNickName);
		topBarNickNameText.setText(targetNickName);

		// Sex 0 shows the female icon; every other value shows the male icon.
		if(sex == 0)
		{
			sexImage.setImageResource(R.drawable.yidui_icon_sex_female);
		}
		else
		{
			sexImage.setImageResource(R.drawable.yidui_icon_sex_male);
		}

		// The age code goes through the Age lookup and the "岁" character is removed from its
		// display text before it is shown.
		String ageStr = Age.valueof(age).getDisplay();
		ageStr = ageStr.replace("岁", "");
		ageText.setText(ageStr);

		// Combines signature and confession: both present gives signature, a newline, then
		// confession; one present gives that one alone; neither gives the placeholder sentence.
		if((selfSign != null && !selfSign.equals("")) ||
				(confession != null && !confession.equals("")))
		{
			if((selfSign != null && !selfSign.equals("")) && (confession != null && !confession.equals("")))
			{
				selfSign = selfSign + "\n" + confession;
			}
			else
			{
				selfSign = (selfSign != null && !selfSign.equals("")) ? selfSign : confession;
			}
		}
		else
		{
			selfSign = "这家伙很懒，什么都没有留下！";
		}
		selfSignText.setText(selfSign);

		// An empty province shows "未公开"; a name containing one of the listed regions is cut to
		// that short form, so "广西壮族自治区" becomes "广西"; other names pass through unchanged.
		if(provStr == null || provStr.equals(""))
		{
			provStr = "未公开";
		}
		else
		{
			if(provStr.contains("广西"))
			{
				provStr = "广西";
			}
			else if(provStr.contains("西藏"))
			{
				provStr = "西藏";
			}
			else if(provStr.contains("宁夏"))
			{
				provStr = "宁夏";
			}
			else if(provStr.contains("新疆"))
			{
				provStr = "新疆";
			}
			else if(provStr.contains("内蒙古"))
			{
				provStr = "内蒙古";
			}
			else if(provStr.contains("澳门"))
			{
				provStr = "澳门";
			}
			else if(provStr.contains("香港"))
			{
				provStr = "香港";
			}
		}

		areaText.setText(provStr);
		// Resets the header selection to the head picture, matching the entry ReqCallBack inserts
		// at album index 0.
		currentPicUrl = targetHeadUrl;

		//填联系信息
		String channelId = AppUtil.GetManifestDataForDef(this, "UMENG_CHANNEL", "other");
		//判断是不是看自己
		if(BasicApplication.GetInstance().GetUserInfoMy().getUserName().equals(targetUserName))
		{
			// For one's own profile the whole contact block is hidden, whatever phone or address
			// data arrived.
			touchInfoLayout.setVisibility(View.GONE);
		}
		else
		{
			// The block appears when there is an 11-character phone number or a non-empty address;
			// each of the two rows is then shown or hidden on its own.
			if((telNo != null && !telNo.equals("") && telNo.length() == 11) ||
					(address != null && !address.equals("")))
			{
				touchInfoLayout.setVisibility(View.VISIBLE);

				// The phone row also requires the channel value read from the manifest metadata,
				// which defaults to "other", to differ from "nearme".
				if(telNo != null && !telNo.equals("") && telNo.length() == 11 && !channelId.equals("nearme"))
				{
					telNoLineView.setVisibility(View.VISIBLE);
					telNoLayout.setVisibility(View.VISIBLE);

					//非会员只显示部分号码
					String telNoStr;
					// Viewers with server type above 0 see the full number and no unlock button;
					// others see the first three characters and the last one, so "12345678901"
					// becomes "123*******1".
					if(BasicApplication.GetInstance().GetUserInfoMy().getServerType() > 0)
					{
						telNoButton.setVisibility(View.GONE);
						telNoStr = telNo;
					}
					else
					{
						telNoStr = telNo.substring(0, 3) + "*******" + telNo.substring(10, 11);
					}
					telNoText.setText(telNoStr);
				}
				else
				{
					telNoLineView.setVisibility(View.GONE);
					telNoLayout.setVisibility(View.GONE);
				}

				if(address != null && !address.equals(""))
				{
					addressLine.setVisibility(View.VISIBLE);
					addressLayout.setVisibility(View.VISIBLE);

					// Members get the navigate label and a disabled address text; non-members get
					// the view label and a masked address.
					if(BasicApplication.GetInstance().GetUserInfoMy().getServerType() > 0)
					{
						addressButton.setText("导航");
						addressText.setEnabled(false);
					}
					else
					{
						addressButton.setText("查看");
						addressText.setOnClickListener(this);
						addressText.setGravity(Gravity.RIGHT);

						//筛选掉国家
						address = address.replace("中国", "");
						//取到省份
						int index = address.indexOf("省");
						// Masking keeps text up to the province: after "中国" is removed, the cut
						// falls after "省", else after "自治区", else after the first "市". Example:
						// "中国广东省广州市" gives "广东省*****".
						if(index < 0)
						{
							index = address.indexOf("自治区");
							if(index >= 0)
							{
								// Adding 2 moves the index to the last character of "自治区", so with
								// the increment below "广西壮族自治区南宁市" becomes "广西壮族自治区*****".
								index = index + 2;
							}
							else
							{
								// If "市" is also absent the index stays -1, the increment below
								// turns it into 0, and the whole address becomes "*****".
								index = address.indexOf("市");
							}
						}
						//向后移动一个字符防止省市中的省
						index = index + 1;
						//拼装
						address = address.substring(0, index) + "*****";
					}

					// Members see the raw address; non-members see the masked one built above.
					addressText.setText(address);
				}
				else
				{
					addressLine.setVisibility(View.GONE);
					addressLayout.setVisibility(View.GONE);
				}
			}
			else
			{
				// With neither a usable phone number nor an address the contact block is hidden.
				touchInfoLayout.setVisibility(View.GONE);
			}
		}
	}

	//绑定相册
	@SuppressWarnings("deprecation")
	private void bindAlbums(List<AlbumInfo> albums)
	{
		//手机宽度
		WindowManager wm = (WindowManager)getBaseContext().getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();

		int padding = getResources().getDimensionPixelSize(R.dimen.dp5);
		// Thumbnails are sized so about four and a half fit across: with a 1080-pixel display and
		// 10-pixel padding, (1080 − 20) / 4.5 gives 235 pixels after truncation.
		int size = (int)((width - 2 * padding) / 4.5);

		// Old thumbnails and the old map are dropped first, so the second call after a GiveRose
		// reply rebuilds the strip instead of appending to it.
		photoLayout.removeAllViews();
		albumViewMap = new HashMap<View, AlbumInfo>();

		// With three or fewer entries, the head picture inserted by ReqCallBack included, a
		// request-photos tile leads the strip; tapping it sends a greeting asking for more photos
		// and marks photoRequestPending.
		if(albums.size() <= 3)
		{
			ImageView imageView = new ImageView(this);
			LayoutParams lp = new LayoutParams(size, size);
			imageView.setScaleType(ScaleType.CENTER_CROP);
			imageView.setLayoutParams(lp);
			imageView.setPadding(padding, padding, padding, padding);
			imageView.setImageResource(R.drawable.personal_detail_get_photo_click);
			imageView.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					sendSayHello("能不能上传点照片啊，我想多看点！");
					photoRequestPending = true;
				}
			});

			// The tile is mapped to a blank AlbumInfo so every child of the strip has a map entry.
			AlbumInfo albumInfo = new AlbumInfo();
			photoLayout.addView(imageView);
			albumViewMap.put(imageView, albumInfo);
		}

		for(int i = 0; i < albums.size(); i ++)
		{
			AlbumInfo albumInfo = albums.get(i);
			String picUrl = albumInfo.getPicUrl();
			int picRule = albumInfo.getPicRule();
			int lockStatus = albumInfo.getLockStatus();
			ImageView imageView = new ImageView(this);
			LayoutParams lp = new LayoutParams(size, size);
			imageView.setScaleType(ScaleType.CENTER_CROP);
			imageView.setLayoutParams(lp);
			imageView.setPadding(padding, padding, padding, padding);

			//私密且未解锁的照片显示锁图
			if(picRule == 1 && lockStatus == 0)
			{
				// Photos with rule 1 and lock status 0 show a lock image instead of loading the
				// picture; tapping records the album id and opens the rose unlock dialog.
				imageView.setImageResource(R.drawable.private_photo_lock);
				imageView.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						AlbumInfo albumInfo = albumViewMap.get(view);
						selectedAlbumId = albumInfo.getAlbumId();
						showPhotoLockDialog(albumInfo.getAlbumId(), albumInfo.getPicUrl());
					}
				});
			}
			else
			{
				// Visible photos load from the square URL; tapping one loads it into the header
				// and records its index for ShowPicActivity.
				ImageLoader.LoadPic(imageView, R.drawable.default_head_bg, PicUrlUtil.GetPicUrlSquare(picUrl), padding);
				imageView.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						AlbumInfo albumInfo = albumViewMap.get(view);
						currentPicUrl = albumInfo.getPicUrl();
						// The position is the first album whose URL equals the tapped one, so
						// duplicate URLs resolve to the earliest index.
						for(int i = 0; i < PersonalDetailActivity.this.albums.size(); i ++)
						{
							AlbumInfo item = PersonalDetailActivity.this.albums.get(i);
							if(item.getPicUrl().equals(currentPicUrl))
							{
								currentPicPosition = i;
								break;
							}
						}
						ImageLoader.LoadPic(headImage, R.drawable.default_head_bg, PicUrlUtil.GetPicUrlSquare(currentPicUrl), 0);
					}
				});
			}

			// Each thumbnail is added and registered under the same view object the click handlers
			// later receive.
			photoLayout.addView(imageView);
			albumViewMap.put(imageView, albumInfo);
		}
	}

	//绑定扩展信息
	private void bindExtendInfo(UserExtendInfo extendInfo, FriendCondition friendConditionMy)
	{
		//扩展信息
		isMarryText = (TextView)findViewById(R.id.personaldetailTvIsMarry);
		hasHouseText = (TextView)findViewById(R.id.personaldetailTvIsHasHouse);
		hasCarText = (TextView)findViewById(R.id.personaldetailTvIsHasCar);
		nationText = (TextView)findViewById(R.id.personaldetailTvNation);
		religionText = (TextView)findViewById(R.id.personaldetailTvReligion);

		// With extended info present each field goes through setTextOrHide, so empty or "未知"
		// values hide their row; the type lookups turn stored codes into display text.
		if(extendInfo != null)
		{
			//填值
			setTextOrHide(constellationText, Constellation.valueof(extendInfo.getConstellation()).getDisplay());
			setTextOrHide(heightText, Height.valueof(extendInfo.getHeight()).getDisplay());
			setTextOrHide(weightText, Weight.valueof(extendInfo.getWeight()).getDisplay());
			setTextOrHide(bloodText, Blood.valueof(extendInfo.getBlood()).getDisplay());
			setTextOrHide(professionText, Profession.valueof(extendInfo.getProfession()).getDisplay());
			setTextOrHide(educationText, Education.valueof(extendInfo.getEducation()).getDisplay());
			setTextOrHide(incomeText, Income.valueof(extendInfo.getIncome()).getDisplay());
			setTextOrHide(birthdayText, extendInfo.getBirthday());
			setTextOrHide(isMarryText, Marry.valueof(extendInfo.getIsMarry()).getDisplay());
			setTextOrHide(hasHouseText, House.valueof(extendInfo.getIsHasHouse()).getDisplay());
			setTextOrHide(hasCarText, Car.valueof(extendInfo.getIsHasCar()).getDisplay());
			setTextOrHide(nationText, Nation.valueof(extendInfo.getNation()).getDisplay());
			setTextOrHide(religionText, Religion.valueof(extendInfo.getReligion()).getDisplay());

			//匹配信息
			String userName = BasicApplication.GetInstance().GetUserInfoMy().getUserName();

			// The matching-index label is hidden whenever extended info is present.
			matchingIndexText.setVisibility(View.GONE);

			// dp3 becomes the vertical spacing between tags, dp5 the horizontal spacing, and dp7
			// the left and right padding inside each tag.
			int section = getResources().getDimensionPixelSize(R.dimen.dp3);
			int px_3 = getResources().getDimensionPixelSize(R.dimen.dp5);
			int padding = getResources().getDimensionPixelSize(R.dimen.dp7);
			ArrayList<String> labelArrayList = buildTagList(extendInfo);

			// Each label becomes a white 12sp text on the bg_age background, with the layout's
			// setGrivate given 1 for this case.
			if(labelArrayList != null && labelArrayList.size() > 0)
			{
				//填进去
				getResources().getDimensionPixelSize(R.dimen.text_size_10);
				int textColor = getResources().getColor(R.color.dorsaria_color_bg_white);
				labelLayout.setGrivate(1);
				labelLayout.setHorizontal_Space(px_3);
				labelLayout.setVertical_Space(section);

				for (int i = 0; i < labelArrayList.size(); i++)
				{
					TextView text = new TextView(PersonalDetailActivity.this);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					text.setLayoutParams(lp);
					text.setPadding(padding, 0, padding, 0);
					text.setText(labelArrayList.get(i));
					text.setTextSize(12);
					text.setTextColor(textColor);
					text.setBackgroundResource(R.drawable.bg_age);
					labelLayout.addView(text);
				}
			}
			else
			{
				// With no tags, setGrivate gets 2, the layout gets a themed background, and a
				// single 13sp prompt text is added.
				int textColor = getResources().getColor(R.color.dorsaria_color_bg_white);
				labelLayout.setGrivate(2);
				labelLayout.setBackgroundResource(R.color.dorsaria_color_theme_light_1);
				TextView text = new TextView(PersonalDetailActivity.this);
				text.setTextSize(13);
				text.setTextColor(textColor);
				labelLayout.addView(text);

				//判断是不是看自己
				if(userName.equals(targetUserName))
				{
					// Self view invites the user to edit their own tags by opening MyInfoActivity
					// with page_type 1; for other users a tap sends a reminder greeting instead.
					text.setText("标签都没有，点击去设置");
					labelLayout.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View view)
						{
							Intent intent = new Intent(PersonalDetailActivity.this, MyInfoActivity.class);
							Bundle bundle = new Bundle();
							bundle.putInt("page_type", 1);
							intent.putExtras(bundle);
							startActivity(intent);
						}
					});
				}
				else
				{
					text.setText("标签都没有，点击提醒一下呗~");
					labelLayout.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View view)
						{
							//提醒你设置一下呗！
							sendSayHello("没看到你的标签，设置一下呗！");
						}
					});
				}
			}
		}
		else
		{
			// Without extended info only these five rows are hidden; the remaining rows keep
			// whatever state the layout gave them.
			setTextOrHide(professionText, "");
			setTextOrHide(isMarryText, "");
			setTextOrHide(hasHouseText, "");
			setTextOrHide(hasCarText, "");
			setTextOrHide(religionText, "");
		}

		//交友条件
		String strProvince = "";
		String strHeight = "";
		String sentenceCondition = "";
		if(friendConditionMy != null)
		{
			// The province name comes from the local database lookup by id, and an empty result
			// leaves strProvince empty.
			String provName = BasicApplication.GetInstance().GetDBAgent().FindForProvinceById(friendConditionMy.getProvince());
			if(provName != null && !provName.equals(""))
			{
				strProvince = "在" + provName;
			}

			// Height bounds come from the Height display text reduced to its digits, so an empty
			// result means that bound is open.
			String startHeightStr = Height.valueof(friendConditionMy.getStartHeight()).getDisplay();
			String endHeightStr = Height.valueof(friendConditionMy.getEndHeight()).getDisplay();

			startHeightStr = extractNumber(startHeightStr);
			endHeightStr = extractNumber(endHeightStr);

			// Only a start bound gives "以上", only an end gives "以下", equal bounds give "以上", and
			// different bounds give a range, so 160 and 175 give "身高在160-175cm"; both empty leave
			// strHeight blank.
			if(startHeightStr.equals("") || endHeightStr.equals(""))
			{
				if(!startHeightStr.equals("") && endHeightStr.equals(""))
				{
					strHeight = "身高在" + startHeightStr + "cm以上";
				}
				else if(startHeightStr.equals("") && !endHeightStr.equals(""))
				{
					strHeight = "身高在" + endHeightStr + "cm以下";
				}
			}
			else
			{
				if(startHeightStr.equals(endHeightStr))
				{
					strHeight = "身高在" + startHeightStr + "cm以上";
				}
				else
				{
					strHeight = "身高在" + startHeightStr + "-" + endHeightStr + "cm";
				}
			}
		}
		String strSex = "";
		// The sex word follows the viewer's own sex, 1 giving "男生" and anything else "女生", not the
		// target's.
		if(BasicApplication.GetInstance().GetUserInfoMy().getSex() == 1)
		{
			//男生
			strSex = "男生";
		}
		else
		{
			strSex = "女生";
		}

		sentenceCondition = "我想和" + strProvince + strHeight + strSex + "聊天";
		// With neither province nor height the sentence is just "我想和女生聊天"; otherwise "的" joins
		// them, as in "我想和在广东身高在160-175cm的女生聊天".
		if(strProvince.equals("") && strHeight.equals(""))
		{
			sentenceCondition = "我想和" + strSex + "聊天";
		}
		else
		{
			sentenceCondition = "我想和" + strProvince + strHeight + "的" + strSex + "聊天";
		}

		// A fixed second line is appended to whichever sentence was built.
		sentenceCondition += "\n以上不是硬性要求期待与你的邂逅。";
		conditionText.setText(sentenceCondition);
	}

	//只保留字符串中的数字
	private String extractNumber(String height)
	{
		// Keeps only the ASCII digits, in order, so "160cm" becomes "160" and text without digits
		// becomes an empty string.
		height = height.trim();
		String ret = "";
		if(height == null || height.equals(""))
		{
			return ret;
		}

		for(int i = 0; i < height.length(); i ++)
		{
			if(height.charAt(i) >= '0' && height.charAt(i) <= '9')
			{
				ret = ret + height.charAt(i);
			}
		}

		return ret;
	}

	//有值则显示，否则隐藏
	private void setTextOrHide(TextView textView, String text)
	{
		// Null, empty or "未知" hide the view; otherwise only the text is set, so this method never
		// makes a hidden view visible again.
		if(text == null || text.equals("") || text.equals("未知"))
		{
			textView.setVisibility(View.GONE);
		}
		else
		{
			textView.setText(text);
		}
	}

	//拼装标签列表
	private ArrayList<String> buildTagList(UserExtendInfo extendInfo)
	{
		// Hobby, sport and food strings are each semicolon-separated integer codes, so "1;4"
		// yields two labels; any non-numeric or empty entry makes Integer.valueOf throw
		// NumberFormatException out of the method.
		ArrayList<String> labelArrayList = new ArrayList<String>();

		String hIndexStr = extendInfo.getHobby();
		String sIndexStr = extendInfo.getFavorSport();
		String fIndexStr = extendInfo.getFavorFood();

		if(hIndexStr != null && !hIndexStr.equals(""))
		{
			String[] hIndexListStr = hIndexStr.split(";");
			if(hIndexListStr.length > 0)
			{
				int[] hIndexList = new int[hIndexListStr.length];
				for(int i = 0; i < hIndexListStr.length; i++)
				{
					hIndexList[i] = Integer.valueOf(hIndexListStr[i]);
				}

				// Labels are appended hobbies first, then sports, then foods, in the order the
				// codes appear.
				for(int i = 0; i < hIndexList.length; i++)
				{
					Integer index = hIndexList[i];
					Hobby hobby = Hobby.valueof(index);
					labelArrayList.add(hobby.getDisplay());
				}
			}
		}
		if(sIndexStr != null && !sIndexStr.equals(""))
		{
			String[] sIndexListStr = sIndexStr.split(";");
			if(sIndexListStr.length > 0)
			{
				int[] sIndexList = new int[sIndexListStr.length];
				for (int i = 0; i < sIndexListStr.length; i++)
				{
					sIndexList[i] = Integer.valueOf(sIndexListStr[i]);
				}

				for (int i = 0; i < sIndexList.length; i++)
				{
					Integer index = sIndexList[i];
					labelArrayList.add(Sport.valueof(index).getDisplay());
				}
			}
		}
		if(fIndexStr != null && !fIndexStr.equals(""))
		{
			String[] fIndexListStr = fIndexStr.split(";");
			if(fIndexListStr.length > 0)
			{
				int[] fIndexList = new int[fIndexListStr.length];
				for (int i = 0; i < fIndexListStr.length; i++)
				{
					fIndexList[i] = Integer.valueOf(fIndexListStr[i]);
				}

				for (int i = 0; i < fIndexList.length; i++)
				{
					// Food codes whose display text is "其他" are left out of the tag list.
					String food = Food.valueof(fIndexList[i]).getDisplay();
					//特殊就不放了
					if(!food.equals("其他"))
					{
						labelArrayList.add(food);
					}
				}
			}
		}

		return labelArrayList;
	}

	//弹出私密照片对话框
	private void showPhotoLockDialog(final String albumId, final String picUrl)
	{
		//创建对话框
		CustomDialog cDlg = new CustomDialog(this);
		// Offers to unlock a private photo: confirm sends giveRose with item type 1 and this album
		// id and closes the dialog; the album is marked unlocked only when the GiveRose reply
		// succeeds.
		cDlg.SetStyle(R.style.myDialogTheme3);
		cDlg.InitDialog(new DialogListener()
		{
			DialogType.ViewDialogSetPic dialogViews = new DialogType.ViewDialogSetPic();

			@Override
			public void SetDialogView(Dialog dlg, CustomDialog cDlg)
			{
				dlg.setContentView(R.layout.dialog_set_pic);
				dialogViews.dialogsetpicRlBckgrnd = (RelativeLayout)dlg.findViewById(R.id.dialogsetpicRlBckgrnd);
				dialogViews.dialogsetpicRlBckgrnd.setOnClickListener(cDlg);
				dialogViews.dialogsetpicIvPic = (ImageView)dlg.findViewById(R.id.dialogsetpicIvPic);
				dialogViews.dialogsetpicTvText1 = (TextView)dlg.findViewById(R.id.dialogsetpicTvText1);
				dialogViews.dialogsetpicTvText2 = (TextView)dlg.findViewById(R.id.dialogsetpicTvText2);
				dialogViews.dialogsetpicBtnCancel = (Button)dlg.findViewById(R.id.dialogsetpicBtnCancel);
				dialogViews.dialogsetpicBtnCancel.setOnClickListener(cDlg);
				dialogViews.dialogsetpicBtnConfirm = (Button)dlg.findViewById(R.id.dialogsetpicBtnConfirm);
				dialogViews.dialogsetpicBtnConfirm.setOnClickListener(cDlg);

				dialogViews.dialogsetpicIvPic.setImageResource(R.drawable.private_photo_lock);
				dialogViews.dialogsetpicTvText1.setText("这是Ta的私密照片");
				dialogViews.dialogsetpicTvText2.setText("赠送2枝玫瑰，了解Ta的私密生活");
				dialogViews.dialogsetpicBtnCancel.setText("放弃");
				dialogViews.dialogsetpicBtnConfirm.setText("查看");
			}

			@Override
			public void SetOnClickListener(View v, CustomDialog cDlg)
			{
				// Background taps are ignored, so the dialog closes only through its two buttons.
				if(v == dialogViews.dialogsetpicRlBckgrnd)
				{
				}
				else if(v == dialogViews.dialogsetpicBtnCancel)
				{
					cDlg.Destroy();
				}
				else if(v == dialogViews.dialogsetpicBtnConfirm)
				{
					//赠送玫瑰
					giveRose(1, albumId);

					cDlg.Destroy();
				}
			}

			@Override
			public void SetOnKeyListener(int arg0, KeyEvent arg1)
			{
			}
		});
		//显示对话框
		cDlg.Show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// While the options overlay is open, the first back press closes it and is consumed;
		// repeated presses and other keys go to the default handling.
		if(moreOpBgLayout.getVisibility() == View.VISIBLE)
		{
			if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
			{
				moreOpBgLayout.setVisibility(View.GONE);
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	//生命周期
	protected void onResume()
	{
		super.onResume();
	}

	protected void onSaveInstanceState(Bundle savedInstanceState)
	{
		// The two launch values are written under the extra keys, which is what the onCreate
		// fallback reads when the intent has no extras.
		savedInstanceState.putString(EXTRA_TARGET_USER_NAME, targetUserName);
		savedInstanceState.putString(EXTRA_FROM_PAGE, fromPage);
		super.onSaveInstanceState(savedInstanceState);
	}

	//==========================网络请求==========================
	//请求Tel
	private void requestTel()
	{
		//显示进度
		BasicApplication.GetInstance().ShowProgressDlg(true, null, this);

		//封装状态返回请求体
		GetTelRequest request = new GetTelRequest();

		//设置参数
		request.setRequestId("GetTel");
		// The request id set above is what ReqCallBack compares with the response id; success
		// opens showTelDialog and failure code 700 opens the payment deal.
		request.setTargetUserName(targetUserName);

		//开始发送
		NetRequestSender sender = new NetRequestSender();
		// Each request method follows the same steps: show the progress dialog, build the request,
		// and hand it to NetRequestSender; doRequest sends it through NetIfStub with the endpoint
		// and the expected response class, and ReqCallBack hides the progress dialog again.
		sender.SendNetReq(request, this, this, new NetRequestSender.RequestCallback()
		{
			@Override
			public Object doRequest(Object obj)
			{
				Response response = (Response)NetIfStub.doNetSend(obj, NetIfStub.GetTel, GetTelResponse.class);

				return response;
			}
		});
	}

	//SayHello
	private void sendSayHello(String msg)
	{
		//显示进度
		BasicApplication.GetInstance().ShowProgressDlg(true, null, this);

		//封装状态返回请求体
		SayHelloRequest request = new SayHelloRequest();

		//设置参数
		request.setRequestId("SayHello");
		// Carries the target and the greeting text; which success toast appears depends on
		// photoRequestPending at reply time.
		request.setTargetUserName(targetUserName);
		request.setSayHelloMsg(msg);

		//开始发送
		NetRequestSender sender = new NetRequestSender();
		sender.SendNetReq(request, this, this, new NetRequestSender.RequestCallback()
		{
			@Override
			public Object doRequest(Object obj)
			{
				Response response = (Response)NetIfStub.doNetSend(obj, NetIfStub.SayHello, SayHelloResponse.class);

				return response;
			}
		});
	}

	//请求详情
	private void requestPersonalDetail()
	{
		//显示进度
		BasicApplication.GetInstance().ShowProgressDlg(true, null, this);

		//封装状态返回请求体
		GetPersonalDetailRequest request = new GetPersonalDetailRequest();

		//设置参数
		request.setRequestId("GetPersonalDetail");
		// Keyed by the target user name only; its reply drives every bind method on the page.
		request.setTargetUsername(targetUserName);

		//开始发送
		NetRequestSender sender = new NetRequestSender();
		sender.SendNetReq(request, this, this, new NetRequestSender.RequestCallback()
		{
			@Override
			public Object doRequest(Object obj)
			{
				Response response = (Response)NetIfStub.doNetSend(obj, NetIfStub.GetPersonalDetail, GetPersonalDetailResponse.class);

				return response;
			}
		});
	}

	//赠送玫瑰
	private void giveRose(int itemType, String itemId)
	{
		//显示进度
		BasicApplication.GetInstance().ShowProgressDlg(true, null, this);

		//封装状态返回请求体
		GiveRoseRequest request = new GiveRoseRequest();

		//设置参数
		request.setRequestId("GiveRose");
		// Type and id are sent as given; the one caller, the locked-photo dialog, passes type 1
		// and the album id.
		request.setItemType(itemType);
		request.setItemId(itemId);

		//开始发送
		NetRequestSender sender = new NetRequestSender();
		sender.SendNetReq(request, this, this, new NetRequestSender.RequestCallback()
		{
			@Override
			public Object doRequest(Object obj)
			{
				Response response = (Response)NetIfStub.doNetSend(obj, NetIfStub.GiveRose, GiveRoseResponse.class);

				return response;
			}
		});
	}

	//举报
	private void impeach(int impeachType, String content)
	{
		//显示进度
		BasicApplication.GetInstance().ShowProgressDlg(true, null, this);

		//封装状态返回请求体
		ImpeachRequest request = new ImpeachRequest();

		//设置参数
		request.setRequestId("Impeach");
		// Carries the target, the report type and the free-text reason; success shows a toast.
		request.setTargetUserName(targetUserName);
		request.setImpeachType(impeachType);
		request.setContent(content);

		//开始发送
		NetRequestSender sender = new NetRequestSender();
		sender.SendNetReq(request, this, this, new NetRequestSender.RequestCallback()
		{
			@Override
			public Object doRequest(Object obj)
			{
				Response response = (Response)NetIfStub.doNetSend(obj, NetIfStub.Impeach, ImpeachResponse.class);

				return response;
			}
		});
	}

	@SuppressWarnings("deprecation")
	@Override
	public void ReqCallBack(Object obj)
	{
		//取消进度
		BasicApplication.GetInstance().ShowProgressDlg(false, null, this);

		// The progress dialog is hidden first, so it closes even when the result is null and the
		// method returns with no message.
		if(obj == null)
		{
			return;
		}

		Response response = (Response)obj;

		// Code "100" means success, and the branch is then chosen by the response id, which echoes
		// the request id each sender set.
		if("100".equals(response.getResponseCode()))
		{
			if("GetPersonalDetail".equals(response.getResponseId()))
			{
				GetPersonalDetailResponse getPersonalDetailResponse = (GetPersonalDetailResponse)response;
				// basicInfo is kept in the field for the later navigation click, while the
				// extended info and condition are only bound.
				basicInfo = getPersonalDetailResponse.getDetailBasicInfo();
				UserExtendInfo userExtendInfo = getPersonalDetailResponse.getDetailExtendInfo();
				FriendCondition friendCondition = getPersonalDetailResponse.getDetailFriendCondition();

				bindBasicInfo(basicInfo);
				bindExtendInfo(userExtendInfo, friendCondition);
				albums = getPersonalDetailResponse.getAlbums();

				// The head picture is inserted at index 0 as an album with an empty id, so the
				// strip starts with it and currentPicPosition 0 points at it; bindBasicInfo must
				// run first so targetHeadUrl is already set.
				AlbumInfo albumInfo = new AlbumInfo();
				albumInfo.setAlbumId("");
				albumInfo.setPicUrl(targetHeadUrl);
				albums.add(0, albumInfo);

				bindAlbums(albums);
			}
			else if("GetTel".equals(response.getResponseId()))
			{
				GetTelResponse getTelResponse = (GetTelResponse)response;

				showTelDialog();
			}
			else if("SayHello".equals(response.getResponseId()))
			{
				SayHelloResponse sayHelloResponse = (SayHelloResponse)response;

				// The flag tells a photo request from a tag reminder, since both go through the
				// same SayHello request.
				if(photoRequestPending)
				{
					photoRequestPending = false;
					Toast.makeText(this, "索要成功", Toast.LENGTH_SHORT).show();
				}
				else
				{
					Toast.makeText(this, "提醒成功", Toast.LENGTH_SHORT).show();
				}
			}
			else if("GiveRose".equals(response.getResponseId()))
			{
				GiveRoseResponse giveRoseResponse = (GiveRoseResponse)response;

				//刷新列表
				for(int i = 0; i < albums.size(); i ++)
				{
					// Marks the first album whose id equals selectedAlbumId as unlocked and
					// rebuilds the strip, which then loads that picture instead of the lock image.
					AlbumInfo albumInfo = albums.get(i);
					if(albumInfo.getAlbumId().equals(selectedAlbumId))
					{
						albumInfo.setLockStatus(1);
						break;
					}
				}
				bindAlbums(albums);
			}
			else if("Impeach".equals(response.getResponseId()))
			{
				ImpeachResponse impeachResponse = (ImpeachResponse)response;

				// A successful report only shows a confirmation toast; the page is not changed.
				Toast.makeText(this, "示例交友：举报提交成功", Toast.LENGTH_SHORT).show();
			}
		}
		else if("GetTel".equals(response.getResponseId())
				&& "700".equals(response.getResponseCode()))
		{
			// Failure code 700 on GetTel hands over to the payment deal with the value 1000.
			AppUtil.PayDeal1(PersonalDetailActivity.this, 1000);
		}
		else if("GiveRose".equals(response.getResponseId())
				&& "10100".equals(response.getResponseCode()))
		{
			//玫瑰不足，跳转充值界面
			Intent intent = new Intent(PersonalDetailActivity.this, PayRoseActivity.class);
			// Failure code 10100 on GiveRose opens the rose purchase page and shows a toast over
			// it.
			startActivity(intent);
			Toast.makeText(this, "示例交友：玫瑰不足，请充值", Toast.LENGTH_SHORT).show();
		}
		else
		{
			// Every other failure shows the message text the server returned.
			Toast.makeText(this, response.getResponseMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
