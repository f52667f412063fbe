/*
 * Helpers over json-lib JSONObject for reading keys as strings and testing whether text is a JSON
 * object.
 */
package com.lc.ibps.base.core.util.json;

import net.sf.json.JSONObject;
import net.sf.json.util.JSONUtils;

public class JsonUtil {
	public static String getString(JSONObject json, String key) {
		return getString(json, key, "");
	}

	public static String getString(JSONObject json, String key, String defaultValue) {
		Object value = json.opt(key);
		// A missing key gives null from opt, and JSONUtils.isNull also covers JSONNull, so both
		// return defaultValue.
		return JSONUtils.isNull(value) ? defaultValue : value.toString();
	}

	public static boolean isJson(String json) {
		try {
			// A null-object result and any exception both count as not JSON.
			return !JSONObject.fromObject(json).isNullObject();
		} catch (Exception e) {
			return false;
		}
	}
}
