/*
 * Converts between JSON text and maps with one shared Jackson ObjectMapper; toMapRecursion builds
 * on toMap and isJson to unwrap JSON objects held inside string values.
 */
package com.lc.ibps.base.core.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lc.ibps.base.core.util.string.StringUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class JacksonUtil {
	private static final ObjectMapper MAPPER = new ObjectMapper();

	public static Map<String, Object> toMap(String json) throws JsonProcessingException {
		// Null, empty or whitespace-only input gives a new empty map instead of a parse error;
		// malformed text throws JsonProcessingException.
		return StringUtil.isNotBlank(json) ? MAPPER.readValue(json, Map.class) : new LinkedHashMap<>();
	}

	public static Map<String, Object> toMapRecursion(String json) throws JsonProcessingException {
		Map<String, Object> map = toMap(json);
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			// Only string values that parse as a JSON object are replaced, e.g. {"p":"{\"a\":1}"}
			// becomes {p={a=1}}, and the nested map is unwrapped the same way.
			if (entry.getValue() instanceof String && isJson((String) entry.getValue())) {
				entry.setValue(toMapRecursion((String) entry.getValue()));
			}
		}
		return map;
	}

	public static String toJsonString(Object obj) throws JsonProcessingException {
		return MAPPER.writeValueAsString(obj);
	}

	public static boolean isJson(String json) {
		try {
			// True only for a JSON object; arrays, numbers, quoted strings and any parse failure
			// give false.
			return MAPPER.readTree(json).isObject();
		} catch (Exception e) {
			return false;
		}
	}
}
