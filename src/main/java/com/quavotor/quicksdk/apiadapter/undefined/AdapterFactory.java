/*
 * Supplies the five modules for the placeholder channel. Each method logs which interface it
 * serves and returns an instance of it.
 */
package com.quavotor.quicksdk.apiadapter.undefined;

import android.util.Log;

import com.quavotor.quicksdk.apiadapter.IActivityAdapter;
import com.quavotor.quicksdk.apiadapter.IAdapterFactory;
import com.quavotor.quicksdk.apiadapter.IExtendAdapter;
import com.quavotor.quicksdk.apiadapter.IPayAdapter;
import com.quavotor.quicksdk.apiadapter.ISdkAdapter;
import com.quavotor.quicksdk.apiadapter.IUserAdapter;

/**
 * 测试平台的工厂类。返回测试平台需要接管的各个模块。
 */
public class AdapterFactory implements IAdapterFactory {
    private final String logTag = "quicksdk apiadapter.undefined";

    @Override
    public IActivityAdapter adtActivity() {
        Log.d(logTag, "IActivityAdapter");
        // Four of the five methods build a fresh object per call, so state held by one returned
        // adapter is not seen through another.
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
        // Obtained through UserAdapter.getInstance() rather than constructed with new, unlike the
        // other modules.
        return UserAdapter.getInstance();
    }
}
