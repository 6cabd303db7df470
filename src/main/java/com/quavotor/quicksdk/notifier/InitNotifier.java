/*
 * Callbacks reporting whether initialization succeeded, or failed with message and trace text.
 */
package com.quavotor.quicksdk.notifier;

//初始化成功失败
public interface InitNotifier {

    public void onSuccess();

    public void onFailed(String message, String trace);
}
