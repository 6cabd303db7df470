/*
 * Starts the loading image's frame animation each time the loading dialog appears; the image's
 * drawable must be an AnimationDrawable, or the cast in onShow throws.
 */
package com.quavotor.quicksdk.stats;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

final class LoadingShowListener implements DialogInterface.OnShowListener{
	final ConnectManager connectManager;
	private final ImageView imageView;
	
	LoadingShowListener(ConnectManager connectManager,ImageView imageView){
		this.connectManager=connectManager;
		this.imageView=imageView;
	}
	
	@Override
	public void onShow(DialogInterface dialog) {
		AnimationDrawable anim = (AnimationDrawable) imageView.getDrawable();
		anim.start();
	}

}
