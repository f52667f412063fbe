/*
 * Static emptiness check using Spring's ObjectUtils: true for null, empty strings, arrays,
 * collections and maps.
 */
package com.lc.ibps.base.core.util;

import org.springframework.util.ObjectUtils;

public class BeanUtils {
	public static boolean isEmpty(Object obj) {
		return ObjectUtils.isEmpty(obj);
	}
}
