package net.valvivex.projecttk1s;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.quavotor.quicksdk.apiadapter.undefined.UserAdapter;
import com.quavotor.quicksdk.constant.Constant;
import com.quavotor.quicksdk.stats.ConnectManager;
import com.quavotor.quicksdk.utility.AppConfig;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import net.valvivex.crimoonlib.TK_ISexySDKInstance;
import net.valvivex.crimoonlib.TK_SexySDK;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import sdkbackend.SdkBackend;

/**
 * Runs the game as the host would: Projecttk started, the SDK pointed at the backend stand-in,
 * and the SDK's singletons fresh for each test, as in a new process.
 */
public abstract class GameTestCase {
	static final String KEY = "YOUR_KEY";
	static final int LUA_FUNC = 7;
	static SdkBackend backend;

	ActivityController<Projecttk> controller;
	Projecttk game;

	/**
	 * The backend is static and started only once, so every test in this JVM shares it, and
	 * received() also lists the requests of earlier tests.
	 */
	@Before
	public void startGame() throws Exception {
		if (backend == null) {
			backend = SdkBackend.start(KEY);
		}
		// Done before the activity is built, so Projecttk starts against this backend's address.
		pointAt(backend);
		TK_SexySDK.instance = TK_ISexySDKInstance.getInstance();
		setStatic(ConnectManager.class, "instance", null);
		setStatic(UserAdapter.class, "currentUser", null);
		// The float button is built again, for this test's activity.
		set(UserAdapter.getInstance(), "floatLayout", null);
		set(UserAdapter.getInstance(), "floatingShown", false);
		AppConfig.getInstance().setQuickSDKServerCheck(true);
		controller = Robolectric.buildActivity(Projecttk.class).setup();
		game = controller.get();
	}

	static void pointAt(SdkBackend server) {
		Constant.serverAddress = server.address();
		Constant.serverList = Arrays.asList(server.address());
	}

	/** What Lua does first: register its function and init the SDK, then wait for the init request. */
	static void initSDK() {
		// Registered before initSDK, because lua() only collects messages for LUA_FUNC.
		TK_SexySDK.setNotifyCallBack(LUA_FUNC);
		TK_SexySDK.initSDK();
		// The loading dialog is dismissed once InitTask has ended.
		await(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
	}

	/** The test channel's login dialog, filled in with this name and completed. */
	static void login(String name) {
		TK_SexySDK.login();
		// Runs the posted work, so the login dialog exists before latestAlert reads it.
		idle();
		AlertDialog dialog = latestAlert();
		((EditText) shadowOf(dialog).getView()).setText(name);
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		// Either outcome ends the wait, so a refused login fails the test's own assertions instead
		// of timing out.
		await(() -> lua().contains("login_success") || lua().contains("login_failed"));
	}

	/** Lua buying one item. */
	static void purchase(String cpOrderId) {
		TK_SexySDK.purchase_item("gem", "100 gems", "s1", "hero", "r1", "5", "2", "30",
				"p1", cpOrderId, 6.0, 1, 6.0, "http://127.0.0.1/cb", "extra");
	}

	static AlertDialog latestAlert() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the SDK's worker threads, running what they post to the main looper. */
	static void await(Callable<Boolean> condition) {
		// Polls for at most 15000 ms, every 10 ms. The main looper idles on each round, so
		// callbacks the worker threads post get to run.
		long end = System.currentTimeMillis() + 15000;
		try {
			while (System.currentTimeMillis() < end) {
				idle();
				if (condition.call()) {
					return;
				}
				Thread.sleep(10);
			}
		} catch (Exception e) {
			// An exception thrown by the condition fails the test at once, without waiting out the
			// deadline.
			throw new AssertionError(e);
		}
		assertTrue("timed out", false);
	}

	/** What the registered Lua function received. */
	static List<String> lua() {
		List<String> values = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG)) {
			// Only the part after the first colon is kept, so "7:login_success:abc" gives
			// "login_success:abc".
			if (item.msg.startsWith(LUA_FUNC + ":")) {
				values.add(item.msg.substring(item.msg.indexOf(':') + 1));
			}
		}
		return values;
	}

	/** The messages logged under this tag, joined. */
	static String log(String tag) {
		StringBuilder text = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			// Each message ends in '\n', so a non-empty result always ends with one too.
			// UcChannelTest's endsWith check counts on that.
			text.append(item.msg).append('\n');
		}
		return text.toString();
	}

	static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	static void set(Object target, String name, Object value) throws Exception {
		// Only fields declared on the runtime class itself are found. A field from a superclass
		// gives NoSuchFieldException.
		Field field = target.getClass().getDeclaredField(name);
		field.setAccessible(true);
		field.set(target, value);
	}
}
