package com.dorlavel.sqnet.datatype;

/**
 * One chat message (local table msgInfoTb and the push payload of pushType 1). userName is the other side; targetUserName the receiver.
 */
public class MsgInfo {

	private String userName;
	private String targetUserName;
	private String nickName;
	private String headUrl;
	private String content;
	private String createTime;
	private int msgType;
	private int msgFeeType;
	private int matching;
	private Integer age;
	private Integer height;
	private Integer income;
	private Integer nation;
	private Integer province;
	private Integer education;
	private int isUnRead;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getTargetUserName() {
		return targetUserName;
	}

	public void setTargetUserName(String targetUserName) {
		this.targetUserName = targetUserName;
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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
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

	public int getIsUnRead() {
		return isUnRead;
	}

	public void setIsUnRead(int isUnRead) {
		this.isUnRead = isUnRead;
	}
}
