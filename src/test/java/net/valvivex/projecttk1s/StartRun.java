package net.valvivex.projecttk1s;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import net.valvivex.crimoonlib.TK_SexySDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sdkbackend.SdkBackend;

/**
 * The start run (README): the host's part only. It starts the SDK backend stand-in, starts the
 * app from its launcher, and plays the Lua side as the engine would. Its name keeps it out of the
 * default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {

	@Test
	public void run() throws Exception {
		// This backend is its own and is stopped at the end. It is not GameTestCase's shared one.
		SdkBackend backend = SdkBackend.start(GameTestCase.KEY);
		GameTestCase.pointAt(backend);
		Activity splash = StartTest.launch().setup().get();
		// The splash starts the next activity itself. Here it is built from that same intent, as
		// the host would get it.
		Intent next = shadowOf(splash).getNextStartedActivity();
		Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();

		// This needs the Projecttk activity built above to be running.
		GameTestCase.initSDK();
		GameTestCase.login("player1");

		System.out.println("SDK backend:          " + backend.address() + " " + backend.received());
		System.out.println("Lua function got:     " + GameTestCase.lua());
		System.out.println("is_login:             " + TK_SexySDK.is_login());
		System.out.println("get_user_name:        " + TK_SexySDK.get_user_name());
		System.out.println("getLoginUrlString:    " + TK_SexySDK.getLoginUrlString(""));
		backend.stop();
	}
}
