package com.dorlavel.sqnet.datatype;

/**
 * One visitor (local table lookMeTb and the push payload of pushType 3).
 */
public class LookMeData {

	private String userName;
	private String nickName;
	private String headUrl;
	private Integer age;
	private Integer province;
	private Integer city;
	private String createTime;
	private int isUnRead;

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

	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	public Integer getProvince() {
		return province;
	}

	public void setProvince(Integer province) {
		this.province = province;
	}

	public Integer getCity() {
		return city;
	}

	public void setCity(Integer city) {
		this.city = city;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public int getIsUnRead() {
		return isUnRead;
	}

	public void setIsUnRead(int isUnRead) {
		this.isUnRead = isUnRead;
	}
}
