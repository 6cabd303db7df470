/*
 * Placeholder channel SDK module. init and exit report success to their notifiers at once, with no
 * channel work. checkUpdate only logs, the version strings are fixed, and no exit dialog is
 * offered.
 */
package com.quavotor.quicksdk.apiadapter.undefined;

import android.app.Activity;
import android.util.Log;

import com.quavotor.quicksdk.QuickSDK;
import com.quavotor.quicksdk.apiadapter.ISdkAdapter;

/**
 * 第三方Sdk模块，实现SDK相关接口。
 */

public class SdkAdapter implements ISdkAdapter {
    private final String logTag = "quicksdk apiadapter.undefined";

    @Override
    public void checkUpdate(Activity activity) {
        Log.d(logTag, "checkUpdate");
    }

    /**
     * 退出游戏。
     * @param activity 当前页面
     */
    @Override
    public void exit(Activity activity) {
        Log.d(logTag, "exit");
        if(QuickSDK.getInstance().getExitNotifier() != null) {
            // Success is reported at once with no confirmation step, which matches
            // isShowExitDialog returning false.
            QuickSDK.getInstance().getExitNotifier().onSuccess();
        }
    }

    /**
     * 获取渠道SDK的版本。
     * @return 版本号
     */
    @Override
    public String getChannelSdkVersion() {
        // Fixed string, independent of any library present at run time.
        return "0.0.2";
    }

    /**
     * 获取渠道次版本号。
     * @return 版本号
     */
    @Override
    public String getSdkSubVersion() {
        return "0.0.1";
    }

    /**
     * 渠道初始化接口。
     * @param activity 当前页面
     */
    @Override
    public void init(Activity activity) {
        Log.d(logTag, "init");
        if(QuickSDK.getInstance().getInitNotifier() != null) {
            // Reported synchronously inside init, so the init notifier must be set before init is
            // called to receive it.
            QuickSDK.getInstance().getInitNotifier().onSuccess();
        }
    }

    /**
     * SDK是否提供退出确认框，若继承了SDK实现退出框，返回true,否则返回false。
     * @return true有退出框，false没有退出框。
     */
    @Override
    public boolean isShowExitDialog() {
        return false;
    }
}
