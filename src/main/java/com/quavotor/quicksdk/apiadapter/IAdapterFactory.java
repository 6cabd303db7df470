/*
 * Hands out one channel's adapters, one per area: activity, extend, pay, SDK and user.
 */
package com.quavotor.quicksdk.apiadapter;

/**
 * 渠道适配器工厂接口，返回渠道的各个适配模块。
 */
public interface IAdapterFactory {
    public IActivityAdapter adtActivity();

    public IExtendAdapter adtExtend();

    public IPayAdapter adtPay();

    public ISdkAdapter adtSdk();

    public IUserAdapter adtUser();
}
