/*
 * Mutable bean grouping a head URL, a city and an age as nullable Integers, a nickname, a user
 * name and three greeting strings, each exposed through a getter and setter.
 */
package com.dorlavel.sqnet.datatype;

public class PushRecommend {
	
	
	private String headUrl;
	
	/**
	 * Integer rather than int, so an unset city stays null and a caller unboxing it to int must
	 * check for null first.
	 */
	private Integer city;
	
	private String nickName;
	
	private String userName;

	private String greet1;

	private String greet2;
	
	private String greet3;
	
	/**
	 * Like city, a nullable Integer: it reads as null until setAge runs, and unboxing that null
	 * throws NullPointerException.
	 */
	private Integer age;
	
	
	public Integer getCity() {
		return city;
	}

	public void setCity(Integer city) {
		this.city = city;
	}

	public String getGreet1() {
		return greet1;
	}

	public void setGreet1(String greet1) {
		this.greet1 = greet1;
	}
	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	public String getGreet2() {
		return greet2;
	}

	public void setGreet2(String greet2) {
		this.greet2 = greet2;
	}
	
	public String getGreet3() {
		return greet3;
	}

	public void setGreet3(String greet3) {
		this.greet3 = greet3;
	}


	public String getNickName() {
		return nickName;
	}
	
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getHeadUrl() {
		return headUrl;
	}
	
	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	
	
	
}
