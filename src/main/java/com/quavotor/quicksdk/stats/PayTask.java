/*
 * Runs one order-pay request and reports its outcome as messages to ConnectManager's handler. A
 * successful order sends msgPaySuccess with the server's order id. A refused order, or any
 * exception thrown along the way, sends msgPayFailed. In every case msgDismissLoading is sent
 * last. Each message carries the notifier and the game's order id in a HashMap.
 */
package com.quavotor.quicksdk.stats;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.quavotor.quicksdk.entity.GameRoleInfo;
import com.quavotor.quicksdk.entity.OrderInfo;
import com.quavotor.quicksdk.notifier.PayNotifier;

import java.util.HashMap;

import org.json.JSONObject;

final class PayTask implements Runnable {
	private final String uid;
	private final String userName;
	private final String token;
	private final OrderInfo orderInfo;
	private final GameRoleInfo roleInfo;
	private final String payParams;
	private final PayNotifier notifier;
	private final Context context;
	/**
	 * Supplies both apiRequest and handler; run uses both, so both must be set before the task
	 * starts.
	 */
	final ConnectManager connectManager;

	PayTask(ConnectManager connectManager, Context context, String uid, String userName, String token,
			OrderInfo orderInfo, GameRoleInfo gameRoleInfo, String payParams, PayNotifier notifier) {
		this.connectManager = connectManager;
		this.context = context;
		this.uid = uid;
		this.userName = userName;
		this.token = token;
		this.orderInfo = orderInfo;
		this.roleInfo = gameRoleInfo;
		this.payParams = payParams;
		this.notifier = notifier;
	}

	@Override
	public void run() {
		try {
			Log.i("quicksdk connect", "order pay request begin.");
			// This call blocks until the server answers or the request throws.
			ApiResult result = connectManager.apiRequest.orderPay(context, uid, userName, token, orderInfo, roleInfo, payParams);
			Log.i("quicksdk connect", "order pay request finish.");
			if (result.isSuccess()) { // 下单成功
				// Expects data to be a JSONObject with order_id; if the cast or getString throws,
				// the outer catch reports a failure instead.
				JSONObject obj = (JSONObject) result.getData();
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("notifier", notifier);
				params.put("sdkOrderID", obj.getString("order_id"));
				params.put("cpOrderID", orderInfo.getCpOrderID());
				params.put("extrasParams", orderInfo.getExtrasParams());
				Message msg = connectManager.handler.obtainMessage();
				msg.what = ConnectManager.msgPaySuccess;
				msg.obj = params;
				connectManager.handler.sendMessage(msg);
			} else { // 下单失败
				String error = "";
				String trace = "";
				// Each key is read on its own, so a partial error still reports what it has: an
				// error with only message gives the trace "code=".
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
					// Used only when the server sent no error object at all.
					error = "未知错误";
				}
				sendFailed(error, "code=" + trace);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The exception message may be null; the full stack text goes in as the trace.
			sendFailed(e.getMessage(), Log.getStackTraceString(e));
		} finally {
			// Queued after the success or failure message, so the handler closes the loading
			// dialog after it has handled the outcome.
			connectManager.handler.sendEmptyMessage(ConnectManager.msgDismissLoading); // 关闭等待框
		}
	}

	private void sendFailed(String error, String trace) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("notifier", notifier);
		params.put("cpOrderID", orderInfo.getCpOrderID());
		params.put("error", error);
		params.put("trace", trace);
		Message msg = connectManager.handler.obtainMessage();
		msg.what = ConnectManager.msgPayFailed;
		msg.obj = params;
		connectManager.handler.sendMessage(msg);
	}
}
