/*
 * Mutable bean pairing an int goodsType and an int roseCnt with rmb and desci held as Strings;
 * unlike PayUMoneyInfo and ServerInfo, rmb here is text rather than a float.
 */
package com.dorlavel.sqnet.datatype;

public class PayRoseInfo {
	private int goodsType;
	private int roseCnt;
	private String rmb;
	private String desci;
	
	public int getGoodsType() {
		return goodsType;
	}
	public void setGoodsType(int goodsType) {
		this.goodsType = goodsType;
	}
	public int getRoseCnt() {
		return roseCnt;
	}
	public void setRoseCnt(int roseCnt) {
		this.roseCnt = roseCnt;
	}
	public String getRmb() {
		return rmb;
	}
	public void setRmb(String rmb) {
		this.rmb = rmb;
	}
	public String getDesci() {
		return desci;
	}
	public void setDesci(String desci) {
		this.desci = desci;
	}
	
	
}
