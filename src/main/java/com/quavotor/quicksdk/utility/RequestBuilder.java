/*
 * Builds request bodies and signatures for server calls. buildJsonData merges device details and
 * AppConfig settings with the caller's data into one JSON object, then encrypts its text with DES
 * under the product key and returns it as Base64. buildSign sorts the caller's entries by key,
 * joins them as key=value pairs, appends the product key and hashes the result with DigestUtil.
 * Both read the AppConfig singleton, so it must be initialised and hold a product key before
 * either is called.
 */
package com.quavotor.quicksdk.utility;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public final class RequestBuilder {
    private static final String TAG = "quicksdk utility";
    private static final boolean DEBUG = false;
    /**
     * 构建请求包体
     * 
     * @param cxt
     *            上下文
     * @param data
     *            负载数据
     * @return 加密后字符串
     */
    public static String buildJsonData(Context cxt, HashMap data) {
        JSONObject json = new JSONObject();
        DeviceInfo device = DeviceInfo.getInstance(cxt);
        try {
            json.put("channel_code", AppConfig.getInstance().getChannelType());
            json.put("platform", 1);
            json.put("device_id", device.getDeviceId());
            json.put("device_os", device.getDeviceOs());
            json.put("device_os_v", device.getDeviceOsVersion());
            json.put("device_name", device.getDeviceName());
            json.put("sdk_v", AppConfig.getInstance().getSdkVersion());
            json.put("sdk_sub_v", AppConfig.getInstance().getSdkSubVersion());
            json.put("channel_sdk_v", AppConfig.getInstance().getChannelSdkVersion());
            json.put("product_v", AppConfig.getInstance().getProductVersionCode());
            // The session ID is generated on first use and stays the same while this AppConfig
            // instance lives.
            json.put("session_id", AppConfig.getInstance().getSessionID());
            // The debug flag is sent as 1 or 0 instead of a boolean.
            json.put("debug", AppConfig.getInstance().getDebugMode() ? 1 : 0);
            json.put("screen_height", device.getScreenHeight());
            json.put("screen_width", device.getScreenWidth());
            json.put("dpi", device.getDpi());
            json.put("net_type", AppConfig.getInstance().getNetType());
            json.put("time", System.currentTimeMillis());

            // Caller entries are added after the fixed fields, so a caller key such as time
            // replaces the built-in value. A null value removes the key from the JSON object.
            Set<String> keys = data.keySet();
            Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                json.put(key, data.get(key));
            }

        } catch (Exception ex) {
            // A failing put is only printed, so encryption still goes ahead with the fields added
            // before the failure.
            ex.printStackTrace();
        }

        String jsonString = json.toString();
        String ret = "";
        try {
            String keyTxt = AppConfig.getInstance().getProductKey();
            // The product key's bytes are the DES key, and a key that does not suit DES makes init
            // throw.
            SecretKeySpec k = new SecretKeySpec(keyTxt.getBytes(), "DES");

            Cipher cipher = Cipher.getInstance(DesCipher.TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, k);
            ret = Base64.encode(cipher.doFinal(jsonString.getBytes()));

        } catch (Exception ex) {
            // Unlike errors while building the fields, encryption errors are not swallowed:
            // callers receive an unchecked exception with the cause attached.
            throw new IllegalStateException("request encryption failed", ex);
        }

        return ret;
    }

    /**
     * 对hashmap包体进行签名
     * 
     * @param data
     *            负载数据
     * @return 签名结果
     */
    public static String buildSign(HashMap data) {
        StringBuilder sbSign = new StringBuilder();
        sbSign.append(joinParams(data)).append("&").append(AppConfig.getInstance().getProductKey());
        return DigestUtil.digest(sbSign.toString());
    }

    /**
     * Keys are sorted so the result does not depend on HashMap order. For example, {b=2, a=1}
     * gives a=1&b=2, and buildSign then appends & and the product key before hashing. An empty map
     * gives an empty string, so the signed text becomes & followed by the key.
     */
    private static String joinParams(HashMap data) {
        List<String> keys = new ArrayList<String>(data.keySet());
        Collections.sort(keys);
        String params = "";
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            // Values must be Strings, or the cast throws ClassCastException. A null value is
            // written as the text null.
            String val = (String)data.get(key);
            if (i == keys.size() - 1) {
                params = params + key + "=" + val;
            } else {
                params = params + key + "=" + val + "&";
            }
        }
        return params;
    }
}
