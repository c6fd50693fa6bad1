/*
 * Mutable bean holding an int goodsType, a float rmb amount, an int ucoin count, a name and a
 * desci string; its fields are those of PayUMoneyInfo plus name, and the primitives start at zero.
 */
package com.dorlavel.sqnet.datatype;

public class ServerInfo {
	private int goodsType;
	private float rmb;
	private int ucoin;
	private String name;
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
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDesci() {
		return desci;
	}
	public void setDesci(String desci) {
		this.desci = desci;
	}
	
}
