/*
 * Static help page with four collapsible sections about invitations, each made of a tappable
 * header, an open/close icon and a body text. onCreate fills the four bodies with fixed Chinese
 * text and binds each header to onClick. onClick toggles one section at a time: it flips that
 * section's flag, swaps its icon and shows or hides its text. No network requests are made, so
 * ReqCallBack has nothing to handle.
 */
package com.dorlavel.sqnet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlavel.sqnet.R;

public class InviteDirectionsActivity extends BasicActivity implements View.OnClickListener {

	private ImageView	topbarBack;
	private TextView	topbarTitle;

	private LinearLayout	invite1Layout;
	private ImageView		invite1Icon;
	private TextView		invite1Text;
	private LinearLayout	invite2Layout;
	private ImageView		invite2Icon;
	private TextView		invite2Text;
	private LinearLayout	invite3Layout;
	private ImageView		invite3Icon;
	private TextView		invite3Text;
	private LinearLayout	invite4Layout;
	private ImageView		invite4Icon;
	private TextView		invite4Text;

	/**
	 * One flag per section, all starting false; each onClick branch reads and flips only its own
	 * flag and assumes the layout's initial visibility matches it.
	 */
	private boolean	invite1Expanded	= false;
	private boolean	invite2Expanded	= false;
	private boolean	invite3Expanded	= false;
	private boolean	invite4Expanded	= false;


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.invite_directions_page);

		/*-------------------- 初始化顶部导航栏 --------------------*/
		topbarBack = (ImageView) this.findViewById(R.id.topbarIvGoBack);
		topbarBack.setOnClickListener(this);
		topbarTitle = (TextView) this.findViewById(R.id.topbarTvTitle);

		invite1Layout = (LinearLayout) this.findViewById(R.id.iudLlInvite1);
		invite1Layout.setOnClickListener(this);
		invite1Icon = (ImageView) this.findViewById(R.id.iudIvOpenClose1);
		invite1Text = (TextView) this.findViewById(R.id.iudTvInvite1);
		invite2Layout = (LinearLayout) this.findViewById(R.id.iudLlInvite2);
		invite2Layout.setOnClickListener(this);
		invite2Icon = (ImageView) this.findViewById(R.id.iudIvOpenClose2);
		invite2Text = (TextView) this.findViewById(R.id.iudTvInvite2);
		invite3Layout = (LinearLayout) this.findViewById(R.id.iudLlInvite3);
		invite3Layout.setOnClickListener(this);
		invite3Icon = (ImageView) this.findViewById(R.id.iudIvOpenClose3);
		invite3Text = (TextView) this.findViewById(R.id.iudTvInvite3);
		invite4Layout = (LinearLayout) this.findViewById(R.id.iudLlInvite4);
		invite4Layout.setOnClickListener(this);
		invite4Icon = (ImageView) this.findViewById(R.id.iudIvOpenClose4);
		invite4Text = (TextView) this.findViewById(R.id.iudTvInvite4);

		topbarTitle.setText("约会说明");

		// Body text uses "■" for top-level points and "—" for sub-points, with blank lines between
		// points.
		StringBuffer sb = new StringBuffer();
		sb.append("■约会--有恋推出的异性之间破冰的最佳方式。").append("\n\n");
		// 您通过线上发起邀请，对方接受之后交换手机号，然后相互联系，进行约会。
		sb.append("■您通过线上发起邀请，对方接受之后交换手机号，然后相互联系，进行约会。");
		
		invite1Text.setText(sb.toString());

		// Fills the second section: the invite form fields, then what happens on refusal or no
		// response and on acceptance.
		StringBuffer sb2 = new StringBuffer();
		sb2.append("■首先填写约会基本信息").append("\n");
		// 约会时间：你们见面的具体时间
		sb2.append("—约会时间：你们见面的具体时间").append("\n");
		// 约会地点：你们见面的具体地点
		sb2.append("—约会地点：你们见面的具体地点").append("\n");
		// 邀请类型：我请客、求请客（有恋平台服务费的支付方式）
		sb2.append("—邀请类型：我请客、求请客（有恋平台服务费的支付方式）").append("\n");
		// 是否短信提醒：如果选择，系统会以短信的形式告知对方
		sb2.append("—是否短信提醒：如果选择，系统会以短信的形式告知对方").append("\n");
		// 告白：有吸引力的告白，会让对方更容易接受您的邀请
		sb2.append("—告白：有吸引力的告白，会让对方更容易接受您的邀请");

		sb2.append("\n\n");
		// 如果对方拒绝或长时间无人回应，我们会以系统消息通知您
		sb2.append("■如果对方拒绝或长时间无人回应，我们会以系统消息通知您").append("\n\n");
		// 如果对方接受邀请，有恋将以系统消息、免费短信两种方式通知双方的联系方式。
		sb2.append("■如果对方接受邀请，有恋将以系统消息、免费短信两种方式通知双方的联系方式。");
		
		invite2Text.setText(sb2.toString());

		// Fills the third section about fees and refunds when a date does not happen.
		StringBuffer sb3 = new StringBuffer();
		sb3.append("■不需要！").append("\n");
		// 有恋承诺，约会不成功，不收任何费用！
		sb3.append("—有恋承诺，约会不成功，不收任何费用！").append("\n\n");
		// 您发起邀请之后，对方拒绝或最终无回应，系统自动将您预支付的服务费返还给您。
		sb3.append("■您发起邀请之后，对方拒绝或最终无回应，系统自动将您预支付的服务费返还给您。").append("\n\n");
		// 如果对方接受您邀请之后的半小时内，无法联系上对方，您可以在意见反馈中把情况告知我们，我们核实之后，立即返还服务费。
		sb3.append("■如果对方接受您邀请之后的半小时内，无法联系上对方，您可以在意见反馈中把情况告知我们，我们核实之后，立即返还服务费。");
		
		invite3Text.setText(sb3.toString());

		// Fills the fourth section with dating safety tips.
		StringBuffer sb4 = new StringBuffer();
		// 有恋提示您 — 爱情要浪漫，交友需谨慎
		sb4.append("■有恋提示您 — 爱情要浪漫，交友需谨慎").append("\n");
		// 选择公共场所约会，如肯德基、麦当劳、星巴克、上岛咖啡等，并告知自己的朋友或家人。最好带上自己的朋友。
		sb4.append("—选择公共场所约会，如肯德基、麦当劳、星巴克、上岛咖啡等，并告知自己的朋友或家人。最好带上自己的朋友。").append("\n");
		// 时间最好选择白天，一定不要独自去陌生的地方、偏僻的场所和陌生人约会。
		sb4.append("—时间最好选择白天，一定不要独自去陌生的地方、偏僻的场所和陌生人约会。").append("\n");
		// 聊天时不要透露个人私密信息，注意保护好个人财务。
		sb4.append("—聊天时不要透露个人私密信息，注意保护好个人财务。").append("\n");
		// 如不慎被骗到黑酒吧、咖啡厅，结帐时发现帐单价格过高，可借去洗手间等为由拨打电话报警。
		sb4.append("—如不慎被骗到黑酒吧、咖啡厅，结帐时发现帐单价格过高，可借去洗手间等为由拨打电话报警。");
		
		invite4Text.setText(sb4.toString());

	}

	@Override
	public void onClick(View v) {
		if (v == topbarBack) {
			finish();
		} else if (v == invite1Layout) {
			// Expanded goes to collapsed: icon msg_7, text GONE. The else branch does the reverse
			// with msg_8 and VISIBLE. The other three branches repeat this pattern for their own
			// views.
			if (invite1Expanded) {
				invite1Icon.setImageResource(R.drawable.msg_7);
				invite1Text.setVisibility(View.GONE);
				invite1Expanded = false;
			} else {
				invite1Icon.setImageResource(R.drawable.msg_8);
				invite1Text.setVisibility(View.VISIBLE);
				invite1Expanded = true;
			}
		} else if (v == invite2Layout) {
			if (invite2Expanded) {
				invite2Icon.setImageResource(R.drawable.msg_7);
				invite2Text.setVisibility(View.GONE);
				invite2Expanded = false;
			} else {
				invite2Icon.setImageResource(R.drawable.msg_8);
				invite2Text.setVisibility(View.VISIBLE);
				invite2Expanded = true;
			}
		} else if (v == invite3Layout) {
			if (invite3Expanded) {
				invite3Icon.setImageResource(R.drawable.msg_7);
				invite3Text.setVisibility(View.GONE);
				invite3Expanded = false;
			} else {
				invite3Icon.setImageResource(R.drawable.msg_8);
				invite3Text.setVisibility(View.VISIBLE);
				invite3Expanded = true;
			}
		} else if (v == invite4Layout) {
			if (invite4Expanded) {
				invite4Icon.setImageResource(R.drawable.msg_7);
				invite4Text.setVisibility(View.GONE);
				invite4Expanded = false;
			} else {
				invite4Icon.setImageResource(R.drawable.msg_8);
				invite4Text.setVisibility(View.VISIBLE);
				invite4Expanded = true;
			}
		}
	}

	/**
	 * Required by BasicActivity; left empty because this page never sends a request.
	 */
	@Override
	public void ReqCallBack(Object obj) {
	}
}
