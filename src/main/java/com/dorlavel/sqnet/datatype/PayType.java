/*
 * Turns a numeric payment type id into its display label.
 */
package com.dorlavel.sqnet.datatype;

public class PayType {
	/**
	 * Ids 1 through 7 each have a label; any other id, such as 0, 8 or a negative, returns the
	 * empty string rather than null.
	 */
	public static String GetPayType(int id){
		String strPayType = "";
		if (id == 1) {
			strPayType = "支付宝支付";
		}else if (id == 2){
			strPayType = "移动充值卡充值";
		}else if (id == 3){
			strPayType = "联通充值卡充值";
		}else if (id == 4){
			strPayType = "电信充值卡充值";
		}else if (id == 5){
			strPayType = "银行卡快捷支付";
		}else if (id == 6){
			strPayType = "手机话费支付";
		}else if (id == 7){
			strPayType = "微信支付";
		}
		
		return strPayType;
		
	}
}
