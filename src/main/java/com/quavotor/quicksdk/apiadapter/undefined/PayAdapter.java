/*
 * Test payment module. pay shows a dialog whose three buttons report success, failure or cancel to
 * the pay notifier. Success is reported only if User says the player is logged in when the button
 * is tapped. charge and getPayParams do no work.
 */
package com.quavotor.quicksdk.apiadapter.undefined;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.quavotor.quicksdk.QuickSDK;
import com.quavotor.quicksdk.User;
import com.quavotor.quicksdk.apiadapter.IPayAdapter;
import com.quavotor.quicksdk.entity.GameRoleInfo;
import com.quavotor.quicksdk.entity.OrderInfo;

/**
 * 第三方支付模块，实现支付相关接口。
 */
public class PayAdapter implements IPayAdapter {

    private final String logTag = "quicksdk apiadapter.undefined";

    @Override
    public String getPayParams() {
        // Always null; callers must handle the absence of pay parameters.
        return null;
    }

    @Override
    public void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
        // Only logs. No notifier is called, so a caller waiting on charge gets no result.
        Log.d(logTag, "charge");
    }

    /**
     * 测试支付，弹出对话框由用户直接选择支付结果。
     * @param activity 当前页面
     * @param sdkOrderID SDK订单号
     * @param channelOrderId 渠道订单号
     * @param orderInfo 订单包装类
     * @param roleInfo 游戏角色包装类
     */
    @Override
    public void pay(final Activity activity, final String sdkOrderID, final String channelOrderId, final OrderInfo orderInfo, final GameRoleInfo roleInfo) {
        Log.d(logTag, "pay");
        // The parameters are final because the button listeners below capture them and run later,
        // after pay has returned.
        new AlertDialog.Builder(activity)
                .setTitle("测试支付")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setMessage("支付测试，请直接选择支付结果。")
                .setPositiveButton("支付成功",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Login is checked when the button is tapped, not when the dialog
                                // opens, so a logout in between turns success into failure.
                                if(User.getInstance().isLogin(activity)) {
                                    if (QuickSDK.getInstance().getPayNotifier() != null) {
                                        // Success passes the SDK order ID, the game's CP order ID
                                        // and its extras parameters.
                                        QuickSDK.getInstance().getPayNotifier().onSuccess(sdkOrderID, orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
                                    }
                                } else {
                                    if(QuickSDK.getInstance().getPayNotifier() != null) {
                                        QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), "用户未登陆", "");
                                    } else {
                                        // Without a notifier the failure is only logged.
                                        Log.d(logTag, "支付失败，用户未登陆");
                                    }
                                }
                            }
                        })
                .setNeutralButton("支付失败",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (QuickSDK.getInstance().getPayNotifier() != null) {
                                    // This failure path skips the login check and passes the
                                    // literal "trace" as its third argument.
                                    QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), "支付失败", "trace");
                                }
                            }
                        }
                )
                .setNegativeButton("取消支付",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (QuickSDK.getInstance().getPayNotifier() != null) {
                                    // Cancel reports only the CP order ID and, like failure, does
                                    // not check login.
                                    QuickSDK.getInstance().getPayNotifier().onCancel(orderInfo.getCpOrderID());
                                }
                            }
                        }
                )
                .show();
    }
}
