/*
 * Lifecycle hooks for the placeholder channel. Each hook only logs its own name and changes no
 * state, so the host calls them in any order without effect.
 */
package com.quavotor.quicksdk.apiadapter.undefined;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quavotor.quicksdk.apiadapter.IActivityAdapter;

/**
 * 第三方Activity模块。集中所有Activity的事件。
 */
public class ActivityAdapter implements IActivityAdapter {
    private final String logTag = "quicksdk apiadapter.undefined";

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // The request code, result code and intent are ignored; no result is forwarded anywhere.
        Log.d(logTag, "onActivityResult");
    }

    @Override
    public void onApplicationInit(Context appContext) {
        Log.d(logTag, "onApplicationInit");
    }

    @Override
    public void onCreate(Activity activity) {
        Log.d(logTag, "onCreate");
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.d(logTag, "onDestroy");
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Unlike the other hooks this one receives no activity, only the intent, which is ignored.
        Log.d(logTag, "onNewIntent");
    }


    @Override
    public void onPause(Activity activity) {
        Log.d(logTag, "onPause");
    }

    @Override
    public void onRestart(Activity activity) {
        Log.d(logTag, "onRestart");
    }

    @Override
    public void onResume(Activity activity) {
        Log.d(logTag, "onResume");
    }

    @Override
    public void onStart(Activity activity) {
        Log.d(logTag, "onStart");
    }

    @Override
    public void onStop(Activity activity) {
        Log.d(logTag, "onStop");
    }
}
