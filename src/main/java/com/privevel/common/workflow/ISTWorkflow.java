/*
 * Declares the operations a workflow service offers over entries identified by a long id. These
 * cover starting entries, performing and undoing actions, changing entry state, and reading
 * current steps, history steps, permissions, conditions, form names and owners. Many methods use
 * raw List and Map types, so the element types are fixed only by implementations. OpenSymphony
 * workflow exception types appear in the throws clauses, and a PropertySet is returned for an
 * entry.
 */
package com.privevel.common.workflow;

import com.opensymphony.module.propertyset.PropertySet;
import com.opensymphony.workflow.InvalidActionException;
import com.opensymphony.workflow.InvalidEntryStateException;
import com.opensymphony.workflow.InvalidInputException;
import com.opensymphony.workflow.InvalidRoleException;
import com.opensymphony.workflow.WorkflowException;

import java.util.List;
import java.util.Map;

public interface ISTWorkflow {
	public int[] getAvailableActions(long id);
	public List getAvailableActionList(long id, Map inputs);
	public List getCurrentSteps(long id);
	public int getEntryState(long id);
	public List getHistorySteps(long id);
	public PropertySet getPropertySet(long id);
	public List getSecurityPermissions(long id);
	public List getSecurityPermissions(long id,Map inputs);
	public List getWorkflowList(String formName);
	public List getWorkflowList(String formName,int entry_state);
	public boolean canInitialize(String workflowName, int initialAction);
	public boolean canModifyEntryState(long id, int newState);
	public void changeEntryState(long id, int newState) throws WorkflowException;
	public void doAction(String caller, long id, int actionId, Map inputs) throws InvalidInputException, WorkflowException; 
	public void executeTriggerFunction(long id, int triggerId) throws WorkflowException;
	/**
	 * Returns a long, the same type that every id-taking method here accepts.
	 */
	public long initialize(String caller, String workflowName, int initialAction, Map inputs) throws InvalidRoleException, InvalidInputException, WorkflowException, InvalidEntryStateException, InvalidActionException;
	/**
	 * Overload of getAvailableActions that also takes an inputs map; getSecurityPermissions and
	 * canInitialize follow the same pattern of an extra Map argument.
	 */
	public int[] getAvailableActions(long id,Map inputs);
	public String[] getWorkflowNames();
	public boolean canInitialize(String workflowName, int initialAction, Map inputs);
	public List getCurrentStepID(String name,String owner);
	/**
	 * With isMax true, only the highest history step id of each entry is returned.
	 */
	public List getHistoryStepID(String name,String owner,boolean isMax);
	/**
	 * Unlike the other methods, every argument including the ids is a String, so callers holding
	 * long ids must convert them.
	 */
	public void saveConditionState(String id,String stepId,String actionId,String uuid,String className,String flag);
	public List getConditions(long wf_id);
	public String getHistoryStepOwner(long wf_id,long step_id);
	public String getFormName(long wf_id);
	public Map getFormNameByStepId(long step_id);
	public List getStepActionMap(long wf_id);
	public void undoAction(long curId,long hisId);
	public int changeCurrentStepOwner(long wf_step_id,String owner);
	public List getTodoStepList(String user_id);
}
