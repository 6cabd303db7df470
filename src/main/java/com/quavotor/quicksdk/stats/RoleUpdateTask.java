/*
 * Background job for ConnectManager.updateGameRoleInfo: sends the role details with the user
 * credentials and only logs the outcome, since no notifier is involved. A failed reply is logged
 * with the error object's "id" and "message", and an exception is logged with its stack trace.
 * finally always posts msgDismissLoading to close the dialog shown before the task was queued.
 */
package com.quavotor.quicksdk.stats;

import android.content.Context;
import android.util.Log;

import com.quavotor.quicksdk.entity.GameRoleInfo;

final class RoleUpdateTask implements Runnable{
	private final String uid;
	private final String userName;
	private final String token;
	private final GameRoleInfo roleInfo;
	final ConnectManager connectManager;
	private final Context context;
	
	RoleUpdateTask(ConnectManager connectManager,
			final Context context,final String uid,final String userName,final String token,final GameRoleInfo gameRoleInfo){
		this.connectManager=connectManager;
		this.context=context;
		this.uid=uid;
		this.userName=userName;
		this.token=token;
		this.roleInfo=gameRoleInfo;
		
	}
	
	@Override
	public void run() {
		try {
			// Blocks this pool thread for the whole request, including the tries on each fallback
			// server.
			ApiResult result = connectManager.apiRequest.updateGameRoleInfo(context, uid, userName, token,roleInfo);
			if (result.isSuccess()) {
				Log.d("quicksdk connect", "update game role info success");
			} else {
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
					// Used when the reply has no error object at all; trace then stays empty.
					error = "未知错误";
				}
				Log.d("quicksdk connect", "update gameRoleInfo error，code:" + trace
						+ ",message:" + error);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("quicksdk connect", String.valueOf(e.getMessage()));
		} finally {
			connectManager.handler.sendEmptyMessage(ConnectManager.msgDismissLoading); // 关闭等待框
		}
	}
 
	
}
