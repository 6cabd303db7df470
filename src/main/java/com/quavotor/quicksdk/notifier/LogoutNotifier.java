/*
 * Callbacks reporting whether logout succeeded, or failed with message and trace text.
 */
package com.quavotor.quicksdk.notifier;

public interface LogoutNotifier {
    public void onSuccess();

    public void onFailed(String message, String trace);
}
