/*
 * Hands out the UC implementation of each adapter interface and logs which one was asked for. Each
 * call builds a new object. SdkAdapter keeps its sdk and activity fields per instance, so a caller
 * that needs that state later must hold on to the returned object rather than ask again.
 */
package com.quavotor.quicksdk.apiadapter.uc;

import android.util.Log;

import com.quavotor.quicksdk.apiadapter.IActivityAdapter;
import com.quavotor.quicksdk.apiadapter.IAdapterFactory;
import com.quavotor.quicksdk.apiadapter.IExtendAdapter;
import com.quavotor.quicksdk.apiadapter.IPayAdapter;
import com.quavotor.quicksdk.apiadapter.ISdkAdapter;
import com.quavotor.quicksdk.apiadapter.IUserAdapter;

/**
 * UC SDK 适配器工厂类
 */
public class AdapterFactory implements IAdapterFactory {

    private final String logTag = "quicksdk apiadapter.uc";

    @Override
    public IActivityAdapter adtActivity() {
        Log.d(logTag, "IActivityAdapter");
        // A new instance on every call, with no caching.
        return new ActivityAdapter();
    }

    @Override
    public IExtendAdapter adtExtend() {
        Log.d(logTag, "IExtendAdapter");
        return new ExtendAdapter();
    }

    @Override
    public IPayAdapter adtPay() {
        Log.d(logTag, "IPayAdapter");
        return new PayAdapter();
    }

    @Override
    public ISdkAdapter adtSdk() {
        Log.d(logTag, "ISdkAdapter");
        return new SdkAdapter();
    }

    @Override
    public IUserAdapter adtUser() {
        Log.d(logTag, "IUserAdapter");
        return new UserAdapter();
    }
}
