package com.dorlavel.sqnet.datatype;

/**
 * Extended part of another user's profile (option codes; hobby/favorSport/favorFood as "1;2;3").
 */
public class UserExtendInfo {

	private Integer constellation;
	private Integer height;
	private Integer weight;
	private Integer blood;
	private Integer profession;
	private Integer education;
	private Integer income;
	private String birthday;
	private Integer isMarry;
	private Integer isHasHouse;
	private Integer isHasCar;
	private Integer nation;
	private Integer religion;
	private String hobby;
	private String favorSport;
	private String favorFood;

	public Integer getConstellation() {
		return constellation;
	}

	public void setConstellation(Integer constellation) {
		this.constellation = constellation;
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

	public Integer getBlood() {
		return blood;
	}

	public void setBlood(Integer blood) {
		this.blood = blood;
	}

	public Integer getProfession() {
		return profession;
	}

	public void setProfession(Integer profession) {
		this.profession = profession;
	}

	public Integer getEducation() {
		return education;
	}

	public void setEducation(Integer education) {
		this.education = education;
	}

	public Integer getIncome() {
		return income;
	}

	public void setIncome(Integer income) {
		this.income = income;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public Integer getIsMarry() {
		return isMarry;
	}

	public void setIsMarry(Integer isMarry) {
		this.isMarry = isMarry;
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

	public Integer getNation() {
		return nation;
	}

	public void setNation(Integer nation) {
		this.nation = nation;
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
