/*
 * Lets request handlers read a typed field in one call each, through org.json's opt methods.
 */
package com.sytafen.kyqnwar.sdkctrl;

import org.json.JSONObject;

/**
 * Reads optional fields of a script request. A missing key or a JSON null gives false, 0, 0.0 or
 * null instead of throwing, and a number sent as text reads as that number.
 */
public class JsonHelper {
    public static boolean getBooleanValue(JSONObject json, String key) {
        return json.optBoolean(key);
    }

    public static double getDoubleValue(JSONObject json, String key) {
        return json.optDouble(key, 0.0);
    }

    public static int getIntValue(JSONObject json, String key) {
        return json.optInt(key);
    }

    public static String getStringValue(JSONObject json, String key) {
        // isNull is true for a missing key as well as a JSON null, so either case gives null
        // rather than an empty string.
        return json.isNull(key) ? null : json.optString(key);
    }
}
