/*
 * Abstract full-screen splash screen that shows the drawables splash_img_0, splash_img_1 and so on
 * in turn, then calls the subclass's onSplashStop. onCreate collects the resource IDs and builds a
 * layout of one image on a container colored by getBackgroundColor, and onResume starts showSplash
 * at index 0. Each image fades the container in and out. The end of each animation hides the
 * container and asks for the next index, so images play strictly one after another until the list
 * runs out.
 */
package com.quavotor.quicksdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class QuickSdkSplashActivity extends Activity {
	/**
	 * Drawable resource IDs stored as Integer, in the order they were found. The index passed to
	 * showSplash points into this list.
	 */
	private List splashImageIds = new ArrayList();
	private ImageView splashImage;
	RelativeLayout container;

	public abstract int getBackgroundColor();

	public abstract void onSplashStop();

	/*
	 * 
	 * 初始化布局
	 */
	private void initLayout() {
		container = new RelativeLayout(this);
		container.setBackgroundColor(getBackgroundColor());
		container.setVisibility(View.INVISIBLE);
		RelativeLayout.LayoutParams splashLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);

		splashImage = new ImageView(this);
		splashImage.setScaleType(ScaleType.CENTER_INSIDE);
		RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		container.addView(splashImage, imageLayoutParams);

		setContentView(container, splashLayoutParams);
	}

	/**
	 * True while an image's animation runs. showSplash returns at once while it is set, so a
	 * second call, such as from another onResume, cannot start an overlapping sequence.
	 */
	boolean animating = false;

	final void showSplash(final int index) {
		if (splashImageIds.size() > index) {
			if (animating) {
				return;
			}
			animating = true;
			final Animation splashAnim = createSplashAnimation();
			splashAnim.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					container.setVisibility(View.INVISIBLE);
					animating = false;

					showSplash(index + 1);
				}
			});
			final int imageId = (Integer) splashImageIds.get(index);
			splashImage.setImageResource(imageId);
			container.startAnimation(splashAnim);
			container.setVisibility(View.VISIBLE);

		} else {
			// Reached when index equals the list size. This includes index 0 when there are no
			// splash images at all, in which case onSplashStop runs without any animation.
			onSplashStop();
		}
	}

	/**
	 * Two seconds per image: fade in from 0 to 500 ms, stay fully visible, then fade out from 1500
	 * to 2000 ms. AnimationSet(false) lets each part keep its own interpolator.
	 */
	private static Animation createSplashAnimation() {
		AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
		fadeIn.setInterpolator(new DecelerateInterpolator());
		fadeIn.setDuration(500L);

		AlphaAnimation fadeOut = new AlphaAnimation(1.0F, 0.0F);
		fadeOut.setInterpolator(new AccelerateInterpolator());
		fadeOut.setStartOffset(1500L);
		fadeOut.setDuration(500L);

		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(fadeIn);
		animationSet.addAnimation(fadeOut);

		return animationSet;
	}

	/**
	 * 收集闪屏图片并初始化布局。
	 * 
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		int splashId;
		// getIdentifier returns 0 for a missing name, so the scan stops at the first gap. For
		// example, with splash_img_0, splash_img_1 and splash_img_3, only the first two are shown.
		for (int i = 0; (splashId = getResources().getIdentifier("splash_img_" + i,"drawable", getPackageName())) != 0; i++) {
			splashImageIds.add(splashId);
		}

		initLayout();
	}

	protected void onResume() {
		super.onResume();
		showSplash(0);
	}
}
