/*
 * Background job for ConnectManager.login when server checking is on. It posts the user's uid,
 * name and token to checkLogin and reports the outcome to the LoginNotifier through handler
 * messages, so the callback runs on the handler's thread. On success, fields found in the returned
 * data overwrite the same UserInfo object the caller passed in. With a null notifier the result is
 * not examined. msgDismissLoading is posted from finally on every path, including the early
 * returns.
 */
package com.quavotor.quicksdk.stats;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.quavotor.quicksdk.entity.UserInfo;
import com.quavotor.quicksdk.notifier.LoginNotifier;

import java.util.HashMap;

import org.json.JSONObject;

final class LoginCheckTask implements Runnable {
	private final UserInfo userInfo;
	private final LoginNotifier notifier;
	private final Context context;
	final ConnectManager connectManager;
	
	LoginCheckTask(ConnectManager connectManager,Context context, UserInfo userInfo,
			LoginNotifier notifier) {
		this.connectManager = connectManager;
		this.context=context;
		this.userInfo=userInfo;
		this.notifier=notifier;
	}

	@Override
	public void run() {
		try {
			Log.i("quicksdk connect", "login check request begin.");
			ApiResult result = connectManager.apiRequest.checkLogin(context, userInfo.getUID(), userInfo.getUserName(), userInfo.getToken());
			Log.i("quicksdk connect", "login check request finish.");
			if (notifier != null) { // 有回调时处理登录结果
				if (result.isSuccess()) { //登录成功	
					try {
						// Data that is not a JSON object throws here and is caught below, where it
						// is only logged; the notifier gets no callback on that path.
						JSONObject obj = (JSONObject) result.getData();
						try {
							// Each field is copied on its own, so a missing key leaves that field
							// as it was. The server's user_token becomes the token, while its
							// token becomes the channel token.
							userInfo.setUID(obj.getString("uid"));
						} catch (Exception e) {
						}
						try {
							userInfo.setUserName(obj.getString("user_name"));
						} catch (Exception e) {
						}
						try {
							userInfo.setToken(obj.getString("user_token"));
						} catch (Exception e) {
						}
						try {
							userInfo.setChannelToken(obj.getString("token"));
						} catch (Exception e) {
						}
						try {
							Log.i("quicksdk connect", "login success,waitting to notify.");
							HashMap<String, Object> params=new HashMap<String, Object>();
							params.put("notifier", notifier);
							params.put("userInfo", userInfo);
							Message msg = connectManager.handler.obtainMessage();
							msg.what = ConnectManager.msgLoginSuccess;
							msg.obj = params;
							connectManager.handler.sendMessage(msg);
							return;
						} catch (Exception e) {
							e.printStackTrace();
							return;
						}
					} catch (Exception e) {
						e.printStackTrace();
						return;
					}
				} else { //login failed
					String error = "";
					String trace = "";
					if (result.getError() != null) {
						try {
							error = result.getError().getString("message");
						} catch (Exception err) {
						}
						try {
							trace = result.getError().getString("id");
						} catch (Exception err) {
						}
					} else {
						error = "未知错误";
					}
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("notifier", notifier);
					params.put("error", error);
					// A server error id of 1002 gives the trace "code=1002"; a missing id gives
					// "code=".
					params.put("trace", "code=" + trace);
					Message msg = connectManager.handler.obtainMessage();
					msg.what = ConnectManager.msgLoginFailed;
					msg.obj = params;
					connectManager.handler.sendMessage(msg);
					return;
				}
			} else {
				// Without a notifier the result is not inspected, and only this line is logged.
				Log.d("quicksdk connect", "login success");
			}

		} catch (Exception e) {
			e.printStackTrace();
			if (notifier != null) { // 进行通知
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("notifier", notifier);
				// The exception message may be null; the trace carries the full stack trace text.
				params.put("error", e.getMessage());
				params.put("trace", Log.getStackTraceString(e));
				Message msg = connectManager.handler.obtainMessage();
				msg.what = ConnectManager.msgLoginFailed;
				msg.obj = params;
				connectManager.handler.sendMessage(msg);
			} else {
				Log.e("quicksdk connect", String.valueOf(e.getMessage()));
			}
		} finally {
			connectManager.handler.sendEmptyMessage(ConnectManager.msgDismissLoading); // 关闭等待框
		}
	}

}
