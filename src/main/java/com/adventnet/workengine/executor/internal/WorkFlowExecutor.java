package com.adventnet.workengine.executor.internal;

import com.adventnet.authentication.Credential;
import com.adventnet.authentication.util.AuthUtil;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.cache.CacheManager;
import com.adventnet.persistence.cache.CacheRepository;
import com.adventnet.persistence.cache.DataObjectCache;
import com.adventnet.workengine.WorkFlowExecutionException;
import com.adventnet.workengine.configuration.WorkFlowStructure;
import com.adventnet.workengine.configuration.internal.WorkFlowStructureImpl;
import com.adventnet.workengine.executor.CustomBooleanExpression;
import com.adventnet.workengine.executor.JavaAPITask;
import com.adventnet.workengine.executor.WorkFlowExec;
import com.adventnet.workengine.internal.WorkFlowContext;
import com.adventnet.workengine.message.WorkFlowMessage;
import com.adventnet.workengine.util.PersistenceUtil;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

/**
 * Interprets one workflow template against the message of its context.
 * <p>
 * A run starts at the template's Workflow_Statements row with the lowest STATEMENT_ID and follows
 * NEXT_STATEMENT_ID until it is null. The WORKFLOW_UNIT_ID of each statement is a task template
 * (personality 56) or a rule (57). A rule tries its Rules_To_Statements rows in SEQUENCE_NUMBER
 * order: a true BOOLEAN_EXPRESSION_ID jumps to TRUE_STATEMENT_ID (null: the rule's own next
 * statement follows), a false one jumps to FALSE_STATEMENT_ID where it is set and otherwise lets
 * the next row be tried; when no row jumps, the rule's own next statement follows.
 * <p>
 * A statement that a task runs (Concat_Task_List, Loop_Task_Template and While_Loop_Tasks
 * STATEMENT_ID) is run as a single unit, without the chain behind it. When that unit is a rule,
 * the statement the rule jumps to is run the same way.
 * <p>
 * Every unit, expression and task is dispatched on the personality code the WorkFlowStructure
 * returns for it; a code without a case fails the run with WorkFlowExecutionException. The
 * codes of the relation, DataObject, pattern, email and print constructs fall to those default
 * branches until their cases are added: the task switch in executeTask, the expression switches
 * in evaluateBoolean, evaluateNumeric, evaluateString, evaluateTime and evaluatePattern, and the
 * relvar bindings kept in currentRows.
 * <p>
 * Operators are plain text, compared after trimming and upper-casing: arithmetic
 * {@code + - * / %}, comparison {@code < <= > >= == !=} (also {@code = <>}), logical
 * {@code AND OR}, string {@code +} (concatenation) and the string comparisons
 * {@code STARTSWITH ENDSWITH CONTAINS EQUALSIGNORECASE}, time units
 * {@code YEAR MONTH WEEK DAY HOUR MINUTE SECOND MILLISECOND}.
 */
public class WorkFlowExecutor implements WorkFlowExec {

    /** Logger for this class.
     */
    private Logger out = Logger.getLogger(getClass().getName());

    /** Holds the configuration of the workflow that is run.
     */
    private WorkFlowStructure wfStruct = null;

    /** Holds the context of the run: the template id, the message and the caller's credential.
     */
    private WorkFlowContext context = null;

    /** Set by stopWorkFlow; every unit checks it before it runs.
     */
    private volatile boolean stopped = false;

    /** Holds the executors of the workflows that workflow tasks are running, so that stopWorkFlow reaches them.
     */
    private Vector subExecutors = new Vector();

    /** Holds the row currently bound to each relation variable (relvar id -> Row) while an iteration
     *  task runs over it. The relation variable personalities read it; nothing fills it yet.
     */
    private Hashtable currentRows = new Hashtable();

    /** Text form of the time values, as in the data files.
     */
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public void setContext(WorkFlowContext context) {
        this.context = context;
    }

    public WorkFlowContext getContext() {
        return context;
    }

    public void setWorkFlowStructure(WorkFlowStructure wfStruct) {
        this.wfStruct = wfStruct;
    }

    /**
     * Makes the run end at its next unit with WorkFlowTerminationException. The workflows that
     * workflow tasks are running at the time are stopped too.
     */
    public void stopWorkFlow() {
        out.log(Level.FINE, "Stopping WorkFlow {0}", (context == null) ? null : Long.valueOf(context.getTemplateID()));
        stopped = true;
        Object[] subs = subExecutors.toArray();
        for (int i = 0; i < subs.length; i++) {
            ((WorkFlowExec) subs[i]).stopWorkFlow();
        }
    }

    /**
     * Runs the statements of the context's template, from the lowest STATEMENT_ID along
     * NEXT_STATEMENT_ID and the jumps of the rules.
     * @return the context, whose message holds the results.
     * @throws WorkFlowTerminationException when stopWorkFlow was called.
     * @throws WorkFlowExecutionException when a unit cannot be run or fails.
     */
    public WorkFlowContext executeWorkFlow() throws WorkFlowExecutionException {
        if (context == null) {
            throw new WorkFlowExecutionException("No WorkFlowContext is set for the WorkFlowExecutor");
        }
        Long templateID = Long.valueOf(context.getTemplateID());
        if (wfStruct == null) {
            throw new WorkFlowExecutionException("No WorkFlowStructure is set for WorkFlow " + templateID);
        }
        if (context.getMessage() == null) {
            WorkFlowMessage message = new WorkFlowMessage();
            message.setTemplateID(context.getTemplateID());
            context.setMessage(message);
        }
        out.log(Level.FINE, "Executing WorkFlow {0}", templateID);
        try {
            Long statementID = getFirstStatementID(templateID);
            while (statementID != null) {
                Long jump = executeStatement(statementID);
                statementID = (jump != null) ? jump : wfStruct.getNextStatementID(templateID, statementID);
            }
        } catch (WorkFlowExecutionException wee) {
            throw wee;
        } catch (Exception e) {
            throw new WorkFlowExecutionException("Error executing WorkFlow " + templateID + ": " + e, e);
        }
        out.log(Level.FINE, "Completed WorkFlow {0}", templateID);
        return context;
    }

    /** Returns the lowest STATEMENT_ID of the template's Workflow_Statements rows, or null when it has none.
     */
    private Long getFirstStatementID(Long templateID) throws DataAccessException {
        Long first = null;
        Iterator it = rows(wfStruct.getStatementObject(), "Workflow_Statements", "WORKFLOW_TEMPLATE_ID", templateID).iterator();
        while (it.hasNext()) {
            Long statementID = id((Row) it.next(), "STATEMENT_ID");
            if (statementID != null && (first == null || statementID.longValue() < first.longValue())) {
                first = statementID;
            }
        }
        return first;
    }

    /**
     * Runs the unit of one statement.
     * @return the statement a rule jumps to, or null to go on with the statement's next one.
     */
    private Long executeStatement(Long statementID) throws WorkFlowExecutionException, DataAccessException {
        if (stopped) {
            throw new WorkFlowTerminationException("WorkFlow " + context.getTemplateID() + " was stopped before statement " + statementID);
        }
        Long unitID = wfStruct.getWorkFlowUnitID(statementID);
        if (unitID == null) {
            throw new WorkFlowExecutionException("Statement " + statementID + " has no Workflow_Statements row naming its workflow unit");
        }
        int personality = wfStruct.getWorkFlowUnitPersonality(unitID);
        out.log(Level.FINE, "Statement {0}: workflow unit {1}, personality {2}", new Object[] {statementID, unitID, Integer.valueOf(personality)});
        switch (personality) {
            case 56:
                executeTask(unitID);
                return null;
            case 57:
                return executeRule(unitID);
            default:
                throw new WorkFlowExecutionException("Unknown workflow unit personality " + personality + " for workflow unit " + unitID + " of statement " + statementID);
        }
    }

