/*
 * Application base class that prepares the SDK before any activity runs. AppConfig is initialized
 * from the base context as it is attached, and the channel adapter is created in onCreate and
 * handed the application.
 */
package com.quavotor.quicksdk;

import android.app.Application;
import android.content.Context;

import com.quavotor.quicksdk.apiadapter.IAdapterFactory;
import com.quavotor.quicksdk.utility.AdapterFactoryLoader;
import com.quavotor.quicksdk.utility.AppConfig;

/**
 * QuickSDK全局Application实现类。 务必在您的程序的AndroidManifest.xml中设置您的应用是从QuickSdkApplication中启动的。
 * <p>
 * <p>
 * 示例：
 * </p>
 * <code>
 * &lt;application android:icon="@drawable/ic_launcher" android:label="@string/app_name" android:name=".QuickSdkApplication"&gt;
 * </code>
 * 
 *
 */
public class QuickSdkApplication extends Application {
	private IAdapterFactory adapterFactory = null;

	@Override
	protected void attachBaseContext(Context base) {
		// AppConfig is filled before super.attachBaseContext, and attachBaseContext runs before
		// onCreate. So the configuration is ready when the adapter is created below.
		AppConfig.getInstance().init(base);
		super.attachBaseContext(base);
	}

	@Override
	public void onCreate() {
		adapterFactory = AdapterFactoryLoader.createAdapterFactory();
		adapterFactory.adtActivity().onApplicationInit(this);

		super.onCreate();
	}

}
