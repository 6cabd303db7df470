/*
 * The game's Cocos2d-x activity keeps a static reference to itself. It forwards start, resume,
 * pause, stop, restart and destroy to the bridge in TK_SexySDK.instance, and sends creation, new
 * intents and activity results to Sdk directly. It takes over the back key and routes it to the
 * bridge's exit.
 */
package net.valvivex.projecttk1s;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.quavotor.quicksdk.Sdk;

import net.valvivex.crimoonlib.TK_SexySDK;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's main activity: it hands its lifecycle on to the SDK bridge.
 */
public class Projecttk extends Cocos2dxActivity {
	/**
	 * Set in onCreate and never cleared here, so it points at the most recently created activity.
	 */
	public static Projecttk instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		// The bridge is first touched here, on the UI thread, so that its Handler binds the main
		// looper.
		Log.d("projecttk", "sdk bridge: " + TK_SexySDK.instance);
		Sdk.getInstance().onCreate(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		TK_SexySDK.instance.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		TK_SexySDK.instance.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		TK_SexySDK.instance.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		TK_SexySDK.instance.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		TK_SexySDK.instance.onRestart();
	}

	@Override
	protected void onDestroy() {
		// The bridge runs before super.onDestroy, so it sees the activity before the framework
		// tears it down.
		TK_SexySDK.instance.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Sdk.getInstance().onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			TK_SexySDK.instance.exit();
			// Returning true consumes the key, so the default back handling never runs; exiting is
			// left to the bridge.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
