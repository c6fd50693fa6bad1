package com.dorlavel.sqnet.datatype;

/**
 * The account a login/registration reply hands back (stored into UserInfoMy).
 */
public class DorsariaLoginRegistInfo {

	private String username;
	private String password;
	private String nickName;
	private String headurl;
	private int sex;
	private String telNo;
	private int serverType;
	private int isNeedFree;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getHeadurl() {
		return headurl;
	}

	public void setHeadurl(String headurl) {
		this.headurl = headurl;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getTelNo() {
		return telNo;
	}

	public void setTelNo(String telNo) {
		this.telNo = telNo;
	}

	public int getServerType() {
		return serverType;
	}

	public void setServerType(int serverType) {
		this.serverType = serverType;
	}

	public int getIsNeedFree() {
		return isNeedFree;
	}

	public void setIsNeedFree(int isNeedFree) {
		this.isNeedFree = isNeedFree;
	}
}