    /** Runs a statement that a task names as a single unit; when the unit is a rule, the statement
     *  it jumps to is run the same way.
     */
    private void runStatement(Long statementID) throws WorkFlowExecutionException, DataAccessException {
        Long next = statementID;
        while (next != null) {
            next = executeStatement(next);
        }
    }

    /**
     * Runs the given statements one after the other, or each in its own thread. The threads run
     * as the caller's user and join the caller's transaction, if any; all are waited for and the
     * first failure is thrown.
     * @param statementIDs the statements to run, in order.
     * @param sequential false to run them in parallel.
     * @param what names the task, for the thread names and messages.
     */
    private void runStatements(List statementIDs, boolean sequential, String what) throws WorkFlowExecutionException, DataAccessException {
        if (sequential || statementIDs.size() < 2) {
            for (int i = 0; i < statementIDs.size(); i++) {
                runStatement((Long) statementIDs.get(i));
            }
            return;
        }
        final Throwable[] failure = new Throwable[1];
        final Credential credential = context.getCredential();
        final Transaction transaction = currentTransaction();
        List threads = new ArrayList();
        for (int i = 0; i < statementIDs.size(); i++) {
            final Long statementID = (Long) statementIDs.get(i);
            Thread thread = new Thread(new Runnable() {
                public void run() {
                    TransactionManager tm = null;
                    try {
                        AuthUtil.setUserCredential(credential);
                        if (transaction != null) {
                            tm = PersistenceUtil.getTransactionManager();
                            tm.resume(transaction);
                        }
                        runStatement(statementID);
                    } catch (Throwable t) {
                        synchronized (failure) {
                            if (failure[0] == null) {
                                failure[0] = t;
                            }
                        }
                    } finally {
                        if (tm != null) {
                            try {
                                tm.suspend();
                            } catch (Exception e) {
                                out.log(Level.WARNING, "Cannot detach the transaction from the thread of statement " + statementID, e);
                            }
                        }
                    }
                }
            }, "WorkFlow-" + context.getTemplateID() + "-" + what + "-statement-" + statementID);
            threads.add(thread);
            thread.start();
        }
        out.log(Level.FINE, "Started {0} parallel statements of {1}", new Object[] {Integer.valueOf(threads.size()), what});
        for (int i = 0; i < threads.size(); i++) {
            try {
                ((Thread) threads.get(i)).join();
            } catch (InterruptedException ie) {
                Thread.currentThread().interrupt();
                throw new WorkFlowExecutionException("Interrupted while waiting for the parallel statements of " + what, ie);
            }
        }
        Throwable t = failure[0];
        if (t instanceof WorkFlowExecutionException) {
            throw (WorkFlowExecutionException) t;
        } else if (t != null) {
            throw new WorkFlowExecutionException("A parallel statement of " + what + " failed: " + t, t);
        }
    }

    /** Returns the transaction of the current thread, or null when there is none.
     */
    private Transaction currentTransaction() {
        try {
            TransactionManager tm = PersistenceUtil.getTransactionManager();
            return (tm == null) ? null : tm.getTransaction();
        } catch (Exception e) {
            out.log(Level.FINE, "No transaction to share with the parallel statements", e);
            return null;
        }
    }

    /**
     * Evaluates the Rules_To_Statements rows of the rule in SEQUENCE_NUMBER order.
     * @return the statement to jump to, or null to go on with the rule's own next statement.
     */
    private Long executeRule(Long ruleID) throws WorkFlowExecutionException, DataAccessException {
        List entries = wfStruct.getRulesToStatements(ruleID);
        if (entries == null) {
            return null;
        }
        for (int i = 0; i < entries.size(); i++) {
            Row entry = (Row) entries.get(i);
            Long expressionID = id(entry, "BOOLEAN_EXPRESSION_ID");
            if (expressionID == null) {
                throw new WorkFlowExecutionException("Rule " + ruleID + " has an entry without a boolean expression");
            }
            boolean result = condition(expressionID);
            out.log(Level.FINE, "Rule {0}: boolean expression {1} is {2}", new Object[] {ruleID, expressionID, Boolean.valueOf(result)});
            if (result) {
                return id(entry, "TRUE_STATEMENT_ID");
            }
            Long falseStatementID = id(entry, "FALSE_STATEMENT_ID");
            if (falseStatementID != null) {
                return falseStatementID;
            }
        }
        return null;
    }

    /**
     * Runs one task template by its personality.
     */
    private void executeTask(Long taskID) throws WorkFlowExecutionException, DataAccessException {
        int personality = wfStruct.getTaskTemplatePersonality(taskID);
        out.log(Level.FINE, "Task template {0}, personality {1}", new Object[] {taskID, Integer.valueOf(personality)});
        switch (personality) {
            case 43:
                executeConcatenatedTask(taskID);
                break;
            case 45:
                executeLoopTask(taskID);
                break;
            case 49:
                executeUpdateTemplateVariablesTask(taskID);
                break;
            case 52:
                executeJavaAPITask(taskID);
                break;
            case 53:
                executeWhileLoopTask(taskID);
                break;
            case 97:
                executeWorkFlowTask(taskID);
                break;
            case 44:
            case 46:
            case 47:
            case 48:
            case 71:
            case 104:
                relations().executeTask(taskID, personality);
                break;
            default:
                if (personality == -1) {
                    throw new WorkFlowExecutionException("Unknown task template personality -1 for task template " + taskID);
                }
                throw new WorkFlowExecutionException("Task template personality " + personality + " of task template " + taskID + " is not supported");
        }
    }

    /** Runs the Concat_Task_List statements in SEQUENCE_NUMBER order, or in parallel when IS_SEQUENTIAL is false.
     */
    private void executeConcatenatedTask(Long taskID) throws WorkFlowExecutionException, DataAccessException {
        DataObject task = wfStruct.getConcatenatedTaskTemplate(taskID);
        List header = rows(task, "Concat_Task_Template", "CONCAT_TASK_TEMPLATE_ID", taskID);
        boolean sequential = header.isEmpty() || flag(((Row) header.get(0)).get("IS_SEQUENTIAL"), true, "concatenated task " + taskID);
        List entries = sortRows(rows(task, "Concat_Task_List", "CONCAT_TASK_TEMPLATE_ID", taskID), "SEQUENCE_NUMBER");
        List statementIDs = new ArrayList();
        for (int i = 0; i < entries.size(); i++) {
            statementIDs.add(id((Row) entries.get(i), "STATEMENT_ID"));
        }
        runStatements(statementIDs, sequential, "concatenated task " + taskID);
    }

    /** Runs the STATEMENT_ID of the Loop_Task_Template row REPEAT_COUNT times; in parallel when SEQUENTIAL is false.
     */
    private void executeLoopTask(Long taskID) throws WorkFlowExecutionException, DataAccessException {
        String what = "loop task " + taskID;
        Row loop = required(wfStruct.getSpecificTaskTemplate(taskID, "Loop_Task_Template"), "Loop_Task_Template", what);
        Long statementID = id(loop, "STATEMENT_ID");
        Long count = toLong(loop.get("REPEAT_COUNT"), what);
        boolean sequential = flag(loop.get("SEQUENTIAL"), true, what);
        List statementIDs = new ArrayList();
        for (long i = 0; count != null && i < count.longValue(); i++) {
            statementIDs.add(statementID);
        }
        out.log(Level.FINE, "Loop task {0}: statement {1} {2} times", new Object[] {taskID, statementID, count});
        runStatements(statementIDs, sequential, what);
    }

