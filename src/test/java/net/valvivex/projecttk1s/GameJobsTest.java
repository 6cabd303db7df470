/*
 * Exercises TK_SexySDK with the test channel through the activity under Robolectric. It covers
 * platform and login URL queries, login and logout dialogs, the floating account button, back-key
 * exit, running with server checks off, lifecycle forwarding and network type tracking. Dialog
 * buttons are pressed on the latest AlertDialog. Floating views are found in the shadow window
 * manager by their window type.
 */
package net.valvivex.projecttk1s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.quavotor.quicksdk.QuickSDK;
import com.quavotor.quicksdk.receiver.ConnectionChangeReceiver;
import com.quavotor.quicksdk.utility.AppConfig;
import com.quavotor.quicksdk.utility.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import net.valvivex.crimoonlib.TK_SexySDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The bridge's jobs with the test channel, as Lua and Projecttk drive them. */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest extends GameTestCase {

	/**
	 * Collects the views added straight to the window manager, where the float button lives.
	 */
	private List<View> floatingViews() {
		WindowManager windowManager = (WindowManager) game.getApplication().getSystemService("window");
		List<View> floating = new ArrayList<View>();
		for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
			// Only TYPE_SYSTEM_ALERT windows count, so dialogs and the activity's own window are
			// left out.
			if (((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_SYSTEM_ALERT) {
				floating.add(view);
			}
		}
		return floating;
	}

	private void backKey() {
		// Goes through Projecttk.onKeyDown, so the key reaches the bridge's exit as it does in the
		// app; idle then lets any posted dialog appear.
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}

	/**
	 * A real exit must both start the home-screen intent and kill this process.
	 */
	private void assertWentHome() {
		Intent home = shadowOf(game).getNextStartedActivity();
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void queriesReportPlatformLoginStateAndLoginUrl() {
		initSDK();
		// This channel reports platform 9999.
		assertEquals(9999, TK_SexySDK.get_platform());
		assertFalse(TK_SexySDK.is_login());
		// Before login, uid and access_code are empty and the argument has no effect; devid must
		// match DeviceInfo's stored id.
		assertEquals("login_sdkA?uid=&access_code=&devid=" + DeviceInfo.getInstance(game).getDeviceId()
				+ "&version=1.0&channel_type=0", TK_SexySDK.getLoginUrlString("ignored"));

		login("frank");
		assertTrue(TK_SexySDK.is_login());
		String uid = String.valueOf(Math.abs("frank".hashCode()));
		assertTrue(TK_SexySDK.getLoginUrlString("").startsWith("login_sdkA?uid=" + uid + "&access_code="));
		assertEquals(uid, TK_SexySDK.get_user_name());
	}

	@Test
	public void logoutCancelKeepsTheLoginAndConfirmClearsIt() {
		initSDK();
		login("grace");
		// Login adds exactly one floating view.
		assertEquals(1, floatingViews().size());

		TK_SexySDK.logout();
		idle();
		// The negative button cancels the logout: the login stays and the failure is logged.
		click(latestAlert(), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(TK_SexySDK.is_login());
		assertTrue(log("logout test").contains("logout failed:退出登陆失败，取消退出登陆"));

		TK_SexySDK.logout();
		idle();
		click(latestAlert(), DialogInterface.BUTTON_POSITIVE);
		idle();
		assertFalse(TK_SexySDK.is_login());
		// Lua events pile up over the test, so the confirmed logout follows the earlier login
		// event.
		assertEquals("[login_success, logout_success]", lua().toString());
		// The float button goes away with the logout.
		assertTrue(floatingViews().isEmpty());
	}

	@Test
	public void floatButtonShowsAfterLoginMovesAndOpensLoginAgain() {
		initSDK();
		assertTrue(floatingViews().isEmpty());
		login("heidi");
		ViewGroup floating = (ViewGroup) floatingViews().get(0);
		Button button = (Button) floating.getChildAt(0);
		assertEquals("切换账号", button.getText().toString());

		long now = SystemClock.uptimeMillis();
		// A move to (300, 400) centres the button on the touch point, 25 pixels higher; a 100 by
		// 50 button would land at x 250, y 350.
		button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 300, 400, 0));
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) floating.getLayoutParams();
		assertEquals(300 - button.getMeasuredWidth() / 2, params.x);
		assertEquals(400 - button.getMeasuredHeight() / 2 - 25, params.y);

		AlertDialog loginDialog = latestAlert();
		button.performClick();
		idle();
		// Clicking the float button opens a new login prompt and does not reuse the earlier
		// dialog.
		assertNotSame(loginDialog, latestAlert());
		assertEquals("请输入测试用户名", shadowOf(latestAlert()).getTitle().toString());
		// A second login keeps the one float button.
		login("heidi");
		assertEquals(1, floatingViews().size());
	}

	@Test
	public void loginFailedAndCancelButtonsReachTheBridge() {
		initSDK();
		TK_SexySDK.login();
		idle();
		// On the login dialog, neutral reports failure to Lua and negative only cancels.
		click(latestAlert(), DialogInterface.BUTTON_NEUTRAL);
		idle();
		assertEquals("[login_failed]", lua().toString());

		TK_SexySDK.login();
		idle();
		click(latestAlert(), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(log("login test").contains("login onCancel"));
		assertFalse(TK_SexySDK.is_login());
	}

	@Test
	public void loggedOutRoleInfoSendsNothingAndPurchaseFails() {
		initSDK();
		// Neither the role update nor the purchase may send anything while logged out, so the
		// request count must not change.
		int before = backend.received().size();
		TK_SexySDK.setRoleInfo(false, "1", "s1", "hero", "r1", "0", "0", "1", "");
		purchase("o5");
		idle();
		assertEquals(before, backend.received().size());
		assertTrue(log("quicksdk user").contains("用户未登陆，无法更新RoleInfo."));
		assertTrue(log("pay test").contains("pay failed:用户未登陆"));
	}

	@Test
	public void backKeyAsksFirstThenExitsToTheHomeScreen() {
		initSDK();
		backKey();
		AlertDialog confirm = latestAlert();
		assertEquals("确认退出游戏吗？", shadowOf(confirm).getMessage().toString());
		click(confirm, DialogInterface.BUTTON_NEGATIVE);
		// Cancelling the confirm leaves the process running; the second back press below confirms.
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		backKey();
		click(latestAlert(), DialogInterface.BUTTON_POSITIVE);
		assertWentHome();
	}

	@Test
	public void showExitDialogSettingUsesTheSdksOwnExitDialog() {
		initSDK();
		// With this setting, the back key brings up the dialog titled "退出" in place of the game's
		// confirm, and its positive button still goes home.
		QuickSDK.getInstance().setShowExitDialog(true);
		backKey();
		AlertDialog dialog = latestAlert();
		assertEquals("退出", shadowOf(dialog).getTitle().toString());
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertWentHome();
	}

	@Test
	public void serverCheckOffLogsInAndPaysWithoutTheBackend() {
		// With server checks off, login and payment finish on the test channel alone, as the
		// unchanged request count shows.
		QuickSDK.getInstance().setQuickSDKServerCheck(false);
		initSDK();
		int before = backend.received().size();
		login("ivan");
		assertEquals("[login_success]", lua().toString());
		purchase("o6");
		idle();
		click(latestAlert(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(log("pay test").contains("pay success:o6"));
		assertEquals(before, backend.received().size());
	}

	@Test
	public void lifecycleReachesTheChannelAndDestroyUnregistersTheReceiver() {
		initSDK();
		// The activity result and new intent are driven here so that every forwarded call in the
		// list below takes place.
		shadowOf(game).callOnActivityResult(1, 0, null);
		controller.newIntent(new Intent()).pause().stop().restart();
		// Registered by now, and still registered after pause, stop and restart.
		assertTrue(hasReceiver());
		controller.destroy();
		// Destroying the activity must unregister it.
		assertFalse(hasReceiver());
		String calls = log("quicksdk apiadapter.undefined");
		for (String call : new String[] {"onCreate", "onStart", "onResume", "onActivityResult", "onNewIntent",
				"onPause", "onStop", "onRestart", "onDestroy"}) {
			// The trailing newline makes each name end a log line, so a longer call name that
			// starts with it does not count.
			assertTrue(call, calls.contains(call + "\n"));
		}
	}

	private static boolean hasReceiver() {
		// Asks the shadow application which receivers would get the connectivity action.
		for (BroadcastReceiver receiver : shadowOf(RuntimeEnvironment.getApplication())
				.getReceiversForIntent(new Intent("android.net.conn.CONNECTIVITY_CHANGE"))) {
			if (receiver instanceof ConnectionChangeReceiver) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void connectivityChangeRecordsTheNetTypeSentWithRequests() throws Exception {
		initSDK();
		ConnectivityManager manager = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Makes a connected wifi network the active one before the broadcast.
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		game.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
		idle();
		// The receiver has stored the wifi type in the shared config.
		assertEquals(ConnectivityManager.TYPE_WIFI, AppConfig.getInstance().getNetType());

		login("judy");
		// Later requests carry it as net_type, as the login check shows.
		assertEquals(ConnectivityManager.TYPE_WIFI, backend.lastRequest("/v2/users/checkLogin").getInt("net_type"));
	}
}
