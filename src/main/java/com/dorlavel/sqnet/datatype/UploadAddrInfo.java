package com.dorlavel.sqnet.datatype;

/**
 * Picture upload gateway handed out at login.
 */
public class UploadAddrInfo {

	private String host;
	private String port;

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
}
