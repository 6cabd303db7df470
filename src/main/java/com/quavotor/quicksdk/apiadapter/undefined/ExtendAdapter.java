/*
 * Reports that no extension functions exist: whatever function code is given, nothing is supported
 * and no call does work.
 */
package com.quavotor.quicksdk.apiadapter.undefined;

import android.app.Activity;
import android.util.Log;

import com.quavotor.quicksdk.apiadapter.IExtendAdapter;

/**
 * 第三方扩展模块。
 */
public class ExtendAdapter implements IExtendAdapter {
    private final String logTag = "quicksdk apiadapter.undefined";

    @Override
    public String callFunction(Activity activity, int functionCode) {
        Log.d(logTag, "callFunction");
        // Returns an empty string rather than null for every function code.
        return "";
    }

    @Override
    public boolean isFunctionSupported(int functionCode) {
        Log.d(logTag, "isSupportedFunc");
        return false;
    }
}
