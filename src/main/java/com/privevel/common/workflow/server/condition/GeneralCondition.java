/*
 * Decides whether a workflow action may proceed by reading a flag stored earlier for the same
 * entry, step, action, uuid and condition class. It reads the DAO and the lookup values from the
 * transient variables and the class name from the descriptor arguments. Both the DAO and a missing
 * row let the action pass.
 */
package com.privevel.common.workflow.server.condition;

import com.privevel.common.workflow.server.dao.WorkflowDao;
import com.opensymphony.module.propertyset.PropertySet;
import com.opensymphony.workflow.Condition;
import com.opensymphony.workflow.WorkflowException;
import com.opensymphony.workflow.spi.SimpleStep;

import java.util.Collection;
import java.util.Map;

public class GeneralCondition implements Condition {

    /**
     * With no DAO in the transient variables the condition always passes. Otherwise the uuid, id,
     * currentSteps and sub.class.name entries must be present, or toString throws
     * NullPointerException.
     */
    public boolean passesCondition(Map transientVars, Map args, PropertySet ps) throws WorkflowException {
    	WorkflowDao workflowDao = (WorkflowDao) transientVars.get("workflowDao");
    	if(workflowDao == null) return true;
    	// getAvailableActions puts actionId 0 for every action; the descriptor arg holds the real one
    	String actionId = (args.get("actionId") != null ? args.get("actionId") : transientVars.get("actionId")).toString();
    	// Uses only the first element of currentSteps, which must be a SimpleStep; an empty
    	// collection makes next() throw NoSuchElementException.
    	String stepId = String.valueOf(((SimpleStep)((Collection)transientVars.get("currentSteps")).iterator().next()).getStepId());
    	String uuid = transientVars.get("uuid").toString();
    	String id = transientVars.get("id").toString();
    	String className = args.get("sub.class.name").toString();
    	
		// True unless a stored FLAG other than "1" exists for this key.
		return workflowDao.getConditionState(id, stepId, actionId, uuid, className);
    }

}
