/*
 * A plain holder for one album picture: an id, a picture URL and the int fields picRule,
 * lockStatus and roseCnt, with getters and setters and no checks; unset fields are null or zero.
 */
package com.dorlavel.sqnet.datatype;

public class AlbumInfo {
	private String albumId;
	private String picUrl;
	private int picRule;
	private int lockStatus;
	private int roseCnt;

	public String getAlbumId() {
		return albumId;
	}

	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public int getPicRule() {
		return picRule;
	}

	public void setPicRule(int picRule) {
		this.picRule = picRule;
	}

	public int getLockStatus() {
		return lockStatus;
	}

	public void setLockStatus(int lockStatus) {
		this.lockStatus = lockStatus;
	}

	public int getRoseCnt() {
		return roseCnt;
	}

	public void setRoseCnt(int roseCnt) {
		this.roseCnt = roseCnt;
	}

}
