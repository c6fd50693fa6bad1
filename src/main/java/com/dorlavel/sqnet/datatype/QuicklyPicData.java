/*
 * Mutable pair linking a string key to a nullable Integer resource id, both null until their
 * setters run.
 */
package com.dorlavel.sqnet.datatype;

public class QuicklyPicData {
	private Integer m_nResID;  
	private String  m_strKey;

	public void setKey(String m_strKey) {
		this.m_strKey = m_strKey;
	}

	public String getKey() {
		return m_strKey;
	}

	public void setResID(Integer m_nResID) {
		this.m_nResID = m_nResID;
	}

	public Integer getResID() {
		return m_nResID;
	}
}
