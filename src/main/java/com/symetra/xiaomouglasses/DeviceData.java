/*
 * Collects build and screen facts into a shared static map and renders them as text. Each call to
 * getDeviceData refills the map, so any code reading deviceMap afterwards sees the latest values.
 */
package com.symetra.xiaomouglasses;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.LinkedHashMap;
import java.util.Map;

public class DeviceData {
    /**
     * Insertion-ordered, so the text lists keys in the order they are put below. Repeat calls
     * overwrite the same eleven keys instead of adding new ones.
     */
    public static Map<String, String> deviceMap = new LinkedHashMap<String, String>();

    /**
     * Fills deviceMap with this device's model data and returns it as one "key: value" line per
     * entry.
     */
    public static String getDeviceData(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        deviceMap.put("model", Build.MODEL);
        deviceMap.put("brand", Build.BRAND);
        deviceMap.put("manufacturer", Build.MANUFACTURER);
        deviceMap.put("device", Build.DEVICE);
        deviceMap.put("product", Build.PRODUCT);
        deviceMap.put("hardware", Build.HARDWARE);
        deviceMap.put("release", Build.VERSION.RELEASE);
        // The "" + prefix turns numbers into strings: SDK 35 becomes "35" and a density of 2.0f
        // becomes "2.0".
        deviceMap.put("sdk", "" + Build.VERSION.SDK_INT);
        deviceMap.put("width", "" + dm.widthPixels);
        deviceMap.put("height", "" + dm.heightPixels);
        deviceMap.put("density", "" + dm.density);
        StringBuilder lines = new StringBuilder();
        for (Map.Entry<String, String> entry : deviceMap.entrySet()) {
            // Every line, the last included, ends with \n, for example "sdk: 35\n".
            lines.append(entry.getKey()).append(": ").append(entry.getValue()).append("\n");
        }
        return lines.toString();
    }
}
