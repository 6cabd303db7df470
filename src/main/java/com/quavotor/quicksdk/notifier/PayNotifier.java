package com.quavotor.quicksdk.notifier;

//支付
public interface PayNotifier {
    public void onSuccess(String orderNo, String productId, String extra);

    public void onFailed(String orderNo, String errorCode, String errorMsg);

    public void onCancel(String orderNo);
}
