/*
 * Mutable record for one form-rights row: an id, five key fields that FormRights compares when
 * resetting, the permission text and a status string.
 */
package com.lc.ibps.form.form.persistence.entity;

public class FormRightsPo {
	/**
	 * Set to a new UUID on each save through FormRights; copies from findByFlowKey carry the same
	 * id as the stored row.
	 */
	private String id;
	/**
	 * formKey through rightsType together form the match key used by FormRights.resetFlowRights.
	 */
	private String formKey;
	private String flowKey;
	private String nodeId;
	private String parentFlowKey;
	private String rightsType;
	/**
	 * Kept as given; the tests store JSON object text here.
	 */
	private String permission;
	/**
	 * The tests expect the lowercase DataStatus names, such as "actived", "deleted" or "default".
	 */
	private String dataStatus;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFormKey() {
		return formKey;
	}

	public void setFormKey(String formKey) {
		this.formKey = formKey;
	}

	public String getFlowKey() {
		return flowKey;
	}

	public void setFlowKey(String flowKey) {
		this.flowKey = flowKey;
	}

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getParentFlowKey() {
		return parentFlowKey;
	}

	public void setParentFlowKey(String parentFlowKey) {
		this.parentFlowKey = parentFlowKey;
	}

	public String getRightsType() {
		return rightsType;
	}

	public void setRightsType(String rightsType) {
		this.rightsType = rightsType;
	}

	public String getPermission() {
		return permission;
	}

	public void setPermission(String permission) {
		this.permission = permission;
	}

	public String getDataStatus() {
		return dataStatus;
	}

	public void setDataStatus(String dataStatus) {
		this.dataStatus = dataStatus;
	}
}