    /** Runs the STATEMENT_ID of the While_Loop_Tasks row while its BOOLEAN_EXPRESSION_ID holds; checks the
     *  condition first when CHECK_CONDITION_FIRST is true or null, else after each run (do-while).
     */
    private void executeWhileLoopTask(Long taskID) throws WorkFlowExecutionException, DataAccessException {
        String what = "while loop task " + taskID;
        Row loop = required(wfStruct.getSpecificTaskTemplate(taskID, "While_Loop_Tasks"), "While_Loop_Tasks", what);
        Long statementID = id(loop, "STATEMENT_ID");
        Long conditionID = id(loop, "BOOLEAN_EXPRESSION_ID");
        if (!flag(loop.get("CHECK_CONDITION_FIRST"), true, what)) {
            runStatement(statementID);
        }
        while (condition(conditionID)) {
            runStatement(statementID);
        }
    }

    /** Sets the variable that the Update_Template_Vars row names (VARIABLE_TEMPLATE_ID, VARIABLE_NAME) to the
     *  value of the EXPRESSION_ID of each Update_Index_Vars row, in SEQUENCE_NUMBER order; a row with VAR_INDEX
     *  sets the array element at the value of that expression.
     */
    private void executeUpdateTemplateVariablesTask(Long taskID) throws WorkFlowExecutionException, DataAccessException {
        String what = "update template variables task " + taskID;
        DataObject task = wfStruct.getUpdateTemplateVariableTaskTemplate(taskID);
        List targets = rows(task, "Update_Template_Vars", "TASK_TEMPLATE_ID", taskID);
        if (targets.isEmpty()) {
            throw new WorkFlowExecutionException("No Update_Template_Vars row for " + what);
        }
        Row target = (Row) targets.get(0);
        Long templateID = id(target, "VARIABLE_TEMPLATE_ID");
        String name = (String) target.get("VARIABLE_NAME");
        List updates = sortRows(rows(task, "Update_Index_Vars", "TASK_TEMPLATE_ID", taskID), "SEQUENCE_NUMBER");
        for (int i = 0; i < updates.size(); i++) {
            Row update = (Row) updates.get(i);
            Object value = evaluateExpression(id(update, "EXPRESSION_ID"));
            setTemplateVariable(templateID, name, id(update, "VAR_INDEX"), value, what);
        }
    }

    /** Creates the Java_Api CLASS_NAME and executes it with the message and the task's Default_Task_Conf constants.
     */
    private void executeJavaAPITask(Long taskID) throws WorkFlowExecutionException, DataAccessException {
        String what = "Java API task " + taskID;
        Row api = required(wfStruct.getSpecificTaskTemplate(taskID, "Java_Api"), "Java_Api", what);
        String className = (String) api.get("CLASS_NAME");
        JavaAPITask task = (JavaAPITask) newInstance(className, JavaAPITask.class, what);
        Properties constants = new Properties();
        Iterator it = rows(wfStruct.getTaskConstants(taskID), "Default_Task_Conf", "TASK_TEMPLATE_ID", taskID).iterator();
        while (it.hasNext()) {
            Row constant = (Row) it.next();
            Object name = constant.get("CONSTANT_NAME");
            Object value = constant.get("CONSTANT_VALUE");
            if (name != null && value != null) {
                constants.setProperty(name.toString(), value.toString());
            }
        }
        out.log(Level.FINE, "Java API task {0}: {1} with constants {2}", new Object[] {taskID, className, constants});
        try {
            task.execute(context.getMessage(), constants);
        } catch (WorkFlowExecutionException wee) {
            throw wee;
        } catch (Exception e) {
            throw new WorkFlowExecutionException(what + " (" + className + ") failed: " + e, e);
        }
    }

    /**
     * Runs the workflow that the Workflow_Task row names, in a new executor on this thread. Its
     * template variables, in SEQUENCE_ID order, get the values of the WF_Task_Variables
     * expressions, in SEQUENCE_ID order; nothing is copied back.
     */
    private void executeWorkFlowTask(Long taskID) throws WorkFlowExecutionException, DataAccessException {
        String what = "workflow task " + taskID;
        DataObject task = wfStruct.getWorkFlowTask(taskID);
        List header = rows(task, "Workflow_Task", "TASK_TEMPLATE_ID", taskID);
        Long subID = header.isEmpty() ? null : id((Row) header.get(0), "WORKFLOW_TEMPLATE_ID");
        if (subID == null) {
            throw new WorkFlowExecutionException("No Workflow_Task row naming a workflow for " + what);
        }
        WorkFlowStructure subStruct = getWorkFlowStructure(subID);
        WorkFlowMessage subMessage = new WorkFlowMessage();
        subMessage.initializeTemplateVariables(subStruct.getTemplateVariables());
        subMessage.initializeTemplateConstants(subStruct.getTemplateConstants());
        subMessage.initializeDataObjectVariables(subStruct.getDataObjectVariables());
        subMessage.setTemplateID(subID.longValue());

        List variables = sortRows(rows(subStruct.getWorkFlowTemplate(), "Template_Variables", "TEMPLATE_ID", subID), "SEQUENCE_ID");
        List inputs = sortRows(rows(task, "WF_Task_Variables", "TASK_TEMPLATE_ID", taskID), "SEQUENCE_ID");
        if (inputs.size() > variables.size()) {
            throw new WorkFlowExecutionException(what + " passes " + inputs.size() + " values but workflow " + subID + " has " + variables.size() + " template variables");
        }
        for (int i = 0; i < inputs.size(); i++) {
            String name = (String) ((Row) variables.get(i)).get("VARIABLE_NAME");
            Object value = evaluateExpression(id((Row) inputs.get(i), "EXPRESSION_ID"));
            subMessage.setVariable(subID, name, convertValue(value, subMessage.getVariableType(subID, name), what + " variable " + name));
        }

        WorkFlowContext subContext = new WorkFlowContext();
        subContext.setTemplateID(subID.longValue());
        subContext.setMessage(subMessage);
        subContext.setCredential(context.getCredential());
        WorkFlowExecutor subExecutor = new WorkFlowExecutor();
        subExecutor.setWorkFlowStructure(subStruct);
        subExecutor.setContext(subContext);
        out.log(Level.FINE, "Workflow task {0}: running workflow {1}", new Object[] {taskID, subID});
        subExecutors.add(subExecutor);
        try {
            if (stopped) {
                subExecutor.stopWorkFlow();
            }
            subExecutor.executeWorkFlow();
        } catch (WorkFlowTerminationException wte) {
            throw wte;
        } catch (WorkFlowExecutionException wee) {
            throw new WorkFlowExecutionException(what + ": workflow " + subID + " failed: " + wee.getMessage(), wee);
        } finally {
            subExecutors.remove(subExecutor);
        }
    }

