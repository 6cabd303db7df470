/*
 * Payment callbacks in which every outcome carries the caller's order ID; success also carries the
 * SDK order ID and an extras string.
 */
package com.quavotor.quicksdk.notifier;

//支付
public interface PayNotifier {
    public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

    public void onFailed(String cpOrderID, String message, String trace);

    public void onCancel(String cpOrderID);
}
