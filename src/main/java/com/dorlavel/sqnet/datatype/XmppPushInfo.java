package com.dorlavel.sqnet.datatype;

/**
 * Push server address handed out at login.
 */
public class XmppPushInfo {

	private String host;
	private String port;
	private int interval;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public int getInterval() {
		return interval;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}
}
