/*
 * User-account front that forwards login, logout and user lookups to the channel adapter. A user
 * counts as logged in when the adapter returns a non-null UserInfo. setGameRoleInfo first reports
 * the role to the QuickSDK server through ConnectManager with the user's UID, name and token, then
 * passes the role to the adapter.
 */
package com.quavotor.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quavotor.quicksdk.stats.ConnectManager;
import com.quavotor.quicksdk.apiadapter.IAdapterFactory;
import com.quavotor.quicksdk.entity.GameRoleInfo;
import com.quavotor.quicksdk.entity.UserInfo;
import com.quavotor.quicksdk.utility.AdapterFactoryLoader;

/**
 * 用户控制器。
 * 
 *
 */
public class User {
	private final String logTag = "quicksdk user";
	private static User instance = null;

	/**
	 * 获得一个唯一引用。
	 * @return User类型的实例。
	 */
	public static User getInstance() {
		if (instance == null) {
			instance = new User();
		}
		return instance;
	}

	private IAdapterFactory adapterFactory = null;

	private User() {
		adapterFactory = AdapterFactoryLoader.createAdapterFactory();
	}

	/**
	 * 获得用户账户信息。
	 * @param activity 当前的Activity。
	 * @return UserInfo 用户信息。
	 */
	public UserInfo getUserInfo(Activity activity) {
		return adapterFactory.adtUser().getUserInfo(activity);
	}

	/**
	 * 判断用户是否登录。
	 * @param activity 当前的Activity。
	 * @return boolean 用户是否登录。
	 */
	public boolean isLogin(Activity activity) {
		// Any non-null UserInfo counts as logged in; its fields are not checked.
		UserInfo userInfo = adapterFactory.adtUser().getUserInfo(activity);
		return userInfo != null;
	}

	/**
	 * 登陆。
	 * @param activity 当前的Activity。
	 */
	public void login(Activity activity) {
		adapterFactory.adtUser().login(activity);
	}

	/**
	 * 登出。
	 * @param activity 当前的Activity。
	 */
	public void logout(Activity activity) {
		adapterFactory.adtUser().logout(activity);
	}

	/**
	 * 设置游戏角色信息。
	 * @param activity 当前的Activity。
	 * @param roleInfo 游戏角色信息。
	 * @param isCreate 传给渠道适配器的标志。
	 */
	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo,
			boolean isCreate) {
		UserInfo info = adapterFactory.adtUser().getUserInfo(activity);
		// Errors from the server report are caught and printed. So the adapter below always
		// receives the role info, whether the upload succeeded, failed or was skipped because no
		// user is logged in.
		try {
			if (info != null) {
				ConnectManager.getInstance().updateGameRoleInfo(activity,
						info.getUID(), info.getUserName(), info.getToken(),
						roleInfo);
			} else {
				Log.e(logTag, "用户未登陆，无法更新RoleInfo.");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		adapterFactory.adtUser().setGameRoleInfo(activity, roleInfo,
				isCreate);
	}
}
