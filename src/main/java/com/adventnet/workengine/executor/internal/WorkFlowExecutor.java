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

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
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
 * blocks at the end of the class hold the email task, the pattern expressions, the DataObject
 * variables and object expressions, and the relations (relvars, views and the tasks over rows,
 * in RelationSupport).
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
     *  task runs over it; the expressions over relvars read it (see RelationSupport).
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
        // context may still be null when a stop comes before setContext.
        out.log(Level.FINE, "Stopping WorkFlow {0}", (context == null) ? null : Long.valueOf(context.getTemplateID()));
        stopped = true;
        // This is a snapshot, so workflow tasks that end meanwhile and remove themselves do not
        // disturb the loop.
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
            // A context without a message gets an empty one holding only the template id. Unlike a
            // workflow task, no template variables, constants or DataObject variables are
            // initialized here.
            WorkFlowMessage message = new WorkFlowMessage();
            message.setTemplateID(context.getTemplateID());
            context.setMessage(message);
        }
        out.log(Level.FINE, "Executing WorkFlow {0}", templateID);
        try {
            Long statementID = getFirstStatementID(templateID);
            while (statementID != null) {
                Long jump = executeStatement(statementID);
                // A rule's jump replaces NEXT_STATEMENT_ID for this step only. A jump back to an
                // earlier statement repeats the chain from there until a rule stops jumping.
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
        // Every statement of the template is scanned; the row order does not matter.
        Iterator it = rows(wfStruct.getStatementObject(), "Workflow_Statements", "WORKFLOW_TEMPLATE_ID", templateID).iterator();
        while (it.hasNext()) {
            Long statementID = id((Row) it.next(), "STATEMENT_ID");
            // Statement ids without a value are skipped. The lowest id starts the run.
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
            // This is checked before each statement, inner ones included, so a stop takes effect
            // between units, never inside an expression or task.
            throw new WorkFlowTerminationException("WorkFlow " + context.getTemplateID() + " was stopped before statement " + statementID);
        }
        Long unitID = wfStruct.getWorkFlowUnitID(statementID);
        // The check covers a statement without a Workflow_Statements row and a row whose
        // WORKFLOW_UNIT_ID is null.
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
        // Only rule jumps are followed here. A task unit returns null and ends the loop, so the
        // NEXT_STATEMENT_ID chain behind the statement never runs. A null statement id runs
        // nothing.
        while (next != null) {
            next = executeStatement(next);
        }
    }

    /**
     * Runs the given statements one after the other, or each in its own thread.
     * @param statementIDs the statements to run, in order.
     * @param sequential false to run them in parallel.
     * @param what names the task, for the thread names and messages.
     */
    private void runStatements(List statementIDs, boolean sequential, String what) throws WorkFlowExecutionException, DataAccessException {
        // Fewer than two statements run on the calling thread even when parallel is asked. This
        // saves a thread and keeps the caller's transaction in place.
        if (sequential || statementIDs.size() < 2) {
            for (int i = 0; i < statementIDs.size(); i++) {
                runStatement((Long) statementIDs.get(i));
            }
            return;
        }
        List parts = new ArrayList();
        for (int i = 0; i < statementIDs.size(); i++) {
            // Each part runs its statement with runStatement, rule jumps included, on its own
            // thread.
            final Long statementID = (Long) statementIDs.get(i);
            parts.add(new Callable() {
                public Object call() throws Exception {
                    runStatement(statementID);
                    return null;
                }
            });
        }
        runInParallel(parts, what);
    }

    /**
     * Runs each part in a thread of its own. The threads run as the caller's user and join the
     * caller's transaction, if any; all are waited for and the first failure is thrown.
     * @param parts the Callables to run.
     * @param what names the task, for the thread names and messages.
     */
    void runInParallel(List parts, String what) throws WorkFlowExecutionException {
        // One slot is shared by all threads. The synchronized block keeps only the first failure;
        // later ones are dropped.
        final Throwable[] failure = new Throwable[1];
        // The credential and the transaction are read here on the calling thread and applied
        // inside each new thread.
        final Credential credential = context.getCredential();
        final Transaction transaction = currentTransaction();
        List threads = new ArrayList();
        for (int i = 0; i < parts.size(); i++) {
            final Callable part = (Callable) parts.get(i);
            // This is a new thread per part, not a pool: a loop task with REPEAT_COUNT 500 run in
            // parallel starts 500 threads at once. All parts share this executor and its message.
            Thread thread = new Thread(new Runnable() {
                public void run() {
                    TransactionManager tm = null;
                    try {
                        // This makes the part run as the caller's user before anything else runs
                        // on the thread.
                        AuthUtil.setUserCredential(credential);
                        if (transaction != null) {
                            tm = PersistenceUtil.getTransactionManager();
                            // Resume attaches the caller's transaction to this thread. The finally
                            // suspends it again so the ended thread no longer holds it.
                            tm.resume(transaction);
                        }
                        part.call();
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
                                out.log(Level.WARNING, "Cannot detach the transaction from a thread of " + what, e);
                            }
                        }
                    }
                }
            }, "WorkFlow-" + context.getTemplateID() + "-" + what + "-" + i);
            threads.add(thread);
            thread.start();
        }
        out.log(Level.FINE, "Started {0} parallel parts of {1}", new Object[] {Integer.valueOf(threads.size()), what});
        // Every thread is joined before any failure is thrown, so no part is still running when
        // this method returns or throws a part's failure.
        for (int i = 0; i < threads.size(); i++) {
            try {
                ((Thread) threads.get(i)).join();
            } catch (InterruptedException ie) {
                // The interrupt flag is set again so the caller still sees it. The threads not yet
                // joined are not waited for.
                Thread.currentThread().interrupt();
                throw new WorkFlowExecutionException("Interrupted while waiting for the parallel parts of " + what, ie);
            }
        }
        Throwable t = failure[0];
        // A part's WorkFlowExecutionException is thrown as it is. Any other throwable, an Error
        // included, is wrapped with the task name.
        if (t instanceof WorkFlowExecutionException) {
            throw (WorkFlowExecutionException) t;
        } else if (t != null) {
            throw new WorkFlowExecutionException("A parallel part of " + what + " failed: " + t, t);
        }
    }

    /** Returns the transaction of the current thread, or null when there is none.
     */
    private Transaction currentTransaction() {
        try {
            TransactionManager tm = PersistenceUtil.getTransactionManager();
            return (tm == null) ? null : tm.getTransaction();
        } catch (Exception e) {
            // With no transaction manager, or an error reaching it, the parts run without a
            // transaction.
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
            // A true entry ends the rule even when TRUE_STATEMENT_ID is null. The rule's own next
            // statement then follows, and the later entries are never evaluated.
            if (result) {
                return id(entry, "TRUE_STATEMENT_ID");
            }
            Long falseStatementID = id(entry, "FALSE_STATEMENT_ID");
            // A false entry without FALSE_STATEMENT_ID falls through to the next entry. Only a set
            // FALSE_STATEMENT_ID ends the rule on false.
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
            case 51:
                executeEmailTask(taskID);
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
            case 98:
                executeCreateDataObjectTask(taskID);
                break;
            case 99:
                executeCommitDataObjectTask(taskID);
                break;
            case 101:
                executeUpdateDataObjectTask(taskID);
                break;
            case 103:
                executeIterateDataObjectTask(taskID);
                break;
            case 44:
            case 46:
            case 47:
            case 48:
            case 71:
            case 104:
                // These personalities are run by RelationSupport.
                relations().executeTask(taskID, personality);
                break;
            default:
                // The code -1 gets its own message, apart from a known code that has no case.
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
        // A missing header row or a null IS_SEQUENTIAL means sequential.
        boolean sequential = header.isEmpty() || flag(((Row) header.get(0)).get("IS_SEQUENTIAL"), true, "concatenated task " + taskID);
        List entries = sortRows(rows(task, "Concat_Task_List", "CONCAT_TASK_TEMPLATE_ID", taskID), "SEQUENCE_NUMBER");
        List statementIDs = new ArrayList();
        for (int i = 0; i < entries.size(); i++) {
            // A null STATEMENT_ID stays in the list; runStatement runs nothing for it.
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
        // A null, zero or negative REPEAT_COUNT runs the statement no times. The same statement id
        // is listed once per run.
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
        // With CHECK_CONDITION_FIRST false, the body runs once before the first check, as a
        // do-while.
        if (!flag(loop.get("CHECK_CONDITION_FIRST"), true, what)) {
            runStatement(statementID);
        }
        // The condition is evaluated again before every further run. There is no iteration limit.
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
        // Only the first Update_Template_Vars row names the variable; every update row sets that
        // one variable.
        Row target = (Row) targets.get(0);
        Long templateID = id(target, "VARIABLE_TEMPLATE_ID");
        String name = (String) target.get("VARIABLE_NAME");
        List updates = sortRows(rows(task, "Update_Index_Vars", "TASK_TEMPLATE_ID", taskID), "SEQUENCE_NUMBER");
        for (int i = 0; i < updates.size(); i++) {
            Row update = (Row) updates.get(i);
            Object value = evaluateExpression(id(update, "EXPRESSION_ID"));
            // The rows apply in order, so without VAR_INDEX a later row overwrites an earlier one.
            setTemplateVariable(templateID, name, id(update, "VAR_INDEX"), value, what);
        }
    }

    /** Creates the Java_Api CLASS_NAME and executes it with the message and the task's Default_Task_Conf constants.
     */
    private void executeJavaAPITask(Long taskID) throws WorkFlowExecutionException, DataAccessException {
        String what = "Java API task " + taskID;
        Row api = required(wfStruct.getSpecificTaskTemplate(taskID, "Java_Api"), "Java_Api", what);
        String className = (String) api.get("CLASS_NAME");
        // A new instance is made for each run of the task, so no instance state carries from one
        // run to the next.
        JavaAPITask task = (JavaAPITask) newInstance(className, JavaAPITask.class, what);
        Properties constants = new Properties();
        Iterator it = rows(wfStruct.getTaskConstants(taskID), "Default_Task_Conf", "TASK_TEMPLATE_ID", taskID).iterator();
        while (it.hasNext()) {
            Row constant = (Row) it.next();
            Object name = constant.get("CONSTANT_NAME");
            Object value = constant.get("CONSTANT_VALUE");
            // Rows with a null name or value are skipped. Of two rows with one name, the one read
            // last wins.
            if (name != null && value != null) {
                constants.setProperty(name.toString(), value.toString());
            }
        }
        out.log(Level.FINE, "Java API task {0}: {1} with constants {2}", new Object[] {taskID, className, constants});
        try {
            // Only the message and the constants reach the task; results come back through the
            // message.
            task.execute(context.getMessage(), constants);
        } catch (WorkFlowExecutionException wee) {
            // The task's own WorkFlowExecutionException passes unchanged. Any other exception is
            // wrapped with the task and class name.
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
        // The sub-message is filled from the sub-workflow's own template; the only values it gets
        // from this run are the inputs below.
        subMessage.initializeTemplateVariables(subStruct.getTemplateVariables());
        subMessage.initializeTemplateConstants(subStruct.getTemplateConstants());
        subMessage.initializeDataObjectVariables(subStruct.getDataObjectVariables());
        subMessage.setTemplateID(subID.longValue());

        List variables = sortRows(rows(subStruct.getWorkFlowTemplate(), "Template_Variables", "TEMPLATE_ID", subID), "SEQUENCE_ID");
        List inputs = sortRows(rows(task, "WF_Task_Variables", "TASK_TEMPLATE_ID", taskID), "SEQUENCE_ID");
        // More inputs than template variables fail before any input is evaluated.
        if (inputs.size() > variables.size()) {
            throw new WorkFlowExecutionException(what + " passes " + inputs.size() + " values but workflow " + subID + " has " + variables.size() + " template variables");
        }
        for (int i = 0; i < inputs.size(); i++) {
            // Inputs are matched to variables by position in SEQUENCE_ID order, not by name: the
            // second input sets the second variable. With fewer inputs, the rest keep their
            // initial values.
            String name = (String) ((Row) variables.get(i)).get("VARIABLE_NAME");
            // The input expressions are evaluated against this workflow's message, before the
            // sub-workflow starts.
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
        // The executor is listed before the stopped check. A stop arriving after the add reaches
        // it through the list, and one arriving before is caught by the check, so the sub-workflow
        // never starts unstopped.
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
            // The executor is removed in every case, so a later stop does not reach a finished
            // sub-workflow.
            subExecutors.remove(subExecutor);
        }
    }

    /** Returns the cached structure of the workflow, or loads and caches it as the engine does.
     */
    private WorkFlowStructure getWorkFlowStructure(Long templateID) throws DataAccessException {
        CacheRepository cache = CacheManager.getCacheRepository();
        // The cache is keyed by the template id. A cached value that is not a WorkFlowStructure is
        // ignored, and a fresh one is loaded and cached.
        Object cached = (cache != null) ? cache.getFromCache(templateID) : null;
        if (cached instanceof WorkFlowStructure) {
            return (WorkFlowStructure) cached;
        }
        WorkFlowStructure structure = new WorkFlowStructureImpl();
        structure.setWorkFlowTemplateID(templateID.longValue());
        structure.initWFFromDB();
        structure.setSystemVariables(PersistenceUtil.getSystemVariables("SYSTEM_CONSTANTS"));
        // The sub-workflow loads its classes through the same class loader utility as this
        // workflow.
        structure.setClassLoaderUtil(wfStruct.getClassLoaderUtil());
        if (cache != null) {
            // The table names of the structure's data objects are registered with the entry.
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
        // Every caller that may hold a missing id fails here rather than in the structure lookup.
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
                // 5 compares with an integral constant and 120 with a decimal one. Both read the
                // CONSTANT column through toNumber.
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
                // Operators && and || are read as AND and OR; see logicalOperator.
                result = combine(operands, logicalOperator(row, what), what);
                break;
            case 14:
                row = booleanRow(id, "Bool_Expr_With_Terms");
                result = combine(terms(id), logicalOperator(row, what), what);
                break;
            case 15:
                // Personality 15 always joins its terms with AND and reads no OPERATOR column.
                result = combine(terms(id), "AND", what);
                break;
            case 16:
                row = booleanRow(id, "Bool_Neg_Expr");
                // condition rejects a missing value, so negating an unset boolean fails instead of
                // giving true.
                result = Boolean.valueOf(!condition(id(row, "EXP_TO_BE_NEGATED")));
                break;
            case 17:
                row = booleanRow(id, "Custom_Bool_Expr");
                CustomBooleanExpression custom = (CustomBooleanExpression) newInstance((String) row.get("CLASS_NAME"), CustomBooleanExpression.class, what);
                try {
                    // Runtime exceptions of the custom class are wrapped with its name.
                    result = Boolean.valueOf(custom.evaluate(context.getMessage()));
                } catch (RuntimeException e) {
                    throw new WorkFlowExecutionException(what + " (" + row.get("CLASS_NAME") + ") failed: " + e, e);
                }
                break;
            case 66:
                row = booleanRow(id, "Boolean_Constants");
                result = toBoolean(row.get("BOOLEAN_CONSTANT"), what);
                break;
            case 72:
                // This is true when the pattern matches by the row's OPERATOR; the Matcher itself
                // is discarded.
                result = Boolean.valueOf(regExprMatch(id) != null);
                break;
            case 64:
                row = booleanRow(id, "Bool_Str_Dataobj_Expr");
                result = compareStrings(toText(readDataObjectColumn(row, what)), operator(row, what), evaluateString(id(row, "STRING_EXPRESSION_ID")), what);
                break;
            case 65:
            case 121:
                row = booleanRow(id, (personality == 65) ? "Bool_Num_Dataobj_Expr" : "Bool_Decimal_Dataobj_Expr");
                // 65 keeps the column's number type, while 121 compares as a double.
                result = compare((personality == 65) ? toNumber(readDataObjectColumn(row, what), what) : toDouble(readDataObjectColumn(row, what), what),
                        operator(row, what), evaluateNumeric(id(row, "NUMERIC_EXPRESSION_ID")), what);
                break;
            case 105:
                result = toBoolean(dataObjectVariableValue(booleanRow(id, "Boolean_DataObj_Vars")), what);
                break;
            case 1:
            case 3:
            case 4:
                result = toBoolean(evaluateOverRelVars(id, personality, what), what);
                break;
            default:
                throw unsupported("Boolean expression", personality, id);
        }
        // The result can be null, for example for an unset template variable. condition turns that
        // into a failure where a value is needed.
        out.log(Level.FINER, "Boolean expression {0} = {1}", new Object[] {id, result});
        return result;
    }

    /**
     * Evaluates a numeric expression by its personality; the result is a Long for an integral
     * expression (112) and a Double for a decimal one (113).
     */
    public Number evaluateNumeric(Long id) throws WorkFlowExecutionException, DataAccessException {
        int personality = wfStruct.getNumericPersonality(id);
        // The type is read for every personality and decides the result type after the switch.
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
                // The type goes into arithmetic too, so a decimal (113) expression divides in
                // double even with integral operands.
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
                // 68 truncates toward zero: 7.9 gives 7 and -7.9 gives -7.
                result = toLong(evaluateExpression(id(row, "EXPRESSION_ID")), what);
                break;
            case 122:
                row = numericRow(id, "Decimal_Expr_To_Dc");
                result = toDouble(evaluateExpression(id(row, "EXPRESSION_ID")), what);
                break;
            case 90:
                result = startEnd(numericRow(id, "Start_End_Count"), what);
                break;
            case 91:
                result = groupCount(numericRow(id, "Group_Count"), what);
                break;
            case 25:
            case 116:
                result = toNumber(readDataObjectColumn(numericRow(id, (personality == 25) ? "Int_DataObj_Expr" : "Decimal_DataObj_Expr"), what), what);
                break;
            case 54:
                result = toNumber(readObjectAttribute(numericRow(id, "Int_Obj_Expr"), what), what);
                break;
            case 106:
            case 117:
                result = toNumber(dataObjectVariableValue(numericRow(id, (personality == 106) ? "Integral_DataObj_Vars" : "Decimal_DataObj_Vars")), what);
                break;
            case 110:
                // This gives 0 when the variable holds no DataObject or lacks the table.
                result = Long.valueOf(countDataObjectRows(numericRow(id, "Integral_Row_Count")));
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
        // Personalities 133-135, 26 and 68 always give a Long, whatever the expression type. For
        // type 112 a decimal result is truncated: 7.0 / 2 is computed as 3.5 and returned as 3.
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
                // toText formats a time without milliseconds and a Pattern as its regular
                // expression.
                result = toText(readTemplateVariable(row, "STRING_INDEX", what));
                break;
            case 28:
                row = stringRow(id, "Str_Expr_Opr_Expr");
                // 28-30 accept + or CONCAT. One missing side counts as empty; two missing sides
                // give null.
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
            case 92:
                result = matcherGroup(stringRow(id, "String_Matcher_Group"), what);
                break;
            case 31:
                result = toText(readDataObjectColumn(stringRow(id, "Str_DataObj_Expr"), what));
                break;
            case 55:
                result = toText(readObjectAttribute(stringRow(id, "Str_Obj_Expr"), what));
                break;
            case 107:
                result = toText(dataObjectVariableValue(stringRow(id, "String_DataObj_Vars")));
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
                // The base is evaluated first; a missing base or DELTA_TIME fails in addDelta.
                result = addDelta(evaluateTime(id(row, "BASE_TIME_EXPRESSION_ID")), row, what);
                break;
            case 63:
                row = dateRow(id, "Time_Constants");
                result = toTimestamp(row.get("TIME_CONSTANT"), what);
                break;
            case 69:
                row = dateRow(id, "Time_Expr_To_Time");
                // The value may be a time, milliseconds or text; see toTimestamp.
                result = toTimestamp(evaluateExpression(id(row, "EXPRESSION_ID")), what);
                break;
            case 108:
                result = toTimestamp(dataObjectVariableValue(dateRow(id, "Time_DataObj_Vars")), what);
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
     * Evaluates a pattern expression by its personality (86-89, 109); see buildPattern.
     */
    public Pattern evaluatePattern(Long id) throws WorkFlowExecutionException, DataAccessException {
        int personality = wfStruct.getPatternExpressionPersonality(id);
        switch (personality) {
            case 86:
            case 87:
            case 88:
            case 89:
            case 109:
                return buildPattern(id, personality);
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
        // An unset variable read yields null here, which a rule, a loop or a logical operand
        // cannot use.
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
            // This short-circuits: AND stops at the first false operand and OR at the first true.
            // An empty list gives true for AND and false for OR.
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
            // The structure's list is copied first, because sortRows sorts in place and returns
            // the same list.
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
        // The right side is evaluated only when set, since LENGTH needs none.
        String right = (rightID == null) ? null : evaluateString(rightID);
        if (left == null || (right == null && !"LENGTH".equals(op))) {
            throw new WorkFlowExecutionException(what + ": an operand of " + op + " has no value");
        }
        // In abcabc, INDEXOF c gives 2 and LASTINDEXOF c gives 5. COMPARE gives the
        // String.compareTo difference, not just -1, 0 or 1.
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
        // A missing operand fails; it never counts as 0.
        if (left == null || right == null) {
            throw new WorkFlowExecutionException(what + ": an operand of " + op + " has no value");
        }
        try {
            // Long arithmetic needs both operands integral and a type other than decimal. Then 7 /
            // 2 gives 3 and -7 % 2 gives -1; with type 113, or a Double operand, 7 / 2 gives 3.5.
            if (type != 113 && isIntegral(left) && isIntegral(right)) {
                long a = left.longValue();
                long b = right.longValue();
                switch (op) {
                    // Long overflow wraps around without an error, as Java long arithmetic does.
                    case "+": return Long.valueOf(a + b);
                    case "-": return Long.valueOf(a - b);
                    case "*": return Long.valueOf(a * b);
                    // A long division or remainder by zero throws ArithmeticException, reported
                    // below. The double branch gives Infinity or NaN instead.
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
        // For example, a + null gives a, while null + null stays null.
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
        // A trailing S is dropped so plurals work: DAYS and MILLISECONDS count as DAY and
        // MILLISECOND.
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
        // Calendar.add takes an int. The range is checked after the sign is applied, so a
        // subtraction is bounded too.
        if (amount > Integer.MAX_VALUE || amount < Integer.MIN_VALUE) {
            throw new WorkFlowExecutionException(what + ": DELTA_TIME " + delta + " is too large");
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(base.getTime());
        // Calendar.add keeps the date valid: the 31st plus one MONTH lands on the last day of a
        // shorter month. It uses the default time zone, so one DAY across a daylight saving change
        // is not 24 hours.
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
            // A Long and a Double compare as doubles. Double.compare orders NaN above every
            // number.
            result = (isIntegral(l) && isIntegral(r)) ? Long.compare(l.longValue(), r.longValue()) : Double.compare(l.doubleValue(), r.doubleValue());
        } else if (left instanceof Date && right instanceof Date) {
            result = Long.compare(((Date) left).getTime(), ((Date) right).getTime());
        } else {
            // A number against a time, or either against another type, fails.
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
                // Other operators compare case-sensitively in String.compareTo order, so B < a is
                // true. An unknown operator fails in relation.
                return Boolean.valueOf(relation(left.compareTo(right), op, what));
        }
    }

    /** Answers == and != when a value is missing; any other comparison of a missing value fails.
     */
    private Boolean nullComparison(Object left, String op, Object right, String what) throws WorkFlowExecutionException {
        // With a missing operand, == is true only when both are missing.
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
        // An index on a variable that is not an array is ignored, and the whole value is returned.
        if (indexID == null || !message.isArray(templateID, name)) {
            return value;
        }
        // The index is evaluated even when the array is unset, so a bad index expression fails
        // before the null result is returned.
        int index = evaluateIndex(indexID, what);
        if (value == null) {
            return null;
        }
        if (!(value instanceof List)) {
            throw new WorkFlowExecutionException(what + ": the array variable " + name + " of template " + templateID + " holds no list");
        }
        List list = (List) value;
        // An index beyond the end reads null, not an error.
        return (index < list.size()) ? list.get(index) : null;
    }

    /**
     * Sets a template variable, converted to its VARIABLE_TYPE, or with an index expression the
     * element of the array variable at its value; the list is padded with null up to the index.
     */
    private void setTemplateVariable(Long templateID, String name, Long indexID, Object value, String what) throws WorkFlowExecutionException, DataAccessException {
        WorkFlowMessage message = context.getMessage();
        String variable = "variable " + name + " of template " + templateID;
        // The value is converted first; with an index, the converted value becomes the element.
        value = convertValue(value, message.getVariableType(templateID, name), what + " " + variable);
        if (indexID != null) {
            if (!message.isArray(templateID, name)) {
                throw new WorkFlowExecutionException(what + ": the " + variable + " is not an array");
            }
            int index = evaluateIndex(indexID, what);
            Object current = message.getVariable(templateID, name);
            // The list is copied, never changed in place, so the list the message held before
            // stays as it was. For example, [a] set at index 3 becomes [a, null, null, v].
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
        // A decimal index is truncated by toLong, so 2.7 gives 2. A negative index or one beyond
        // the int range fails.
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
        // Lists are converted element by element into a new list, also when the type is null.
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
        // Type names are trimmed and upper-cased, so integral and Integral match INTEGRAL.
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
                // Long is tried first so whole numbers stay integral: 12 gives 12L, 12.5 gives
                // 12.5 and 1e3 gives 1000.0. Booleans and dates fail.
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
        // A decimal is truncated toward zero. A Double beyond the long range becomes
        // Long.MAX_VALUE or Long.MIN_VALUE.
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
        // Only true or false is accepted, in any case; yes or 1 fail.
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
            // A number is taken as milliseconds since the epoch.
            return new Timestamp(((Number) value).longValue());
        }
        String text = value.toString().trim();
        try {
            // A 10-character text is taken as a date alone and gets 00:00:00. Any other text must
            // have the full form Timestamp.valueOf accepts, fractional seconds optional.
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
            // A new SimpleDateFormat is made per call, since that class is not thread-safe and
            // parallel parts can format at the same time. Milliseconds are dropped from the text.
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
        // A text that is not a boolean fails instead of giving the default.
        return (b == null) ? defaultValue : b.booleanValue();
    }

    private boolean isIntegral(Number number) {
        // BigInteger, BigDecimal and Float count as not integral and go through double.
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
        // This is why and or startsWith match the upper-case operator names.
        return op.toString().trim().toUpperCase();
    }

    /** Returns the row of the given boolean expression table for the expression.
     */
    private Row booleanRow(Long id, String table) throws WorkFlowExecutionException, DataAccessException {
        // The expression row is fetched first and the table row is looked up from it; a missing
        // one of either fails.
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

    static Row required(Row row, String table, String what) throws WorkFlowExecutionException {
        if (row == null) {
            throw new WorkFlowExecutionException("No " + table + " row for " + what);
        }
        return row;
    }

    /** Returns an id column as a Long.
     */
    static Long id(Row row, String column) {
        Object value = (row == null) ? null : row.get(column);
        // Any Number is narrowed to long, so a decimal id 3.9 becomes 3.
        return (value == null || value instanceof Long) ? (Long) value : Long.valueOf(((Number) value).longValue());
    }

    /** Returns the rows of the table whose column equals the key (all rows when the key is null).
     */
    static List rows(DataObject dataObject, String table, String column, Long key) throws DataAccessException {
        List result = new ArrayList();
        // A missing DataObject or table gives an empty list, never null. A new list is made on
        // each call, so sorting it leaves the DataObject alone.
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
    static List sortRows(List rowList, final String column) {
        Collections.sort(rowList, new Comparator() {
            public int compare(Object o1, Object o2) {
                Number n1 = (Number) ((Row) o1).get(column);
                Number n2 = (Number) ((Row) o2).get(column);
                if (n1 == null || n2 == null) {
                    // Missing values go last. Collections.sort is stable, so equal keys keep their
                    // DataObject order. Decimal keys compare as truncated longs, so 1.2 and 1.7
                    // tie.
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
            // The name is trimmed, and the class needs an accessible no-argument constructor.
            // Catching LinkageError covers a class that is missing or fails its static
            // initialization.
            instance = wfStruct.getClassForName(className.trim()).getDeclaredConstructor().newInstance();
        } catch (Exception | LinkageError e) {
            throw new WorkFlowExecutionException("Cannot create the class " + className + " of " + what + ": " + e, e);
        }
        // The type is checked after construction, so the constructor has already run when this
        // fails.
        if (!type.isInstance(instance)) {
            throw new WorkFlowExecutionException("The class " + className + " of " + what + " does not implement " + type.getName());
        }
        return instance;
    }

    // ---- email ----

    /** Connection, read and write timeout of the mail server, in milliseconds.
     */
    private static final String MAIL_TIMEOUT = "5000";

    /**
     * Sends the mail that the Email_Task row describes through the SMTP server of its Mail_Server
     * row (SERVER_NAME host, PORT, no authentication). The subject and body (Email_Message), the
     * from address and every Email_To_Address and Email_CC_Address are string expressions; an
     * address text may hold several addresses separated by commas. The mail is multipart: the body
     * as text, then one part per Email_Attachments row (in ATTACHMENT_ID order) with the file at the value of the
     * Attachment's FILE_PATH_ID (relative to the working directory), the file's name and the MIME
     * type at the value of FILE_TYPE_ID (guessed from the name when null).
     * @throws WorkFlowExecutionException when a row or an attachment file is missing, an address is
     * malformed or the mail cannot be sent.
     */
    private void executeEmailTask(Long taskID) throws WorkFlowExecutionException, DataAccessException {
        String what = "email task " + taskID;
        DataObject task = wfStruct.getStaticEmailTaskTemplate(taskID);
        List tasks = rows(task, "Email_Task", "TASK_TEMPLATE_ID", taskID);
        Row email = required(tasks.isEmpty() ? null : (Row) tasks.get(0), "Email_Task", what);
        Row server = required(wfStruct.getMailServerDetails(id(email, "SERVER_ID")), "Mail_Server", what);
        Row text = required(wfStruct.getEmailMessageDetails(id(email, "MESSAGE_ID")), "Email_Message", what);
        // Host and port are joined here only for the log and error texts.
        String address = server.get("SERVER_NAME") + ":" + server.get("PORT");
        Properties props = new Properties();
        props.setProperty("mail.transport.protocol", "smtp");
        props.setProperty("mail.smtp.host", String.valueOf(server.get("SERVER_NAME")));
        props.setProperty("mail.smtp.port", String.valueOf(server.get("PORT")));
        // No credentials are sent; the server must accept mail without authentication.
        props.setProperty("mail.smtp.auth", "false");
        // The 5000 ms connect, read and write timeouts keep a server that does not answer from
        // holding the run indefinitely.
        props.setProperty("mail.smtp.connectiontimeout", MAIL_TIMEOUT);
        props.setProperty("mail.smtp.timeout", MAIL_TIMEOUT);
        props.setProperty("mail.smtp.writetimeout", MAIL_TIMEOUT);
        try {
            MimeMessage mail = new MimeMessage(Session.getInstance(props));
            String from = mailText(id(email, "FROM_ADDRESS_EXPR_ID"));
            // No FROM expression, or a null value, leaves the From header unset.
            if (from != null) {
                mail.setFrom(new InternetAddress(from));
            }
            mail.setRecipients(Message.RecipientType.TO, mailAddresses(task, "Email_To_Address", "TO_ADDRESS_EXPR_ID", taskID));
            mail.setRecipients(Message.RecipientType.CC, mailAddresses(task, "Email_CC_Address", "CC_ADDRESS_EXPR_ID", taskID));
            mail.setSubject(mailText(id(text, "SUBJECT_EXPR_ID")), "UTF-8");
            MimeMultipart content = new MimeMultipart();
            MimeBodyPart body = new MimeBodyPart();
            String bodyText = mailText(id(text, "MESSAGE_EXPR_ID"));
            // A missing body is sent as an empty text part. The body is always the first part.
            body.setText((bodyText == null) ? "" : bodyText, "UTF-8");
            content.addBodyPart(body);
            Iterator it = sortRows(rows(task, "Email_Attachments", "TASK_TEMPLATE_ID", taskID), "ATTACHMENT_ID").iterator();
            while (it.hasNext()) {
                Long attachmentID = id((Row) it.next(), "ATTACHMENT_ID");
                List found = rows(wfStruct.getEmailAttachments(attachmentID), "Attachment", "ATTACHMENT_ID", attachmentID);
                Row attachment = required(found.isEmpty() ? null : (Row) found.get(0), "Attachment", what + " attachment " + attachmentID);
                String path = mailText(id(attachment, "FILE_PATH_ID"));
                // A null path becomes an empty name, which is no file and fails below.
                File file = new File((path == null) ? "" : path);
                // This is checked first so a missing file fails with the attachment id rather than
                // inside attachFile.
                if (!file.isFile()) {
                    throw new WorkFlowExecutionException(what + ": attachment " + attachmentID + " names no file: " + path);
                }
                MimeBodyPart part = new MimeBodyPart();
                part.attachFile(file, mailText(id(attachment, "FILE_TYPE_ID")), null);
                content.addBodyPart(part);
            }
            mail.setContent(content);
            out.log(Level.FINE, "Email task {0}: sending \"{1}\" through {2}", new Object[] {taskID, mail.getSubject(), address});
            Transport.send(mail);
        } catch (MessagingException | IOException e) {
            throw new WorkFlowExecutionException(what + ": cannot send the mail through " + address + ": " + e, e);
        }
    }

    /** Evaluates a string expression of the email task; null when no expression is given.
     */
    private String mailText(Long expressionID) throws WorkFlowExecutionException, DataAccessException {
        return (expressionID == null) ? null : evaluateString(expressionID);
    }

    /** Returns the addresses at the values of the address expressions of the task's rows in the table,
     *  in expression id order.
     */
    private InternetAddress[] mailAddresses(DataObject task, String table, String column, Long taskID) throws WorkFlowExecutionException, DataAccessException, MessagingException {
        List addresses = new ArrayList();
        // The rows are sorted by the expression id column itself, so recipients come in expression
        // id order.
        Iterator it = sortRows(rows(task, table, "TASK_TEMPLATE_ID", taskID), column).iterator();
        while (it.hasNext()) {
            String value = mailText(id((Row) it.next(), column));
            if (value != null) {
                // Comma-separated lists are parsed strictly. A malformed address throws
                // AddressException, which is a MessagingException.
                addresses.addAll(Arrays.asList(InternetAddress.parse(value)));
            }
        }
        return (InternetAddress[]) addresses.toArray(new InternetAddress[addresses.size()]);
    }

    // ---- patterns ----

    /**
     * Builds the Pattern of a pattern expression: 86 from its parent class expression
     * (Pattern_To_Char_Expr.PARENT_EXPR_ID, compiled with the CASE_INSENSITIVE, PERMIT_COMMENTS,
     * DOT_ALL and IS_MULTILINE flags), 87 compiled from the value of its string expression
     * (Pattern_To_Str_Expr), 89 the value of a template variable (Pattern_Template_Vars), 88 of an
     * attribute of a relvar's current row (Pattern_Variables) or 109 of a DataObject variable's
     * column (Pattern_DataObj_Vars): a Pattern as it is, any other value compiled from its text. A Boundary_Matchers row of the expression
     * puts BEGIN_MATCHER before and END_MATCHER after it, as in {@code ^(?:regex)$}.
     * @return the Pattern, or null when the string or variable read has no value.
     * @throws WorkFlowExecutionException when a row is missing or the regular expression is invalid.
     */
    private Pattern buildPattern(Long id, int personality) throws WorkFlowExecutionException, DataAccessException {
        String what = "pattern expression " + id;
        String regex;
        int flags = 0;
        if (personality == 86) {
            Row row = patternRow(id, "Pattern_To_Char_Expr");
            regex = parentClassRegex(reference(row, "PARENT_EXPR_ID", what), what);
            // Flags are set only for 86. 87 compiles without flags, so case-insensitivity there
            // needs an inline flag such as (?i).
            flags = (flag(row.get("CASE_INSENSITIVE"), false, what) ? Pattern.CASE_INSENSITIVE : 0)
                | (flag(row.get("PERMIT_COMMENTS"), false, what) ? Pattern.COMMENTS : 0)
                | (flag(row.get("DOT_ALL"), false, what) ? Pattern.DOTALL : 0)
                | (flag(row.get("IS_MULTILINE"), false, what) ? Pattern.MULTILINE : 0);
        } else if (personality == 87) {
            regex = evaluateString(reference(patternRow(id, "Pattern_To_Str_Expr"), "STRING_EXPRESSION_ID", what));
        } else {
            Object value;
            if (personality == 88) {
                Row row = patternRow(id, "Pattern_Variables");
                value = readRelVarAttribute(id(row, "RELVAR_ID"), (String) row.get("ATTRIBUTE_NAME"));
            } else if (personality == 109) {
                value = dataObjectVariableValue(patternRow(id, "Pattern_DataObj_Vars"));
            } else {
                value = readTemplateVariable(patternRow(id, "Pattern_Template_Vars"), "PATTERN_INDEX", what);
            }
            // A Pattern without boundary matchers is returned as it is, keeping its flags. With
            // boundary matchers, its text and flags are reused and the boundaries wrap it below.
            if (value instanceof Pattern && !wfStruct.checkBoundaryMatchersExists(id)) {
                return (Pattern) value;
            } else if (value instanceof Pattern) {
                regex = ((Pattern) value).pattern();
                flags = ((Pattern) value).flags();
            } else {
                regex = toText(value);
            }
        }
        // A missing string or variable value gives no pattern rather than an error; regExprMatch
        // and groupCount reject it.
        if (regex == null) {
            return null;
        }
        if (wfStruct.checkBoundaryMatchersExists(id)) {
            Row row = patternRow(id, "Boundary_Matchers");
            Object begin = row.get("BEGIN_MATCHER");
            Object end = row.get("END_MATCHER");
            // The non-capturing group keeps an alternation inside the boundaries and adds no group
            // number: begin ^, end $ and a|b give ^(?:a|b)$.
            regex = ((begin == null) ? "" : begin.toString()) + "(?:" + regex + ")" + ((end == null) ? "" : end.toString());
        }
        try {
            Pattern pattern = Pattern.compile(regex, flags);
            out.log(Level.FINER, "Pattern expression {0} = {1}", new Object[] {id, regex});
            return pattern;
        } catch (PatternSyntaxException e) {
            // The full regular expression is put into the message alongside the description.
            throw new WorkFlowExecutionException(what + ": invalid regular expression " + regex + ": " + e.getDescription(), e);
        }
    }

    /**
     * The regular expression of a parent class expression: 75 the Simple_Class_Expr.STRING_CONSTANT
     * as written (regular expression text, like the predefined classes and boundary matchers), 77 its
     * character class (Par_Char_Class_Expr), 76 its two parent class expressions joined by the
     * Class_Expr_Opr_Expr OPERATOR: {@code +} or CONCAT (one after the other), {@code |} or OR
     * (either). Then a Quotation row makes the part literal (OPERATOR {@code \Q} or QUOTE: the
     * whole part as by Pattern.quote; {@code \}: a backslash before each character that is not a
     * letter or digit), Parent_Class_Expr.IS_GROUP makes it a capturing group, and a Quantifier row
     * appends its quantifier; an alternation or a quantified part that is not a group or a single
     * character class is enclosed in {@code (?:...)}.
     */
    private String parentClassRegex(Long id, String what) throws WorkFlowExecutionException, DataAccessException {
        int personality = wfStruct.getParentClassPersonality(id);
        String part;
        boolean atom = false;
        boolean alternation = false;
        Row row;
        switch (personality) {
            case 75:
                part = constantText(parentRow(id, "Simple_Class_Expr"), "STRING_CONSTANT", what);
                break;
            case 77:
                part = charClassRegex(reference(parentRow(id, "Par_Char_Class_Expr"), "CHAR_CLASS_EXPR_ID", what), what);
                // Only a character class counts as a single atom. A constant (75) does not, so the
                // constant a with * becomes (?:a)*.
                atom = true;
                break;
            case 76:
                row = parentRow(id, "Class_Expr_Opr_Expr");
                String op = operator(row, "parent class expression " + id);
                String left = parentClassRegex(reference(row, "LEFT_PATTERN_EXPR_ID", what), what);
                String right = parentClassRegex(reference(row, "RIGHT_PATTERN_EXPR_ID", what), what);
                alternation = "|".equals(op) || "OR".equals(op);
                if (!alternation && !"+".equals(op) && !"CONCAT".equals(op)) {
                    throw new WorkFlowExecutionException("Unknown operator " + op + " in parent class expression " + id + " of " + what);
                }
                // + and CONCAT put the parts side by side. Each side was built first and grouped
                // as it needs.
                part = left + (alternation ? "|" : "") + right;
                break;
            default:
                throw unsupported("Parent class expression", personality, id);
        }
        if (wfStruct.checkQuotationExists(id)) {
            part = quote(part, operator(parentRow(id, "Quotation"), "quotation " + id), what);
            // Quoted text spans several characters, so it is no longer an atom and a quantifier
            // needs the group.
            atom = false;
        }
        // quantified is read before grouping, since it decides whether a wrapper is needed.
        boolean quantified = wfStruct.checkQuantifierExists(id, "Quantifier", "PARENT_EXPR_ID");
        Row parent = wfStruct.getSpecificParentClassExpr(id, "Parent_Class_Expr");
        if (parent != null && flag(parent.get("IS_GROUP"), false, what)) {
            part = "(" + part + ")";
        } else if (alternation || (quantified && !atom)) {
            part = "(?:" + part + ")";
        }
        // The quantifier is appended after grouping so it applies to the whole part: ab with +
        // gives (?:ab)+, while [a-z] with + gives [a-z]+.
        return quantified ? part + quantifier(id, what) : part;
    }

    /** Makes a part literal by the Quotation OPERATOR (see parentClassRegex).
     */
    private String quote(String part, String op, String what) throws WorkFlowExecutionException {
        if ("\\Q".equals(op) || "QUOTE".equals(op)) {
            return Pattern.quote(part);
        } else if (!"\\".equals(op)) {
            throw new WorkFlowExecutionException("Unknown quotation operator " + op + " in " + what);
        }
        StringBuffer quoted = new StringBuffer();
        for (int i = 0; i < part.length(); i++) {
            char c = part.charAt(i);
            // Letters and digits stay unescaped, because a backslash before them forms constructs
            // such as \d or \1. For example, a.b gives a\.b.
            quoted.append(Character.isLetterOrDigit(c) ? "" : "\\").append(c);
        }
        return quoted.toString();
    }

    /** The quantifier of a parent class expression: 84 the Quantifier_Operator OPERATOR (greedy
     *  {@code * + ?}, each optionally followed by {@code ?} (reluctant) or {@code +} (possessive)),
     *  85 the Quantifier_Range {MIN_REPEAT_TIMES,MAX_REPEAT_TIMES} (no minimum: 0; no maximum: unbounded).
     */
    private String quantifier(Long id, String what) throws WorkFlowExecutionException, DataAccessException {
        int personality = wfStruct.getQuantifierPersonality(id);
        if (personality == 84) {
            String op = operator(required(wfStruct.getSpecificQuantifier(id, "Quantifier_Operator"), "Quantifier_Operator", what), "quantifier " + id);
            // The operator is one of * + ? optionally followed by ? or +. So *, +?, ?+ and ++
            // pass, while ** and an empty operator fail.
            if (op.length() == 0 || op.length() > 2 || "*+?".indexOf(op.charAt(0)) < 0 || (op.length() == 2 && "?+".indexOf(op.charAt(1)) < 0)) {
                throw new WorkFlowExecutionException("Unknown quantifier " + op + " of parent class expression " + id + " in " + what);
            }
            return op;
        } else if (personality == 85) {
            Row row = required(wfStruct.getSpecificQuantifier(id, "Quantifier_Range"), "Quantifier_Range", what);
            Object min = row.get("MIN_REPEAT_TIMES");
            Object max = row.get("MAX_REPEAT_TIMES");
            // The bounds are copied as text: min 2 and no max give {2,}, and neither gives {0,}. A
            // bound that is no number fails when buildPattern compiles the pattern.
            return "{" + ((min == null) ? "0" : min.toString()) + "," + ((max == null) ? "" : max.toString()) + "}";
        }
        throw unsupported("Quantifier", personality, id);
    }

    /** The regular expression of a character class: 78 the Pre_Def_Char_Class.CHAR_CLASS_CONSTANT as
     *  written (e.g. {@code \d . \p{Alpha}}), 79 a user defined class, always in brackets: 80 the
     *  Udef_Char_Cls_Const.CHAR_CLASS_CONSTANT as the class's content ({@code abc} gives {@code [abc]},
     *  {@code ^0-9} gives {@code [^0-9]}), 82 two character classes joined by the Udef_Expr_Opr_Expr
     *  OPERATOR: {@code |} or UNION {@code [LR]}, {@code &&} or INTERSECTION {@code [L&&R]}, {@code -}
     *  or SUBTRACTION {@code [L&&[^R]]}, 83 the range between the constants of the two user defined
     *  classes of Udef_Class_Range ({@code [a-z]}).
     */
    private String charClassRegex(Long id, String what) throws WorkFlowExecutionException, DataAccessException {
        int personality = wfStruct.getCharachterClassPersonality(id);
        if (personality == 78) {
            // 78 is not bracketed, so \d or . are used as written.
            return constantText(required(wfStruct.getSpecificCharachterClass(id, "Pre_Def_Char_Class"), "Pre_Def_Char_Class", what), "CHAR_CLASS_CONSTANT", what);
        } else if (personality != 79) {
            throw unsupported("Character class", personality, id);
        }
        // The user defined levels are looked up by the same id as the character class.
        personality = wfStruct.getUserDefPersonality(id);
        if (personality == 80) {
            // 80 puts the constant inside brackets: ^0-9 gives [^0-9].
            return "[" + userDefConstant(id, what) + "]";
        } else if (personality != 81) {
            throw unsupported("User defined character class", personality, id);
        }
        personality = wfStruct.getUserDefExprPersonality(id);
        if (personality == 83) {
            Row row = required(wfStruct.getSpecificUserDefClassExpr(id, "Udef_Class_Range"), "Udef_Class_Range", what);
            // The constants are put in as they are. One-character constants give a range such as
            // [a-z]; longer ones make a different class, so ab and yz give [ab-yz].
            return "[" + userDefConstant(reference(row, "LEFT_CLASS_EXPR_ID", what), what) + "-" + userDefConstant(reference(row, "RIGHT_CLASS_EXPR_ID", what), what) + "]";
        } else if (personality != 82) {
            throw unsupported("User defined character class expression", personality, id);
        }
        Row row = required(wfStruct.getSpecificUserDefClassExpr(id, "Udef_Expr_Opr_Expr"), "Udef_Expr_Opr_Expr", what);
        String op = operator(row, "character class " + id);
        String left = charClassRegex(reference(row, "LEFT_CLASS_EXPR_ID", what), what);
        String right = charClassRegex(reference(row, "RIGHT_CLASS_EXPR_ID", what), what);
        if ("|".equals(op) || "UNION".equals(op)) {
            // Both sides are already bracketed or predefined classes, so the union nests them:
            // [a-z] and [0-9] give [[a-z][0-9]].
            return "[" + left + right + "]";
        } else if ("&&".equals(op) || "INTERSECTION".equals(op)) {
            return "[" + left + "&&" + right + "]";
        } else if ("-".equals(op) || "SUBTRACTION".equals(op)) {
            // Subtraction is written as intersection with the complement: [a-z] minus [aeiou]
            // gives [[a-z]&&[^[aeiou]]].
            return "[" + left + "&&[^" + right + "]]";
        }
        throw new WorkFlowExecutionException("Unknown operator " + op + " in character class " + id + " of " + what);
    }

    /** The Udef_Char_Cls_Const.CHAR_CLASS_CONSTANT of a user defined class.
     */
    private String userDefConstant(Long id, String what) throws WorkFlowExecutionException, DataAccessException {
        return constantText(required(wfStruct.getSpecificUserDefClass(id, "Udef_Char_Cls_Const"), "Udef_Char_Cls_Const", what), "CHAR_CLASS_CONSTANT", what);
    }

    /**
     * Matches the pattern of a Boolean_Reg_Expr expression (PATTERN_EXPR_ID) against its string
     * (CHAR_SEQUENCE_ID) by its OPERATOR: MATCHES the whole string, FIND the first match in it.
     * @return the Matcher on the match, or null when it does not match.
     */
    private Matcher regExprMatch(Long booleanID) throws WorkFlowExecutionException, DataAccessException {
        String what = "regular expression " + booleanID;
        Row row = booleanRow(booleanID, "Boolean_Reg_Expr");
        String op = operator(row, what);
        Pattern pattern = evaluatePattern(reference(row, "PATTERN_EXPR_ID", what));
        String input = evaluateString(reference(row, "CHAR_SEQUENCE_ID", what));
        if (pattern == null || input == null) {
            throw new WorkFlowExecutionException(what + ": the " + ((pattern == null) ? "pattern" : "string") + " has no value");
        }
        Matcher matcher = pattern.matcher(input);
        boolean found;
        if ("MATCHES".equals(op)) {
            found = matcher.matches();
        } else if ("FIND".equals(op)) {
            found = matcher.find();
        } else {
            throw new WorkFlowExecutionException("Unknown operator " + op + " in " + what);
        }
        // The returned Matcher still holds the match, which startEnd and matcherGroup read. FIND
        // keeps only the first match.
        return found ? matcher : null;
    }

    /** Start_End_Count: the START or END (OPERATION) index of group START_END_INDEX (0 or none:
     *  the whole match) of the match of the BOOLEAN_REG_EXPR_ID expression; -1 when it does not
     *  match or the group took no part in the match.
     */
    private Long startEnd(Row row, String what) throws WorkFlowExecutionException, DataAccessException {
        Object operation = row.get("OPERATION");
        String op = (operation == null) ? "" : operation.toString().trim().toUpperCase();
        // The operation is checked before matching, so an unknown operation fails even when
        // nothing matches.
        if (!"START".equals(op) && !"END".equals(op)) {
            throw new WorkFlowExecutionException("Unknown operation " + operation + " in " + what);
        }
        Matcher matcher = regExprMatch(reference(row, "BOOLEAN_REG_EXPR_ID", what));
        if (matcher == null) {
            // No match gives -1 for both START and END.
            return Long.valueOf(-1);
        }
        int group = groupIndex(row.get("START_END_INDEX"), matcher, what);
        // END is the index after the match. FIND of (\d+) in ab12 gives START 2 and END 4 for
        // group 1; a group that took no part gives -1.
        return Long.valueOf("START".equals(op) ? matcher.start(group) : matcher.end(group));
    }

    /** Group_Count: the number of capturing groups of the pattern PATTERN_EXPR_ID.
     */
    private Long groupCount(Row row, String what) throws WorkFlowExecutionException, DataAccessException {
        Pattern pattern = evaluatePattern(reference(row, "PATTERN_EXPR_ID", what));
        if (pattern == null) {
            throw new WorkFlowExecutionException(what + ": the pattern has no value");
        }
        // An empty input is enough to build a Matcher. groupCount counts capturing groups only, so
        // the (?:...) wrappers added in this class never change it.
        return Long.valueOf(pattern.matcher("").groupCount());
    }

    /** String_Matcher_Group: the text of group GROUP_INDEX (0 or none: the whole match) of the match of
     *  the BOOLEAN_REG_EXPR_ID expression; null when it does not match or the group took no part.
     */
    private String matcherGroup(Row row, String what) throws WorkFlowExecutionException, DataAccessException {
        Matcher matcher = regExprMatch(reference(row, "BOOLEAN_REG_EXPR_ID", what));
        // A group that took no part in the match gives null.
        return (matcher == null) ? null : matcher.group(groupIndex(row.get("GROUP_INDEX"), matcher, what));
    }

    /** A group index of the matcher's pattern; none gives 0.
     */
    private int groupIndex(Object index, Matcher matcher, String what) throws WorkFlowExecutionException {
        // A decimal index is truncated, and null means the whole match.
        int group = (index == null) ? 0 : ((Number) index).intValue();
        if (group < 0 || group > matcher.groupCount()) {
            throw new WorkFlowExecutionException(what + ": the pattern " + matcher.pattern() + " has no group " + group);
        }
        return group;
    }

    private Row patternRow(Long id, String table) throws WorkFlowExecutionException, DataAccessException {
        return required(wfStruct.getSpecificPatternExpression(id, table), table, "pattern expression " + id);
    }

    private Row parentRow(Long id, String table) throws WorkFlowExecutionException, DataAccessException {
        return required(wfStruct.getSpecificParentClassExpr(id, table), table, "parent class expression " + id);
    }

    /** An id column that must be set.
     */
    private Long reference(Row row, String column, String what) throws WorkFlowExecutionException {
        Long value = id(row, column);
        if (value == null) {
            throw new WorkFlowExecutionException("No " + column + " in " + row.getTableName() + " of " + what);
        }
        return value;
    }

    /** A text column that must be set.
     */
    private String constantText(Row row, String column, String what) throws WorkFlowExecutionException {
        Object value = row.get(column);
        if (value == null) {
            throw new WorkFlowExecutionException("No " + column + " in " + row.getTableName() + " of " + what);
        }
        return value.toString();
    }

    // ---- DataObject variables and object expressions ----
    //
    // A DataObject variable (DataObj_Variables: TEMPLATE_ID, VARIABLE_NAME, PERSONALITY_NAME) is
    // held in the message by template id and name; the root table of its personality is the
    // first of PersonalityConfigurationUtil.getConstituentTables. The DataObject-variable
    // expressions (105-108, 117) read COLUMN_NAME of the row at TABLE_ARRAY_INDEX (null: 0) of
    // TABLE_NAME of the variable; a variable that holds no DataObject, or no row at that index,
    // reads as null. The object expressions read the objects the caller put into the message
    // with setObject: a DataObject (*_DataObj_Expr: the first row of TABLE_NAME) or any object
    // (*_Obj_Expr: a Map key where IS_HASHMAP, else the public getter getX of ATTRIBUTE_NAME x).

    /**
     * Fills the DataObject variable that the Cr_DataObj_Task row names (TEMPLATE_ID,
     * VARIABLE_NAME). Where IS_NEW is true it gets an empty DataObject. Otherwise it gets every
     * root row of its personality, with the rows of the other tables of the personality related to
     * it, for which BOOLEAN_EXPRESSION_ID holds (all when it is null). The condition is evaluated
     * once per root row while the variable being filled holds just that candidate, so the
     * DataObject-variable expressions on it at index 0 read the candidate row.
     */
    private void executeCreateDataObjectTask(Long taskID) throws WorkFlowExecutionException, DataAccessException {
        String what = "create DataObject task " + taskID;
        Row task = required(wfStruct.getSpecificTaskTemplate(taskID, "Cr_DataObj_Task"), "Cr_DataObj_Task", what);
        Long templateID = id(task, "TEMPLATE_ID");
        String name = (String) task.get("VARIABLE_NAME");
        List tables = personalityTables(templateID, name, what);
        WorkFlowMessage message = context.getMessage();
        DataObject result = PersistenceUtil.getPersistence().constructDataObject();
        if (!flag(task.get("IS_NEW"), false, what)) {
            Long conditionID = id(task, "BOOLEAN_EXPRESSION_ID");
            // No criteria is given, so every row of the personality's tables is loaded; the
            // condition filters them in memory.
            DataObject all = PersistenceUtil.getPersistence().get(tables, null);
            for (Iterator it = all.getRows((String) tables.get(0)); it.hasNext(); ) {
                DataObject candidate = all.getDataObject(tables, (Row) it.next());
                if (conditionID != null) {
                    // The variable holds each candidate while its condition runs; the result
                    // replaces it only at the end. Until then, expressions on the variable see a
                    // single root row at index 0.
                    message.setDataObjectVariable(templateID, name, candidate);
                    if (!condition(conditionID)) {
                        continue;
                    }
                }
                result.merge(candidate);
            }
        }
        // Math.max keeps a negative table size out of the logged count.
        out.log(Level.FINE, "Create DataObject task {0}: variable {1} of template {2} holds {3} rows of {4}",
                new Object[] {taskID, name, templateID, Integer.valueOf(Math.max(0, result.size((String) tables.get(0)))), tables.get(0)});
        // The result replaces whatever the variable held, also when IS_NEW is true.
        message.setDataObjectVariable(templateID, name, result);
    }

    /**
     * Sets, in SEQUENCE_NUMBER order, the column that each Upd_DataObj_Var_Task row names by
     * DATAOBJ_VAR_COLUMN_ID to the value of its VALUE_EXPRESSION_ID, converted to the column's
     * type. The DataObj_Var_Columns row gives COLUMN_NAME; its DataObj_Var_Tables row gives the
     * variable (TEMPLATE_ID, VARIABLE_NAME), TABLE_NAME and TABLE_ARRAY_INDEX (null: 0). The row at
     * that index is changed and marked updated; an index equal to the number of rows of the table
     * adds a new row (so a new or unset variable gets its first row at index 0); a larger index
     * fails.
     */
    private void executeUpdateDataObjectTask(Long taskID) throws WorkFlowExecutionException, DataAccessException {
        String what = "update DataObject variable task " + taskID;
        List updates = sortRows(rows(wfStruct.getUpdDataObjTaskTemplate(taskID), "Upd_DataObj_Var_Task", "TASK_TEMPLATE_ID", taskID), "SEQUENCE_NUMBER");
        if (updates.isEmpty()) {
            throw new WorkFlowExecutionException("No Upd_DataObj_Var_Task row for " + what);
        }
        WorkFlowMessage message = context.getMessage();
        for (int i = 0; i < updates.size(); i++) {
            Row update = (Row) updates.get(i);
            Row column = new Row("DataObj_Var_Columns");
            // A probe row holding only the id is used to look up the DataObj_Var_Columns row.
            column.set("DATAOBJ_VAR_COLUMN_ID", id(update, "DATAOBJ_VAR_COLUMN_ID"));
            String where = what + " column " + column.get("DATAOBJ_VAR_COLUMN_ID");
            column = required(wfStruct.getDataObjectVariableColumnsRow(column), "DataObj_Var_Columns", where);
            Row table = required(wfStruct.getDataObjectVariableTablesRow(column), "DataObj_Var_Tables", where);
            Long templateID = id(table, "TEMPLATE_ID");
            String name = (String) table.get("VARIABLE_NAME");
            String tableName = (String) table.get("TABLE_NAME");
            String columnName = (String) column.get("COLUMN_NAME");
            int index = (table.get("TABLE_ARRAY_INDEX") == null) ? 0 : ((Number) table.get("TABLE_ARRAY_INDEX")).intValue();
            DataObject dataObject = message.getDataObjectVariable(templateID, name);
            // The rows are read again for each update, so a row added by an earlier update of this
            // task counts here.
            List held = rows(dataObject, tableName, null, null);
            // An index equal to the row count appends: with 2 rows of the table, index 2 adds a
            // third row and index 3 fails. The check runs before the value is evaluated or a
            // DataObject is made.
            if (index < 0 || index > held.size()) {
                throw new WorkFlowExecutionException(where + ": the variable " + name + " of template " + templateID + " has "
                        + held.size() + " rows of " + tableName + ", no row " + index + " to set or add");
            }
            // The value is converted to the column's schema type before any row is changed.
            Object value = columnValue(tableName, columnName, evaluateExpression(id(update, "VALUE_EXPRESSION_ID")), where);
            if (dataObject == null) {
                // An unset variable gets a DataObject only here, after the checks and the value,
                // so an update that fails leaves it unset.
                dataObject = PersistenceUtil.getPersistence().constructDataObject();
                message.setDataObjectVariable(templateID, name, dataObject);
            }
            out.log(Level.FINE, "Setting {0}.{1} of row {2} of variable {3} to {4}", new Object[] {tableName, columnName, Integer.valueOf(index), name, value});
            if (index < held.size()) {
                Row row = (Row) held.get(index);
                row.set(columnName, value);
                dataObject.updateRow(row);
            } else {
                // A new row has only this column set; its other columns stay unset.
                Row row = new Row(tableName);
                row.set(columnName, value);
                dataObject.addRow(row);
            }
        }
    }

    /**
     * Writes the DataObject variable that the Commit_DataObj_Task row names through
     * Persistence.update: its added rows are added, its changed rows updated.
     */
    private void executeCommitDataObjectTask(Long taskID) throws WorkFlowExecutionException, DataAccessException {
        String what = "commit DataObject task " + taskID;
        Row task = required(wfStruct.getSpecificTaskTemplate(taskID, "Commit_DataObj_Task"), "Commit_DataObj_Task", what);
        // An unset variable fails before anything is written.
        DataObject dataObject = dataObjectVariable(id(task, "TEMPLATE_ID"), (String) task.get("VARIABLE_NAME"), what);
        out.log(Level.FINE, "Commit DataObject task {0}: writing variable {1}", new Object[] {taskID, task.get("VARIABLE_NAME")});
        PersistenceUtil.getPersistence().update(dataObject);
    }

    /**
     * Runs STATEMENT_ID once for each row of the root table of the personality of the variable
     * that the Iter_DataObj_Task row names. Each time, the DataObject variable OUT_TEMPLATE_ID,
     * OUT_VARIABLE_NAME holds that root row with its related rows (the same Row objects), so the
     * DataObject-variable expressions read it at index 0 and Upd_DataObj_Var_Task changes it.
     * After the statement, rows added to the out variable are added to the iterated one, and its
     * rows whose values differ from their original values are marked updated there, so a commit
     * of the iterated variable writes them.
     */
    private void executeIterateDataObjectTask(Long taskID) throws WorkFlowExecutionException, DataAccessException {
        String what = "iterate DataObject task " + taskID;
        Row task = required(wfStruct.getSpecificTaskTemplate(taskID, "Iter_DataObj_Task"), "Iter_DataObj_Task", what);
        Long templateID = id(task, "TEMPLATE_ID");
        String name = (String) task.get("VARIABLE_NAME");
        DataObject dataObject = dataObjectVariable(templateID, name, what);
        List tables = personalityTables(templateID, name, what);
        Long outTemplateID = id(task, "OUT_TEMPLATE_ID");
        String outName = (String) task.get("OUT_VARIABLE_NAME");
        Long statementID = id(task, "STATEMENT_ID");
        // Only root-table rows drive the loop; each brings its related rows through getDataObject.
        for (Iterator it = dataObject.getRows((String) tables.get(0)); it.hasNext(); ) {
            DataObject current = dataObject.getDataObject(tables, (Row) it.next());
            // The out variable holds the same Row objects as the iterated DataObject, so updates
            // made by the statement change those rows directly.
            context.getMessage().setDataObjectVariable(outTemplateID, outName, current);
            runStatement(statementID);
            // The merge brings back rows the statement added to the out variable. The loop below
            // marks changed rows updated so a later commit writes them.
            dataObject.merge(current);
            for (Iterator t = current.getTableNames().iterator(); t.hasNext(); ) {
                for (Iterator r = current.getRows((String) t.next()); r.hasNext(); ) {
                    Row row = (Row) r.next();
                    // Only rows whose values differ from their original values are marked. A row
                    // changed and set back to its original values is left alone.
                    if (isChanged(row)) {
                        dataObject.updateRow(row);
                    }
                }
            }
        }
    }

    /** Tells whether a column of the row differs from its original value.
     */
    private boolean isChanged(Row row) {
        for (Iterator c = row.getColumns().iterator(); c.hasNext(); ) {
            String column = (String) c.next();
            Object value = row.get(column);
            Object original = row.getOriginalValue(column);
            if ((value == null) ? original != null : !value.equals(original)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the value of COLUMN_NAME of the row at TABLE_ARRAY_INDEX (null: 0) of TABLE_NAME of
     * the DataObject variable (TEMPLATE_ID, VARIABLE_NAME); null when the variable holds no
     * DataObject or has no row at that index. The pattern expressions' construct 109 reads its
     * variable through this method too.
     */
    public Object readDataObjectVariable(Long templateID, String variableName, String tableName, Integer tableArrayIndex, String columnName) throws DataAccessException {
        DataObject dataObject = context.getMessage().getDataObjectVariable(templateID, variableName);
        int index = (tableArrayIndex == null) ? 0 : tableArrayIndex.intValue();
        List held = rows(dataObject, tableName, null, null);
        // A negative or too large index reads null rather than failing.
        return (index >= 0 && index < held.size()) ? ((Row) held.get(index)).get(columnName) : null;
    }

    /** Reads the column that a *_DataObj_Vars row names.
     */
    private Object dataObjectVariableValue(Row row) throws DataAccessException {
        Object index = row.get("TABLE_ARRAY_INDEX");
        return readDataObjectVariable(id(row, "TEMPLATE_ID"), (String) row.get("VARIABLE_NAME"), (String) row.get("TABLE_NAME"),
                (index == null) ? null : Integer.valueOf(((Number) index).intValue()), (String) row.get("COLUMN_NAME"));
    }

    /** Returns the number of rows of TABLE_NAME of the DataObject variable that an Integral_Row_Count row names (0 when unset).
     */
    private long countDataObjectRows(Row row) throws DataAccessException {
        DataObject dataObject = context.getMessage().getDataObjectVariable(id(row, "TEMPLATE_ID"), (String) row.get("VARIABLE_NAME"));
        // A missing variable or table counts as 0 rows.
        return rows(dataObject, (String) row.get("TABLE_NAME"), null, null).size();
    }

    /**
     * Returns COLUMN_NAME of the first row of TABLE_NAME of the DataObject that the message holds
     * under OBJECT_NAME: its value as first loaded where IS_ORIGINAL is true, else its current
     * value; null when the table has no row.
     */
    private Object readDataObjectColumn(Row row, String what) throws WorkFlowExecutionException, DataAccessException {
        Object object = messageObject(row, what);
        if (!(object instanceof DataObject)) {
            throw new WorkFlowExecutionException(what + ": the object " + row.get("OBJECT_NAME") + " of the message is no DataObject but " + object.getClass().getName());
        }
        Row first = ((DataObject) object).getFirstRow((String) row.get("TABLE_NAME"));
        if (first == null) {
            return null;
        }
        String column = (String) row.get("COLUMN_NAME");
        // IS_ORIGINAL reads the value the row had when it was first loaded.
        return flag(row.get("IS_ORIGINAL"), false, what) ? first.getOriginalValue(column) : first.get(column);
    }

    /**
     * Returns ATTRIBUTE_NAME of the object that the message holds under OBJECT_NAME: the value
     * of that key of a Map where IS_HASHMAP is true, else the result of its public getter
     * (attribute qty: getQty()).
     */
    private Object readObjectAttribute(Row row, String what) throws WorkFlowExecutionException {
        Object object = messageObject(row, what);
        String attribute = (String) row.get("ATTRIBUTE_NAME");
        if (attribute == null || attribute.length() == 0) {
            throw new WorkFlowExecutionException("No ATTRIBUTE_NAME in " + what);
        }
        if (flag(row.get("IS_HASHMAP"), false, what)) {
            if (!(object instanceof Map)) {
                throw new WorkFlowExecutionException(what + ": the object " + row.get("OBJECT_NAME") + " of the message is no Map but " + object.getClass().getName());
            }
            return ((Map) object).get(attribute);
        }
        // The getter is built from the attribute, so qty gives getQty. getMethod finds public
        // methods only, inherited ones included; is-getters are not tried.
        String getter = "get" + Character.toUpperCase(attribute.charAt(0)) + attribute.substring(1);
        try {
            return object.getClass().getMethod(getter).invoke(object);
        } catch (InvocationTargetException ite) {
            // The getter's own exception is unwrapped from InvocationTargetException.
            throw new WorkFlowExecutionException(what + ": " + getter + " of " + row.get("OBJECT_NAME") + " failed: " + ite.getCause(), ite.getCause());
        } catch (Exception e) {
            throw new WorkFlowExecutionException(what + ": cannot call " + getter + "() of " + object.getClass().getName() + ": " + e, e);
        }
    }

    /** Returns the object the message holds under the row's OBJECT_NAME; fails when there is none.
     */
    private Object messageObject(Row row, String what) throws WorkFlowExecutionException {
        Object object = context.getMessage().getObject((String) row.get("OBJECT_NAME"));
        if (object == null) {
            throw new WorkFlowExecutionException(what + ": the message holds no object " + row.get("OBJECT_NAME"));
        }
        return object;
    }

    /** Returns the DataObject that a DataObject variable holds; fails when it holds none.
     */
    private DataObject dataObjectVariable(Long templateID, String name, String what) throws WorkFlowExecutionException {
        DataObject dataObject = context.getMessage().getDataObjectVariable(templateID, name);
        if (dataObject == null) {
            throw new WorkFlowExecutionException(what + ": the DataObject variable " + name + " of template " + templateID + " holds no DataObject");
        }
        return dataObject;
    }

    /** Returns the tables of the personality of a DataObject variable, the root table first.
     */
    private List personalityTables(Long templateID, String name, String what) throws WorkFlowExecutionException, DataAccessException {
        String personality = context.getMessage().getDataObjectPersonality(templateID, name);
        if (personality == null) {
            throw new WorkFlowExecutionException(what + ": " + name + " is no DataObject variable of template " + templateID);
        }
        return com.adventnet.persistence.personality.PersonalityConfigurationUtil.getConstituentTables(personality);
    }

    /** Converts a value to the Java type of the column's schema type (BIGINT Long, INTEGER Integer,
     *  DOUBLE Double, CHAR String, BOOLEAN Boolean, TIMESTAMP Timestamp).
     */
    private Object columnValue(String tableName, String columnName, Object value, String what) throws WorkFlowExecutionException {
        com.adventnet.db.persistence.metadata.TableDefinition definition = com.adventnet.db.persistence.metadata.util.MetaDataUtil.getTableDefinitionByName(tableName);
        if (definition == null) {
            throw new WorkFlowExecutionException(what + ": no schema defines the table " + tableName);
        }
        String type = definition.getColumnType(columnName);
        if ("INTEGER".equals(type)) {
            Long number = toLong(value, what);
            // INTEGER narrows with intValue, so a value beyond the int range wraps: 3000000000
            // becomes -1294967296. Schema types not mapped here pass the value on unchanged.
            return (number == null) ? null : Integer.valueOf(number.intValue());
        }
        return convertValue(value, "BIGINT".equals(type) ? "INTEGRAL" : "DOUBLE".equals(type) ? "DECIMAL" : "CHAR".equals(type) ? "STRING"
                : "TIMESTAMP".equals(type) ? "TIME" : type, what);
    }

    // ---- relations ----

    /** The relvars, views and tasks over rows of this run, made at first use; see RelationSupport.
     */
    private RelationSupport relationSupport = null;

    private synchronized RelationSupport relations() {
        // This is synchronized because parallel parts of this executor can reach the first use at
        // the same time. One RelationSupport serves the whole run and shares currentRows.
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
                // 4 is true when the relvar has at least one row.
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
                // A null ASC_ORDER_FLAG ranks in ascending order.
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
                // Time aggregates allow only MIN and MAX.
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
        // The same single-unit rule applies as for a task's statement: rule jumps are followed,
        // NEXT_STATEMENT_ID is not.
        runStatement(statementID);
    }

    /** Converts a value to a VARIABLE_TYPE for RelationSupport. */
    Object convertRelationValue(Object value, String type, String what) throws WorkFlowExecutionException {
        return convertValue(value, type, what);
    }
}
