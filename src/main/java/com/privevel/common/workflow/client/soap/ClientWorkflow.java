/*
 * Gives a client the full ISTWorkflow interface by handing every call to a SOAP proxy built once
 * in the constructor. The constructor turns the interface into an XFire service model and binds a
 * proxy to the given endpoint URL. Every other method forwards its arguments unchanged to that
 * shared proxy and returns its result, so the behaviour, exceptions and return values all come
 * from the remote side. An instance is usable only after the constructor has bound the proxy.
 */
package com.privevel.common.workflow.client.soap;

import com.privevel.common.workflow.ISTWorkflow;
import com.opensymphony.module.propertyset.PropertySet;
import com.opensymphony.workflow.InvalidActionException;
import com.opensymphony.workflow.InvalidEntryStateException;
import com.opensymphony.workflow.InvalidInputException;
import com.opensymphony.workflow.InvalidRoleException;
import com.opensymphony.workflow.WorkflowException;

import java.net.MalformedURLException;
import java.util.List;
import java.util.Map;

import org.codehaus.xfire.client.XFireProxyFactory;
import org.codehaus.xfire.service.Service;
import org.codehaus.xfire.service.binding.ObjectServiceFactory;

/**
 * Holds no workflow logic of its own, so any change to ISTWorkflow must be mirrored here with a
 * matching forwarding method.
 */
public class ClientWorkflow implements ISTWorkflow {
	/**
	 * Remote proxy that every method calls; it stays null only if construction fails, in which
	 * case no instance exists.
	 */
	ISTWorkflow workflow = null ;
	/**
	 * Service model built from ISTWorkflow and used once to create the proxy.
	 */
	Service service = null;
	
	/**
	 * Builds the service model from ISTWorkflow and then the proxy for that model at the given
	 * URL; the same interface serves as both model and cast target, so they must agree. A
	 * malformed URL throws MalformedURLException and no instance is created.
	 */
	public ClientWorkflow(String URL) throws MalformedURLException {
		service = new	ObjectServiceFactory().create(ISTWorkflow.class);
		workflow = (
				ISTWorkflow) new XFireProxyFactory().create(service,
						URL);
	}
	
	/**
	 * Two-argument overload; the three-argument version below also passes an inputs map for the
	 * remote check.
	 */
	public boolean canInitialize(String workflowName, int initialStep) {
		return workflow.canInitialize(workflowName, initialStep);
	}

	public boolean canInitialize(String workflowName, int initialAction,
			Map inputs) {
		return workflow.canInitialize(workflowName, initialAction, inputs);
	}

	public boolean canModifyEntryState(long id, int newState) {
		return workflow.canModifyEntryState(id, newState);
	}

	public void changeEntryState(long id, int newState) throws WorkflowException {
		workflow.changeEntryState(id, newState);
	}

	/**
	 * Declared checked exceptions are passed up from the proxy call without being caught or
	 * wrapped.
	 */
	public void doAction(String caller, long id, int actionId, Map inputs)
			throws InvalidInputException, WorkflowException {
		workflow.doAction(caller, id, actionId, inputs);	
	}

	public void executeTriggerFunction(long id, int triggerId)
			throws WorkflowException {
		workflow.executeTriggerFunction(id, triggerId);	
	}

	/**
	 * Overload without inputs; the next method also sends an inputs map that the remote side can
	 * use when checking actions.
	 */
	public int[] getAvailableActions(long id) {
		return workflow.getAvailableActions(id);
	}

	public int[] getAvailableActions(long id, Map inputs) {
		return workflow.getAvailableActions(id, inputs);
	}

	public List getAvailableActionList(long id, Map inputs) {
		return workflow.getAvailableActionList(id, inputs);
	}

	public List getCurrentSteps(long id) {
		return workflow.getCurrentSteps(id);
	}

	public int getEntryState(long id) {
		return workflow.getEntryState(id);
	}

	public List getHistorySteps(long id) {
		return workflow.getHistorySteps(id);
	}

	public PropertySet getPropertySet(long id) {
		return workflow.getPropertySet(id);
	}

	public List getSecurityPermissions(long id) {
		return workflow.getSecurityPermissions(id);
	}

	public List getSecurityPermissions(long id, Map inputs) {
		return workflow.getSecurityPermissions(id, inputs);
	}

	public List getWorkflowList(String formName) {
		return workflow.getWorkflowList(formName);
	}

	public List getWorkflowList(String formName, int state) {
		return workflow.getWorkflowList(formName,state);
	}

	public String[] getWorkflowNames() {
		return workflow.getWorkflowNames();
	}

	/**
	 * Returns the id of the new entry as produced remotely; that id is what the id-based methods
	 * here take.
	 */
	public long initialize(String caller,String workflowName, int initialAction, Map inputs)
			throws InvalidRoleException, InvalidInputException,
			WorkflowException, InvalidEntryStateException,
			InvalidActionException {
		return workflow.initialize(caller,workflowName, initialAction, inputs);
	}
	/**
	 * formname and username are forwarded as given; the matching WorkflowDao method uses username
	 * to choose between an owner-filtered and an unfiltered query.
	 */
	public List getCurrentStepID(String formname, String username){
		return workflow.getCurrentStepID(formname, username);
	}
	public List getHistoryStepID(String formname, String username, boolean isMax){
		return workflow.getHistoryStepID(formname, username, isMax);
	}

	/**
	 * All six values travel as strings; the WorkflowDao method of the same name turns id, stepId
	 * and actionId into Long, so they must be numeric there.
	 */
	public void saveConditionState(String id, String stepId, String actionId, String uuid, String className, String flag){
		workflow.saveConditionState(id, stepId, actionId, uuid, className, flag);
	}
	
	public List getConditions(long id){
		return workflow.getConditions(id);
	}

	public String getHistoryStepOwner(long wfid, long stepId) {
		return workflow.getHistoryStepOwner(wfid, stepId);
	}

	public String getFormName(long wfid) {
		return workflow.getFormName(wfid);
	}

	public List getStepActionMap(long wfid) {
		return workflow.getStepActionMap(wfid);
	}

	/**
	 * Forwards both ids in the order current step, then history step.
	 */
	public void undoAction(long curId, long hisId) {
		workflow.undoAction(curId, hisId);
	}

	public int changeCurrentStepOwner(long id, String owner) {
		return workflow.changeCurrentStepOwner(id, owner);
	}

	public List getTodoStepList(String owner) {
		return workflow.getTodoStepList(owner);
	}

    /**
     * The step id is forwarded as is; the WorkflowDao method of the same name looks it up in both
     * current and history steps.
     */
    public Map getFormNameByStepId(long setp_id) {
        return workflow.getFormNameByStepId(setp_id);
    }
}
