/*
 * Mutable bean holding an int flag and three strings, sendKeyword, sendTarget and registCode, read
 * and written only through getters and setters; flag starts at 0 and the strings at null until
 * set.
 */
package com.dorlavel.sqnet.datatype;

public class OnekeyMessage {
	private int flag;
	private String sendKeyword;
	private String sendTarget;
	private String registCode;
	
	public String getSendTarget() {
		return sendTarget;
	}
	public void setSendTarget(String sendTarget) {
		this.sendTarget = sendTarget;
	}
	public String getSendKeyword() {
		return sendKeyword;
	}
	public void setSendKeyword(String sendKeyword) {
		this.sendKeyword = sendKeyword;
	}
	public String getRegistCode() {
		return registCode;
	}
	public void setRegistCode(String registCode) {
		this.registCode = registCode;
	}
	public int getFlag() {
		return flag;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}
	
	
}
