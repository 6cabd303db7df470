package net.valvivex.crimoonlib;

import android.content.Context;

import com.quavotor.quicksdk.utility.DeviceInfo;

import net.valvivex.projecttk1s.Projecttk;

/**
 * Device and app facts that the game sends with its login url.
 */
public class JavaToCppHelper
{
	public static String getDevID()
	{
		// The same persisted id DeviceInfo gives the SDK, so the login url and SDK requests carry
		// one device id.
		return DeviceInfo.getInstance(Projecttk.getContext()).getDeviceId();
	}

	public static String getVersion()
	{
		Context context = Projecttk.getContext();
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
