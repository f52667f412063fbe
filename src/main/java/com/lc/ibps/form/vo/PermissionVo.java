/*
 * In the tests, permission holds JSON text with the row's key fields and an optional permission
 * value, and primaryPermission holds the same key fields alone.
 */
package com.lc.ibps.form.vo;

public class PermissionVo {
	private String permission;
	private String primaryPermission;

	public String getPermission() {
		return permission;
	}

	public void setPermission(String permission) {
		this.permission = permission;
	}

	public String getPrimaryPermission() {
		return primaryPermission;
	}

	public void setPrimaryPermission(String primaryPermission) {
		this.primaryPermission = primaryPermission;
	}
}
