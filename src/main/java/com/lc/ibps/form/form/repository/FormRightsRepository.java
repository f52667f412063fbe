/*
 * Storage contract for rights rows: findAll exposes every row, findByFlowKey the rows of one flow.
 */
package com.lc.ibps.form.form.repository;

import com.lc.ibps.form.form.persistence.entity.FormRightsPo;

import java.util.List;

public interface FormRightsRepository {
	List<FormRightsPo> findAll();

	List<FormRightsPo> findByFlowKey(String flowKey);
}
