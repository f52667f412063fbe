/*
 * Tests FormRightsTxService in a freshly built Spring context per test, covering saves, map-based
 * saves, copies between flows, resets under both settings of the jackson property, and wrapping of
 * bad JSON in BaseException. Results are read back through findByFlowKey and compared as
 * "status+permission " strings.
 */
package com.lc.ibps.form.tx.service;

import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.form.form.persistence.entity.FormRightsPo;
import com.lc.ibps.form.form.persistence.vo.BpmFormPermissionVo;
import com.lc.ibps.form.vo.PermissionVo;

import org.junit.Before;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class FormRightsTxServiceTest {
	/**
	 * Key fields shared by every request, with no permission field; vo adds one when asked.
	 */
	private static final String KEYS = "{\"formKey\":\"form\",\"flowKey\":\"flow\",\"nodeId\":\"node\",\"rightsScope\":\"type\"}";

	private FormRightsTxService service;

	@Before
	public void start() {
		// A new context scanning com.lc.ibps gives a new empty repository, so rows from earlier
		// tests or loop passes never carry over.
		service = new AnnotationConfigApplicationContext("com.lc.ibps").getBean(FormRightsTxService.class);
	}

	private static PermissionVo vo(String permission, String primaryPermission) {
		PermissionVo vo = new PermissionVo();
		// Puts the permission before the only closing brace, e.g. {"a":1} gives
		// ...,"rightsScope":"type","permission":{"a":1}}; null leaves KEYS unchanged.
		vo.setPermission(permission == null ? KEYS : KEYS.replace("}", ",\"permission\":" + permission + "}"));
		vo.setPrimaryPermission(primaryPermission);
		return vo;
	}

	private String rows(String flowKey) {
		String rows = "";
		for (FormRightsPo row : service.getFormRightsRepository().findByFlowKey(flowKey)) {
			// Each row adds status then permission and a space, e.g. "actived{\"a\":1} ".
			rows += row.getDataStatus() + row.getPermission() + " ";
		}
		return rows;
	}

	@Test
	public void saveStoresActiveRowOnlyForJsonAndDeletesPrimaryRows() {
		service.saveFlowPermission(vo("\"text\"", null));
		service.saveFlowPermission(vo("{\"a\":1}", null));
		service.saveFlowPermission(vo("{\"a\":2}", KEYS));
		// The plain string permission stores no row, and saving with primaryPermission marks the
		// earlier matching row deleted before adding the new active one.
		assertEquals("deleted{\"a\":1} actived{\"a\":2} ", rows("flow"));
	}

	@Test
	public void saveMapReadsJsonHeldInString() {
		service.saveFlowPermissionMap(vo(null, null));
		service.saveFlowPermissionMap(vo("{\"a\":1}", null));
		// The permission here is a JSON string holding object text; the map path unwraps it, so
		// the stored value matches the plain object form, while the null permission stores
		// nothing.
		service.saveFlowPermissionMap(vo("\"{\\\"a\\\":2}\"", KEYS));
		assertEquals("deleted{\"a\":1} actived{\"a\":2} ", rows("flow"));
	}

	@Test
	public void copyMakesNewRowsAndLeavesSourceAlone() {
		service.saveFlowPermission(vo("{\"a\":1}", null));
		BpmFormPermissionVo copy = new BpmFormPermissionVo();
		copy.setOldFlowKey("flow");
		copy.setNewFlowKey("next");
		service.copyPermissionByFlowKey(copy);
		copy.setOldFlowKey("none");
		service.copyPermissionByFlowKey(copy);
		assertEquals("actived{\"a\":1} ", rows("flow"));
		assertEquals("actived{\"a\":1} ", rows("next"));
		// Copies get new ids: one source row plus one copy gives two distinct ids, and copying
		// from "none" adds nothing.
		assertEquals(2, service.getFormRightsRepository().findAll().stream().map(FormRightsPo::getId).distinct().count());
	}

	@Test
	public void resetSetsDefaultOnBothPaths() {
		for (String jackson : new String[] {"true", "false"}) {
			// Runs the same save and reset once per property value, rebuilding the context each
			// time so each pass starts empty.
			System.setProperty("com.lc.ibps.form.build.jackson", jackson);
			start();
			service.saveFlowPermission(vo("{\"a\":1}", null));
			service.resetFlowPermission(vo(null, null));
			// Reset without primaryPermission sets the matching row to default and keeps its
			// permission.
			assertEquals("default{\"a\":1} ", rows("flow"));
		}
	}

	@Test
	public void badJsonComesOutAsBaseException() {
		// Malformed permission text must surface as the unchecked BaseException on both save
		// paths.
		assertThrows(BaseException.class, () -> service.saveFlowPermission(vo("{bad", null)));
		assertThrows(BaseException.class, () -> service.saveFlowPermissionMap(vo("{bad", null)));
	}
}
