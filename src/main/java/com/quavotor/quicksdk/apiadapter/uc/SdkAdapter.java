/*
 * Connects UC SDK setup, logout and exit to QuickSDK's notifiers. init reads ids and orientation
 * from AppConfig, starts UC with a result listener, and registers a logout listener. It then
 * creates the floating button with this object as its listener. init stores the sdk and activity
 * fields that showUserCenter, showToolBar and hideToolBar rely on, so those three do nothing until
 * init has assigned sdk. exit hands control to UC's exit dialog, which then calls back into the
 * exit notifier.
 */
package com.quavotor.quicksdk.apiadapter.uc;

import android.app.Activity;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;

import com.quavotor.quicksdk.QuickSDK;
import com.quavotor.quicksdk.apiadapter.ISdkAdapter;
import com.quavotor.quicksdk.utility.AppConfig;

/**
 * UC SDK SDK的相关适配
 */
public class SdkAdapter implements UCCallbackListener,ISdkAdapter {

    /**
     * Set only in init, and null before init has run.
     */
    private UCGameSDK sdk;
    /**
     * The activity given to init, reused by the user center and toolbar calls.
     */
    private Activity activity;
    private final String logTag = "quicksdk apiadapter.uc";


    public SdkAdapter() {
    }

    /**
     * Listener for the floating button and user center. The Object overload casts msg to String
     * and delegates.
     */
    @Override
    public void callback(int statuscode, Object msg) {
        callback(statuscode, (String) msg);
    }

    /**
     * Status codes are only logged. None of them reach a QuickSDK notifier.
     */
    public void callback(int statuscode, String data) {
        if (statuscode == -10) {
            Log.e(logTag ,  "uc usercenter no_init");
        } else if (statuscode == -11) {
            Log.e(logTag ,  "uc usercenter no_login");
        } else if (statuscode == 0) {
            Log.e(logTag ,  "uc usercenter success");
        } else if (statuscode == -700) {
            Log.e(logTag ,  "uc toolbar sdk_open");
        } else if (statuscode == -701) {
            Log.e(logTag ,  "uc toolbar sdk_close");
        }
    }

