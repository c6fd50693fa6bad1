/*
 * Mutable bean holding a float rmb amount, an int ucoin count, an int goodsType and a desci
 * string; the primitives start at zero and desci at null until the matching setter runs.
 */
package com.dorlavel.sqnet.datatype;

public class PayUMoneyInfo {
	private float rmb;
	private int ucoin;
	private int goodsType;
	private String desci;
	
	public int getGoodsType() {
		return goodsType;
	}
	
	public void setGoodsType(int goodsType) {
		this.goodsType = goodsType;
	}
	public float getRmb() {
		return rmb;
	}
	public void setRmb(float rmb) {
		this.rmb = rmb;
	}
	public int getUcoin() {
		return ucoin;
	}
	public void setUcoin(int ucoin) {
		this.ucoin = ucoin;
	}
	public String getDesci() {
		return desci;
	}
	public void setDesci(String desci) {
		this.desci = desci;
	}
	
	
}
