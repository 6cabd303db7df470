package com.quavotor.quicksdk.apiadapter;

import android.app.Activity;

/**
 * Channel-level SDK lifecycle. Implementations supply initialisation, exit handling, the update
 * check and version strings reported to the game.
 */
public interface ISdkAdapter {
    /**
     * SDK初始,此方法被继承，完成自己的功能
     * 
     * @param activity
     * 
     */
    public void init(Activity activity);

    /**
     * SDK退出,此方法被继承，完成自己的功能
     * 
     * @param activity
     *            调用SDK的activity对象
     */
    public void exit(Activity activity);

    /**
     * SDK 检查更新
     *
     * @param activity
     *            调用SDK的activity对象
     */
    public void checkUpdate(Activity activity);

    /**
     * 判断SDK退出时是否必须弹出SDK退出确认对话框 可以此方法做控制，适当的继承
     * 
     * @return true 表示弹出
     */
    public boolean isShowExitDialog();

    /**
     * 获取SDK版本
     * 
     */
    public String getChannelSdkVersion();

    /**
     * 获取SDK子版本号，适配器版本号
     *
     */
    public String getSdkSubVersion();
}
