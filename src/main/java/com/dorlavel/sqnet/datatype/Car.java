package com.dorlavel.sqnet.datatype;

/**
 * Car options, same shape as House: a null or unknown code gives DEFAULT.
 */
public enum Car {
	DEFAULT(null, "default", "未知"),
	NOTBUYED(0, "notbuyed", "暂未购车"),
	BUYED(1, "buyed", "已购车");

	private Integer code;
	private String name;
	private String display;

	Car(Integer code, String name, String display) {
		this.code = code;
		this.name = name;
		this.display = display;
	}

	public Integer value() {
		return code;
	}

	public String getDisplay() {
		return display;
	}

	/** The position in values() (DEFAULT is 0). */
	public Integer getIndex() {
		return ordinal();
	}

	public static Car valueof(Integer value) {
		for (Car t : values()) {
			if (java.util.Objects.equals(t.code, value))
				return t;
		}
		return Car.values()[0];
	}

	public static java.util.List<String> getList() {
		java.util.List<String> list = new java.util.ArrayList<String>();
		for (Car car : values()) {
			list.add(car.getDisplay());
		}
		return list;
	}
}
