/*
 * Copies, saves and resets permission records for a form in a flow, keyed by form key, flow key,
 * node id, parent flow key and rights scope. The public methods turn a permission payload into a
 * FormRightsPo key object through one of two private builders. One builder reads a net.sf.json
 * JSONObject and the other a plain Jackson map. Each payload goes to the lazily injected
 * FormRights bean, which does the writes. Every public method wraps any exception in
 * BaseException, so callers see a single unchecked type.
 */
package com.lc.ibps.form.tx.service;

import com.lc.ibps.api.base.constants.DataStatus;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.base.core.util.MapUtil;
import com.lc.ibps.base.core.util.json.JsonUtil;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.framework.id.UniqueIdUtil;
import com.lc.ibps.form.form.domain.FormRights;
import com.lc.ibps.form.form.persistence.entity.FormRightsPo;
import com.lc.ibps.form.form.persistence.vo.BpmFormPermissionVo;
import com.lc.ibps.form.form.repository.FormRightsRepository;
import com.lc.ibps.form.vo.PermissionVo;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Service
public class FormRightsTxService {
	@Resource
	private FormRightsRepository formRightsRepository;

	/**
	 * Spring injects a lazy proxy here, so the real FormRights bean is resolved on first use
	 * rather than when this service is built.
	 */
	@Resource
	@Lazy
	private FormRights formRights;

	public FormRightsRepository getFormRightsRepository() {
		return formRightsRepository;
	}

	public void copyPermissionByFlowKey(BpmFormPermissionVo bpmFormPermissionVo) {
		try {
			// Rows are fetched by the old flow key. An empty or null result returns without
			// writing anything.
			List<FormRightsPo> frList = formRightsRepository.findByFlowKey(bpmFormPermissionVo.getOldFlowKey());
			if(BeanUtils.isEmpty(frList)) return;
			
			// Each fetched row is reused as the template for a new row: it gets a fresh id and the
			// new flow key, and all other fields are kept, so the new flow gets a full copy of the
			// old flow's rights.
			for(FormRightsPo fr : frList){
				fr.setId(UniqueIdUtil.getId());
				fr.setFlowKey(bpmFormPermissionVo.getNewFlowKey());
				formRights.create(fr);
			}
		} catch (Exception e) {
			throw new BaseException(e);
		}
	}

	public void saveFlowPermission(PermissionVo permissionVo) {
		try {
			// 获取需要重置为原始数据
			JSONObject primaryPermissionJson = JSONObject.fromObject(JacksonUtil.toMap(permissionVo.getPrimaryPermission()));
			// The primary payload describes the rows that are marked deleted before the new
			// permission is stored.
			FormRightsPo primaryPermissionPo = getRequestPo(primaryPermissionJson);

			// 默认权限流程
			JSONObject permissionJson = JSONObject.fromObject(JacksonUtil.toMap(permissionVo.getPermission()));
			FormRightsPo po = getRequestPo(permissionJson);

			// 默认权限权限表达式
			String permissionStr = JsonUtil.getString(permissionJson, "permission");

			// 重置当前表为原始数据（相当于删除）
			if (StringUtil.isNotBlank(permissionVo.getPrimaryPermission())) {
				// The reset runs before the save, so the old rows are marked deleted first and the
				// new active rows are written after. A blank primary permission skips the reset.
				formRights.resetFlowRights(DataStatus.DELETED.getValue(), primaryPermissionPo);
			}

			// 保存自定义权限数据
			if (JsonUtil.isJson(permissionStr)) {
				formRights.saveFlowRights(permissionStr, DataStatus.ACTIVED.getValue(), po);
			}
		} catch (Exception e) {
			throw new BaseException(e);
		}
	}

	public void saveFlowPermissionMap(PermissionVo permissionVo) {
		try {
			// 获取需要重置为原始数据
			Map<String,Object> primaryPermissionJson = JacksonUtil.toMap(permissionVo.getPrimaryPermission());
			FormRightsPo primaryPermissionPo = getRequestPoMap(primaryPermissionJson);

			// 默认权限流程
			Map<String,Object> permissionJson = JacksonUtil.toMapRecursion(permissionVo.getPermission());
			FormRightsPo po = getRequestPoMap(permissionJson);

			// 默认权限权限表达式
			String permissionStr = JacksonUtil.toJsonString(MapUtil.get(permissionJson,"permission"));

			// 重置当前表为原始数据（相当于删除）
			if (StringUtil.isNotBlank(permissionVo.getPrimaryPermission())) {
				formRights.resetFlowRights(DataStatus.DELETED.getValue(), primaryPermissionPo);
			}

			// 保存自定义权限数据
			if (JacksonUtil.isJson(permissionStr)) {
				formRights.saveFlowRights(permissionStr, DataStatus.ACTIVED.getValue(), po);
			}
		} catch (Exception e) {
			throw new BaseException(e);
		}
	}

	public void resetFlowPermission(PermissionVo permissionVo) {
		try {
			// The property picks the parser. It defaults to false, so the JSONObject path runs
			// when the property is unset. Both branches reset the matching rows to DEFAULT status.
			boolean isJackson = AppUtil.getProperty("com.lc.ibps.form.build.jackson",Boolean.class,false);
			//用jackson
			if(isJackson){
				Map<String,Object> permissionJson = JacksonUtil.toMap(permissionVo.getPermission());
				FormRightsPo po = getRequestPoMap(permissionJson);
				formRights.resetFlowRights(DataStatus.DEFAULT.getValue(), po);
			}else{
				JSONObject permissionJson = JSONObject.fromObject(JacksonUtil.toMap(permissionVo.getPermission()));
				FormRightsPo po = getRequestPo(permissionJson);
				formRights.resetFlowRights(DataStatus.DEFAULT.getValue(), po);
			}

		} catch (Exception e) {
			throw new BaseException(e);
		}
	}

	/**
	 * The payload's "rightsScope" is stored as rightsType. flowKey, nodeId and parentFlowKey fall
	 * back to null when absent, so a form-level permission can leave them out.
	 */
	private FormRightsPo getRequestPo(JSONObject permissionJson) {
		String formKey = JsonUtil.getString(permissionJson, "formKey");
		String flowKey = JsonUtil.getString(permissionJson, "flowKey",null);
		String nodeId = JsonUtil.getString(permissionJson, "nodeId",null);
		String parentFlowKey = JsonUtil.getString(permissionJson, "parentFlowKey",null);
		String rightsType = JsonUtil.getString(permissionJson, "rightsScope");
		FormRightsPo po = new FormRightsPo();
		po.setFormKey(formKey);
		po.setFlowKey(flowKey);
		po.setNodeId(nodeId);
		po.setParentFlowKey(parentFlowKey);
		po.setRightsType(rightsType);
		return po;
	}
	/**
	 * This is the map-based twin of getRequestPo and fills the same five fields from the same
	 * keys.
	 */
	private FormRightsPo getRequestPoMap(Map<String, Object> permissionJson) {
		String formKey = MapUtil.getString(permissionJson, "formKey");
		String flowKey = MapUtil.getString(permissionJson, "flowKey",null,true);
		String nodeId = MapUtil.getString(permissionJson, "nodeId",null,true);
		String parentFlowKey = MapUtil.getString(permissionJson, "parentFlowKey",null,true);
		String rightsType = MapUtil.getString(permissionJson, "rightsScope");
		FormRightsPo po = new FormRightsPo();
		po.setFormKey(formKey);
		po.setFlowKey(flowKey);
		po.setNodeId(nodeId);
		po.setParentFlowKey(parentFlowKey);
		po.setRightsType(rightsType);
		return po;
	}

}
