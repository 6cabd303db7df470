/*
 * Background job queued by ConnectManager.initialize. It refreshes the server list, sends the init
 * request, and passes the reply's data object to the handler as msgPayConfig when that object has
 * "pay_sky". A failed reply or any exception ends in msgError. finally always posts
 * msgDismissLoading.
 */
package com.quavotor.quicksdk.stats;

import android.content.Context;
import android.os.Message;

import java.util.HashMap;

import org.json.JSONObject;

final class InitTask implements Runnable {
	private final Context context;
	final ConnectManager connectManager;

	InitTask(ConnectManager connectManager,Context context) {
		this.connectManager = connectManager;
		this.context = context;
	}

	@Override
	public void run() {
		connectManager.apiRequest.refreshServerList();
		try {
			ApiResult result = connectManager.apiRequest.init(context);
			if (result.isSuccess()) {
				// Data that is not a JSON object throws ClassCastException here, which the outer
				// catch turns into msgError.
				JSONObject data = (JSONObject) result.getData();
				if (data.has("pay_sky")) {
					Message msg = connectManager.handler.obtainMessage(ConnectManager.msgPayConfig);
					msg.obj = result.getData();
					msg.sendToTarget();
				}

			} else {
				// The error text comes from error.message and the trace from error.id, each left
				// empty if missing; a missing error object gives the fixed fallback text.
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

				HashMap<String, String> params = new HashMap<String, String>();
				params.put("error", error);
				params.put("trace", "code=" + trace);
				Message msg = connectManager.handler.obtainMessage(ConnectManager.msgError);
				msg.obj = params;
				msg.sendToTarget();
			}
		} catch (Exception e) {
			e.printStackTrace();
			connectManager.handler.sendEmptyMessage(ConnectManager.msgError); // 错误提示
		} finally {
			connectManager.handler.sendEmptyMessage(ConnectManager.msgDismissLoading); // 关闭等待框
		}
	}
}
