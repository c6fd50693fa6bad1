package com.dorlavel.sqnet.datatype;

/**
 * The logged-in user, kept by BasicApplication.Get/SetUserInfoMy. userName is "" when nobody is logged in.
 */
public class UserInfoMy {

	private String sessionId;
	private String userName = "";
	private String password;
	private String nickName;
	private String headUrl;
	private int sex;
	private String telNo;
	private int serverType;
	private int isNeedFree;
	private int loginStatus;
	private String location;
	private String selfSign;
	private Integer age;
	private Integer height;
	private Integer weight;
	private Integer province;
	private Integer city;
	private Integer nation;
	private Integer income;
	private Integer education;
	private Integer isMarry;
	private Integer blood;
	private Integer constellation;
	private Integer isHasHouse;
	private Integer isHasCar;
	private Integer profession;
	private String birthday;
	private Integer religion;
	private String hobby;
	private String favorSport;
	private String favorFood;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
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

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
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

	public int getLoginStatus() {
		return loginStatus;
	}

	public void setLoginStatus(int loginStatus) {
		this.loginStatus = loginStatus;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getSelfSign() {
		return selfSign;
	}

	public void setSelfSign(String selfSign) {
		this.selfSign = selfSign;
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

	public Integer getWeight() {
		return weight;
	}

	public void setWeight(Integer weight) {
		this.weight = weight;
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

	public Integer getNation() {
		return nation;
	}

	public void setNation(Integer nation) {
		this.nation = nation;
	}

	public Integer getIncome() {
		return income;
	}

	public void setIncome(Integer income) {
		this.income = income;
	}

	public Integer getEducation() {
		return education;
	}

	public void setEducation(Integer education) {
		this.education = education;
	}

	public Integer getIsMarry() {
		return isMarry;
	}

	public void setIsMarry(Integer isMarry) {
		this.isMarry = isMarry;
	}

	public Integer getBlood() {
		return blood;
	}

	public void setBlood(Integer blood) {
		this.blood = blood;
	}

	public Integer getConstellation() {
		return constellation;
	}

	public void setConstellation(Integer constellation) {
		this.constellation = constellation;
	}

	public Integer getIsHasHouse() {
		return isHasHouse;
	}

	public void setIsHasHouse(Integer isHasHouse) {
		this.isHasHouse = isHasHouse;
	}

	public Integer getIsHasCar() {
		return isHasCar;
	}

	public void setIsHasCar(Integer isHasCar) {
		this.isHasCar = isHasCar;
	}

	public Integer getProfession() {
		return profession;
	}

	public void setProfession(Integer profession) {
		this.profession = profession;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public Integer getReligion() {
		return religion;
	}

	public void setReligion(Integer religion) {
		this.religion = religion;
	}

	public String getHobby() {
		return hobby;
	}

	public void setHobby(String hobby) {
		this.hobby = hobby;
	}

	public String getFavorSport() {
		return favorSport;
	}

	public void setFavorSport(String favorSport) {
		this.favorSport = favorSport;
	}

	public String getFavorFood() {
		return favorFood;
	}

	public void setFavorFood(String favorFood) {
		this.favorFood = favorFood;
	}
}
