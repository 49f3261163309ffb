/*
 * An empty subclass of WorkflowBaseDao that adds no members of its own.
 */
package com.privevel.common.workflow.client.dao;

public class WorkflowDao extends WorkflowBaseDao {

}
