package com.quavotor.quicksdk.apiadapter;

import android.app.Activity;

/**
 * 扩展功能的相关适配接口。所有扩展功能统一定义，由用户将相应功能适配到相应的编号
 */
public interface IExtendAdapter {
    /**
     * 调用扩展方法，完成自己的功能
     *
     * @param activity
     * @param functionCode 功能编号
     * @return 功能结果
     */
    public String callFunction(Activity activity,
                               int functionCode);

    /**
     * 判断扩展功能是否被支持，此方法被继承，完成自己的功能
     *
     * @param functionCode 功能编号
     * @return true or false
     */
    public boolean isFunctionSupported(int functionCode);
}
