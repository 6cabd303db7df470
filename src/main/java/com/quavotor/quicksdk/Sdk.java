/*
 * Routes the game's SDK calls to the channel adapter that AdapterFactoryLoader picks. init
 * registers a connectivity-change receiver on the activity, stores the app ID, the key and the
 * adapter's version strings in AppConfig, and logs the versions. It then initializes
 * ConnectManager and only after that the channel SDK. onDestroy unregisters that receiver, and the
 * other Activity lifecycle methods forward straight to the adapter's activity handler. exit
 * decides whether the channel, QuickSDK or nobody asks the player to confirm.
 */
package com.quavotor.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.quavotor.quicksdk.stats.ConnectManager;
import com.quavotor.quicksdk.apiadapter.IAdapterFactory;
import com.quavotor.quicksdk.receiver.ConnectionChangeReceiver;
import com.quavotor.quicksdk.utility.AdapterFactoryLoader;
import com.quavotor.quicksdk.utility.AppConfig;

/**
 * SDK管理器。
 * 
 *
 */
public class Sdk {
	private static Sdk instance = null;
	/**
	 * One shared receiver, created by the first getInstance call and reused for every registration
	 * and unregistration.
	 */
	private static ConnectionChangeReceiver connectionReceiver = null;

	/**
	 * 获得唯一实例。
	 * @return Sdk引用。
	 */
	public static Sdk getInstance() {
		if (instance == null) {
			instance = new Sdk();
		}
		if (connectionReceiver == null) {
			connectionReceiver = new ConnectionChangeReceiver();
		}
		return instance;
	}

	private Sdk() {
		adapterFactory = AdapterFactoryLoader.createAdapterFactory();
	}

	IAdapterFactory adapterFactory = null;

	/**
	 * 退出。
	 * @param activity 当前执行退出操作的Activity。
	 */
	public void exit(final Activity activity) {
		// The channel's own exit handling comes first. In the next branch,
		// QuickSDK.isShowExitDialog reduces to the AppConfig setting, because the channel flag it
		// also reads is already false there; when neither flag is set, the game exits at once.
		if (adapterFactory.adtSdk().isShowExitDialog()) {
			adapterFactory.adtSdk().exit(activity);
		}

		else if (QuickSDK.getInstance().isShowExitDialog()) {
			// The cancel button has no listener, so it only closes the dialog and the game keeps
			// running.
			new AlertDialog.Builder(activity)
			.setTitle("退出")
			.setMessage("是否退出游戏")
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					adapterFactory.adtSdk().exit(activity);
				}
			}).setNegativeButton("取消", null).show();
		} else {
			adapterFactory.adtSdk().exit(activity);
		}
	}

	/**
	 * 游戏初始化。
	 * @param activity 当前的Activity。
	 * @param appID QuickSDK分配的应用ID。
	 * @param appKey QuickSDK分配的应用密钥。
	 */
	public void init(final Activity activity, final String appID,final String appKey) {
		// The receiver is registered on the given activity, so onDestroy must get that same
		// activity for the unregister to match.
		if (connectionReceiver != null) {
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
			activity.registerReceiver(connectionReceiver, intentFilter);
		}

		// 添加参数配置
		AppConfig.getInstance().setProductCode(appID);
		AppConfig.getInstance().setProductKey(appKey);
		AppConfig.getInstance().setSdkSubVersion(
				adapterFactory.adtSdk().getSdkSubVersion());
		AppConfig.getInstance().setChannelSdkVersion(
				adapterFactory.adtSdk().getChannelSdkVersion());

		Log.i("QuickSDK Base Version:",
				AppConfig.getInstance().getSdkVersion());
		Log.i("QuickSDK Sub Version:",
				AppConfig.getInstance().getSdkSubVersion());
		Log.i("QuickSDK 3th SDK Version:",
				AppConfig.getInstance().getChannelSdkVersion());
	
		// ConnectManager is initialized before the adapter's init runs, so it is ready by the time
		// the channel SDK starts.
		ConnectManager.getInstance().initialize(activity);
		
		adapterFactory.adtSdk().init(activity);

	}

	/**
	 * 获取渠道SDK是否需要退出提示。
	 */
	public boolean isSDKShowExitDialog() {
		return adapterFactory.adtSdk().isShowExitDialog();
	}

	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		adapterFactory.adtActivity().onActivityResult(activity, requestCode,
				resultCode, data);
	}

	/**
	 * 与Activity生命周期同步，Activity启动。
	 * @param activity 当前的Activity。
	 */
	public void onCreate(Activity activity) {
		adapterFactory.adtActivity().onCreate(activity);
	}

	/**
	 * 
	 * 与Activity生命周期同步，Activity销毁。
	 * @param activity 当前的Activity。
	 */
	public void onDestroy(Activity activity) {
		// unregisterReceiver throws IllegalArgumentException when the receiver is not registered
		// with that context, for example when init was never called. The exception is printed and
		// the adapter still gets onDestroy.
		if (connectionReceiver != null)
			try {
				activity.unregisterReceiver(connectionReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		adapterFactory.adtActivity().onDestroy(activity);
	}

	/**
	 * 与Activity生命周期同步，发起新Intent。
	 * @param intent Activity发起的新Intent。
	 */
	public void onNewIntent(Intent intent) {
		adapterFactory.adtActivity().onNewIntent(intent);
	}

	/**
	 * 与Activity生命周期同步，Activity暂停。
	 * @param activity 当前的Activity。
	 */
	public void onPause(Activity activity) {
		adapterFactory.adtActivity().onPause(activity);
	}

	/**
	 * 与Activity生命周期同步，Activity重启。
	 * @param activity 当前的Activity。
	 */
	public void onRestart(Activity activity) {
		adapterFactory.adtActivity().onRestart(activity);
	}

	/**
	 * 与Activity生命周期同步，Activity恢复继续执行。
	 */
	public void onResume(Activity activity) {
		adapterFactory.adtActivity().onResume(activity);
	}

	/**
	 * 与Activity生命周期同步，Activity开始启动。
	 */
	public void onStart(Activity activity) {
		adapterFactory.adtActivity().onStart(activity);
	}

	/**
	 * 与Activity生命周期同步，Activity停止。
	 */
	public void onStop(Activity activity) {
		adapterFactory.adtActivity().onStop(activity);
	}

}
