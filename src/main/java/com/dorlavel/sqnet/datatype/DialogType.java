/*
 * Holds view references for dialog layouts as static nested classes, one holder per dialog, so the
 * widgets of one dialog travel together as a single object. The holders have only public fields
 * and no constructors or methods, so nothing is checked or initialised here. Every field stays
 * null until the creating code assigns it, so a holder must be filled before listeners are wired
 * or text is set. Several holders share a shape (background layout plus cancel and confirm
 * controls) but are separate types and cannot stand in for each other.
 */
package com.dorlavel.sqnet.datatype;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorlavel.sqnet.view.WheelView;

/**
 * The outer class has no members of its own and acts only as a namespace; the holders are static,
 * so they are created without any DialogType instance.
 */
public class DialogType {
	/**
	 * Each field in DialogView1 through DialogView15 is named after its dialog number and widget
	 * kind (Rl, Tv, Btn, Spn, Ll, Iv, Et), and each of these holders declares its background
	 * layout first.
	 */
	public static class DialogView1 {
		/** 模块主布局 */
		public RelativeLayout dialog1RlBckgrnd;
		/** 从相册选择 */
		public TextView dialog1TvAlbum;
		/** 现在拍照 */
		public TextView dialog1TvPhoto;
		/** 取消 */
		public TextView dialog1TvCancel;
	}
	public static class DialogView2 {
		/** 模块主布局 */
		public RelativeLayout dialog2RlBckgrnd;
		/** 男 */
		public TextView dialog2TvMan;
		/** 女 */
		public TextView dialog2TvWoman;
		/** 取消 */
		public TextView dialog2TvCancel;
	}
	/**
	 * A Spinner shows its items through an adapter, so this holder carries only the two picker
	 * widgets and the buttons; no province or city data lives here.
	 */
	public static class DialogView3 {
		/** 模块主布局 */
		public RelativeLayout dialog3RlBckgrnd;
		/** 省份选择 */
		public Spinner dialog3SpnProvince;
		/** 城市选择 */
		public Spinner dialog3SpnCity;
		/** 取消 **/
		public Button dialog3BtnCancel;
		/** 确定 **/
		public Button dialog3BtnOK;
	}
	public static class DialogView4 {
		/** 模块主布局 */
		public RelativeLayout dialog4RlBckgrnd;
		/** 俱乐部地点列表 */
		public LinearLayout dialog4LlClubList;
	}
	public static class DialogView5 {
		/** 模块主布局 */
		public RelativeLayout dialog5RlBckgrnd;
		/** 状态图标 **/
		public ImageView dialog5IvStatus;
		/** 天数 **/
		public TextView dialog5TvDayCnt;
		/** 积分数 **/
		public TextView dialog5TvIntegralCnt;
		/** 确定 **/
		public Button dialog5BtnConfirm;
	}
	/**
	 * The background here is a LinearLayout rather than a RelativeLayout, as in DialogView13, so
	 * code that casts or swaps the background must use the matching type.
	 */
	public static class DialogView6 {
		/** 模块主布局 */
		public LinearLayout dialog6LlBckgrnd;
		/** 删除条目 **/
		public LinearLayout dialog6LlDelete;
		/** 图片 **/
		public ImageView dialog6IvPic;
	}
	public static class DialogView7 {
		/** 模块主布局 */
		public RelativeLayout dialog7RlBckgrnd;
		/** 提示信息 **/
		public TextView dialog7TvContent;
		/** 取消 **/
		public Button dialog7BtnCancel;
		/** 确定 **/
		public Button dialog7BtnConfirm;
	}
	public static class DialogView8 {
		/** 模块主布局 */
		public RelativeLayout dialog8RlBckgrnd;
		/** 提示标题 **/
		public TextView dialog8TvTittle;
		/** 提示信息 **/
		public TextView dialog8TvContent;
		/** 取消 **/
		public TextView dialog8TvCancel;
		/** 确定 **/
		public TextView dialog8TvConfirm;
	}
	public static class DialogView9 {
		/** 模块主布局 */
		public RelativeLayout dialog9RlBckgrnd;
		/** 取消 **/
		public Button dialog9BtnClose;
		/** 设置 **/
		public Button dialog9BtnSetNet;
	}
	public static class DialogView10 {
		/** 模块主布局 */
		public RelativeLayout dialog10RlBckgrnd;
		/** 提示标题 **/
		public TextView dialog10TvTitle;
		/** 提示信息 **/
		public TextView dialog10TvContent;
		/** 取消 **/
		public Button dialog10BtnCancel;
	}
	/**
	 * The fields mainEtnickname and mainTvDescribe do not use the dialog11 prefix, so search for
	 * them by these exact names when tracing where this dialog's input is read.
	 */
	public static class DialogView11 {
		/** 模块主布局 */
		public RelativeLayout dialog11RlBckgrnd;
		/** 标题信息 */
		public TextView dialog11TvTitle;
		/** 输入内容 */
		public EditText mainEtnickname;
		/** 描述 */
		public TextView mainTvDescribe;
		/** 内容 */
		public TextView dialog11TvContent;
		/** 取消 **/
		public Button dialog11BtnCancel;
		/** 发送 **/
		public Button dialog11BtnConfirm;
	}
	public static class DialogView12 {
		/** 模块主布局 */
		public RelativeLayout dialog12RlBckgrnd;
		/** 支付宝 */
		public LinearLayout dialog12LlAlipay;
		/** 微信 */
		public LinearLayout dialog12LlWeixin;
	}
	/**
	 * dialog13Btn2 is declared before dialog13Btn1 and carries the skip label, while Btn1 is
	 * confirm, so the number in a field name does not follow declaration order.
	 */
	public static class DialogView13 {
		/** 模块主布局 */
		public LinearLayout dialog13LlBckgrnd;
		/** 提示信息 */
		public TextView dialog13TvContent;
		/** 跳过 **/
		public Button dialog13Btn2;
		/** 确定 **/
		public Button dialog13Btn1;
	}
	public static class DialogView14 {
		/** 模块主布局 */
		public RelativeLayout dialog14RlBckgrnd;
		/**标题  **/
		public TextView dialog14TvTitle;
		/** 填写内容 **/
		public EditText dialog14EtContent;
		/** 确定 **/
		public Button dialog14BtnConfirm;
	}
	public static class DialogView15 {
		/** 模块主布局 */
		public RelativeLayout dialog15RlBckgrnd;
		/** 语音通话 **/
		public LinearLayout dialog15LlGetTel;
		/** 邀请见面 **/
		public LinearLayout dialog15LlInvite;
		
	}
	
