/*
 * Runs the UC channel adapters from one `AdapterFactory` over the `UCGameSDK` stub as a single
 * ordered story. The steps are: login before init, init, login, role update, extend functions, two
 * payments, logout, exit and destroy. Each QuickSDK notifier appends a line to `events`, and
 * `last()` reads the newest one. The stub's own calls are checked through `log("UCGameSDK")`.
 * `GameTestCase` supplies fresh SDK singletons and a running game activity.
 */
package net.valvivex.projecttk1s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quavotor.quicksdk.FuncType;
import com.quavotor.quicksdk.QuickSDK;
import com.quavotor.quicksdk.apiadapter.IAdapterFactory;
import com.quavotor.quicksdk.apiadapter.IExtendAdapter;
import com.quavotor.quicksdk.apiadapter.ISdkAdapter;
import com.quavotor.quicksdk.apiadapter.IUserAdapter;
import com.quavotor.quicksdk.apiadapter.uc.AdapterFactory;
import com.quavotor.quicksdk.entity.GameRoleInfo;
import com.quavotor.quicksdk.entity.OrderInfo;
import com.quavotor.quicksdk.entity.UserInfo;
import com.quavotor.quicksdk.notifier.ExitNotifier;
import com.quavotor.quicksdk.notifier.InitNotifier;
import com.quavotor.quicksdk.notifier.LoginNotifier;
import com.quavotor.quicksdk.notifier.LogoutNotifier;
import com.quavotor.quicksdk.notifier.PayNotifier;
import com.quavotor.quicksdk.stats.ConnectManager;
import com.quavotor.quicksdk.utility.AppConfig;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCGameSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The UC channel's adapters over the UC SDK stand-in, reporting to the SDK's notifiers. */
@RunWith(RobolectricTestRunner.class)
public class UcChannelTest extends GameTestCase {
	/**
	 * JUnit makes a new test instance for each test, so this list starts empty each time.
	 */
	private final List<String> events = new ArrayList<String>();

