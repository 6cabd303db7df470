/*
 * Stand-in for the UC game SDK, a sign-in and billing service that can't be had here. It keeps a
 * session of its own and answers through the listeners with the UC status codes the adapters
 * read; every call is logged under the tag "UCGameSDK". Pay answers unpaid (-500) unless a test
 * sets it to pay with setTestPaid.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.util.UUID;

import org.json.JSONObject;

public class UCGameSDK {
	public static final String TAG = "UCGameSDK";
	private static UCGameSDK sdk = null;

	private boolean inited = false;
	private String sid = null;
	private boolean paid = false;
	private UCCallbackListener floatButtonListener = null;
	private UCCallbackListener<String> logoutListener = null;

	public static UCGameSDK defaultSDK() {
		if (sdk == null) {
			sdk = new UCGameSDK();
		}
		return sdk;
	}

	/** For tests only: whether pay answers paid (0) or unpaid (-500). */
	public void setTestPaid(boolean paid) {
		this.paid = paid;
	}

	public void setOrientation(UCOrientation orientation) {
		Log.d(TAG, "setOrientation " + orientation);
	}

	public void setLoginUISwitch(UCLoginFaceType faceType) {
		Log.d(TAG, "setLoginUISwitch " + faceType);
	}

	public void initSDK(Context context, UCLogLevel logLevel, boolean debugMode, GameParamInfo gameParamInfo,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		checkListener(listener);
		Log.d(TAG, "initSDK cpId=" + gameParamInfo.getCpId() + " gameId=" + gameParamInfo.getGameId());
		inited = true;
		listener.callback(0, "init success");
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		checkListener(listener);
		logoutListener = listener;
	}

	public void login(Context context, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		checkListener(listener);
		if (!inited) {
			listener.callback(-10, "no init");
			return;
		}
		sid = UUID.randomUUID().toString();
		Log.d(TAG, "login sid=" + sid);
		listener.callback(0, "login success");
	}

	public String getSid() {
		return sid;
	}

	public void logout() {
		Log.d(TAG, "logout sid=" + sid);
		sid = null;
	}

	public void createFloatButton(Activity activity, UCCallbackListener listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		checkListener(listener);
		if (!inited || activity == null) {
			throw new UCFloatButtonCreateException("float button needs an initialised sdk and an activity");
		}
		floatButtonListener = listener;
		Log.d(TAG, "createFloatButton");
	}

	public void showFloatButton(Activity activity, double x, double y, boolean visible)
			throws UCCallbackListenerNullException {
		checkListener(floatButtonListener);
		Log.d(TAG, "showFloatButton " + visible);
	}

	public void destoryFloatButton(Activity activity) {
		floatButtonListener = null;
		Log.d(TAG, "destoryFloatButton");
	}

	public void enterUserCenter(Context context, UCCallbackListener listener) throws UCCallbackListenerNullException {
		checkListener(listener);
		Log.d(TAG, "enterUserCenter");
		if (sid == null) {
			listener.callback(-11, "no login");
		} else {
			listener.callback(0, "user center");
		}
	}

	public void submitExtendData(String type, JSONObject data) {
		Log.d(TAG, "submitExtendData " + type + " " + data);
	}

	public void pay(Context context, PaymentInfo paymentInfo, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		checkListener(listener);
		Log.d(TAG, "pay " + paymentInfo.getTransactionNumCP() + " amount=" + paymentInfo.getAmount());
		if (paid) {
			listener.callback(0, new OrderInfo(UUID.randomUUID().toString(), paymentInfo.getAmount()));
		} else {
			listener.callback(-500, null);
		}
	}

	public void exitSDK(Activity activity, UCCallbackListener listener) {
		Log.d(TAG, "exitSDK");
		listener.callback(-702, "exit");
	}

	private static void checkListener(UCCallbackListener listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException("listener is null");
		}
	}
}