    /** Returns the cached structure of the workflow, or loads and caches it as the engine does.
     */
    private WorkFlowStructure getWorkFlowStructure(Long templateID) throws DataAccessException {
        CacheRepository cache = CacheManager.getCacheRepository();
        Object cached = (cache != null) ? cache.getFromCache(templateID) : null;
        if (cached instanceof WorkFlowStructure) {
            return (WorkFlowStructure) cached;
        }
        WorkFlowStructure structure = new WorkFlowStructureImpl();
        structure.setWorkFlowTemplateID(templateID.longValue());
        structure.initWFFromDB();
        structure.setSystemVariables(PersistenceUtil.getSystemVariables("SYSTEM_CONSTANTS"));
        structure.setClassLoaderUtil(wfStruct.getClassLoaderUtil());
        if (cache != null) {
            cache.addToCache(templateID, structure, DataObjectCache.getTableNames(structure.getDataObjectList()));
        }
        return structure;
    }

    // ------------------------------------------------------------------ expressions

    /**
     * Evaluates any expression by its kind: boolean (32), numeric (34), string (33), time (35)
     * or pattern (73).
     * @return Boolean, Long or Double, String, Timestamp or Pattern; null when a variable read is unset.
     */
    public Object evaluateExpression(Long expressionID) throws WorkFlowExecutionException, DataAccessException {
        if (expressionID == null) {
            throw new WorkFlowExecutionException("No expression is given");
        }
        int personality = wfStruct.getExpressionPersonality(expressionID);
        switch (personality) {
            case 32:
                return evaluateBoolean(expressionID);
            case 34:
                return evaluateNumeric(expressionID);
            case 33:
                return evaluateString(expressionID);
            case 35:
                return evaluateTime(expressionID);
            case 73:
                return evaluatePattern(expressionID);
            default:
                throw unsupported("Expression", personality, expressionID);
        }
    }

    /**
     * Evaluates a boolean expression by its personality.
     */
    public Boolean evaluateBoolean(Long id) throws WorkFlowExecutionException, DataAccessException {
        int personality = wfStruct.getBooleanPersonality(id);
        String what = "boolean expression " + id;
        Row row;
        Boolean result;
        switch (personality) {
            case 2:
                row = booleanRow(id, "Boolean_Template_Vars");
                result = toBoolean(readTemplateVariable(row, "BOOLEAN_INDEX", what), what);
                break;
            case 5:
            case 120:
                row = booleanRow(id, (personality == 5) ? "Bool_Num_Comp_Const" : "Bool_Num_Comp_Decimal");
                result = compare(evaluateNumeric(id(row, "LEFT_EXPRESSION_ID")), operator(row, what), toNumber(row.get("CONSTANT"), what), what);
                break;
            case 6:
                row = booleanRow(id, "Bool_Expr_Comp_Expr");
                result = compare(evaluateNumeric(id(row, "LEFT_EXPRESSION_ID")), operator(row, what), evaluateNumeric(id(row, "RIGHT_EXPRESSION_ID")), what);
                break;
            case 7:
                row = booleanRow(id, "Bool_Str_Comp_Const");
                result = compareStrings(evaluateString(id(row, "LEFT_EXPRESSION_ID")), operator(row, what), (String) row.get("STRING_CONSTANT"), what);
                break;
            case 8:
                row = booleanRow(id, "Bool_Str_Comp_Str");
                result = compareStrings(evaluateString(id(row, "LEFT_EXPRESSION_ID")), operator(row, what), evaluateString(id(row, "RIGHT_EXPRESSION_ID")), what);
                break;
            case 9:
                row = booleanRow(id, "Bool_Const_Comp_Str");
                result = compareStrings((String) row.get("STRING_CONSTANT"), operator(row, what), evaluateString(id(row, "RIGHT_EXPRESSION_ID")), what);
                break;
            case 10:
                row = booleanRow(id, "Bool_Time_Comp_Time");
                result = compare(evaluateTime(id(row, "LEFT_TIME_EXPRESSION_ID")), operator(row, what), evaluateTime(id(row, "RIGHT_TIME_EXPRESSION_ID")), what);
                break;
            case 62:
                row = booleanRow(id, "Bool_Time_Comp_Const");
                result = compare(evaluateTime(id(row, "LEFT_TIME_EXPRESSION_ID")), operator(row, what), toTimestamp(row.get("TIME_CONSTANT"), what), what);
                break;
            case 13:
                row = booleanRow(id, "Bool_Composed_Expr");
                List operands = new ArrayList();
                operands.add(id(row, "LEFT_EXPRESSION_ID"));
                operands.add(id(row, "RIGHT_EXPRESSION_ID"));
                result = combine(operands, logicalOperator(row, what), what);
                break;
            case 14:
                row = booleanRow(id, "Bool_Expr_With_Terms");
                result = combine(terms(id), logicalOperator(row, what), what);
                break;
            case 15:
                result = combine(terms(id), "AND", what);
                break;
            case 16:
                row = booleanRow(id, "Bool_Neg_Expr");
                result = Boolean.valueOf(!condition(id(row, "EXP_TO_BE_NEGATED")));
                break;
            case 17:
                row = booleanRow(id, "Custom_Bool_Expr");
                CustomBooleanExpression custom = (CustomBooleanExpression) newInstance((String) row.get("CLASS_NAME"), CustomBooleanExpression.class, what);
                try {
                    result = Boolean.valueOf(custom.evaluate(context.getMessage()));
                } catch (RuntimeException e) {
                    throw new WorkFlowExecutionException(what + " (" + row.get("CLASS_NAME") + ") failed: " + e, e);
                }
                break;
            case 66:
                row = booleanRow(id, "Boolean_Constants");
                result = toBoolean(row.get("BOOLEAN_CONSTANT"), what);
                break;
            case 1:
            case 3:
            case 4:
                result = toBoolean(evaluateOverRelVars(id, personality, what), what);
                break;
            default:
                throw unsupported("Boolean expression", personality, id);
        }
        out.log(Level.FINER, "Boolean expression {0} = {1}", new Object[] {id, result});
        return result;
    }

    /**
     * Evaluates a numeric expression by its personality; the result is a Long for an integral
     * expression (112) and a Double for a decimal one (113).
     */
    public Number evaluateNumeric(Long id) throws WorkFlowExecutionException, DataAccessException {
        int personality = wfStruct.getNumericPersonality(id);
        int type = wfStruct.getNumericExpressionType(id);
        String what = "numeric expression " + id;
        Row row;
        Number result;
        switch (personality) {
            case 19:
            case 115:
                row = numericRow(id, (personality == 19) ? "Integral_Template_Vars" : "Decimal_Template_Vars");
                result = toNumber(readTemplateVariable(row, (personality == 19) ? "INTEGRAL_INDEX" : "DECIMAL_INDEX", what), what);
                break;
            case 22:
            case 133:
                row = numericRow(id, (personality == 22) ? "Num_Expr_Opr_Expr" : "Int_Expr_Opr_Expr");
                result = arithmetic(evaluateNumeric(id(row, "LEFT_EXPRESSION_ID")), operator(row, what), evaluateNumeric(id(row, "RIGHT_EXPRESSION_ID")), type, what);
                break;
            case 23:
            case 118:
            case 134:
                row = numericRow(id, (personality == 23) ? "Num_Expr_Opr_Const" : (personality == 118) ? "Num_Expr_Opr_Decimal" : "Int_Expr_Opr_Const");
                result = arithmetic(evaluateNumeric(id(row, "LEFT_EXPRESSION_ID")), operator(row, what), toNumber(row.get("CONSTANT"), what), type, what);
                break;
            case 24:
            case 119:
            case 135:
                row = numericRow(id, (personality == 24) ? "Num_Const_Opr_Expr" : (personality == 119) ? "Num_Decimal_Opr_Expr" : "Int_Const_Opr_Expr");
                result = arithmetic(toNumber(row.get("CONSTANT"), what), operator(row, what), evaluateNumeric(id(row, "RIGHT_EXPRESSION_ID")), type, what);
                break;
            case 26:
                result = deriveFromStrings(numericRow(id, "Str_Deriv_Int_Vars"), what);
                break;
            case 68:
                row = numericRow(id, "Int_Expr_To_Int");
                result = toLong(evaluateExpression(id(row, "EXPRESSION_ID")), what);
                break;
            case 122:
                row = numericRow(id, "Decimal_Expr_To_Dc");
                result = toDouble(evaluateExpression(id(row, "EXPRESSION_ID")), what);
                break;
            case 18:
            case 114:
            case 20:
            case 132:
            case 21:
                result = toNumber(evaluateOverRelVars(id, personality, what), what);
                break;
            default:
                throw unsupported("Numeric expression", personality, id);
        }
        if (type == 112 || (personality >= 133 && personality <= 135) || personality == 26 || personality == 68) {
            result = toLong(result, what);
        } else if (type == 113) {
            result = toDouble(result, what);
        }
        out.log(Level.FINER, "Numeric expression {0} = {1}", new Object[] {id, result});
        return result;
    }

