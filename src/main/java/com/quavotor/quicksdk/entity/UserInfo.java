/*
 * Plain holder for one user's uid, user name, token and channel token, each stored and returned as
 * given with no checks. UserAdapter's login fills every field except the channel token.
 */
package com.quavotor.quicksdk.entity;

public class UserInfo {
	private String uid;
	private String userName;
	private String token;
	private String channelToken;

	public String getChannelToken() {
		return channelToken;
	}

	public String getToken() {
		return token;
	}

	public String getUID() {
		return uid;
	}

	public String getUserName() {
		return userName;
	}

	public void setChannelToken(String channelToken) {
		this.channelToken = channelToken;
	}

	public void setToken(String token) {
		this.token = token;
	}
	
	public void setUID(String uid) {
		this.uid = uid;
	}
	
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
}
