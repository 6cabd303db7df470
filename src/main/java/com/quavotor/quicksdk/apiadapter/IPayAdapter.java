package com.quavotor.quicksdk.apiadapter;

import android.app.Activity;

import com.quavotor.quicksdk.entity.GameRoleInfo;
import com.quavotor.quicksdk.entity.OrderInfo;

/**
 * 支付相关的适配接口
 * 
 */
public interface IPayAdapter {
    /**
     * 支付，此方法被继承，完成自己的功能
     * 
     * @param activity
     * @param gameRoleInfo
     * @param orderInfo
     */
    public void pay(Activity activity,String sdkOrderID,String channelOrderId,
                    OrderInfo orderInfo, GameRoleInfo gameRoleInfo);

    /**
     * 充值，此方法被继承，完成自己的功能
     * 
     * @param activity
     * 
     * @param orderInfo
     *            订单信息
     * @param gameRoleInfo
     *            玩家在游戏中的角色信息
     * 
     */
    public void charge(Activity activity,
                       OrderInfo orderInfo, GameRoleInfo gameRoleInfo);

    /**
     * 获取支付参数，此方法被继承，完成自己的功能
     * 
     */
    String getPayParams();
}
