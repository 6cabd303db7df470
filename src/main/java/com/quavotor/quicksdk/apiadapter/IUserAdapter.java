package com.quavotor.quicksdk.apiadapter;

import android.app.Activity;

import com.quavotor.quicksdk.entity.GameRoleInfo;
import com.quavotor.quicksdk.entity.UserInfo;

/**
 * 用户相关的SDK适配接口
 * 
 */
public interface IUserAdapter {
    /**
     * 登陆，此方法被继承，完成自己的功能
     * 
     * @param activity
     * 
     */
    public void login(Activity activity);

    /**
     * 注销，此方法被继承，完成自己的功能
     * 
     * @param activity
     * 
     */
    public void logout(Activity activity);

    /**
     * 设置玩家当前信息，此方法被继承，完成自己的功能。 玩家登录，或者角色升级等等所有有角色信息的改变时请调用该函数
     * 
     * @param activity
     * @param role
     *            角色信息
     */
    public void setGameRoleInfo(Activity activity, GameRoleInfo role,
                                boolean isCreate);

    /**
     * 获取用户信息，此方法被继承，完成自己的功能。 某些功能需要用户名时，可以调用此函数获取
     *
     * @param activity
     *            调用SDK的activity对象
     * @return
     */
    public UserInfo getUserInfo(Activity activity);
}
