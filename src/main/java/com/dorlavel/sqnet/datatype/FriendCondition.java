package com.dorlavel.sqnet.datatype;

/**
 * 择友条件 (null = no limit)
 */
public class FriendCondition {

	private Integer province;
	private Integer city;
	private Integer startHeight;
	private Integer endHeight;
	private Integer education;
	private Integer marry;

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

	public Integer getStartHeight() {
		return startHeight;
	}

	public void setStartHeight(Integer startHeight) {
		this.startHeight = startHeight;
	}

	public Integer getEndHeight() {
		return endHeight;
	}

	public void setEndHeight(Integer endHeight) {
		this.endHeight = endHeight;
	}

	public Integer getEducation() {
		return education;
	}

	public void setEducation(Integer education) {
		this.education = education;
	}

	public Integer getMarry() {
		return marry;
	}

	public void setMarry(Integer marry) {
		this.marry = marry;
	}
}
