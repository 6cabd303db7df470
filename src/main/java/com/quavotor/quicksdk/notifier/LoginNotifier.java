package com.quavotor.quicksdk.notifier;

import com.quavotor.quicksdk.entity.UserInfo;

public interface LoginNotifier {
    public void onSuccess(UserInfo userInfo);

    public void onFailed(String errorCode, String errorMsg);

    public void onCancel();
}
