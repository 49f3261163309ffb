/*
 * Wraps an OSWorkflow BasicWorkflow engine and a WorkflowDao behind the ISTWorkflow interface.
 * Engine-backed methods build a new BasicWorkflow on each call, attach the shared Configuration,
 * then delegate. The engine acts as the fixed "admin" identity unless a caller is passed in.
 * Form-based lookups, owner changes and undo go straight to the DAO. getConditions and
 * getAvailableActionList read action descriptors for an entry's available actions, and
 * getTodoStepList adds step names from the workflow descriptor to the DAO's rows.
 */
package com.privevel.common.workflow.server.soap;

import com.privevel.common.util.DateUtils;
import com.privevel.common.workflow.ISTWorkflow;
import com.privevel.common.workflow.server.dao.WorkflowDao;
import com.opensymphony.module.propertyset.PropertySet;
import com.opensymphony.workflow.InvalidInputException;
import com.opensymphony.workflow.StoreException;
import com.opensymphony.workflow.WorkflowException;
import com.opensymphony.workflow.basic.BasicWorkflow;
import com.opensymphony.workflow.config.Configuration;
import com.opensymphony.workflow.loader.ActionDescriptor;
import com.opensymphony.workflow.loader.ConditionDescriptor;
import com.opensymphony.workflow.loader.ConditionsDescriptor;
import com.opensymphony.workflow.loader.RestrictionDescriptor;
import com.opensymphony.workflow.loader.StepDescriptor;
import com.opensymphony.workflow.loader.WorkflowDescriptor;
import com.opensymphony.workflow.query.WorkflowExpressionQuery;
import com.opensymphony.workflow.query.WorkflowQuery;
import com.opensymphony.workflow.spi.Step;
import com.opensymphony.workflow.spi.WorkflowEntry;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class SOAPWorkflow implements ISTWorkflow {
	/**
	 * Identity given to every engine built by a method that takes no caller argument.
	 */
	private String username = "admin";

	/**
	 * Holds whichever engine the last field-using method built; a few methods declare a local
	 * variable of the same name instead, which shadows this field.
	 */
	private BasicWorkflow workflow = null;

	/**
	 * Set through setConfiguration; every engine built in this class receives it before any
	 * delegated call.
	 */
	private Configuration configuration = null;

	/**
	 * Backs the form-name, step-owner, history and undo methods, which forward their arguments
	 * unchanged.
	 */
	private WorkflowDao workflowDao = null;

	/**
	 * Uses a local engine, so the field is left untouched; without inputs, action conditions see
	 * no caller-supplied variables.
	 */
	public int[] getAvailableActions(long id) {
		BasicWorkflow workflow = new BasicWorkflow(username);
		workflow.setConfiguration(configuration);
		return workflow.getAvailableActions(id);
	}

	public int[] getAvailableActions(long id, Map inputs) {
		BasicWorkflow workflow = new BasicWorkflow(username);
		workflow.setConfiguration(configuration);
		return workflow.getAvailableActions(id, inputs);
	}
	
	
	/**
	 * Builds one map per available action of entry id, holding its id, its name and its
	 * descriptor's meta attributes; the workflow name is resolved from the entry first so the
	 * descriptor matches the entry.
	 */
	public List getAvailableActionList(long id, Map inputs)
	{
		List list = new ArrayList();
		Map map = null;
		BasicWorkflow workflow = new BasicWorkflow(username);
		workflow.setConfiguration(configuration);
		WorkflowDescriptor wDescriptor=workflow.getWorkflowDescriptor(getWorkflowName(id));

		
		 // A null inputs map is replaced so the three keys below can always be added; a caller's
		 // non-null map is modified in place and keeps these keys afterwards.
		 if(inputs == null)
			 inputs=new HashMap();
		 // These entries let condition code reached through getAvailableActions see the engine,
		 // the DAO and the entry id (as a string) among its variables.
		 inputs.put("workflow",workflow);
		 inputs.put("workflowDao",workflowDao);
		 inputs.put("id",String.valueOf(id));
		 
		int[] actions = workflow.getAvailableActions(id, inputs);
		for (int i = 0; i < actions.length; i++) {
			map = new HashMap();
			map.put("actionId",actions[i]);
			map.put("actionName",wDescriptor.getAction(actions[i]).getName());
			// Meta attributes are copied last, so one named actionId or actionName replaces the
			// value set above; for available actions 3 and 7 the list holds two maps in that
			// order.
			map.putAll(wDescriptor.getAction(actions[i]).getMetaAttributes());
			list.add(map);
		}
		return list;

	}

	public List getWorkflowList(String formName) {
		return workflowDao.getWorkflowList(formName);
	}
	
	/**
	 * The state filter is passed straight through to the DAO.
	 */
	public List getWorkflowList(String formName,int state) {
		return workflowDao.getWorkflowList(formName,state);
	}

	public void setConfiguration(Configuration configuration) {
			this.configuration = configuration;
	}

	public void setWorkflowDao(WorkflowDao workflowDao) {
		this.workflowDao = workflowDao;
	}

	/**
	 * Like the other field-using methods, it reassigns the workflow field and runs as the default
	 * identity.
	 */
	public List getCurrentSteps(long id) {
		workflow = new BasicWorkflow(username);
		workflow.setConfiguration(configuration);
		return workflow.getCurrentSteps(id);
	}

	public int getEntryState(long id) {
		workflow = new BasicWorkflow(username);
		workflow.setConfiguration(configuration);
		return workflow.getEntryState(id);
	}

	public List getHistorySteps(long id) {
		workflow = new BasicWorkflow(username);
		workflow.setConfiguration(configuration);
		return workflow.getHistorySteps(id);
	}

	public PropertySet getPropertySet(long id) {
		workflow = new BasicWorkflow(username);
		workflow.setConfiguration(configuration);
		return workflow.getPropertySet(id);
	}

	public List getSecurityPermissions(long id) {
		workflow = new BasicWorkflow(username);
		workflow.setConfiguration(configuration);
		return workflow.getSecurityPermissions(id);
	}

	public List getSecurityPermissions(long id, final Map inputs) {
		// The anonymous subclass is what injects inputs, since the engine's getSecurityPermissions
		// takes no map.
		workflow = new BasicWorkflow(username) {
			// Caller inputs go into the transient variables before the superclass fills them, so a
			// key the superclass also sets ends up with the superclass's value; a null inputs map
			// adds nothing.
			protected void populateTransientMap(WorkflowEntry entry, Map transientVars, List registers, Integer actionId, Collection currentSteps) throws WorkflowException {
				if (inputs != null) transientVars.putAll(inputs);
				super.populateTransientMap(entry, transientVars, registers, actionId, currentSteps);
			}
		};
		workflow.setConfiguration(configuration);
		return workflow.getSecurityPermissions(id);
	}

	public WorkflowDescriptor getWorkflowDescriptor(String workflowName) {
		workflow = new BasicWorkflow(username);
		workflow.setConfiguration(configuration);
		return workflow.getWorkflowDescriptor(workflowName);
	}

	public String getWorkflowName(long id) {		
		workflow = new BasicWorkflow(username);
		workflow.setConfiguration(configuration);
		return workflow.getWorkflowName(id);
	}
	
	/**
	 * Unlike the long overload, this maps a form name to a workflow name through the DAO, without
	 * using the engine.
	 */
	public String getWorkflowName(String formName)
	{		
		return workflowDao.getWorkflowName(formName);
	}

	public String[] getWorkflowNames() {
		workflow = new BasicWorkflow(username);
		workflow.setConfiguration(configuration);
		return workflow.getWorkflowNames();
	}

	public boolean canInitialize(String workflowName,int initialState) {
		workflow = new BasicWorkflow(username);
		workflow.setConfiguration(configuration);
		return workflow.canInitialize(workflowName, initialState);
	}
	
	/**
	 * Same check as above, with a map of inputs made available to the engine's evaluation.
	 */
	public boolean canInitialize(String workflowName,int initialAction,Map inputs) {
		workflow = new BasicWorkflow(username);
		workflow.setConfiguration(configuration);
		return workflow.canInitialize(workflowName, initialAction,inputs);
	}
	
	public boolean canModifyEntryState(long id,int newState) {
		workflow = new BasicWorkflow(username);
		workflow.setConfiguration(configuration);
		return workflow.canModifyEntryState(id, newState);
	}
	
	public void changeEntryState(long id,int newState) throws WorkflowException {
		workflow = new BasicWorkflow(username);
		workflow.setConfiguration(configuration);
		workflow.changeEntryState(id, newState);
	}

	/**
	 * Runs the action as caller instead of the default identity, so conditions and permissions
	 * that inspect the caller see that name.
	 */
	public void doAction(String caller, long id, int actionId, Map inputs) throws WorkflowException {
		workflow = new BasicWorkflow(caller);
		workflow.setConfiguration(configuration);
		workflow.doAction(id, actionId, inputs);        
	}

	public void doAction(long id, int actionId, Map inputs) throws InvalidInputException, WorkflowException {
		workflow = new BasicWorkflow(username);
		workflow.setConfiguration(configuration);
		workflow.doAction(id, actionId, inputs);
	}

	public void executeTriggerFunction(long id, int triggerId) throws WorkflowException {
		workflow = new BasicWorkflow(username);
		workflow.setConfiguration(configuration);
		workflow.executeTriggerFunction(id, triggerId);
	}

	/**
	 * Treats workflowName as a form name: getWorkflowName(String) looks up the real workflow name
	 * through the DAO, whereas the three-argument overload below passes its name to the engine as
	 * given.
	 */
	public long initialize(String caller, String workflowName, int initialState, Map inputs) throws WorkflowException {
		workflow = new BasicWorkflow(caller);
		workflow.setConfiguration(configuration);
		return workflow.initialize(getWorkflowName(workflowName), initialState, inputs);
	}

	public long initialize(String workflowName, int initialState, Map inputs) throws WorkflowException {
		workflow = new BasicWorkflow(username);
		workflow.setConfiguration(configuration);
		return workflow.initialize(workflowName, initialState, inputs);
	}

	/**
	 * The two query overloads differ only in query type and declared exception; both run under the
	 * default identity.
	 */
	public List query(WorkflowQuery query) throws StoreException {
		workflow = new BasicWorkflow(username);
		workflow.setConfiguration(configuration);
		return workflow.query(query);
	}

	public List query(WorkflowExpressionQuery query) throws WorkflowException {
		workflow = new BasicWorkflow(username);
		workflow.setConfiguration(configuration);
		return workflow.query(query);
	}
	/**
	 * 根据formName和username得到当前的step
	 * @param formname 表单名
	 * @param username  用户名
	 */
	public List getCurrentStepID(String formname, String username){
			// The username parameter, not the identity field, is what reaches the DAO.
			return workflowDao.getCurrentStepID( formname,  username);
	}
	/**
	 * 根据formName和username得到历史step
	 * @param formname 表单名
	 * @param username  用户名
	 */
	public List getHistoryStepID(String formname,String username,boolean isMax){
		// isMax is forwarded untouched; its effect is decided by the DAO.
		return workflowDao.getHistoryStepID(formname,username,isMax);
	}
	/**
	 * 存储生成的参数
	 * @param id 
	 * @param stepId 步骤ｉｄ
	 * @param actionId 动作ｉｄ
	 * @param uuid
	 * @param className　生成参数类的类名
	 * @param flag
	 */
	public void saveConditionState(String id,String stepId,String actionId,String uuid,String className ,String flag){
		// All six arguments are strings and go to the DAO unchanged.
		workflowDao.saveConditionState( id, stepId, actionId, uuid, className , flag);
	}
	/**
	 * 根据wfid获取所有condition中的参数${name}
	 */
	public List getConditions(long id){
		// Actions come from the no-input overload, so only actions available without caller
		// variables are scanned.
		int[] actions  = getAvailableActions( id);
		List list = new ArrayList() ;
		WorkflowDescriptor wDescriptor=getWorkflowDescriptor(getWorkflowName(id));
		StepDescriptor sDescriptor = null;
		ActionDescriptor aDescriptor = null;
		ConditionsDescriptor csDescriptor = null;
		ConditionDescriptor cDescriptor = null;
		RestrictionDescriptor rDescriptor = null;
		List cList = null;
		Iterator iterator = null;
		Map cMap = null;
		
		for(int i = 0;i < actions.length;i ++){		
				aDescriptor = wDescriptor.getAction(actions[i]);
				// Actions whose parent is not a step get no step descriptor here and fall back to
				// the current step below.
				sDescriptor = aDescriptor.getParent() instanceof StepDescriptor ? (StepDescriptor)aDescriptor.getParent() : null;
				rDescriptor = aDescriptor.getRestriction();
				// Actions without a restriction, or whose restriction has an empty condition list,
				// contribute nothing.
				if(rDescriptor!=null){
					if(rDescriptor.getConditions().isEmpty()) continue;
					// Only the first conditions group is read, cast to ConditionsDescriptor; any
					// further groups are not scanned.
					csDescriptor = (ConditionsDescriptor)rDescriptor.getConditions().get(0);
					cList = csDescriptor.getConditions();
					for(iterator = cList.iterator();iterator.hasNext();){
						cDescriptor = (ConditionDescriptor)iterator.next();
						//获得所有检测condition中参数${hasNotEnd}
						cMap = cDescriptor.getArgs();
						// Each condition's args map gains actionId and stepId as strings; for
						// action 12 under step 3 the list receives its own args plus actionId "12"
						// and stepId "3".
						cMap.put("actionId", String.valueOf(aDescriptor.getId()));
						// For a parentless action the first current step's id is used, which needs
						// the entry to have at least one current step.
						cMap.put("stepId", String.valueOf(sDescriptor != null ? sDescriptor.getId() : ((Step)getCurrentSteps(id).get(0)).getStepId()));
						list.add(cMap);
					}
				}
		}
	return list;
}
	/**
	 * 根据wfID和step_id得到某一个步骤中的最终处理人
	 * @param wfid 表单Id
	 * @param step_id　历史表中的id
	 */
	public String getHistoryStepOwner(long wfid,long step_id){
		// step_id identifies a history row, not a step definition.
		return workflowDao.getHistoryOwner( wfid, step_id);
	}
	public  String getFormName(long wfid){
		return workflowDao.getFormName(wfid);
	}
	/**
	 * 通过wkf得到其中的步骤和动作
	 */
	public List getStepActionMap(long wfid){
		// Returns a two-element list: index 0 maps step ids to step names, index 1 maps action ids
		// to action names.
		workflow = new BasicWorkflow(username);
		workflow.setConfiguration(configuration);
		WorkflowDescriptor wDescriptor=workflow.getWorkflowDescriptor(getWorkflowName(wfid));
		List list = new ArrayList();
		Map stepMap = new HashMap();
		Map actionMap = new HashMap();
	    List stepsList = wDescriptor.getSteps();
	      for(int j=0;j<stepsList.size();j++)
	      {
	       StepDescriptor stepDescriptor=(StepDescriptor)stepsList.get(j);
	       int stepid=stepDescriptor.getId();
	       String stepname=stepDescriptor.getName();
	       // Keys are BigDecimal with scale 0, so lookups must use BigDecimal.valueOf on an
	       // integer, as getTodoStepList does; an Integer or Long key would not match.
	       stepMap.put(BigDecimal.valueOf(stepid),stepname) ; 
	       List actionList=stepDescriptor.getActions();
	       // Only actions declared inside steps are gathered; an action id repeated in two steps
	       // keeps the later step's name.
	       for(int k=0;k<actionList.size();k++)
	       {
	        ActionDescriptor actiondes=(ActionDescriptor)actionList.get(k);
	        int actionid=actiondes.getId();
	        String actionname=actiondes.getName();
	        actionMap.put(BigDecimal.valueOf(actionid),actionname) ;
	       }
	      }
	      list.add(stepMap);
	      list.add(actionMap);
	      return list;

	}
	/**
	 * 当前节点的使用者从某一个历史节点处重新审批某一个操作
	 * @param curId 当前步骤id
	 * @param hisId  撤销到哪一个历史步骤
	 */
	public void undoAction(long curId,long hisId){
		workflowDao.undoAction( curId, hisId);
	}
	public int changeCurrentStepOwner(long id,String owner){
		// The DAO's int result is returned unchanged.
		return workflowDao.changeCurrentStepOwner(id, owner);
	}
	public List getTodoStepList(String owner){
		// Each row must hold ENTRY_ID, STEP_ID and START_DATE; rows are changed in place and the
		// same list is returned.
		List todoList = workflowDao.getTotoStepList(owner);
	    Iterator it = todoList.iterator();
	    Map tmpMap = null;
	    List stepActionList = null;
	    Map stepMap = null;
	    while(it.hasNext()){
	    	tmpMap = (Map)it.next();
	    	// The descriptor maps are rebuilt for every row, so n rows load the descriptor n
	    	// times; ENTRY_ID must print as a whole number or parseLong throws.
	    	stepActionList = getStepActionMap(Long.parseLong(tmpMap.get("ENTRY_ID").toString()));
	    	stepMap = (Map)stepActionList.get(0);
	    	// STEP_ID 4 becomes key BigDecimal 4, matching the key getStepActionMap stored; a step
	    	// id absent from the descriptor gives a null STEPNAME.
	    	tmpMap.put("STEPNAME", stepMap.get(BigDecimal.valueOf(Long.parseLong(tmpMap.get("STEP_ID").toString()))));
	    	// START_DATE must hold a Date, which is replaced by its string form from DateUtils.
	    	tmpMap.put("START_DATE", DateUtils.dateToString((Date)tmpMap.get("START_DATE")));
	    }
		return todoList;
	}
	public Map getFormNameByStepId(long setp_id) {
		return workflowDao.getFormNameByStepId(setp_id);
	}
}
