/*
 * Stand-in for the Cocos2d-x engine's Lua bridge (the engine is not part of this project): it logs
 * the Lua function id and the value that the function would be called with.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
	public static final String TAG = "Cocos2dxLuaJavaBridge";

	/**
	 * This stub only logs. In Cocos2d-x this native call runs the Lua function.
	 */
	public static int callLuaFunctionWithString(int luaFunctionId, String value) {
		Log.i(TAG, luaFunctionId + ":" + value);
		return 0;
	}
}
