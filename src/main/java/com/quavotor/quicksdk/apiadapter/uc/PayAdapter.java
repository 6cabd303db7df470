/*
 * Turns a QuickSDK order into a UC PaymentInfo and starts UC payment. It then reports the outcome
 * through QuickSDK's pay notifier, or logs it when no notifier is set. The order flows from
 * OrderInfo and GameRoleInfo into PaymentInfo, and then through the UC callback back out as
 * onSuccess, onCancel or onFailed. getPayParams and charge do no work.
 */
package com.quavotor.quicksdk.apiadapter.uc;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.info.PaymentInfo;

import com.quavotor.quicksdk.QuickSDK;
import com.quavotor.quicksdk.apiadapter.IPayAdapter;
import com.quavotor.quicksdk.entity.GameRoleInfo;
import com.quavotor.quicksdk.entity.OrderInfo;

/**
 * UC SDK支付相关的适配
 */
public class PayAdapter implements IPayAdapter {

    private final String logTag = "quicksdk apiadapter.uc";

    @Override
    public String getPayParams() {
        // No pay parameters are provided, so callers get null.
        return null;
    }

    /**
     * 支付，此方法被继承，完成自己的功能
     *
     */
    @Override
    public void pay(final Activity activity,final String sdkOrderID,String channelOrderId,
                    final OrderInfo orderInfo, final GameRoleInfo role) {
        Log.d(logTag, "pay");
        // A missing order stops the payment before UC is called. The failure is reported with an
        // empty order id, because there is no cp order id to report.
        if (orderInfo == null) {
            if (QuickSDK.getInstance().getPayNotifier() != null) {
                QuickSDK.getInstance().getPayNotifier()
                        .onFailed("", "充值失败", "订单信息为空");
            } else {
                Log.e(logTag, "充值失败，订单信息为空");
            }
        } else {
            // The role fields are read from role outside the try block below, so exceptions here
            // are not routed to onFailed.
            PaymentInfo payment = new PaymentInfo();
            // The custom info is the fixed string "callback", and the server id is always 0,
            // whatever the role or order holds.
            payment.setCustomInfo("callback");
            payment.setServerId(0);
            payment.setRoleId(role.getGameRoleID());
            payment.setRoleName(role.getGameRoleName());
            payment.setGrade(role.getGameRoleLevel());
            // The order amount is narrowed to float because that is the type PaymentInfo takes.
            payment.setAmount((float) orderInfo.getAmount());
            // A non-empty sdkOrderID takes the place of the cp order id as the transaction
            // number sent to UC.
            payment.setTransactionNumCP(TextUtils.isEmpty(sdkOrderID)?orderInfo.getCpOrderID():sdkOrderID);
            try {
                // The application context is passed, not the activity itself.
                UCGameSDK.defaultSDK().pay(activity.getApplicationContext(), payment,
                        new UCCallbackListener<cn.uc.gamesdk.info.OrderInfo>() {
                            @Override
                            public void callback(int code, cn.uc.gamesdk.info.OrderInfo msg) {
                                // 0: payment succeeded
                                if (code == 0) {
                                    // Codes other than 0 and -500 fall through both checks, so no
                                    // notifier method is called for them.
                                    if (QuickSDK.getInstance().getPayNotifier() != null) {
                                        // The same sdkOrderID override applies to the reported
                                        // order id; otherwise UC's own order id from msg is used.
                                        QuickSDK.getInstance()
                                                .getPayNotifier()
                                                .onSuccess(TextUtils.isEmpty(sdkOrderID)?msg.getOrderId() : sdkOrderID,
                                                        orderInfo.getCpOrderID(),
                                                        orderInfo.getExtrasParams());
                                    } else {
                                        Log.i(logTag,
                                                "pay success:"
                                                        + orderInfo.getCpOrderID()
                                                        + ",extras params:"
                                                        + orderInfo
                                                        .getExtrasParams());
                                    }
                                }
                                // -500: user left the payment screen
                                if (code == -500) {
                                    // On cancel, only the cp order id is reported. With no
                                    // notifier set, the cancel is not logged either.
                                    if (QuickSDK.getInstance().getPayNotifier() != null) {
                                        QuickSDK.getInstance().getPayNotifier()
                                                .onCancel(orderInfo.getCpOrderID());
                                    }
                                }
                            }

                        });
            } catch (Exception e) {
                // Only exceptions thrown synchronously by the UC pay call land here. The cp order
                // id, the message and the stack trace are passed on.
                if (QuickSDK.getInstance().getPayNotifier() != null) {
                    QuickSDK.getInstance()
                            .getPayNotifier()
                            .onFailed(orderInfo.getCpOrderID(), e.getMessage(),
                                    Log.getStackTraceString(e));
                } else {
                    Log.e(logTag, "充值失败:" + e.getMessage());
                    Log.e(logTag, Log.getStackTraceString(e));
                }
            }
        }
    }

    /**
     * 充值，此方法被继承，完成自己的功能
     *
     * @param orderInfo
     *            订单信息
     * @param gameRoleInfo
     *            玩家在游戏中的角色信息
     */
    @Override
    public void charge(Activity activity,OrderInfo orderInfo,
                       GameRoleInfo gameRoleInfo) {

    }
}
