/*
 * Declares the bridge that the Lua side and the main activity call: login state and account
 * actions, purchase and role reporting, activity lifecycle forwarding, exit, the user center and
 * the login URL. Projecttk forwards its lifecycle and back key to an implementation held by
 * TK_SexySDK.
 */
package net.valvivex.crimoonlib;

/**
 * What the game's Lua side and the main activity ask of the SDK bridge.
 */
public interface TK_ISexySDK
{
	public void initSDK();

	public void login();

	public void logout();

	public boolean is_login();

	public void game_login();

	public void game_logout();

	public int get_platform();

	public void set_user_name(String user_name);

	public void set_token(String token);

	/**
	 * Takes the order and role fields flat, under the names the OrderInfo and GameRoleInfo setters
	 * use.
	 */
	public void purchase_item(String productName,String productDesc,String serverName,
										String gameRoleName,String gameRoleID,String gameUserBalance,
												String vipLevel,String gameUserLevel,
													String productID,String productOrderID,double price,int count,
														double amount,String callbackUrl,String extrasParams);

	public void onStart();

	public void onStop();

	public void onDestroy();

	public void onPause();

	public void onResume();

	public void onRestart();

	public void exit();

	public void open_user_center();

	public void setNotifyCallBack(int funcId);

	/**
	 * The tests pass different arguments and expect the same URL form, with uid, access_code,
	 * devid, version and channel_type.
	 */
	public String getLoginUrlString(String sdkParam);

	public String get_user_name();

	public void setRoleInfo(boolean isCeateNew, String serverID, String serverName, String gameRoleName, String gameRoleID
							, String gameUserBalance, String vipLevel, String gameUserLevel, String partyName);
}
