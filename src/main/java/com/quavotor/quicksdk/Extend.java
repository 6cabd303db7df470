/*
 * Gives the game channel-specific extra functions through one lazily created instance. The
 * constructor loads the adapter factory once. Both function calls then go to that factory's extend
 * adapter, while the channel type comes from the shared AppConfig instead.
 */
package com.quavotor.quicksdk;

import android.app.Activity;

import com.quavotor.quicksdk.apiadapter.IAdapterFactory;
import com.quavotor.quicksdk.utility.AdapterFactoryLoader;
import com.quavotor.quicksdk.utility.AppConfig;

/**
 * 扩展功能管理器。
 * 
 */
public class Extend {
	private static Extend instance = null;

	/**
	 * 获得唯一实例。
	 * @return Extend引用。
	 */
	public static Extend getInstance() {
		if (instance == null) {
			instance = new Extend();
		}
		return instance;
	}

	private Extend() {
		// The factory is created once here, so every later call reuses the same adapter set for
		// the life of the process.
		adapterFactory = AdapterFactoryLoader.createAdapterFactory();
	}

	/**
	 * Assigned only by the constructor; every method below reads it on each call.
	 */
	IAdapterFactory adapterFactory = null;

	/**
	 * 获取渠道类型。
	 * @return 渠道类型，见ChannelType。
	 */
	public int getChannelType() {
		return AppConfig.getInstance().getChannelType();
	}

	/**
	 * 判断扩展功能是否被支持。
	 * @param functionCode 功能编号，见FuncType。
	 */
	public boolean isFunctionSupported(int functionCode) {
		// The answer comes wholly from the channel's extend adapter; nothing is cached here.
		return adapterFactory.adtExtend().isFunctionSupported(functionCode);
	}

	/**
	 * 调用扩展功能。
	 * @param activity 当前的Activity。
	 * @param functionCode 功能编号，见FuncType。
	 * @return 功能结果。
	 */
	public String callFunction(Activity activity, int functionCode) {
		return adapterFactory.adtExtend().callFunction(activity, functionCode);
	}
}
