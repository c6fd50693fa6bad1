package com.dorlavel.sqnet.datatype;

/**
 * One conversation row of the message list (local table msgMemInfoTb).
 */
public class MsgMemInfo {

	private String userName;
	private String nickName;
	private String headUrl;
	private int memType;
	private String lastContent;
	private String lastCreateTime;
	private int lastMsgType;
	private int msgFeeType;
	private int matching;
	private int unReadCnt;
	private Integer age;
	private Integer height;
	private Integer income;
	private Integer nation;
	private Integer province;
	private Integer education;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public int getMemType() {
		return memType;
	}

	public void setMemType(int memType) {
		this.memType = memType;
	}

	public String getLastContent() {
		return lastContent;
	}

	public void setLastContent(String lastContent) {
		this.lastContent = lastContent;
	}

	public String getLastCreateTime() {
		return lastCreateTime;
	}

	public void setLastCreateTime(String lastCreateTime) {
		this.lastCreateTime = lastCreateTime;
	}

	public int getLastMsgType() {
		return lastMsgType;
	}

	public void setLastMsgType(int lastMsgType) {
		this.lastMsgType = lastMsgType;
	}

	public int getMsgFeeType() {
		return msgFeeType;
	}

	public void setMsgFeeType(int msgFeeType) {
		this.msgFeeType = msgFeeType;
	}

	public int getMatching() {
		return matching;
	}

	public void setMatching(int matching) {
		this.matching = matching;
	}

	public int getUnReadCnt() {
		return unReadCnt;
	}

	public void setUnReadCnt(int unReadCnt) {
		this.unReadCnt = unReadCnt;
	}

	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	public Integer getHeight() {
		return height;
	}

	public void setHeight(Integer height) {
		this.height = height;
	}

	public Integer getIncome() {
		return income;
	}

	public void setIncome(Integer income) {
		this.income = income;
	}

	public Integer getNation() {
		return nation;
	}

	public void setNation(Integer nation) {
		this.nation = nation;
	}

	public Integer getProvince() {
		return province;
	}

	public void setProvince(Integer province) {
		this.province = province;
	}

	public Integer getEducation() {
		return education;
	}

	public void setEducation(Integer education) {
		this.education = education;
	}
}