    /**
     * Evaluates a string expression by its personality.
     */
    public String evaluateString(Long id) throws WorkFlowExecutionException, DataAccessException {
        int personality = wfStruct.getStringPersonality(id);
        String what = "string expression " + id;
        Row row;
        String result;
        switch (personality) {
            case 42:
                row = stringRow(id, "String_Template_Vars");
                result = toText(readTemplateVariable(row, "STRING_INDEX", what));
                break;
            case 28:
                row = stringRow(id, "Str_Expr_Opr_Expr");
                result = concatenate(evaluateString(id(row, "LEFT_EXPRESSION_ID")), operator(row, what), evaluateString(id(row, "RIGHT_EXPRESSION_ID")), what);
                break;
            case 29:
                row = stringRow(id, "Str_Expr_Opr_Const");
                result = concatenate(evaluateString(id(row, "LEFT_EXPRESSION_ID")), operator(row, what), (String) row.get("STRING_CONSTANT"), what);
                break;
            case 30:
                row = stringRow(id, "Str_Const_Opr_Expr");
                result = concatenate((String) row.get("STRING_CONSTANT"), operator(row, what), evaluateString(id(row, "RIGHT_EXPRESSION_ID")), what);
                break;
            case 67:
                row = stringRow(id, "Str_Expr_To_Str");
                result = toText(evaluateExpression(id(row, "EXPRESSION_ID")));
                break;
            case 27:
                result = toText(evaluateOverRelVars(id, personality, what));
                break;
            default:
                throw unsupported("String expression", personality, id);
        }
        out.log(Level.FINER, "String expression {0} = {1}", new Object[] {id, result});
        return result;
    }

    /**
     * Evaluates a time expression by its personality.
     */
    public Timestamp evaluateTime(Long id) throws WorkFlowExecutionException, DataAccessException {
        int personality = wfStruct.getDatePersonality(id);
        String what = "time expression " + id;
        Row row;
        Timestamp result;
        switch (personality) {
            case 59:
                row = dateRow(id, "Time_Template_Vars");
                result = toTimestamp(readTemplateVariable(row, "TIME_INDEX", what), what);
                break;
            case 60:
                row = dateRow(id, "Time_Operator_Delta");
                result = addDelta(evaluateTime(id(row, "BASE_TIME_EXPRESSION_ID")), row, what);
                break;
            case 63:
                row = dateRow(id, "Time_Constants");
                result = toTimestamp(row.get("TIME_CONSTANT"), what);
                break;
            case 69:
                row = dateRow(id, "Time_Expr_To_Time");
                result = toTimestamp(evaluateExpression(id(row, "EXPRESSION_ID")), what);
                break;
            case 58:
            case 111:
                result = toTimestamp(evaluateOverRelVars(id, personality, what), what);
                break;
            default:
                throw unsupported("Time expression", personality, id);
        }
        out.log(Level.FINER, "Time expression {0} = {1}", new Object[] {id, result});
        return result;
    }

    /**
     * Evaluates a pattern expression by its personality. No pattern personality is handled yet.
     */
    public Pattern evaluatePattern(Long id) throws WorkFlowExecutionException, DataAccessException {
        int personality = wfStruct.getPatternExpressionPersonality(id);
        switch (personality) {
            default:
                throw unsupported("Pattern expression", personality, id);
        }
    }

    /** The error for a personality code without a case.
     */
    private WorkFlowExecutionException unsupported(String kind, int personality, Long id) {
        return new WorkFlowExecutionException(kind + " personality " + personality + " of expression " + id + " is not supported");
    }

    /** Evaluates a boolean expression that must have a value: a rule, loop or logical operand.
     */
    private boolean condition(Long id) throws WorkFlowExecutionException, DataAccessException {
        if (id == null) {
            throw new WorkFlowExecutionException("No boolean expression is given");
        }
        Boolean value = evaluateBoolean(id);
        if (value == null) {
            throw new WorkFlowExecutionException("Boolean expression " + id + " has no value");
        }
        return value.booleanValue();
    }

    /** Combines boolean expressions with AND or OR, evaluating only as many as decide the result.
     */
    private Boolean combine(List expressionIDs, String operator, String what) throws WorkFlowExecutionException, DataAccessException {
        boolean and = "AND".equals(operator);
        if (!and && !"OR".equals(operator)) {
            throw new WorkFlowExecutionException("Unknown logical operator " + operator + " in " + what);
        }
        for (int i = 0; i < expressionIDs.size(); i++) {
            if (condition((Long) expressionIDs.get(i)) != and) {
                return Boolean.valueOf(!and);
            }
        }
        return Boolean.valueOf(and);
    }

    /** Returns the TERM_EXP_ID of the Bool_Expr_Terms rows of the expression in SEQUENCE_NUMBER order.
     */
    private List terms(Long id) {
        List termRows = wfStruct.getBooleanExpToTerms(id);
        List ids = new ArrayList();
        if (termRows != null) {
            termRows = sortRows(new ArrayList(termRows), "SEQUENCE_NUMBER");
            for (int i = 0; i < termRows.size(); i++) {
                ids.add(id((Row) termRows.get(i), "TERM_EXP_ID"));
            }
        }
        return ids;
    }

    /** Returns the OPERATOR of the row as an AND or OR.
     */
    private String logicalOperator(Row row, String what) throws WorkFlowExecutionException {
        String op = operator(row, what);
        return "&&".equals(op) ? "AND" : "||".equals(op) ? "OR" : op;
    }

    /**
     * Evaluates a Str_Deriv_Int_Vars row: LENGTH of the left string, INDEXOF / LASTINDEXOF of the
     * right string in the left one (-1 when absent), COMPARE / COMPAREIGNORECASE of the left with
     * the right one (negative, 0 or positive).
     */
    private Long deriveFromStrings(Row row, String what) throws WorkFlowExecutionException, DataAccessException {
        String op = operator(row, what);
        String left = evaluateString(id(row, "LEFT_EXPRESSION_ID"));
        Long rightID = id(row, "RIGHT_EXPRESSION_ID");
        String right = (rightID == null) ? null : evaluateString(rightID);
        if (left == null || (right == null && !"LENGTH".equals(op))) {
            throw new WorkFlowExecutionException(what + ": an operand of " + op + " has no value");
        }
        switch (op) {
            case "LENGTH":
                return Long.valueOf(left.length());
            case "INDEXOF":
                return Long.valueOf(left.indexOf(right));
            case "LASTINDEXOF":
                return Long.valueOf(left.lastIndexOf(right));
            case "COMPARE":
                return Long.valueOf(left.compareTo(right));
            case "COMPAREIGNORECASE":
                return Long.valueOf(left.compareToIgnoreCase(right));
            default:
                throw new WorkFlowExecutionException("Unknown operator " + op + " in " + what);
        }
    }

