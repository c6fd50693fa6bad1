/*
 * Displays one safety-guide entry picked by an integer type code. onCreate inflates the layout and
 * binds the views. It then reads the type from the launching intent's extras, or from the
 * saved-state bundle when the intent has none, and passes it to showGuideDetail. showGuideDetail
 * maps the type to a title and body text and writes them into the views. Tapping the back icon
 * finishes the activity.
 */
package com.dorlavel.sqnet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlavel.sqnet.R;

/**
 * The activity is its own click listener. It registers itself on the back icon, and onClick tells
 * the source apart by view identity.
 */
public class SafetyGuideDetailActivity extends BasicActivity implements View.OnClickListener {

	private ImageView goBackIcon;
	private TextView topbarTitle;
	private TextView detailTitle;
	private TextView detailContent;
	
	/**
	 * The same key is read from the intent extras and from the saved-state bundle, so callers must
	 * store the type as an int under this name.
	 */
	public static final String EXTRA_GUIDE_TYPE = "safety_guide_detail_type";
	/**
	 * Defaults to 0. No case matches 0, so a missing type shows an empty title and an empty body.
	 */
	private int guideType = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.safety_guide_detail_page);
		
		// These ids must exist in safety_guide_detail_page. If one is absent, findViewById returns
		// null, and the listener call here or the setText calls later throw.
		goBackIcon = (ImageView)findViewById(R.id.topbarIvGoBack);
		goBackIcon.setOnClickListener(this);
		topbarTitle = (TextView)findViewById(R.id.topbarTvTitle);
		detailTitle = (TextView)findViewById(R.id.safetyguidedetailTvTitle);
		detailContent = (TextView)findViewById(R.id.safetyguidedetailTvContent);
		
		// getExtras returns null when the intent carries no extras at all.
		Bundle extras = getIntent().getExtras();
		// Intent extras win whenever they exist. Saved state is read only when there are no
		// extras. In both cases getInt yields 0 if the key is absent.
		if(extras == null && savedInstanceState != null){
			guideType = savedInstanceState.getInt(EXTRA_GUIDE_TYPE);
		}else if(extras != null){
			guideType = extras.getInt(EXTRA_GUIDE_TYPE);
		}
		
		// This runs only after every view is bound, because showGuideDetail writes into
		// topbarTitle, detailTitle and detailContent.
		showGuideDetail(guideType);
	}

	@Override
	public void onClick(View view) {
		// The back icon is the only view registered with this listener, so any other view is
		// ignored.
		if(view == goBackIcon){
			finish();
		}
	}
	
	/**
	 * Both strings start empty, so any unmatched type still ends in three valid setText calls that
	 * blank out the views.
	 */
	private void showGuideDetail(int type){
		String title = "";
		String content = "";
		// Types 1 to 8 are handled here. Case 6 falls through into 7, so type 6 shows the same
		// text as 7. Any other value goes on to the nested switch.
		switch(type){
		case 1:
			title = "\u9152\u6258";
			content = "双方聊天时会索要对方联系方式，持续坚持双方见面了解，并且找各种理由约对方到指定地点见面，被指定地点提供的饮料酒水或食品价格通常会比较昂贵。对方会非常热情的点单，大部分是高级酒水、果盘（她们可以从中获利），消费完后，会找各种借口先行离开，由对方结账。\n\n防酒托指南：\n1、女性在沟通过程中积极主动的索要你的联系方式，在没有深入了解的情况下即提出见面了解时，男性朋友需提高警惕；\n2、首次见面由自己确定见面的地点，或者尽量选择人多的公共场合见面，如KFC、脉党劳等；\n3、如不慎被骗，在发现后需冷静对待，及时打电话报警。";
			break;
		case 2:
			title = "\u4ee3\u5b55";
			content = "此类行骗人员会假借各种理由寻找健康男士要求代孕，并承诺给予高额的汇报来诱惑男用户上当。她们通常会持续发送带有联系方式的信件，但是在网站上不与对方进行下一步的沟通，当用户加了她们留在网站上的QQ时，会发现其QQ的资料里写着代孕相关的信息来进一步行骗。\n\n防代孕指南：\n1、当女性用户上来就给你发联系方式，并且没有进一步沟通时，男性用户需要提高警惕；\n2、当怀疑其存在代孕行为倾向时，即考虑停止通过其他联系方式与其取得进一步的联系";
			break;
		case 3:
			title = "\u94b1\u8d22\u6b3a\u8bc8";
			content = "女性通常会找各种理由让对方为其买充值卡、汇钱、寄路费等，甚至以'考验对方的真诚度'为借口，要求对方充值汇款。\n\n防代孕指南：\n交流过程中，对方一旦提及钱财相关的语句即需提高谨慎。";
			break;
		case 4:
			title = "\u82b1\u7bee\u6258";
			content = "此类行骗人员多为30-50岁之间声称事业有成的男性，他们通常不会留下自己的任何联系方式，只是在一开始便索要对方的电话号码，通过电话急切的与对方建立亲密关系，使用各种亲昵的方式骗取对方的信任，接着会以公司开业、店面开张为由，要求对方送花篮。\n\n防代孕指南：\n1、衣着西装革履（比较光鲜），年龄在40几岁的男性用户在一开始便索要联系电话时，需要提高谨慎；\n2、在电话联系的过程中，对方一旦提出自己的公司开业、店面开张、并且要求汇款时，务必提高警惕，断绝与此人的联系！";
			break;
		case 5:
			title = "\u7ecf\u6d4e\u8bc8\u9a97";
			content = "1、对方会以及赴异地与你见面为由，要求你提供其路费花销（火车票/飞机票），以骗取钱财。\n\n知遇建议：\n请勿相信任何未曾见面即要求汇款或转账的理由，涉及到金钱往来的事情，需格外小心。\n\n2、对方会与你进行沟通，取得你的信任，便会要你帮助充值手机话费。请不要上当！\n\n知遇提醒：\n遇到非常热情，联系时间很短就主动要求确立情侣关系的人需要提高警惕。不要轻易为他人支付电话费，以免上当受骗。";
			break;
		case 6:
		case 7:
			title = "\u9690\u79c1\u6cc4\u9732";
			content = "沟通工具泄露：\n\n骗子会在沟通过程中获取你的手机号或QQ号码，随后会给你拨打骚扰电话或发送垃圾广告信息。\n\n知遇提醒：\n建议你与对方有一定了解后在提供联系方式，避免受到骚扰电话或垃圾短信的打扰。\n\n地址信息泄露：\n\n沟通中泄露自己的家庭住址、公司地址等信息，可能造成人身财产安全损失。\n\n知遇提醒：\n提供信息时需谨慎，为保证人身财产安全，请与对方进一步了解后再告知个人信息。";
			break;
		case 8:
			title = "\u5176\u4ed6\u9a97\u672f";
			content = "中奖圈套：\n\n骗子会以站方的名义发送中奖消息，请不要轻信信件中公布的'领奖'网站，知遇网不会授权其他单位发布任何形式的中奖通知。\n\n知遇提醒：\n知遇网发布的中奖信息均为管理员名称及管理员统一头像发送，以区别于会员间的往来信件。\n\n异地传销：\n\n对方以约会为由，要求您去其所在地区见面，对方很可能从事传销行业，并会怂恿你一同进行传销，害人害己。\n\n知遇提醒：\n异地网友见面需谨慎，去之前需对目的地进行一番了解，并一路保持电话畅通，若感觉情况不对，应及时离开或选择报警。";
			break;
		default:
			// Reached only for values the outer switch did not match. It covers 16 to 25, and 16
			// falls through into 17. Values such as 0, 9 to 15 or 26 and above hit the inner
			// default and leave both strings empty.
			switch(type){
			case 16:
			case 17:
				title = "\u6295\u8bc9\u4e3e\u62a5\u5165\u53e3\u8bf4\u660e";
				content = "请联系客服进行投诉和举报。";
				break;
			case 18:
				title = "\u5047\u5192\u5ba2\u670d\u7535\u8bdd";
				content = "近来有不法分子用虚假电话号码冒充知遇网客服行骗，请认准知遇网唯一客服电话。知遇网客服人员不会以任何借口索要用户充值卡、银行卡密码！知遇网将严肃追究该类型行骗者应承担的责任。";
				break;
			case 19:
				title = "\u5e2e\u5145\u8bdd\u8d39\u9047\u5230\u9a97\u5b50";
				content = "王先生在某婚恋网结识了年轻女孩M。经聊天，王先生对M有了初步了解，这时M提出要求王先生帮其充值手机费。王先生为挣面子和表达诚意，便购买了充值卡，向M提供的手机号进行了充值。事后王先生醒悟，怀疑对方可能在行骗并向客服进行了求助。\n\n知遇网提醒：\n请不要帮异性充值话费，这是最常见的骗术之一。";
				break;
			case 20:
				title = "\u8d74\u5f02\u5730\u7ea6\u4f1a\u9677\u5165\u4f20\u9500\u7a9d";
				content = "刘先生离异多年，偶然机会注册了某婚恋网并结识了异地女孩B。B通过聊天了解到刘先生寻偶心情较急迫，便邀请刘先生到其所在城市约会。当刘先生抵达B所在城市后发现其从事传销行业，并强迫刘先生加入。后经客服向警方求助，刘先生脱离危险并对C进行刑事拘留。\n\n知遇网提醒：\n请不要轻易单独去其他城市约见陌生异性";
				break;
			case 21:
				title = "\u9677\u5165\u70ed\u604b\u4eba\u8d22\u4e24\u7a7a";
				content = "王女士32岁，从事融资行业，单身待嫁。近日王女士在某婚恋网认识了同城男士H，几日聊天后觉得相见狠晚，H提出见面后王女士欣然同意。双方首次约会后均表示满意，迅速确立了恋爱关系，当晚用餐后，便在某快捷酒店开房留宿。数日后，H以生意周转为借口多次向王女士借钱，王女士没有提防，将数万元积蓄都交付给H。交往一月后，H以各种理由搪塞王女士，不再与其见面，并更换电话号码，王女士意识到可能上当，并在客服协助下报警。\n\n知遇网提醒：\n骗子往往在取得异性信任后骗财骗色，请不要轻信陌生人！";
				break;
			case 22:
				title = "\u5934\u50cf\u548c\u76f8\u518c\u5ba1\u6838";
				content = "知遇网是一个正规的交友网站，上传的照片都需要进行审核，审核通过后才能正常展示。如果您的照片文明合理，五官清晰，24小时内就会通过审核，请耐心等待。入上传的相片触犯国家法律，我们除审核不通过外，还将封其知遇账号，此账号将无法在知遇平台上使用。情况严重者，我们将提交公安机关处理。";
				break;
			case 23:
				title = "\u63a8\u8350\u4fe1\u606f";
				content = "知遇平台上的推荐信息，是经过我们认真审核，并通过平台内匹配算法获取的优质信息，属于针对用户个人的定制化服务，让你更精准的找到最佳对象。需要用户开通相关服务后才能正常使用。";
				break;
			case 24:
				title = "\u7ea6\u4f1a\u8bf4\u660e";
				// The body is built by joining literals, each ending with \n, so each bullet line
				// renders on its own line in the TextView.
				content = "■约会--知遇推出的异性之间破冰的最佳方式。\n\n"+
	               "■您通过线上发起邀请，对方接受之后交换手机号，然后相互联系，进行约会。\n"+
	               "■首先填写约会基本信息\n"+
	               "—约会时间：你们见面的具体时间\n"+
	               "—约会地点：你们见面的具体地点\n"+
	               "—邀请类型：我请客、求请客（知遇平台服务费的支付方式）\n"+
	               "—是否短信提醒：如果选择，系统会以短信的形式告知对方\n"+
	               "—告白：有吸引力的告白，会让对方更容易接受您的邀请\n"+
	               "\n■如果对方拒绝或长时间无人回应，我们会以系统消息通知您\n"+
               "■不需要！\n"+
               "—知遇承诺，约会不成功，不收任何费用！\n"+
               "\n■您发起邀请之后，对方拒绝或最终无回应，系统自动将您预支付的服务费返还给您。\n"+
               "\n■如果对方接受您邀请之后的半小时内，无法联系上对方，您可以在意见反馈中把情况告知我们，我们核实之后，立即返还服务费。\n"+
               "■知遇提示您 — 爱情要浪漫，交友需谨慎\n"+
               "—选择公共场所约会，如肯德基、麦当劳、星巴克、上岛咖啡等，并告知自己的朋友或家人。最好带上自己的朋友。\n"+
               "—时间最好选择白天，一定不要独自去陌生的地方、偏僻的场所和陌生人约会。\n"+
               "—聊天时不要透露个人私密信息，注意保护好个人财务。\n"+
               "—如不慎被骗到黑酒吧、咖啡厅，结帐时发现帐单价格过高，可借去洗手间等为由拨打电话报警。";
				break;
			case 25:
				title = "\u9001\u8bdd\u8d39\u6d3b\u52a8";
				content = "购买100服务送100活动领取规则：\n\n"+
				"1、如何参与活动：凡购买本平台《买100送100话费》活动的用户均可参与。\n"+
				"\n"+
				"2、活动话费返还规则：\n"+
				"100元话费分10次返还，每次返还10元；\n"+
				"充值次月才可第一次领取，以后每月可领取一次；\n"+
				"当月过期未领取，则话费作废，后面剩余话费可继续按前面规则继续领取；\n"+
				"\n"+
				"3、话费领取条件\n"+
				"取得话费领取活动自资格，并且还有未领取部分在领取期限内；\n"+
				"每次领取前当月累计登陆超过20天；\n"+
				"每次领取前当月累计上传超过4张照片并审核通过。\n"+
				"\n"+
				"如有疑问，请联系知遇客服：QQ12345678";
				break;
			default:
				break;
			}
			// Without this break, control would fall out of the outer default, which is harmless
			// only because default is the last label.
			break;
		}
		// The same title is written to both the top bar and the detail header.
		topbarTitle.setText(title);
		detailTitle.setText(title);
		detailContent.setText(content);
	}

}
