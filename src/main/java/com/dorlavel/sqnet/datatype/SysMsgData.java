package com.dorlavel.sqnet.datatype;

/**
 * One system message (local table sysMsgTb and the push payload of pushType 4).
 */
public class SysMsgData {

	private String content;
	private String createTime;
	private int isUnRead;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public int getIsUnRead() {
		return isUnRead;
	}

	public void setIsUnRead(int isUnRead) {
		this.isUnRead = isUnRead;
	}
}
