/*
 * Adapts Android activity lifecycle callbacks to the UC game SDK. Only onDestroy calls into UC: it
 * removes the floating button for the activity. onApplicationInit and onStart only write a debug
 * log, and the other hooks are empty.
 */
package com.quavotor.quicksdk.apiadapter.uc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.uc.gamesdk.UCGameSDK;

import com.quavotor.quicksdk.apiadapter.IActivityAdapter;

/**
 * UC SDK Activity生命周期的相关适配
 *
 */
public class ActivityAdapter implements IActivityAdapter {

    /**
     * The same tag is used by every UC adapter class, so all their output can be filtered together
     * in logcat.
     */
    private final String logTag = "quicksdk apiadapter.uc";

    /**
     * 此方法被继承，完成自己的功能 例如某些SDK需要在application的onCreate方法中进行支付相关的信息初始化
     * 可以通过此方法实现初始化
     *
     * @param context Application 的上下文
     */
    @Override
    public void onApplicationInit(Context context) {
        Log.d(logTag, "onApplicationInit");
    }

    /**
     * 此方法被继承，完成自己的功能
     *
     * @param activity
     */
    @Override
    public void onResume(Activity activity) {

    }

    /**
     * 此方法被继承，完成自己的功能
     *
     * @param activity
     */
    @Override
    public void onPause(Activity activity) {

    }

    /**
     * 此方法被继承，完成自己的功能
     *
     * @param activity
     */
    @Override
    public void onStop(Activity activity) {
    }

    /**
     * 此方法被继承，完成自己的功能
     *
     * @param activity
     */
    @Override
    public void onRestart(Activity activity) {

    }

    /**
     * 此方法被继承，完成自己的功能
     *
     * @param activity
     */
    @Override
    public void onDestroy(Activity activity) {
        Log.i(logTag,"onDestroy");
        // Removes the floating button that SdkAdapter.init creates, so the button is torn down
        // with the activity that owned it.
        UCGameSDK.defaultSDK().destoryFloatButton(activity);
    }

    /**
     * 此方法被继承，完成自己的功能
     *
     * @param activity
     */
    @Override
    public void onCreate(Activity activity) {
    }

    /**
     * Left empty, so activity results and new intents are not passed on to the UC SDK.
     */
    @Override
    public void onActivityResult(Activity activity,int requestCode, int resultCode,
                                 Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onStart(Activity activity) {
        Log.d(logTag, "onStart");
    }

}