	/**
	 * Pairs a ListView for a scrollable choice list with a cancel text view; list_weight uses a
	 * different naming style from the other fields of this holder.
	 */
	public static class DialogViewheight {
		/** 列表 */
		public ListView list_weight;
		/** 模块主布局 */
		public RelativeLayout dialogheightRlBckgrnd;
		/** 取消*/
		public TextView dialogheightTvCancel;
	}
	/**
	 * Unlike the numbered holders, ViewDialogComBtn1 and ViewDialogComBtn2 have no background
	 * layout field, so only their title, content, button and icon views are reachable through
	 * them.
	 */
	public static class ViewDialogComBtn1 {
		
		/** 标题 */
		public TextView dialogcombtn1TvTitle;
		/** 内容 */
		public TextView dialogcombtn1TvContent;
		/** 知道了 */
		public Button dialogcombtn1Btn1;
		/** 警告图标 */
		public ImageView dialogcomIvWarnIcon;

	}
	public static class ViewDialogComBtn2{
		
		/** 标题 */
		public TextView dialogcombtn2TvTitle;
		/** 内容 */
		public TextView dialogcombtn2TvContent;
		/** 取消 */
		public Button dialogcombtn2Btn1;
		/** 确定 */
		public Button dialogcombtn2Btn2;
	}
	public static class ViewDialogComList {
	
		/** 标题 */
		public TextView dialogpcomlistTvTitle;
		/** 标题第二行描述 */
		public TextView dialogpcomlistTvTitleDescribe;
		/**
		 * The list has numbered slots 1 to 6: slots 1 to 4 each have a FrameLayout, a TextView and
		 * a separator View, slot 5 has text and a separator, and slot 6 has an ImageView, a
		 * TextView and the LinearLayout declared last.
		 */
		public ImageView dialogpcomlistIv6;
		public TextView dialogpcomlistTv6;
		public TextView dialogpcomlistTv5;
		public View dialogpcomlistViewLine5;
		public FrameLayout dialogpcomlistFl4;
		public TextView dialogpcomlistTv4;
		public View dialogpcomlistViewLine4;
		public FrameLayout dialogpcomlistFl3;
		public TextView dialogpcomlistTv3;
		public View dialogpcomlistViewLine3;
		public FrameLayout dialogpcomlistFl2;
		public TextView dialogpcomlistTv2;
		public View dialogpcomlistViewLine2;
		public FrameLayout dialogpcomlistFl1;
		public TextView dialogpcomlistTv1;
		public View dialogpcomlistViewLine1;
		public LinearLayout dialogpcomlistLl6;
	}
	public static class ViewDialogLoginReward{
		
