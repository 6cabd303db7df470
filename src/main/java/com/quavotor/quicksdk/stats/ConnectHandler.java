/*
 * Delivers the worker tasks' results on the thread of the Looper this handler was bound to, which
 * is the thread that first created ConnectManager. Login and pay messages carry a HashMap with a
 * "notifier" entry plus result fields, and the matching LoginNotifier or PayNotifier callback is
 * called from it. msgPayConfig carries the init data JSONObject and copies payment settings into
 * AppConfig. The loading messages show or hide ConnectManager's dialog, and each notifier call is
 * wrapped so that a bad cast or an exception thrown by the callback is logged rather than escaping
 * handleMessage.
 */
package com.quavotor.quicksdk.stats;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quavotor.quicksdk.entity.UserInfo;
import com.quavotor.quicksdk.notifier.LoginNotifier;
import com.quavotor.quicksdk.notifier.PayNotifier;
import com.quavotor.quicksdk.utility.AppConfig;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

final class ConnectHandler extends Handler {
	final ConnectManager connectManager;

	ConnectHandler(ConnectManager connectManager) {
		this.connectManager = connectManager;
	}
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		// The case values are the msg* constants in ConnectManager; a code without a case is
		// ignored.
		switch (msg.what) {
		case ConnectManager.msgLoginSuccess: // 登录成功
			try {
				Log.i("quicksdk connect", "login success,ready to notify.");
				HashMap<String, Object> obj = (HashMap<String, Object>) msg.obj;
				((LoginNotifier) obj.get("notifier"))
						.onSuccess((UserInfo) obj.get("userInfo"));
			} catch (Exception ex) {
				Log.e("quicksdk connect", "login   notifier.onSuccess error");
				ex.printStackTrace();
			}
			break;
		case ConnectManager.msgLoginFailed: // 登录失败
			try {
				HashMap<String, Object> obj = (HashMap<String, Object>) msg.obj;
				((LoginNotifier) obj.get("notifier")).onFailed(
						(String) obj.get("error"), (String) obj.get("trace"));
			} catch (Exception ex) {
				Log.e("quicksdk connect", "login  notifier.onFailed error");
				ex.printStackTrace();
			}
			break;
		case ConnectManager.msgPaySuccess: // 支付成功
			try {
				HashMap<String, Object> obj = (HashMap<String, Object>) msg.obj;
				((PayNotifier) obj.get("notifier")).onSuccess(
						(String) obj.get("sdkOrderID"), (String) obj.get("cpOrderID"),
						(String) obj.get("extrasParams"));
			} catch (Exception ex) {
				Log.e("quicksdk connect", "pay notifier.onSuccess error");
				ex.printStackTrace();
			}
			break;
		case ConnectManager.msgPayFailed: // 支付失败
			try {
				HashMap<String, Object> obj = (HashMap<String, Object>) msg.obj;
				((PayNotifier) obj.get("notifier"))
						.onFailed((String) obj.get("cpOrderID"), (String) obj.get("error"),(String) obj.get("trace"));
			} catch (Exception ex) {
				Log.e("quicksdk connect", "pay notifier.onFailed error");
				ex.printStackTrace();
			}
			break;
		case ConnectManager.msgPayConfig: // SDK初始化
			JSONObject obj=(JSONObject)msg.obj;
			try {
				// Only pay_sky equal to 1 turns the feature on; any other integer turns it off,
				// and a missing key throws and is turned off in the catch.
				boolean usePay=(obj.getInt("pay_sky")==1);
				AppConfig.getInstance().setUseSkmPayment(usePay);
				if(usePay){
					//获取支付渠道配置
					JSONArray list=obj.getJSONArray("list");
					// Any of list, channel_code, product_toekn or product_code missing throws, and
					// the catch then turns the feature off; settings already stored before the
					// throw keep their values.
					AppConfig.getInstance().setSkmPayChannel(list);
					
					AppConfig.getInstance().setSkmChannelId(obj.getString("channel_code"));
					AppConfig.getInstance().setSkmPToken(obj.getString("product_toekn"));
					AppConfig.getInstance().setSkmPID(obj.getString("product_code"));
				}
			} catch (Exception e) {
				
				e.printStackTrace();
				AppConfig.getInstance().setUseSkmPayment(false);
			}
			break;
		case ConnectManager.msgError: //错误提示
			// msg.obj is not read here, so the error map InitTask attaches has no effect.
			AppConfig.getInstance().setUseSkmPayment(false);
			break;
		case ConnectManager.msgShowLoading: // 显示等待框
			// The isShowing check stops repeated show messages from several queued tasks from
			// calling show again on a visible dialog.
			if (connectManager.loadingDialog != null&& !connectManager.loadingDialog.isShowing()) {
				connectManager.loadingDialog.show();
			}
			break;
		case ConnectManager.msgDismissLoading: // 关闭等待框
			// A single dismiss message closes the dialog even while other tasks that asked for it
			// are still running.
			if (connectManager.loadingDialog != null&& connectManager.loadingDialog.isShowing()) {
				connectManager.loadingDialog.dismiss();
			}
			break;
		}
	}
}
