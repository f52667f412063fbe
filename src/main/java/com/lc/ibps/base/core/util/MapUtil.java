/*
 * Lookups on string-keyed maps that turn values into strings.
 */
package com.lc.ibps.base.core.util;

import java.util.Map;

public class MapUtil {
	public static Object get(Map<String, Object> map, String key) {
		return map.get(key);
	}

	public static String getString(Map<String, Object> map, String key) {
		return getString(map, key, "", false);
	}

	public static String getString(Map<String, Object> map, String key, String defaultValue, boolean emptyAsDefault) {
		Object value = map.get(key);
		// A null value, or an empty string when emptyAsDefault is set, gives defaultValue; any
		// other value goes through toString, e.g. 5 becomes "5". The two-argument form uses "" and
		// keeps empty values.
		return value == null || emptyAsDefault && value.toString().isEmpty() ? defaultValue : value.toString();
	}
}
