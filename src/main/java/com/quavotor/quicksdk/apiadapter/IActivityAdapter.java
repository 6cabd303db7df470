package com.quavotor.quicksdk.apiadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Activity生命周期的相关适配接口
 *
 */
public interface IActivityAdapter {
    /**
     * 此方法被继承，完成自己的功能
     * 例如某些SDK需要在application的onCreate方法中进行支付相关的信息初始化
     * 可以通过此方法实现初始化
     *
     * @param context Application 的上下文
     */
    public void onApplicationInit(Context context);

    /**
     * Called when the host activity becomes visible, before onResume; paired with onStop, and
     * adapters that have no work here may leave it empty.
     */
    public void onStart(Activity activity);

    /**
     * 此方法被继承，完成自己的功能
     *
     * @param activity
     */
    public void onResume(Activity activity);

    /**
     * 此方法被继承，完成自己的功能
     *
     * @param activity
     */
    public void onPause(Activity activity);

    /**
     * 此方法被继承，完成自己的功能
     *
     * @param activity
     */
    public void onStop(Activity activity);

    /**
     * 此方法被继承，完成自己的功能
     *
     * @param activity
     */
    public void onRestart(Activity activity);

    /**
     * 此方法被继承，完成自己的功能
     *
     * @param activity
     */
    public void onDestroy(Activity activity);

    /**
     * 此方法被继承，完成自己的功能
     *
     * @param activity
     */
    public void onCreate(Activity activity);

    /**
     * 此方法被继承，完成自己的功能
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(Activity activity,int requestCode, int resultCode,
                                 Intent data);

    /**
     * 此方法被继承，完成自己的功能
     *
     * @param intent
     */
    public void onNewIntent(Intent intent);
}
