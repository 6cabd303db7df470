/*
 * Exposes the SDK interface as static methods, so callers can reach it without holding an
 * instance. Each method forwards its arguments unchanged to one shared TK_ISexySDK implementation,
 * obtained once from TK_ISexySDKInstance when the class is initialised.
 */
package net.valvivex.crimoonlib;

public class TK_SexySDK
{
	/**
	 * Resolved once during class initialisation; because the field is public and not final,
	 * reassigning it redirects every static call below.
	 */
	public static TK_ISexySDK instance = TK_ISexySDKInstance.getInstance();
	public static void initSDK()
	{
		instance.initSDK();
	}
	
	public static void login()
	{
		instance.login();
	}
	
	public static void logout()
	{
		instance.logout();
	}
	
	public static boolean is_login()
	{
		return instance.is_login();
	}

	public static int get_platform()
	{
		return instance.get_platform();
	}

	public static void purchase_item(String productName,String productDesc,String serverName,
										String gameRoleName,String gameRoleID,String gameUserBalance,
												String vipLevel,String gameUserLevel,
													String productID,String productOrderID,double price,int count,
														double amount,String callbackUrl,String extrasParams)
	{
		instance.purchase_item(productName, productDesc, serverName, gameRoleName, gameRoleID, gameUserBalance,
										vipLevel, gameUserLevel, productID, productOrderID, price, count, amount, callbackUrl, extrasParams);
	}
	
	public static void game_login()
	{
		instance.game_login();
	}
	
	public static void game_logout()
	{
		instance.game_logout();
	}
	
	public static void open_user_center()
	{
		instance.open_user_center();
	}
	
	public static void set_user_name(String user_name)
	{
		instance.set_user_name(user_name);
	}

	public static void set_token(String token)
	{
		instance.set_token(token);
	}
	
	/**
	 * The id is handed to the implementation, which uses it as the target for its status
	 * notifications.
	 */
	public static void setNotifyCallBack(final int funcId)
	{
		instance.setNotifyCallBack(funcId);
	}

	public static String getLoginUrlString(final String sdkParam)
	{
		return instance.getLoginUrlString(sdkParam);
	}
	
	public static String get_user_name()
	{
		return instance.get_user_name();
	}

	/**
	 * Arguments are forwarded positionally, so swapping two adjacent String parameters here would
	 * still compile but send the wrong values.
	 */
	public static void setRoleInfo(boolean isCeateNew, String serverID, String serverName, String gameRoleName, String gameRoleID
							, String gameUserBalance, String vipLevel, String gameUserLevel, String partyName)
	{
		instance.setRoleInfo(isCeateNew, serverID, serverName, gameRoleName, gameRoleID, gameUserBalance, vipLevel, gameUserLevel, partyName);
	}
}