		/** 主体布局 */
		public RelativeLayout dialogloginrewardRlBckgrnd;
		/** 领取 */
		public Button dialogloginrewardBtnConfirm;
	
	}
	public static class ViewDialogLoginRewardFinish{
		
		/** 主体布局 */
		public RelativeLayout dialogloginrewardfinishRlBckgrnd;
		public TextView dialogloginrewardfinishTvLookCnt;
		/** 聊天券数量 */
		public TextView dialogloginrewardfinishTvChatCnt;
		
		/** 头像布局 */
		public LinearLayout dialogloginrewardfinishLlHead;
		/** 头像 */
		public ImageView dialogloginrewardfinishIvHead1;
		/**
		 * A second head image inside the same head layout; the head comment above belongs to
		 * dialogloginrewardfinishIvHead1.
		 */
		public ImageView dialogloginrewardfinishIvHead2;
		/** 好的 */
		public Button dialogloginrewardfinishBtnConfirm;
	}
	public static class ViewDialogEdittext{
		
		/** 标题 */
		public TextView dialogedittextTvTitle;
		/** 内容 */
		public EditText dialogedittextEtContent;
		/** 文本标示 */
		public TextView dialogedittextTvSize;
		/** 确定*/
		public Button dialogedittextBtnConfirm;
	}
	/**
	 * This holder and the two after it pair one, two or three WheelView widgets with a title and a
	 * confirm button; nothing here sets wheel items or links the year, month and day wheels.
	 */
	public static class ViewDialogWheelView{
		
		/** 滚轮 */
		public WheelView dialogwheelWv;
		/** 确定 */
		public Button dialogwheelBtnConfirm;
		/** 标题 */
		public  TextView dialogwheelTvTitle;
	}
	public static class ViewDialogWheelDateView{
		/** 标题 */
		public TextView dialogwheeldateTvTitle;
		/** 年份 */
		public WheelView dialogwheeldateWvYear;
		/** 月份 */
		public WheelView dialogwheeldateWvMonth;
		/** 日 */
		public WheelView dialogwheeldateWvDay;
		
		/** 确定 */
		public Button dialogwheeldateBtnConfirm;
	}
	public static class ViewDialogWheelareaView{
		
		/** 标题 */
		public TextView dialogwheelareaTvTitle;
		/** 省份或城市 */
		public WheelView dialogwheelareaWvProvince;
		/** 市或者区 */
		public WheelView dialogwheelareaWvCity;
		/** 确定 */
		public Button dialogwheelareaBtnConfirm;
	}
	public static class ViewDialogSetPic{
		
		/** 主体布局 */
		public RelativeLayout dialogsetpicRlBckgrnd;
		/** 头像 */
		public ImageView dialogsetpicIvPic;
		/**
		 * Two unlabelled text views beside the picture; only their field names tell them apart.
		 */
		public TextView dialogsetpicTvText1;
		public TextView dialogsetpicTvText2;
		/** 取消 */
		public Button dialogsetpicBtnCancel;
		/** 确定 */
		public Button dialogsetpicBtnConfirm;
	}
	/**
	 * The separator, cancel and confirm controls here are TextViews, not Buttons, so code that
	 * expects a Button field will not compile against this holder.
	 */
	public static class ViewDialogExit{
		
		/** 主体布局 */
		public RelativeLayout dialogexitRlBckgrnd;
		/** 内容布局 */
		public LinearLayout dialogexitLlContent;
		/** 图标 */
		public ImageView dialogexitIvPic;
		/** 退出前提示 **/
		public TextView dialogexitTvContent;
		/** 横线 */
		public TextView dialogexitTvLine;
		/** 取消 */
		public TextView dialogexitTvCancel;
		/** 确定 */
		public TextView dialogexitTvConfirm;
	}
	/**
	 * ViewDialogBtn2 has the same title, content, cancel and confirm views as ViewDialogComBtn2
	 * but adds a background layout, and the two are distinct types.
	 */
	public static class ViewDialogBtn2{
		
		/** 主体布局 */
		public RelativeLayout dialogbtn2RlBckgrnd;
		/** 标题 */
		public TextView dialogbtn2TvTitle;
		/** 内容 */
		public TextView dialogbtn2TvContent;
		/** 取消 */
		public Button dialogbtn2BtnCancel;
		/** 确定 */
		public Button dialogbtn2BtnConfirm;
	}
	
	
}
