/*
 * Reads device and locale facts from Android services, through one instance per application
 * context. The device id is generated once and kept in shared preferences, so it survives
 * restarts. Screen values come from the display metrics at call time. Identifiers the platform may
 * refuse are wrapped so that an exception or a null becomes an empty string.
 */
package com.quavotor.quicksdk.utility;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.quavotor.quicksdk.constant.Constant;

import java.io.File;
import java.util.Locale;
import java.util.UUID;

/**
 * 设备信息，读自系统。 What the platform refuses (IMEI, IMSI, MAC addresses) comes back empty.
 */
public final class DeviceInfo {
    private static DeviceInfo instance = null;
    /**
     * Always the application context, so the instance holds no activity.
     */
    private final Context context;

    private DeviceInfo(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DeviceInfo getInstance(Context context) {
        // Rebuilt when the caller's application context differs from the cached one; the same
        // application context gets the cached instance back.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DeviceInfo(context);
        }
        return instance;
    }

    /**
     * 设备标识：首次生成后保存在SharedPreferences中。
     */
    public String getDeviceId() {
        SharedPreferences prefs = context.getSharedPreferences(Constant.prefsName, Context.MODE_PRIVATE);
        String deviceId = prefs.getString(Constant.deviceIdKey, "");
        // On a first run the lookup returns the empty default, so an id is made; later calls
        // return the stored one.
        if (deviceId.length() == 0) {
            // A random UUID with its dashes removed: 32 lowercase hex characters.
            deviceId = UUID.randomUUID().toString().replace("-", "");
            // commit writes synchronously, so a second call right after this one reads the same
            // id.
            prefs.edit().putString(Constant.deviceIdKey, deviceId).commit();
        }
        return deviceId;
    }

    public String getDeviceOs() {
        return "Android";
    }

    public String getDeviceOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public String getOsLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public String getCountryCode() {
        return Locale.getDefault().getCountry();
    }

    public boolean isMobileDevice() {
        // Any phone type other than PHONE_TYPE_NONE counts as mobile.
        return telephony().getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    public String getImei() {
        try {
            // A SecurityException when permission is missing, and a null when there is no id, both
            // end up as "".
            return orEmpty(telephony().getDeviceId());
        } catch (Exception ex) {
            return "";
        }
    }

    public String getImsi() {
        try {
            return orEmpty(telephony().getSubscriberId());
        } catch (Exception ex) {
            return "";
        }
    }

    public String getWifiMac() {
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            return orEmpty(wifi.getConnectionInfo().getMacAddress());
        } catch (Exception ex) {
            return "";
        }
    }

    public String getBluetoothMac() {
        try {
            // getDefaultAdapter returns null on devices without Bluetooth; the
            // NullPointerException that follows is caught too.
            return orEmpty(BluetoothAdapter.getDefaultAdapter().getAddress());
        } catch (Exception ex) {
            return "";
        }
    }

    public boolean isJailbroken() {
        // Checks the two su paths listed; if either file exists, the result is true.
        return new File("/system/bin/su").exists() || new File("/system/xbin/su").exists();
    }

    public int getScreenWidth() {
        // Read at call time, so the value follows the current display metrics.
        return metrics().widthPixels;
    }

    public int getScreenHeight() {
        return metrics().heightPixels;
    }

    public int getDpi() {
        return metrics().densityDpi;
    }

    private DisplayMetrics metrics() {
        return context.getResources().getDisplayMetrics();
    }

    private TelephonyManager telephony() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
