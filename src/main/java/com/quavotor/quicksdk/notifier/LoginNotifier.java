/*
 * Callbacks for a login that succeeds with a UserInfo, fails with message and trace, or is
 * cancelled.
 */
package com.quavotor.quicksdk.notifier;

import com.quavotor.quicksdk.entity.UserInfo;

public interface LoginNotifier {
    public void onSuccess(UserInfo userInfo);

    public void onFailed(String message, String trace);

    public void onCancel();
}