    /** Applies + - * / % to two numbers: in long arithmetic when both are integral and the expression is not
     *  decimal (113), else in double arithmetic.
     */
    private Number arithmetic(Number left, String op, Number right, int type, String what) throws WorkFlowExecutionException {
        if (left == null || right == null) {
            throw new WorkFlowExecutionException(what + ": an operand of " + op + " has no value");
        }
        try {
            if (type != 113 && isIntegral(left) && isIntegral(right)) {
                long a = left.longValue();
                long b = right.longValue();
                switch (op) {
                    case "+": return Long.valueOf(a + b);
                    case "-": return Long.valueOf(a - b);
                    case "*": return Long.valueOf(a * b);
                    case "/": return Long.valueOf(a / b);
                    case "%": return Long.valueOf(a % b);
                    default: break;
                }
            } else {
                double a = left.doubleValue();
                double b = right.doubleValue();
                switch (op) {
                    case "+": return Double.valueOf(a + b);
                    case "-": return Double.valueOf(a - b);
                    case "*": return Double.valueOf(a * b);
                    case "/": return Double.valueOf(a / b);
                    case "%": return Double.valueOf(a % b);
                    default: break;
                }
            }
        } catch (ArithmeticException ae) {
            throw new WorkFlowExecutionException(what + ": " + left + " " + op + " " + right + ": " + ae.getMessage(), ae);
        }
        throw new WorkFlowExecutionException("Unknown arithmetic operator " + op + " in " + what);
    }

    /** Concatenates two strings with the + operator; a missing operand counts as empty, two give null.
     */
    private String concatenate(String left, String op, String right, String what) throws WorkFlowExecutionException {
        if (!"+".equals(op) && !"CONCAT".equals(op)) {
            throw new WorkFlowExecutionException("Unknown string operator " + op + " in " + what);
        }
        if (left == null && right == null) {
            return null;
        }
        return ((left == null) ? "" : left) + ((right == null) ? "" : right);
    }

