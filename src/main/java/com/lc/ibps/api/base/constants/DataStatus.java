/*
 * Three row states, each exposed by getValue as its lowercase name, e.g. "deleted".
 */
package com.lc.ibps.api.base.constants;

import java.util.Locale;

public enum DataStatus {
	ACTIVED, DELETED, DEFAULT;

	public String getValue() {
		return name().toLowerCase(Locale.ROOT);
	}
}
