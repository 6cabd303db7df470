/*
 * Launcher screen with a black background that, when the splash ends, starts Projecttk and
 * finishes itself so it is gone from the back stack.
 */
package net.valvivex.projecttk1s;

import android.content.Intent;
import android.graphics.Color;

import com.quavotor.quicksdk.QuickSdkSplashActivity;

/**
 * The launcher: the splash images, then the game.
 */
public class SplashActivity extends QuickSdkSplashActivity {

	@Override
	public int getBackgroundColor() {
		return Color.BLACK;
	}

	@Override
	public void onSplashStop() {
		startActivity(new Intent(this, Projecttk.class));
		finish();
	}
}
