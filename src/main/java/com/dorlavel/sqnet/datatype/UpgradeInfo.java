package com.dorlavel.sqnet.datatype;

/**
 * 升级信息与刷屏广告
 */
public class UpgradeInfo {

	private String vercode;
	private String vername;
	private String upgradeContent;
	private String apkurl;
	private String screenName;
	private String screenPic;
	private String screenUrl;
	// 1: the update must be taken (declining closes the app)
	private Integer status;

	public String getVercode() {
		return vercode;
	}

	public void setVercode(String vercode) {
		this.vercode = vercode;
	}

	public String getVername() {
		return vername;
	}

	public void setVername(String vername) {
		this.vername = vername;
	}

	public String getUpgradeContent() {
		return upgradeContent;
	}

	public void setUpgradeContent(String upgradeContent) {
		this.upgradeContent = upgradeContent;
	}

	public String getApkurl() {
		return apkurl;
	}

	public void setApkurl(String apkurl) {
		this.apkurl = apkurl;
	}

	public String getScreenName() {
		return screenName;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public String getScreenPic() {
		return screenPic;
	}

	public void setScreenPic(String screenPic) {
		this.screenPic = screenPic;
	}

	public String getScreenUrl() {
		return screenUrl;
	}

	public void setScreenUrl(String screenUrl) {
		this.screenUrl = screenUrl;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
