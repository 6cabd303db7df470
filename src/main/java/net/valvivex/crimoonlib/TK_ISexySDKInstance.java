package net.valvivex.crimoonlib;

/**
 * Chooses this build's SDK bridge.
 */
public class TK_ISexySDKInstance
{
	public static TK_ISexySDK getInstance()
	{
		// A new bridge on every call; callers needing one shared bridge must keep the result.
		return new TK_ISexySDK_SMQuick();
	}
}
