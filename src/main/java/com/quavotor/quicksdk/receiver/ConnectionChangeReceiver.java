/*
 * On each connectivity broadcast, asks ConnectivityManager for the active network and stores its
 * type in the shared AppConfig.
 */
package com.quavotor.quicksdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quavotor.quicksdk.utility.AppConfig;

/**
 * 网络变化监听：记录当前网络类型，随每个请求作为net_type上报。 With no active network the type is
 * -1.
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// Each broadcast overwrites the last value, so only the latest state is kept; a connected
		// wifi network stores ConnectivityManager.TYPE_WIFI.
		AppConfig.getInstance().setNetType(info == null ? -1 : info.getType());
	}
}
