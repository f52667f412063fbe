/*
 * Domain service that writes form-rights rows straight into the repository's live list:
 * saveFlowRights stamps a fresh id, permission and status on a row and appends it, while
 * resetFlowRights sets a new status on each stored row whose key fields equal those of a given
 * row.
 */
package com.lc.ibps.form.form.domain;

import com.lc.ibps.base.framework.id.UniqueIdUtil;
import com.lc.ibps.form.form.persistence.entity.FormRightsPo;
import com.lc.ibps.form.form.repository.FormRightsRepository;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class FormRights {
	@Resource
	private FormRightsRepository formRightsRepository;

	public void create(FormRightsPo po) {
		// Relies on findAll returning the backing list; adding to a copy would lose the row.
		formRightsRepository.findAll().add(po);
	}

	public void resetFlowRights(String status, FormRightsPo po) {
		for (FormRightsPo row : formRightsRepository.findAll()) {
			// Rows match when form key, flow key, node id, parent flow key and rights type are all
			// equal, nulls counting as equal; id and permission are ignored.
			if (keys(row).equals(keys(po))) {
				row.setDataStatus(status);
			}
		}
	}

	private static List<String> keys(FormRightsPo po) {
		return Arrays.asList(po.getFormKey(), po.getFlowKey(), po.getNodeId(), po.getParentFlowKey(), po.getRightsType());
	}

	public void saveFlowRights(String permission, String status, FormRightsPo po) {
		// Each save makes a new row with its own id; an earlier row with the same keys is left as
		// it was.
		po.setId(UniqueIdUtil.getId());
		po.setPermission(permission);
		po.setDataStatus(status);
		create(po);
	}
}
