/*
 * Connects the QuickSDK user module to the UC game SDK for login, logout and role reporting. login
 * stores the activity and starts UC login with loginCallback. On status 0, the callback builds the
 * static userInfo with the SDK session id as token, passes it to ConnectManager with the login
 * notifier, and then creates and shows the float button. getUserInfo reads that shared static, and
 * logout clears it. setGameRoleInfo sends role and zone data to UC as JSON.
 */
package com.quavotor.quicksdk.apiadapter.uc;

import android.app.Activity;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;

import com.quavotor.quicksdk.QuickSDK;
import com.quavotor.quicksdk.stats.ConnectManager;
import com.quavotor.quicksdk.apiadapter.IUserAdapter;
import com.quavotor.quicksdk.entity.GameRoleInfo;
import com.quavotor.quicksdk.entity.UserInfo;

import org.json.JSONObject;

/**
 * 第三方用户系统模块，实现用户系统（登录、登出）相关接口。
 */
public class UserAdapter implements IUserAdapter {
    /**
     * 日志标签。
     */
    private final String logTag = "quicksdk apiadapter.uc";
    /**
     * 用户信息。
     */
    static UserInfo userInfo = null;
    /**
     * 当前页面。
     */
    Activity activity;
    /**
     * 登录回调接口。
     */
    UCCallbackListener loginCallback = new UCCallbackListener() {
        @Override
        public void callback(int statusCode, Object data) {
            // Casts the data to String and passes it to the String overload. Null passes through,
            // but data of any other type throws ClassCastException.
            this.callback(statusCode, (String) data);
        }

        public void callback(int statusCode, String data) {
            if (statusCode == 0) {
                // UID and user name are fixed literals; only the token differs per login, taken
                // from the SDK session id.
                userInfo = new UserInfo();
                userInfo.setUID("1");
                userInfo.setUserName("uName");
                userInfo.setToken(UCGameSDK.defaultSDK().getSid());

                // Uses the activity stored by login, so the callback depends on login having run
                // first on this instance.
                ConnectManager.getInstance().login(activity, userInfo, QuickSDK.getInstance().getLoginNotifier());

                // The button is created before it is shown; showing relies on the creation just
                // done here.
                createFloatButton();
                showFloatButton();
            }
            // Status -10 (not initialised) and every other non-zero code, such as the user closing
            // the login, are reported to the login notifier as failures.
            if(statusCode == -10) {
                // The notifier may be unset, so each report is guarded to avoid a
                // NullPointerException.
                if(QuickSDK.getInstance().getLoginNotifier() != null) {
                    QuickSDK.getInstance().getLoginNotifier().onFailed("登录失败", "没有初始化");
                }
            } else if (statusCode != 0 && QuickSDK.getInstance().getLoginNotifier() != null) {
                QuickSDK.getInstance().getLoginNotifier().onFailed("登录失败", data);
            }
        }
    };

    /**
     * 显示悬浮按钮。
     */
    private void showFloatButton() {
        try {
            // A null-listener exception is only printed; the login has already been reported by
            // then.
            UCGameSDK.defaultSDK().showFloatButton(activity, 100.0, 50.0, true);
        } catch (UCCallbackListenerNullException e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建悬浮按钮。
     */
    private void createFloatButton() {
        try {
            // This listener only logs the status and data it receives; float button events reach
            // no notifier.
            UCGameSDK.defaultSDK().createFloatButton(activity, new UCCallbackListener() {

                @Override
                public void callback(int statusCode, Object data) {
                    this.callback(statusCode, (String) data);
                }

                public void callback(int statusCode, String data) {
                    Log.d("SelectServerActivity`floatButton Callback",
                            "statusCode == " + statusCode + "  data == " + data);
                }
            });
        } catch (UCCallbackListenerNullException e) {
            e.printStackTrace();
        } catch (UCFloatButtonCreateException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户信息。
     *
     * @param activity 当前Activity
     * @return 用户信息
     */
    @Override
    public UserInfo getUserInfo(Activity activity) {
        Log.d(logTag, "getUserInfo");
        // Returns null before any successful login and after logout, because both share the static
        // field.
        return userInfo;
    }

    /**
     * 调用登录。
     *
     * @param activity 当前页面
     */
    @Override
    public void login(Activity activity) {
        try {
            // Must be set before the UC call because loginCallback reads this field when login
            // completes.
            this.activity = activity;
            UCGameSDK.defaultSDK().login(activity, loginCallback);
        } catch (Exception e) {
            // Any exception from starting UC login is reported as a login failure, with its
            // message and stack trace text.
            if(QuickSDK.getInstance().getLoginNotifier() != null) {
                QuickSDK.getInstance().getLoginNotifier().onFailed(e.getMessage(), Log.getStackTraceString(e));
            }
        }
    }

    /**
     * 调用登出。
     *
     * @param activity 当前页面
     */
    @Override
    public void logout(Activity activity) {
        Log.d(logTag, "logout");
        try {
            UCGameSDK.defaultSDK().logout();
            // Cleared only if UC logout returns without throwing; on failure the old user stays in
            // place.
            userInfo = null;
            if (QuickSDK.getInstance().getLogoutNotifier() != null) {
                QuickSDK.getInstance().getLogoutNotifier().onSuccess();
            }
        } catch (Exception e) {
            if(QuickSDK.getInstance().getLogoutNotifier() != null) {
                QuickSDK.getInstance().getLogoutNotifier().onFailed(e.getMessage(), Log.getStackTraceString(e));
            }
        }
    }

    /**
     * 设置游戏角色信息。
     *
     * @param activity  当前页面
     * @param roleInfo  游戏角色信息
     */
    @Override
    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreated) {
        Log.d(logTag, "setGameRoleInfo");
        try {
            JSONObject data = new JSONObject();
            data.put("roleId", roleInfo.getGameRoleID());
            data.put("roleName", roleInfo.getGameRoleName());
            data.put("roleLevel", roleInfo.getGameRoleLevel());
            // The server ID must be numeric: "12" becomes 12, while "s12" throws
            // NumberFormatException, so nothing is submitted.
            data.put("zoneId", Integer.parseInt(roleInfo.getServerID()));
            data.put("zoneName", roleInfo.getServerName());
            UCGameSDK.defaultSDK().submitExtendData("loginGameRole", data);
            Log.e(logTag, "zoneId:" + roleInfo.getServerID() + ";zoneName:" + roleInfo.getServerName());
        } catch (Exception e) {
            // All failures here are only printed; no notifier hears of them.
            e.printStackTrace();
        }
    }
}
