/*
 * Shared base type for workflow DAOs, adding nothing to BaseDAO.
 */
package com.privevel.common.workflow.client.dao;

import com.privevel.common.base.BaseDAO;

public class WorkflowBaseDao extends BaseDAO {	

}
