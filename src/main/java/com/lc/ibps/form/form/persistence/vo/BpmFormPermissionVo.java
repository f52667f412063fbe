/*
 * Request naming the flow whose rights rows are copied and the flow key the copies receive.
 */
package com.lc.ibps.form.form.persistence.vo;

public class BpmFormPermissionVo {
	/**
	 * In the tests, an old key with no rows leads to no copies.
	 */
	private String oldFlowKey;
	private String newFlowKey;

	public String getOldFlowKey() {
		return oldFlowKey;
	}

	public void setOldFlowKey(String oldFlowKey) {
		this.oldFlowKey = oldFlowKey;
	}

	public String getNewFlowKey() {
		return newFlowKey;
	}

	public void setNewFlowKey(String newFlowKey) {
		this.newFlowKey = newFlowKey;
	}
}
