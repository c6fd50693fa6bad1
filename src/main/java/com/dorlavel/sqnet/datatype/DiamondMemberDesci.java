package com.dorlavel.sqnet.datatype;

/**
 * A member service kind shown by PayServerActivity ("RED", "BLUE").
 */
public class DiamondMemberDesci {

	private String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