    /** Adds DELTA_TIME in TIME_UNIT to the base time (OPERATOR +) or subtracts it (OPERATOR -).
     */
    private Timestamp addDelta(Timestamp base, Row row, String what) throws WorkFlowExecutionException {
        String op = operator(row, what);
        Long delta = toLong(row.get("DELTA_TIME"), what);
        if (base == null || delta == null) {
            throw new WorkFlowExecutionException(what + ": the base time or DELTA_TIME has no value");
        }
        if (!"+".equals(op) && !"-".equals(op)) {
            throw new WorkFlowExecutionException("Unknown time operator " + op + " in " + what);
        }
        Object unitValue = row.get("TIME_UNIT");
        String unit = (unitValue == null) ? "" : unitValue.toString().trim().toUpperCase();
        if (unit.endsWith("S")) {
            unit = unit.substring(0, unit.length() - 1);
        }
        int field;
        switch (unit) {
            case "YEAR": field = Calendar.YEAR; break;
            case "MONTH": field = Calendar.MONTH; break;
            case "WEEK": field = Calendar.WEEK_OF_YEAR; break;
            case "DAY": field = Calendar.DAY_OF_MONTH; break;
            case "HOUR": field = Calendar.HOUR_OF_DAY; break;
            case "MINUTE": field = Calendar.MINUTE; break;
            case "SECOND": field = Calendar.SECOND; break;
            case "MILLISECOND": field = Calendar.MILLISECOND; break;
            default: throw new WorkFlowExecutionException("Unknown time unit " + unitValue + " in " + what);
        }
        long amount = "-".equals(op) ? -delta.longValue() : delta.longValue();
        if (amount > Integer.MAX_VALUE || amount < Integer.MIN_VALUE) {
            throw new WorkFlowExecutionException(what + ": DELTA_TIME " + delta + " is too large");
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(base.getTime());
        calendar.add(field, (int) amount);
        return new Timestamp(calendar.getTimeInMillis());
    }

    /** Compares two numbers (as longs when both are integral, else as doubles) or two times.
     *  == and != accept missing values; the other comparisons need both.
     */
    private Boolean compare(Object left, String op, Object right, String what) throws WorkFlowExecutionException {
        if (left == null || right == null) {
            return nullComparison(left, op, right, what);
        }
        int result;
        if (left instanceof Number && right instanceof Number) {
            Number l = (Number) left;
            Number r = (Number) right;
            result = (isIntegral(l) && isIntegral(r)) ? Long.compare(l.longValue(), r.longValue()) : Double.compare(l.doubleValue(), r.doubleValue());
        } else if (left instanceof Date && right instanceof Date) {
            result = Long.compare(((Date) left).getTime(), ((Date) right).getTime());
        } else {
            throw new WorkFlowExecutionException(what + ": cannot compare " + left + " with " + right);
        }
        return Boolean.valueOf(relation(result, op, what));
    }

    /** Compares two strings: == != < <= > >= lexicographically, STARTSWITH, ENDSWITH, CONTAINS,
     *  EQUALSIGNORECASE.
     */
    private Boolean compareStrings(String left, String op, String right, String what) throws WorkFlowExecutionException {
        if (left == null || right == null) {
            return nullComparison(left, op, right, what);
        }
        switch (op) {
            case "STARTSWITH":
                return Boolean.valueOf(left.startsWith(right));
            case "ENDSWITH":
                return Boolean.valueOf(left.endsWith(right));
            case "CONTAINS":
                return Boolean.valueOf(left.contains(right));
            case "EQUALSIGNORECASE":
                return Boolean.valueOf(left.equalsIgnoreCase(right));
            default:
                return Boolean.valueOf(relation(left.compareTo(right), op, what));
        }
    }

    /** Answers == and != when a value is missing; any other comparison of a missing value fails.
     */
    private Boolean nullComparison(Object left, String op, Object right, String what) throws WorkFlowExecutionException {
        boolean equal = (left == null) ? (right == null) : left.equals(right);
        if ("==".equals(op) || "=".equals(op)) {
            return Boolean.valueOf(equal);
        } else if ("!=".equals(op) || "<>".equals(op)) {
            return Boolean.valueOf(!equal);
        }
        throw new WorkFlowExecutionException(what + ": an operand of " + op + " has no value");
    }

    /** Applies a comparison operator to the result of a compare.
     */
    private boolean relation(int result, String op, String what) throws WorkFlowExecutionException {
        switch (op) {
            case "<": return result < 0;
            case "<=": return result <= 0;
            case ">": return result > 0;
            case ">=": return result >= 0;
            case "==":
            case "=": return result == 0;
            case "!=":
            case "<>": return result != 0;
            default: throw new WorkFlowExecutionException("Unknown comparison operator " + op + " in " + what);
        }
    }

    // ------------------------------------------------------------------ template variables

    /**
     * Reads the variable (or constant) that a *_Template_Vars row names by TEMPLATE_ID and
     * VARIABLE_NAME. For an array variable with the index column set, returns the element at the
     * value of that numeric expression (null beyond the end).
     */
    private Object readTemplateVariable(Row row, String indexColumn, String what) throws WorkFlowExecutionException, DataAccessException {
        Long templateID = id(row, "TEMPLATE_ID");
        String name = (String) row.get("VARIABLE_NAME");
        WorkFlowMessage message = context.getMessage();
        Object value = message.getVariable(templateID, name);
        Long indexID = id(row, indexColumn);
        if (indexID == null || !message.isArray(templateID, name)) {
            return value;
        }
        int index = evaluateIndex(indexID, what);
        if (value == null) {
            return null;
        }
        if (!(value instanceof List)) {
            throw new WorkFlowExecutionException(what + ": the array variable " + name + " of template " + templateID + " holds no list");
        }
        List list = (List) value;
        return (index < list.size()) ? list.get(index) : null;
    }

    /**
     * Sets a template variable, converted to its VARIABLE_TYPE, or with an index expression the
     * element of the array variable at its value; the list is padded with null up to the index.
     */
    private void setTemplateVariable(Long templateID, String name, Long indexID, Object value, String what) throws WorkFlowExecutionException, DataAccessException {
        WorkFlowMessage message = context.getMessage();
        String variable = "variable " + name + " of template " + templateID;
        value = convertValue(value, message.getVariableType(templateID, name), what + " " + variable);
        if (indexID != null) {
            if (!message.isArray(templateID, name)) {
                throw new WorkFlowExecutionException(what + ": the " + variable + " is not an array");
            }
            int index = evaluateIndex(indexID, what);
            Object current = message.getVariable(templateID, name);
            ArrayList list = (current instanceof List) ? new ArrayList((List) current) : new ArrayList();
            while (list.size() <= index) {
                list.add(null);
            }
            list.set(index, value);
            value = list;
        }
        out.log(Level.FINE, "Setting {0} to {1}", new Object[] {(indexID == null) ? variable : variable + " by index " + indexID, value});
        message.setVariable(templateID, name, value);
    }

    /** Evaluates an index expression to a non-negative int.
     */
    private int evaluateIndex(Long indexID, String what) throws WorkFlowExecutionException, DataAccessException {
        Long index = toLong(evaluateNumeric(indexID), what);
        if (index == null || index.longValue() < 0 || index.longValue() > Integer.MAX_VALUE) {
            throw new WorkFlowExecutionException(what + ": array index expression " + indexID + " gives " + index);
        }
        return index.intValue();
    }

    // ------------------------------------------------------------------ values

    /** Converts a value to the Java type of a VARIABLE_TYPE (INTEGRAL, DECIMAL, STRING, BOOLEAN, TIME,
     *  PATTERN); a list element by element; any other type leaves the value as it is.
     */
    private Object convertValue(Object value, String type, String what) throws WorkFlowExecutionException {
        if (value instanceof List) {
            List converted = new ArrayList();
            for (Iterator it = ((List) value).iterator(); it.hasNext(); ) {
                converted.add(convertValue(it.next(), type, what));
            }
            return converted;
        }
        if (value == null || type == null) {
            return value;
        }
        switch (type.trim().toUpperCase()) {
            case "INTEGRAL": return toLong(value, what);
            case "DECIMAL": return toDouble(value, what);
            case "STRING": return toText(value);
            case "BOOLEAN": return toBoolean(value, what);
            case "TIME": return toTimestamp(value, what);
            case "PATTERN": return (value instanceof Pattern) ? value : Pattern.compile(toText(value));
            default: return value;
        }
    }

    /** Returns the value as a Number: a number as it is, a numeric text as a Long or a Double.
     */
    private Number toNumber(Object value, String what) throws WorkFlowExecutionException {
        if (value == null || value instanceof Number) {
            return (Number) value;
        }
        if (value instanceof String) {
            String text = ((String) value).trim();
            try {
                return Long.valueOf(text);
            } catch (NumberFormatException nfe) {
                try {
                    return Double.valueOf(text);
                } catch (NumberFormatException nfe2) {
                    // reported below
                }
            }
        }
        throw new WorkFlowExecutionException(what + ": " + value + " is not a number");
    }

    /** Returns the value as a Long; a decimal is truncated.
     */
    private Long toLong(Object value, String what) throws WorkFlowExecutionException {
        Number number = toNumber(value, what);
        return (number == null || number instanceof Long) ? (Long) number : Long.valueOf(number.longValue());
    }

    /** Returns the value as a Double.
     */
    private Double toDouble(Object value, String what) throws WorkFlowExecutionException {
        Number number = toNumber(value, what);
        return (number == null || number instanceof Double) ? (Double) number : Double.valueOf(number.doubleValue());
    }

    /** Returns the value as a Boolean; the text true or false is accepted in any case.
     */
    private Boolean toBoolean(Object value, String what) throws WorkFlowExecutionException {
        if (value == null || value instanceof Boolean) {
            return (Boolean) value;
        }
        String text = value.toString().trim();
        if ("true".equalsIgnoreCase(text) || "false".equalsIgnoreCase(text)) {
            return Boolean.valueOf(text);
        }
        throw new WorkFlowExecutionException(what + ": " + value + " is not a boolean");
    }

    /** Returns the value as a Timestamp: from a date, from milliseconds, or from the text
     *  yyyy-MM-dd HH:mm:ss (or yyyy-MM-dd).
     */
    private Timestamp toTimestamp(Object value, String what) throws WorkFlowExecutionException {
        if (value == null || value instanceof Timestamp) {
            return (Timestamp) value;
        } else if (value instanceof Date) {
            return new Timestamp(((Date) value).getTime());
        } else if (value instanceof Number) {
            return new Timestamp(((Number) value).longValue());
        }
        String text = value.toString().trim();
        try {
            return Timestamp.valueOf((text.length() == 10) ? text + " 00:00:00" : text);
        } catch (IllegalArgumentException iae) {
            throw new WorkFlowExecutionException(what + ": " + value + " is not a time of the form " + TIME_FORMAT, iae);
        }
    }

    /** Returns the value as text; a time in the form yyyy-MM-dd HH:mm:ss.
     */
    private String toText(Object value) {
        if (value == null || value instanceof String) {
            return (String) value;
        } else if (value instanceof Date) {
            return new SimpleDateFormat(TIME_FORMAT).format((Date) value);
        } else if (value instanceof Pattern) {
            return ((Pattern) value).pattern();
        }
        return value.toString();
    }

    /** Reads a boolean flag column; null gives the default.
     */
    private boolean flag(Object value, boolean defaultValue, String what) throws WorkFlowExecutionException {
        Boolean b = toBoolean(value, what);
        return (b == null) ? defaultValue : b.booleanValue();
    }

    private boolean isIntegral(Number number) {
        return number instanceof Long || number instanceof Integer || number instanceof Short || number instanceof Byte;
    }

    // ------------------------------------------------------------------ rows

    /** Returns the OPERATOR of the row, trimmed and upper-cased.
     */
    private String operator(Row row, String what) throws WorkFlowExecutionException {
        Object op = row.get("OPERATOR");
        if (op == null) {
            throw new WorkFlowExecutionException("No OPERATOR in " + what);
        }
        return op.toString().trim().toUpperCase();
    }

    /** Returns the row of the given boolean expression table for the expression.
     */
    private Row booleanRow(Long id, String table) throws WorkFlowExecutionException, DataAccessException {
        Row expression = wfStruct.getBooleanExpressions(id);
        if (expression == null) {
            throw new WorkFlowExecutionException("Boolean expression " + id + " is not configured");
        }
        return required(wfStruct.getSpecificBooleanExpression(expression, table), table, "boolean expression " + id);
    }

    private Row numericRow(Long id, String table) throws WorkFlowExecutionException, DataAccessException {
        return required(wfStruct.getSpecificNumericExpression(id, table), table, "numeric expression " + id);
    }

    private Row stringRow(Long id, String table) throws WorkFlowExecutionException, DataAccessException {
        return required(wfStruct.getSpecificStringExpression(id, table), table, "string expression " + id);
    }

    private Row dateRow(Long id, String table) throws WorkFlowExecutionException, DataAccessException {
        return required(wfStruct.getSpecificDateExpression(id, table), table, "time expression " + id);
    }

    private Row required(Row row, String table, String what) throws WorkFlowExecutionException {
        if (row == null) {
            throw new WorkFlowExecutionException("No " + table + " row for " + what);
        }
        return row;
    }

    /** Returns an id column as a Long.
     */
    private Long id(Row row, String column) {
        Object value = row.get(column);
        return (value == null || value instanceof Long) ? (Long) value : Long.valueOf(((Number) value).longValue());
    }

    /** Returns the rows of the table whose column equals the key (all rows when the key is null).
     */
    private List rows(DataObject dataObject, String table, String column, Long key) throws DataAccessException {
        List result = new ArrayList();
        if (dataObject == null || !dataObject.containsTable(table)) {
            return result;
        }
        Iterator it = dataObject.getRows(table);
        while (it.hasNext()) {
            Row row = (Row) it.next();
            if (key == null || key.equals(id(row, column))) {
                result.add(row);
            }
        }
        return result;
    }

    /** Sorts the rows by a numeric column, missing values last.
     */
    private List sortRows(List rowList, final String column) {
        Collections.sort(rowList, new Comparator() {
            public int compare(Object o1, Object o2) {
                Number n1 = (Number) ((Row) o1).get(column);
                Number n2 = (Number) ((Row) o2).get(column);
                if (n1 == null || n2 == null) {
                    return (n1 == null) ? ((n2 == null) ? 0 : 1) : -1;
                }
                return Long.compare(n1.longValue(), n2.longValue());
            }
        });
        return rowList;
    }

    /** Creates an instance of the class with the given name, loaded through the workflow's class loader
     *  utility, that must implement the given interface.
     */
    private Object newInstance(String className, Class type, String what) throws WorkFlowExecutionException {
        if (className == null) {
            throw new WorkFlowExecutionException("No class is named for " + what);
        }
        Object instance;
        try {
            instance = wfStruct.getClassForName(className.trim()).getDeclaredConstructor().newInstance();
        } catch (Exception | LinkageError e) {
            throw new WorkFlowExecutionException("Cannot create the class " + className + " of " + what + ": " + e, e);
        }
        if (!type.isInstance(instance)) {
            throw new WorkFlowExecutionException("The class " + className + " of " + what + " does not implement " + type.getName());
        }
        return instance;
    }

    // ---- relations ----

    /** The relvars, views and tasks over rows of this run, made at first use; see RelationSupport.
     */
    private RelationSupport relationSupport = null;

    private synchronized RelationSupport relations() {
        if (relationSupport == null) {
            relationSupport = new RelationSupport(this, wfStruct, currentRows);
        }
        return relationSupport;
    }

    /**
     * Returns the attribute of the current row of the relvar, the row that an iteration binds to it.
     * An attribute that is no column of the row's table is read from the related table's row reached
     * along the shortest Fk_Paths path (named TABLE.COLUMN, or COLUMN alone; see RelationSupport).
     * @throws WorkFlowExecutionException when no row is bound to the relvar or the attribute is unknown.
     */
    public Object readRelVarAttribute(Long relVarID, String attributeName) throws WorkFlowExecutionException, DataAccessException {
        return relations().readAttribute(relVarID, attributeName);
    }

    /**
     * Evaluates an expression over relvars: boolean 1 (Boolean_Variables), 3 (Bool_Set_Comp_Var), 4
     * (Bool_Exists_Var); numeric 18 and 114 (an attribute of the current row), 20 and 132 (aggregate), 21
     * (rank of the current row); string 27; time 58 (attribute) and 111 (MIN or MAX).
     */
    private Object evaluateOverRelVars(Long id, int personality, String what) throws WorkFlowExecutionException, DataAccessException {
        Row row;
        switch (personality) {
            case 1:
                row = booleanRow(id, "Boolean_Variables");
                return readRelVarAttribute(id(row, "RELVAR_ID"), (String) row.get("ATTRIBUTE_NAME"));
            case 3:
                row = booleanRow(id, "Bool_Set_Comp_Var");
                return relations().compareSets(id(row, "RELVAR_ID"), operator(row, what), id(row, "SUB_RELVAR_ID"), what);
            case 4:
                row = booleanRow(id, "Bool_Exists_Var");
                return Boolean.valueOf(!relations().getRows(id(row, "RELVAR_ID")).isEmpty());
            case 18:
            case 114:
                row = numericRow(id, (personality == 18) ? "Integral_Variables" : "Decimal_Variables");
                return readRelVarAttribute(id(row, "RELVAR_ID"), (String) row.get("ATTRIBUTE_NAME"));
            case 20:
            case 132:
                row = numericRow(id, (personality == 20) ? "Integral_Agg_Vars" : "Decimal_Agg_Vars");
                return relations().aggregate(id(row, "RELVAR_ID"), (String) row.get("ATTRIBUTE_NAME"), aggregateOperator(row, what), what);
            case 21:
                row = numericRow(id, "Numeric_Rank_Vars");
                return relations().rank(id(row, "RELVAR_ID"), (String) row.get("ATTRIBUTE_NAME"), flag(row.get("ASC_ORDER_FLAG"), true, what), what);
            case 27:
                row = stringRow(id, "String_Variables");
                return readRelVarAttribute(id(row, "RELVAR_ID"), (String) row.get("ATTRIBUTE_NAME"));
            case 58:
                row = dateRow(id, "Time_Variables");
                return readRelVarAttribute(id(row, "RELVAR_ID"), (String) row.get("ATTRIBUTE_NAME"));
            case 111:
                row = dateRow(id, "Time_Agg_Vars");
                String op = aggregateOperator(row, what);
                if (!"MIN".equals(op) && !"MAX".equals(op)) {
                    throw new WorkFlowExecutionException("Aggregate operator " + op + " of " + what + " is not MIN or MAX");
                }
                return relations().aggregate(id(row, "RELVAR_ID"), (String) row.get("ATTRIBUTE_NAME"), op, what);
            default:
                throw unsupported("Relvar expression", personality, id);
        }
    }

    /** Returns the AGGREGATE_OPERATOR of the row, trimmed and upper-cased.
     */
    private String aggregateOperator(Row row, String what) throws WorkFlowExecutionException {
        Object op = row.get("AGGREGATE_OPERATOR");
        if (op == null) {
            throw new WorkFlowExecutionException("No AGGREGATE_OPERATOR in " + what);
        }
        return op.toString().trim().toUpperCase();
    }

    /** Runs a statement for RelationSupport, as a task's statement is run. */
    void runRelationStatement(Long statementID) throws WorkFlowExecutionException, DataAccessException {
        runStatement(statementID);
    }

    /** Converts a value to a VARIABLE_TYPE for RelationSupport. */
    Object convertRelationValue(Object value, String type, String what) throws WorkFlowExecutionException {
        return convertValue(value, type, what);
    }

    /** The transaction of the current thread, for the threads of a parallel iteration. */
    Transaction relationTransaction() {
        return currentTransaction();
    }
}
