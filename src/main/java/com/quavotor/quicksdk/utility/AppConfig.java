/*
 * Holds process-wide SDK settings in a lazily created singleton. init stores an Android Context
 * and reads the asset quicksdk.cfg into key:value lines, which getConfigValue and getChannelType
 * search on demand. Most other settings are plain fields that other SDK code sets and reads. Two
 * getters derive their values instead: the product version code comes from the package manager,
 * and the session ID is built once from the device ID, the time and a random number, then hashed.
 * init must run before any getter that uses the context or the config lines.
 */
package com.quavotor.quicksdk.utility;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;

public class AppConfig {
    private final String LOG_TAG = "quicksdk config";
    /**
     * Created by the first getInstance call and then kept for the rest of the process.
     */
    private static AppConfig instance = null;
    private Context context;
    private boolean landScape = false;
    private boolean debugMode = false;
    private String sdkVersion = "1.1.0";
    private String sdkSubVersion = "0.0.1";
    private int channelType = 0;
    private String channelSdkVersion = "";
    private int productVersionCode = 0;
    private int netType = 0;
    private boolean quickSdkServerCheck = true;

    private String sessionId = "";

    private String productCode = "";

    private String productKey = "";
    /**
     * Lines of quicksdk.cfg split on CRLF. Stays null until a read returns non-empty content;
     * while it is null, every config lookup returns an empty string.
     */
    private String[] configLines = null;

    private boolean useSkmPayment = false;
    private JSONArray skmPayChannel;
    private String skmPToken;
    private String skmChannelId;
    private String skmPid;
    
    private boolean showExitDialog = false;

    public AppConfig() {

    }

    private void loadConfigFile() {
        // A null context is only logged. AssetReader then fails inside its own try block and
        // returns null, so the method returns early and leaves configLines as it was.
        if (context == null) {
            Log.e(LOG_TAG, "读取配置错误,context is null，请确定是否调用了init方法");
        }
        String content = AssetReader.readAssetText(context, "quicksdk.cfg");
        if (content == null || content.length() == 0) {
            Log.e(LOG_TAG, "没有读取到配置信息，请检查配置文件assets\\quicksdk.cfg是否存在并且配置正确。");
            return;
        }

        // AssetReader puts a CRLF before every line, so the split yields an empty first element,
        // which getConfigValue skips as empty.
        configLines = content.split("\r\n");
    }

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public String getChannelSdkVersion() {
        return channelSdkVersion;
    }

    public int getChannelType() {
        // getConfigValue never returns null, so trim is safe to call. If parsing fails, the field
        // keeps its previous value, which is 0 if nothing has ever parsed.
        String stype = this.getConfigValue("channel_type").trim();
        try {
            channelType = Integer.parseInt(stype);
        } catch (Exception ex) {
            Log.e(LOG_TAG, "quicksdk.cfg channel_type节点格式错误:" + stype);
        }
        return channelType;
    }

    /**
     * Scans lines in order and returns the value of the first line whose key matches, ignoring
     * case. The key is not trimmed, and the value is everything after the first colon. For
     * example, the line Channel_Type:12 matches channel_type and yields 12, and a:b:c yields b:c
     * for key a. Lines without a colon are skipped, and no match gives an empty string.
     */
    public String getConfigValue(String key) {
        if (configLines != null) {
            for (int i = 0; i < configLines.length; i++) {
                if (TextUtils.isEmpty(configLines[i])) {
                    continue;
                }
                String[] arr = configLines[i].split(":", 2);
                if (arr.length != 2) {
                    continue;
                }
                String keyTmp = arr[0];
                String valTmp = arr[1];

                if (keyTmp.equalsIgnoreCase(key)) {
                    return valTmp;
                }
            }
        }
        return "";
    }

    public boolean getDebugMode() {
        return debugMode;
    }

    public int getNetType() {
        return netType;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductKey() {
        return productKey;
    }

    /**
     * Asks the package manager on every call and needs init to have set the context. If the
     * package is not found, the last stored value is returned, which is 0 at first.
     */
    public int getProductVersionCode() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            productVersionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException ex) {
            // keep the last known version code
        }

        return productVersionCode;
    }

    public String getSdkSubVersion() {
        return sdkSubVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    /**
     * Built on first use and reused afterwards. The device ID, current milliseconds and a random
     * number from 0 to 99999 are concatenated and passed to DigestUtil.digest. For example, ID abc
     * at time 1000 with random 42 hashes the text abc100042.
     */
    public String getSessionID() {
        if (TextUtils.isEmpty(sessionId)) {
            long time = System.currentTimeMillis();
            int randNum = (int)(Math.random() * 100000);
            StringBuilder sbId = new StringBuilder();
            DeviceInfo device = DeviceInfo.getInstance(context);
            sbId.append(device.getDeviceId()).append(String.valueOf(time)).append(String.valueOf(randNum));
            sessionId = DigestUtil.digest(sbId.toString());
        }
        return sessionId;
    }

    public String getSkmChannelId() {
        return skmChannelId;
    }

    public String getSkmPID() {
        return skmPid;
    }

    public String getSkmPToken() {
        return skmPToken;
    }

    public JSONArray getSkmPayChannel() {
        return skmPayChannel;
    }

    /**
     * Must be called before config values are read. Calling it again replaces the context and
     * re-reads the file, but a failed re-read leaves the old lines in place.
     */
    public void init(Context context) {
        this.context = context;
        this.loadConfigFile();
    }

    public boolean isLandScape() {
        return landScape;
    }

    public boolean isQuickSDKServerCheck() {
        return quickSdkServerCheck;
    }

    public boolean isShowExitDialog() {
        return showExitDialog;
    }
    
    public boolean isUseSkmPayment() {
        return useSkmPayment;
    }

    public void setChannelSdkVersion(String channelSdkVersion) {
        this.channelSdkVersion = channelSdkVersion;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }
    
    public void setIsLandScape(boolean isLandScape) {
        this.landScape = isLandScape;
    }

    public void setNetType(int netType) {
        this.netType = netType;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setQuickSDKServerCheck(boolean quickSdkServerCheck) {
        this.quickSdkServerCheck = quickSdkServerCheck;
    }

    public void setSdkSubVersion(String sdkSubVersion) {
        this.sdkSubVersion = sdkSubVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setSkmChannelId(String channelId) {
        this.skmChannelId = channelId;
    }

    public void setSkmPID(String pid) {
        this.skmPid = pid;
    }

    public void setSkmPToken(String token) {
        this.skmPToken = token;
    }

    public void setSkmPayChannel(JSONArray channel) {
        this.skmPayChannel = channel;
    }

    public void setShowExitDialog(boolean showExitDialog) {
        this.showExitDialog = showExitDialog;
    }

    public void setUseSkmPayment(boolean useSkmPayment) {
        this.useSkmPayment = useSkmPayment;
    }
}
