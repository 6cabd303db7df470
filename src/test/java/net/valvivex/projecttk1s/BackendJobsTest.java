/*
 * Drives the bridge through TK_SexySDK against a running SdkBackend, checked by the paths it
 * received and its last requests and answers per path. The tests cover init, the login check, role
 * updates and the order flow, using GameTestCase helpers for each step. Tests that start a second
 * backend stop it in finally, so its port is released even when an assertion fails.
 */
package net.valvivex.projecttk1s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;


import net.valvivex.crimoonlib.TK_SexySDK;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import sdkbackend.SdkBackend;

/** The jobs that go through the SDK backend, against its stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackendJobsTest extends GameTestCase {

	@Test
	public void initSdkShowsTheLoadingAnimationAndReachesTheServer() throws Exception {
		// Counting earlier requests first lets the check below look only at what this init sent.
		int before = backend.received().size();
		TK_SexySDK.setNotifyCallBack(LUA_FUNC);
		TK_SexySDK.initSDK();
		idle();
		Dialog loading = ShadowDialog.getLatestDialog();
		ImageView image = (ImageView) loading.findViewById(
				game.getResources().getIdentifier("quicksdk_img_loading", "id", game.getPackageName()));
		// Checked right after idle, while the loading dialog is still showing and its animation
		// runs.
		assertTrue(((AnimationDrawable) image.getDrawable()).isRunning());

		// The dialog closes once init is done; only then is the request list read.
		await(() -> !loading.isShowing());
		assertTrue(backend.received().subList(before, backend.received().size()).contains("/v1/api/init"));
		assertTrue(log("init test").contains("init success"));
	}

	@Test
	public void loginCheckStoresTheServersTokenAndTellsLua() throws Exception {
		initSDK();
		login("alice");

		assertEquals("[login_success]", lua().toString());
		assertTrue(TK_SexySDK.is_login());
		// The expected uid is the absolute value of the name's hashCode, so a hashCode of -5 would
		// give "5".
		String uid = String.valueOf(Math.abs("alice".hashCode()));
		assertEquals(uid, TK_SexySDK.get_user_name());
		JSONObject sent = backend.lastRequest("/v2/users/checkLogin");
		assertEquals("alice", sent.getString("user_name"));
		// The token the test channel sends with every login.
		assertEquals("000000001", sent.getString("token"));
		String userToken = backend.lastAnswer("/v2/users/checkLogin").getJSONObject("data").getString("user_token");
		// The login URL must carry the uid and, as access_code, the user_token the backend
		// returned.
		assertTrue(TK_SexySDK.getLoginUrlString("").contains("uid=" + uid + "&access_code=" + userToken + "&"));
	}

	@Test
	public void refusedLoginCheckTellsLuaLoginFailed() throws Exception {
		// A backend with another product key refuses every signature.
		SdkBackend other = SdkBackend.start("OTHERKEY");
		try {
			pointAt(other);
			initSDK();
			login("bob");
			assertEquals("[login_failed]", lua().toString());
			assertFalse(TK_SexySDK.is_login());
			// The other backend's answer shows it refused the signature rather than failing some
			// other way.
			assertEquals("bad sign", other.lastAnswer("/v2/users/checkLogin").getJSONObject("error").getString("message"));
		} finally {
			other.stop();
		}
	}

	@Test
	public void setRoleInfoWhileLoggedInReachesTheServer() throws Exception {
		initSDK();
		login("carol");
		TK_SexySDK.setRoleInfo(true, "11", "s11", "hero", "r7", "100", "3", "42", "guild");
		// Both conditions must hold, so the check reads the update for role r7 and not an older
		// one on record.
		await(() -> backend.lastAnswer("/v1/users/updateGameRoleInfo") != null
				&& "r7".equals(backend.lastRequest("/v1/users/updateGameRoleInfo").optString("game_role_id")));
		JSONObject sent = backend.lastRequest("/v1/users/updateGameRoleInfo");
		assertEquals("42", sent.getString("game_role_level"));
		assertEquals("guild", sent.getString("party_name"));
		assertTrue(backend.lastAnswer("/v1/users/updateGameRoleInfo").getBoolean("result"));
	}

	@Test
	public void purchaseWhileLoggedInOrdersThenEachPayButtonReachesThePayNotifier() throws Exception {
		initSDK();
		login("dave");
		// Index i pairs order o(i+1) with a button and its log line: positive gives success with
		// extras, neutral gives failure, negative gives cancel.
		String[] expected = {"pay success:o1 ,extrasParams:extra", "pay failed:支付失败", "pay cancel:o3"};
		int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE};
		AlertDialog last = null;
		for (int i = 0; i < 3; i++) {
			final AlertDialog previous = last;
			purchase("o" + (i + 1));
			// Waits for a new alert, not the previous purchase's dialog, before its button is
			// clicked.
			await(() -> latestAlert() != previous && latestAlert().isShowing());
			last = latestAlert();
			// The order request reaches the backend before the pay dialog is answered.
			assertEquals("o" + (i + 1), backend.lastRequest("/v1/order/orderpay").getString("cp_order_id"));
			click(last, buttons[i]);
			assertTrue(log("pay test").contains(expected[i]));
		}
	}

	@Test
	public void refusedOrderReachesOnFailed() throws Exception {
		initSDK();
		login("erin");
		// Another backend did not issue this login's token, so it refuses the order.
		SdkBackend other = SdkBackend.start(KEY);
		try {
			pointAt(other);
			// Re-initialised against the new backend while the login from the first backend stays
			// in place, so the order carries a token this backend never issued.
			initSDK();
			purchase("o9");
			await(() -> log("pay test").contains("pay failed:unknown token"));
			// The backend's own answer confirms it refused the order.
			assertFalse(other.lastAnswer("/v1/order/orderpay").getBoolean("result"));
		} finally {
			other.stop();
		}
	}
}
