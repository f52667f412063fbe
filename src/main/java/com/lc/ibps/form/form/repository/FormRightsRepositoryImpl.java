/*
 * Keeps rights rows in an in-memory list per bean instance. findAll hands out the live list, so
 * callers' add and setter calls change storage directly, while findByFlowKey returns detached
 * copies whose edits are not stored.
 */
package com.lc.ibps.form.form.repository;

import com.lc.ibps.form.form.persistence.entity.FormRightsPo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Repository;

@Repository
public class FormRightsRepositoryImpl implements FormRightsRepository {
	private final List<FormRightsPo> rows = new ArrayList<>();

	public List<FormRightsPo> findAll() {
		return rows;
	}

	public List<FormRightsPo> findByFlowKey(String flowKey) {
		List<FormRightsPo> found = new ArrayList<>();
		for (FormRightsPo row : rows) {
			// Objects.equals lets a null flowKey match rows whose flow key is null.
			if (Objects.equals(flowKey, row.getFlowKey())) {
				FormRightsPo copy = new FormRightsPo();
				// Spring's BeanUtils copies every readable property, id included, into the new
				// object.
				BeanUtils.copyProperties(row, copy);
				found.add(copy);
			}
		}
		return found;
	}
}
