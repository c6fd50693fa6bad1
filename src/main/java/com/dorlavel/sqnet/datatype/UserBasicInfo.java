package com.dorlavel.sqnet.datatype;


import java.util.List;

/**
 * Basic part of another user's profile.
 */
public class UserBasicInfo {

	private String headUrl;
	private String nickName;
	private int isOnline;
	private int sex;
	private Integer age;
	private int isVerifyPhone;
	private String telNo;
	private String address;
	private int isVip;
	private int charm;
	private double longitude;
	private double latitude;
	private Integer province;
	private Integer city;
	private String provStr;
	private String cityStr;
	private List<AlbumInfo> album;
	private String selfSign;
	private String confession;

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public int getIsOnline() {
		return isOnline;
	}

	public void setIsOnline(int isOnline) {
		this.isOnline = isOnline;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	public int getIsVerifyPhone() {
		return isVerifyPhone;
	}

	public void setIsVerifyPhone(int isVerifyPhone) {
		this.isVerifyPhone = isVerifyPhone;
	}

	public String getTelNo() {
		return telNo;
	}

	public void setTelNo(String telNo) {
		this.telNo = telNo;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getIsVip() {
		return isVip;
	}

	public void setIsVip(int isVip) {
		this.isVip = isVip;
	}

	public int getCharm() {
		return charm;
	}

	public void setCharm(int charm) {
		this.charm = charm;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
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

	public String getProvStr() {
		return provStr;
	}

	public void setProvStr(String provStr) {
		this.provStr = provStr;
	}

	public String getCityStr() {
		return cityStr;
	}

	public void setCityStr(String cityStr) {
		this.cityStr = cityStr;
	}

	public List<AlbumInfo> getAlbum() {
		return album;
	}

	public void setAlbum(List<AlbumInfo> album) {
		this.album = album;
	}

	public String getSelfSign() {
		return selfSign;
	}

	public void setSelfSign(String selfSign) {
		this.selfSign = selfSign;
	}

	public String getConfession() {
		return confession;
	}

	public void setConfession(String confession) {
		this.confession = confession;
	}
}
