package com.quavotor.quicksdk;

import com.quavotor.quicksdk.notifier.ChargeNotifier;
import com.quavotor.quicksdk.notifier.ExitNotifier;
import com.quavotor.quicksdk.notifier.InitNotifier;
import com.quavotor.quicksdk.notifier.LoginNotifier;
import com.quavotor.quicksdk.notifier.LogoutNotifier;
import com.quavotor.quicksdk.notifier.PayNotifier;
import com.quavotor.quicksdk.utility.AppConfig;

/**
 * QuickSDK入口类。
 * 
 *
 */
public class QuickSDK {
	private static QuickSDK instance = null;

	/**
	 * 获得唯一实例
	 * @return QuickSDK唯一实例
	 */
	public static QuickSDK getInstance() {
		if (instance == null) {
			instance = new QuickSDK();
		}
		return instance;
	}

	private QuickSDK() {
	}
	
	/**
	 * Every notifier may be null until the game sets it; callers such as Payment check for null
	 * before use.
	 */
	private InitNotifier initNotifier = null;;
	private LoginNotifier loginNotifier = null;
	private LogoutNotifier logoutNotifier = null;
	private ExitNotifier exitNotifier = null;
	private PayNotifier payNotifier = null;
	private ChargeNotifier chargeNotifier = null;

	/**
	 * 获取充值成功通知器。
	 * @return ChargeNotifier 充值成功通知器。
	 */
	public ChargeNotifier getChargeNotifier() {
		return this.chargeNotifier;
	}

	/**
	 * 获取退出回调接口。
	 * @return ExitNotifier 退出回调接口。
	 */
	public ExitNotifier getExitNotifier() {
		return this.exitNotifier;
	}

	/**
	 * 获取初始化结果通知器。
	 * @return InitNotifier 初始化结果通知器。
	 */
	public InitNotifier getInitNotifier() {
		return this.initNotifier;
	}

	/**
	 * 获取登录结果通知器。
	 * @return LoginNotifier 登录结果通知器。
	 */
	public LoginNotifier getLoginNotifier() {
		return this.loginNotifier;
	}

	/**
	 * 获取登出结果通知器。
	 * @return LogoutNotifier 登出结果通知器。
	 */
	public LogoutNotifier getLogoutNotifier() {
		return this.logoutNotifier;
	}

	/**
	 * 获取支付结果通知器。
	 * @return PayNotifier 支付结果通知器。
	 */
	public PayNotifier getPayNotifier() {
		return this.payNotifier;
	}

	/**
	 * 是否显示退出对话框。
	 * @return boolean 是否显示退出对话框。
	 */
	public boolean isShowExitDialog() {
		return (AppConfig.getInstance().isShowExitDialog() || 
				Sdk.getInstance().isSDKShowExitDialog());
	}

	/**
	 * 设置充值通知器。
	 * @param chargeNotifier 充值结果通知器。
	 * @return QuickSDK通道。
	 */
	public QuickSDK setChargeNotifier(ChargeNotifier chargeNotifier) {
		this.chargeNotifier = chargeNotifier;
		// Returns the shared instance so setters can be chained.
		return instance;
	}

	/**
	 * 设置是否是调试模式。
	 * @param isDebug 是否调试模式。
	 * @return QuickSDK通道。
	 */
	public QuickSDK setDebugMode(boolean isDebug) {
		AppConfig.getInstance().setDebugMode(isDebug);
		return instance;
	}

	/**
	 * 设置退出通知器。
	 * @param exitNotifier 退出结果通知器。
	 * @return QuickSDK通道。
	 */
	public QuickSDK setExitNotifier(ExitNotifier exitNotifier) {
		this.exitNotifier = exitNotifier;
		return instance;
	}

	/**
	 * 设置初始化结果通知器。
	 * @param initNotifier 初始化结果通知器。
	 * @return QuickSDK通道。
	 */
	public QuickSDK setInitNotifier(InitNotifier initNotifier) {
		this.initNotifier = initNotifier;
		return instance;
	}

	/**
	 * Stores screen orientation in AppConfig; like the other setters it returns the instance for
	 * chaining.
	 */
	public QuickSDK setIsLandScape(boolean isLandScape){
		AppConfig.getInstance().setIsLandScape(isLandScape );
		return instance;
	}
	
	/**
	 * 
	 * 设置登陆通知器。
	 * @param loginNotifier 登陆结果通知器。
	 * @return QuickSDK通道。
	 */
	public QuickSDK setLoginNotifier(LoginNotifier loginNotifier) {
		this.loginNotifier = loginNotifier;
		return instance;
	}

	/**
	 * 设置登出通知器。
	 * @param logoutNotifier 登出结果通知器。
	 * @return QuickSDK通道。
	 */
	public QuickSDK setLogoutNotifier(LogoutNotifier logoutNotifier) {
		this.logoutNotifier = logoutNotifier;
		return instance;
	}

	/**
	 * 设置支付结果通知器。
	 * @param payNotifier 支付结果通知器。
	 * @return QuickSDK通道。
	 */
	public QuickSDK setPayNotifier(PayNotifier payNotifier) {
		this.payNotifier = payNotifier;
		return instance;
	}

	/**
	 * 设置是否需要QuickSDK服务器验证。
	 * @param serverCheck 是否需要QuickSDK服务器验证。
	 * @return QuickSDK通道。
	 */
	public QuickSDK setQuickSDKServerCheck(boolean serverCheck) {
		AppConfig.getInstance().setQuickSDKServerCheck(serverCheck);
		return instance;
	}

	/**
	 * 设置是否显示退出对话框。
	 * @param showExitDialog 是否显示默认的退出对话框。
	 * @return QuickSDK通道。
	 */
	public QuickSDK setShowExitDialog(boolean showExitDialog) {
		AppConfig.getInstance().setShowExitDialog(showExitDialog);
		return instance;
	}
}
