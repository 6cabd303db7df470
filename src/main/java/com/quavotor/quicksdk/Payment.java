/*
 * Starts a payment through the channel adapter that AdapterFactoryLoader picks, and can first
 * place the order through the QuickSDK server. When server checking is on in AppConfig, pay needs
 * a logged-in user. It then hands the order, the role and the channel pay parameters to
 * ConnectManager along with a local PayNotifier, whose success callback calls the adapter's pay.
 * Cancel and failure go to the PayNotifier the game registered on QuickSDK, or are logged when
 * none is set.
 */
package com.quavotor.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quavotor.quicksdk.stats.ConnectManager;
import com.quavotor.quicksdk.apiadapter.IAdapterFactory;
import com.quavotor.quicksdk.entity.GameRoleInfo;
import com.quavotor.quicksdk.entity.OrderInfo;
import com.quavotor.quicksdk.entity.UserInfo;
import com.quavotor.quicksdk.notifier.PayNotifier;
import com.quavotor.quicksdk.utility.AdapterFactoryLoader;
import com.quavotor.quicksdk.utility.AppConfig;

/**
 * 支付管理器。
 * 
 */
public class Payment {
	private final String logTag = "quicksdk payment";
	/**
	 * Created lazily on the first getInstance call. The constructor builds the adapter factory
	 * once, and every pay call reuses it.
	 */
	private static Payment instance = null;
	
	public static Payment getInstance() {
		if (instance == null) {
			instance = new Payment();
		}
		return instance;
	}
	
	private Payment() {
		adapterFactory = AdapterFactoryLoader.createAdapterFactory();
	}
	
	IAdapterFactory adapterFactory = null;
	
	/**
	 * 支付。
	 * @param activity 当前Activity。
	 * @param orderInfo 充值订单详细信息。
	 * @param roleInfo 游戏在线角色信息。
	 */
	public void pay(final Activity activity, final OrderInfo orderInfo,
			final GameRoleInfo roleInfo) {
		PayNotifier payNotifier = new PayNotifier() {
			public void onCancel(String cpOrderID) {
				if (QuickSDK.getInstance().getPayNotifier() != null) {
					QuickSDK.getInstance().getPayNotifier().onCancel(cpOrderID);
				} else {
					Log.d(logTag, "取消支付");
				}
			}
			
			public void onFailed(String cpOrderID, String message, String trace) {
				if (QuickSDK.getInstance().getPayNotifier() != null) {
					QuickSDK.getInstance().getPayNotifier().onFailed(cpOrderID, message, trace);
				} else {
					Log.d(logTag, "支付失败:" + message + ",trace:" + trace);
				}
			}
			
			// On server-side success, the first and third callback strings are passed on to the
			// channel adapter's pay, which reports to the game's notifier or logs when none is set.
			public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
				adapterFactory.adtPay().pay(activity, sdkOrderID, extrasParams, orderInfo, roleInfo);
			}
		};

		// Channel-specific parameters sent along with the server order. A null from the adapter
		// becomes an empty string, so ConnectManager never receives null here.
		String paymentinfo = adapterFactory.adtPay().getPayParams();
		if (paymentinfo == null) {
			paymentinfo = "";
		}
		
		if (AppConfig.getInstance().isQuickSDKServerCheck()) {

			UserInfo userInfo = adapterFactory.adtUser().getUserInfo(activity);
			if (userInfo == null) {
				// With no user from the channel adapter, the failure goes through the local
				// notifier, so the game's PayNotifier gets the reason 用户未登陆 and an empty trace.
				payNotifier.onFailed(orderInfo.getCpOrderID(), "用户未登陆", "");
			} else {
				ConnectManager.getInstance().pay(activity, userInfo.getUID(),
						userInfo.getUserName(), userInfo.getToken(), orderInfo,
						roleInfo, paymentinfo, payNotifier);
			}
		} else {
			// Without server checking, the adapter pays directly, with empty strings in place of
			// the server order ID and extras.
			adapterFactory.adtPay().pay(activity, "", "", orderInfo, roleInfo);
		}
	}
}