    /**
     * SDK初始,此方法被继承，完成自己的功能
     *
     * @param activity
     *            调用SDK的activity对象
     */
    @Override
    public void init(final Activity activity) {
        // Stored before anything that can throw, so the field is set even when init fails.
        this.activity = activity;

        try {
            if (AppConfig.getInstance().getDebugMode()) {
                Log.d(logTag, "init");
            }

            GameParamInfo gpi = new GameParamInfo();
            // A missing or non-numeric config value makes Integer.valueOf throw. That is caught
            // below and reported through the init notifier's onFailed.
            gpi.setCpId(Integer.valueOf(AppConfig.getInstance().getConfigValue("channel_app_id")));
            gpi.setGameId(Integer.valueOf(AppConfig.getInstance().getConfigValue("channel_game_id")));
            gpi.setServerId(0);
            gpi.setFeatureSwitch(new FeatureSwitch(true, true));

            // Orientation is set on the UC singleton before initSDK runs.
            if (AppConfig.getInstance().isLandScape()) {
                UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);
            } else {
                UCGameSDK.defaultSDK().setOrientation(UCOrientation.PORTRAIT);
            }
            sdk = UCGameSDK.defaultSDK();
            sdk.setLoginUISwitch(UCLoginFaceType.USE_WIDGET);
            // The AppConfig debug flag is passed as UC's debug switch alongside the fixed DEBUG
            // log level.
            sdk.initSDK(activity, UCLogLevel.DEBUG, AppConfig.getInstance().getDebugMode(), gpi,
                    new UCCallbackListener<String>() {
                        @Override
                        public void callback(int statuscode, String msg) {
                            // Statuses other than -100 and 0 are ignored, so the init notifier
                            // hears nothing for them.
                            switch (statuscode) {
                                case -100: // init failed
                                    if (QuickSDK.getInstance().getInitNotifier() != null) {
                                        QuickSDK.getInstance().getInitNotifier()
                                                .onFailed("初始化失败", msg);
                                    }
                                    break;
                                case 0: // success
                                    if (QuickSDK.getInstance().getInitNotifier() != null) {
                                        QuickSDK.getInstance().getInitNotifier().onSuccess();
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    });

            // On status 0 the floating button is removed before logout success is reported. Any
            // other status reports failure and passes UC's data string as the detail.
            sdk.setLogoutNotifyListener(new UCCallbackListener<String>() {

                @Override
                public void callback(int statuscode, String data) {
                    if (statuscode == 0) {
                        UCGameSDK.defaultSDK().destoryFloatButton(activity);
                        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
                            QuickSDK.getInstance().getLogoutNotifier().onSuccess();
                        }
                    } else {
                        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
                            QuickSDK.getInstance().getLogoutNotifier()
                                    .onFailed("切换账号失败.", data);
                        }
                    }
                }

            });

        } catch (Exception e) {
            // This catches setup exceptions, including the number parsing above, and reports them
            // with the message and the stack trace.
            if (QuickSDK.getInstance().getInitNotifier()!= null) {
                QuickSDK.getInstance().getInitNotifier()
                        .onFailed(e.getMessage(), Log.getStackTraceString(e));
            }
        }
        // Kept in its own try block, so a failure to create the button is only printed and never
        // reported as an init failure.
        try {
            sdk.createFloatButton(activity, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * SDK退出,此方法被继承，完成自己的功能
     *
     * @param activity
     *            调用SDK的activity对象
     */
    @Override
    public void exit(final Activity activity) {
        // UC shows its own exit confirmation. Only code -702 removes the floating button and calls
        // the exit notifier, and other codes end with no notifier call.
        UCGameSDK.defaultSDK().exitSDK(activity, new UCCallbackListener() {

            @Override
            public void callback(int code, Object msg) {
                callback(code, (String) msg);
            }

            public void callback(int code, String msg) {
                if (-702 == code) {
                    //用户已确认退出
                    UCGameSDK.defaultSDK().destoryFloatButton(activity);
                    if (QuickSDK.getInstance().getExitNotifier() != null) {
                        QuickSDK.getInstance().getExitNotifier().onSuccess();
                    }
                }

            }

        });
    }

    /**
     * The sdk null check makes this a silent no-op when called before init.
     */
    public void showUserCenter() {
        if (sdk != null) {
            try {
                sdk.enterUserCenter(activity, this);
            } catch (UCCallbackListenerNullException e) {
                e.printStackTrace();
            }
        }
    }

    public void showToolBar() {
        if(sdk != null){
            try {
                // These are the same arguments ExtendAdapter uses for showing the button.
                // hideToolBar differs only in the final flag.
                sdk.showFloatButton(activity, 100, 50, true);
            } catch (UCCallbackListenerNullException e) {
                e.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void hideToolBar() {
        if(sdk != null){
            try {
                sdk.showFloatButton(activity, 100, 50, false);
            } catch (UCCallbackListenerNullException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * UC update checking is not wired in, so this does nothing.
     */
    @Override
    public void checkUpdate(Activity activity) {

    }

    /**
     * 判断SDK退出时是否必须弹出SDK退出确认对话框 可以此方法做控制，适当的继承
     *
     * @return true 表示弹出
     */
    @Override
    public boolean isShowExitDialog() {
        // Always true, so callers are told the exit dialog must be shown.
        return true;
    }

    /**
     * 获取SDK版本
     *
     */
    @Override
    public String getChannelSdkVersion() {
        // Fixed strings returned to identify the UC SDK and adapter versions.
        return "3.5.3.1";
    }

    /**
     * 获取SDK子版本号，适配器版本号
     *
     */
    @Override
    public String getSdkSubVersion() {
        return "0.0.1";
    }
}
