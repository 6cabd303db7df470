/*
 * Maps the shared FuncType codes onto UC calls. Two codes show or hide the floating button, and
 * one opens the UC user center. isFunctionSupported reports exactly those three codes.
 * callFunction returns null for every code.
 */
package com.quavotor.quicksdk.apiadapter.uc;

import android.app.Activity;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;

import com.quavotor.quicksdk.FuncType;
import com.quavotor.quicksdk.apiadapter.IExtendAdapter;

/**
 * UC SDK 扩展功能的相关适配
 *
 */
public class ExtendAdapter implements IExtendAdapter {

    /**
     * 调用扩展方法，完成自己的功能
     *
     * @param functionCode
     *            功能编号
     * @return 功能结果
     */
    @Override
    public String callFunction(Activity activity, int functionCode) {
        // Codes that are not handled fall through to default and do nothing, with no error or
        // result.
        switch (functionCode) {
            case FuncType.SHOW_TOOLBAR:
                try {
                    UCGameSDK.defaultSDK().showFloatButton( activity,
                            100, 50, true);
                } catch (UCCallbackListenerNullException e) {
                    // A UCCallbackListenerNullException is only printed, so the caller is not told
                    // that showing the button failed.
                    e.printStackTrace();
                }
                break;
            case FuncType.HIDE_TOOLBAR:
                try {
                    // Hiding uses the same showFloatButton call as showing, with the final flag
                    // set to false.
                    UCGameSDK.defaultSDK().showFloatButton( activity,
                            100, 50, false);
                } catch (UCCallbackListenerNullException e) {
                    e.printStackTrace();
                }
                break;
            case FuncType.ENTER_PLATFORM: // show user center
                try {
                    UCGameSDK.defaultSDK().enterUserCenter( activity, new UCCallbackListener() {

                        @Override
                        public void callback(int code, Object msg) {
                            // The generic Object overload casts msg to String and delegates to the
                            // String overload below.
                            callback(code, (String) msg);
                        }

                        // The user center result is ignored, so closing the center triggers
                        // nothing in QuickSDK.
                        public void callback(int code, String msg) {


                        }
                    });
                } catch (UCCallbackListenerNullException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

        return null;
    }

    /**
     * 功能是否被支持的判断
     *
     * @param functionCode
     *            功能编号
     * @return true or false
     */
    @Override
    public boolean isFunctionSupported(int functionCode) {
        // Only the three codes that callFunction handles report true. A new code must be added
        // both here and in callFunction.
        boolean result = false;
        switch (functionCode) {
            case FuncType.ENTER_PLATFORM:
            case FuncType.SHOW_TOOLBAR:
            case FuncType.HIDE_TOOLBAR:
                result = true;
                break;
            default:
                break;
        }
        return result;
    }
}
