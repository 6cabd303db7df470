/*
 * Callbacks for a charge ending in success, failure with an error code and message, or
 * cancellation.
 */
package com.quavotor.quicksdk.notifier;

public interface ChargeNotifier {
    public void onSuccess();

    public void onFailed(String errorCode, String errorMsg);

    public void onCancel();
}
