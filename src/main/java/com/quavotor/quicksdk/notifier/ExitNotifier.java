/*
 * Callbacks reporting whether exiting succeeded, or failed with message and trace text.
 */
package com.quavotor.quicksdk.notifier;

//退出
public interface ExitNotifier {
    public void onSuccess();

    public void onFailed(String message, String trace);
}
