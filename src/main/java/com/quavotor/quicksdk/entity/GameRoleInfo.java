/*
 * Holds the role facts a game reports to the SDK as plain strings with getters and setters.
 * Setters store values without checking, so each field stays null until it is set.
 */
package com.quavotor.quicksdk.entity;

/**
 * 游戏角色信息。 The game sets the role's level as its user level; the SDK reads it as the role
 * level.
 */
public class GameRoleInfo {
	private String serverID;
	private String serverName;
	private String gameRoleName;
	private String gameRoleID;
	/**
	 * Written only through setGameUserLevel, since no setter carries this field's own name; it is
	 * read back through getGameRoleLevel.
	 */
	private String gameRoleLevel;
	private String vipLevel;
	/**
	 * Kept as text like every other field; no number is parsed here.
	 */
	private String gameBalance;
	private String partyName;

	public String getServerID() {
		return serverID;
	}

	public String getServerName() {
		return serverName;
	}

	public String getGameRoleName() {
		return gameRoleName;
	}

	public String getGameRoleID() {
		return gameRoleID;
	}

	public String getGameRoleLevel() {
		return gameRoleLevel;
	}

	public String getVipLevel() {
		return vipLevel;
	}

	public String getGameBalance() {
		return gameBalance;
	}

	public String getPartyName() {
		return partyName;
	}

	public void setServerID(String serverID) {
		this.serverID = serverID;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setGameRoleName(String gameRoleName) {
		this.gameRoleName = gameRoleName;
	}

	public void setGameRoleID(String gameRoleID) {
		this.gameRoleID = gameRoleID;
	}

	/**
	 * Stores into gameRoleLevel, so setGameUserLevel("42") makes getGameRoleLevel() return "42".
	 */
	public void setGameUserLevel(String gameUserLevel) {
		this.gameRoleLevel = gameUserLevel;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}

	public void setGameBalance(String gameBalance) {
		this.gameBalance = gameBalance;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}
}
