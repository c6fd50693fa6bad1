/*
 * Mutable bean holding three strings, screenUrl, screenName and screenPic, each null until set
 * through its setter and read back unchanged by its getter.
 */
package com.dorlavel.sqnet.datatype;

public class ScreenInfo {
	private String screenUrl;
	private String screenName;
	private String screenPic;
	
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
	
	
}