	/**
	 * This has to run before any adapter call, or those results reach no notifier and `last()` has
	 * nothing to read.
	 */
	private void listen() {
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			public void onSuccess() { events.add("init"); }
			public void onFailed(String message, String trace) { events.add("init failed"); }
		}).setLoginNotifier(new LoginNotifier() {
			public void onSuccess(UserInfo user) { events.add("login " + user.getChannelToken()); }
			public void onFailed(String message, String trace) { events.add("login failed " + trace); }
			public void onCancel() { events.add("login cancel"); }
		}).setLogoutNotifier(new LogoutNotifier() {
			public void onSuccess() { events.add("logout"); }
			public void onFailed(String message, String trace) { events.add("logout failed"); }
		}).setPayNotifier(new PayNotifier() {
			public void onSuccess(String sdkOrderID, String cpOrderID, String extras) { events.add("paid " + cpOrderID); }
			public void onFailed(String cpOrderID, String message, String trace) { events.add("pay failed " + cpOrderID); }
			public void onCancel(String cpOrderID) { events.add("pay cancel " + cpOrderID); }
		}).setExitNotifier(new ExitNotifier() {
			public void onSuccess() { events.add("exit"); }
			public void onFailed(String message, String trace) { events.add("exit failed"); }
		});
	}

	/**
	 * This throws when `events` is empty. Inside `await`, that exception ends the wait with an
	 * `AssertionError` instead of retrying, so any waited check needs an earlier event already
	 * recorded.
	 */
	private String last() {
		return events.get(events.size() - 1);
	}

	@Test
	public void ucChannelRunsItsJobsOverTheUcSdk() throws Exception {
		listen();
		// What Sdk.init stores before the channel's init.
		AppConfig.getInstance().setProductCode("YOUR_PRODUCT_CODE");
		AppConfig.getInstance().setProductKey(KEY);
		QuickSDK.getInstance().setIsLandScape(true);
		ConnectManager.getInstance().initialize(game);
		// Waits until the dialog that `ConnectManager` initialisation showed has been dismissed.
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		IAdapterFactory factory = new AdapterFactory();
		IUserAdapter user = factory.adtUser();
		ISdkAdapter sdk = factory.adtSdk();

		user.login(game);
		// The stub answers -10 because it is not initialised yet. The trace is the adapter's own
		// message, not the stub's "no init".
		assertEquals("login failed 没有初始化", last());

		sdk.init(game);
		// The stub calls back synchronously with 0, so the event is already recorded here.
		// `LANDSCAPE` follows from `setIsLandScape(true)` above.
		assertEquals("init", last());
		assertTrue(log("UCGameSDK").contains("initSDK cpId=10001 gameId=20001"));
		assertTrue(log("UCGameSDK").contains("setOrientation LANDSCAPE"));

		user.login(game);
		// At this point the last event is "init". Any login result, including "login failed",
		// starts with "login ", so the next line checks that it was a success.
		await(() -> last().startsWith("login "));
		String sid = UCGameSDK.defaultSDK().getSid();
		// The token reported to the notifier is the `sid` the stub made at login.
		assertEquals("login " + sid, last());
		assertTrue(log("UCGameSDK").contains("showFloatButton true"));
		// The user closes UC's login: its other non-zero codes reach the notifier too.
		Field loginCallback = user.getClass().getDeclaredField("loginCallback");
		loginCallback.setAccessible(true);
		((UCCallbackListener) loginCallback.get(user)).callback(-600, "closed");
		assertEquals("login failed closed", last());

		GameRoleInfo role = new GameRoleInfo();
		role.setGameRoleID("r1");
		role.setServerID("zone-a");
		user.setGameRoleInfo(game, role, false);
		// Server ID "zone-a" is not a number, so no extend data is sent. "12" is, and it reaches
		// UC as the JSON number `zoneId` 12.
		assertFalse(log("UCGameSDK").contains("submitExtendData"));
		role.setServerID("12");
		user.setGameRoleInfo(game, role, false);
		assertTrue(log("UCGameSDK").contains("\"zoneId\":12"));

		IExtendAdapter extend = factory.adtExtend();
		assertFalse(extend.isFunctionSupported(FuncType.SWITCH_ACCOUNT));
		// Each function from `ENTER_PLATFORM` through `HIDE_TOOLBAR` must be supported and gets
		// called once, in order. The three log lines checked after the loop must appear back to
		// back.
		for (int function = FuncType.ENTER_PLATFORM; function <= FuncType.HIDE_TOOLBAR; function++) {
			assertTrue(extend.isFunctionSupported(function));
			extend.callFunction(game, function);
		}
		assertTrue(log("UCGameSDK").contains("enterUserCenter\nshowFloatButton true\nshowFloatButton false"));

		OrderInfo order = new OrderInfo();
		order.setCpOrderID("o1");
		order.setAmount(6.0);
		factory.adtPay().pay(game, "", "", order, role);
		// With `paid` false, the stub answers -500, which the adapter reports as a cancel for o1.
		// After `setTestPaid(true)`, it answers 0, which becomes a payment.
		assertEquals("pay cancel o1", last());
		UCGameSDK.defaultSDK().setTestPaid(true);
		factory.adtPay().pay(game, "", "", order, role);
		assertEquals("paid o1", last());
		// Resets the flag on the shared stub singleton so later pay calls answer unpaid again.
		UCGameSDK.defaultSDK().setTestPaid(false);

		user.logout(game);
		assertEquals("logout", last());
		assertNull(user.getUserInfo(game));
		// Logout must clear both the adapter's user and the stub's session.
		assertNull(UCGameSDK.defaultSDK().getSid());

		sdk.exit(game);
		assertEquals("exit", last());
		factory.adtActivity().onDestroy(game);
		// The stub answers exit with -702, which the adapter reports as success. The log must end
		// with `exitSDK` followed by exactly two `destoryFloatButton` calls.
		assertTrue(log("UCGameSDK").endsWith("exitSDK\ndestoryFloatButton\ndestoryFloatButton\n"));
	}
}
