/*
 * Looks up the Persistence bean once and caches it, and gets the transaction manager from the
 * Arjuna JTA library on every call. Most readers build an OR of equality criteria over an id array
 * with in(). They then query either a whole personality through fetch, where the criteria is on
 * the first constituent table, or a single table through fetchTable. Null ids are dropped. An
 * array with no usable id gives an empty DataObject from constructDataObject without any query.
 * fetchAll instead reads every row of each constituent table of a personality, one table at a
 * time.
 */
package com.adventnet.workengine.util;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.mfw.bean.BeanUtil;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Persistence;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.personality.PersonalityConfigurationUtil;
import com.adventnet.workengine.WorkEngineException;

import java.util.Iterator;
import java.util.List;

import javax.transaction.TransactionManager;

/**
 * Reads the workflow definitions from the database. Each fetch returns the rows of one
 * personality (a root table and the tables related to it, as the schema defines them) for the
 * given ids, so the caller reads the tables it needs from the result.
 */
public class PersistenceUtil {

    /**
     * Cached Persistence bean, written only inside the synchronized getPersistence, so every read
     * and write happens under the class lock.
     */
    private static Persistence persistence = null;

    /**
     * Only static members are used, so no instance is made.
     */
    private PersistenceUtil() {
    }

    /**
     * Synchronized so that two threads calling first do a single lookup. A failed lookup leaves
     * the field null, so the next call tries again.
     */
    public static synchronized Persistence getPersistence() throws DataAccessException {
        if (persistence == null) {
            try {
                // Any failure of the lookup, including a bad cast, reaches the catch and is
                // rethrown as a DataAccessException with the cause kept.
                persistence = (Persistence) BeanUtil.lookup("Persistence");
            } catch (Exception e) {
                throw new DataAccessException("The Persistence service is not available", e);
            }
        }
        return persistence;
    }

    public static TransactionManager getTransactionManager() throws WorkEngineException {
        // Nothing is cached here, so each call asks the library's static accessor again; any
        // exception it throws becomes a WorkEngineException.
        try {
            return com.arjuna.ats.jta.TransactionManager.transactionManager();
        } catch (Exception e) {
            throw new WorkEngineException("The TransactionManager is not available", e);
        }
    }

    /**
     * The timeout that a thread's transactions get back after a workflow's own; 0 restores the
     * transaction manager's default.
     */
    public static int getTransactionTimeOut() {
        return 0;
    }

    /**
     * The engine, its beans and its persistence all run in this JVM.
     */
    public static boolean isLocal() {
        return true;
    }

    /** Criteria that holds for a row whose column equals any of the given ids. */
    private static Criteria in(String table, String column, Long[] ids) {
        // Stays null when the array is empty or every entry is null, which the callers treat as
        // "query nothing". A null array itself throws NullPointerException at ids.length.
        Criteria criteria = null;
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] != null) {
                Criteria next = new Criteria(Column.getColumn(table, column), ids[i], 0);
                // The first match stands alone, and later ones are ORed onto it, so ids {7, null,
                // 9} give column = 7 OR column = 9.
                criteria = (criteria == null) ? next : criteria.or(next);
            }
        }
        return criteria;
    }

    /** The rows of the personality whose root table's column is one of the ids. */
    private static DataObject fetch(String personality, String column, Long[] ids) throws DataAccessException {
        List tables = PersonalityConfigurationUtil.getConstituentTables(personality);
        // The first table of the personality's list is taken as its root, and the id column is
        // looked up on that table.
        Criteria criteria = in((String) tables.get(0), column, ids);
        // With no usable id, an empty DataObject comes back rather than a query without criteria,
        // which would read every row.
        if (criteria == null) {
            return getPersistence().constructDataObject();
        }
        // All constituent tables are read in one get under the root's criteria.
        return getPersistence().get(tables, criteria);
    }

    /** The rows of one table whose column is one of the ids. */
    private static DataObject fetchTable(String table, String column, Long[] ids) throws DataAccessException {
        Criteria criteria = in(table, column, ids);
        if (criteria == null) {
            return getPersistence().constructDataObject();
        }
        return getPersistence().get(table, criteria);
    }

    /** Every row of every table of the personality. */
    private static DataObject fetchAll(String personality) throws DataAccessException {
        // Each table is queried with null criteria and merged into one DataObject, so rows are
        // gathered per table rather than through the root.
        DataObject all = getPersistence().constructDataObject();
        Iterator it = PersonalityConfigurationUtil.getConstituentTables(personality).iterator();
        while (it.hasNext()) {
            all.merge(getPersistence().get((String) it.next(), null));
        }
        return all;
    }

    /**
     * The Templates row of the given name with its Template_Data and Template_Constants; empty
     * when no such template is configured.
     */
    public static DataObject getSystemVariables(String templateName) throws DataAccessException {
        // The criteria names the Templates table and is applied to all constituent tables of
        // TemplateConstants.
        List tables = PersonalityConfigurationUtil.getConstituentTables("TemplateConstants");
        return getPersistence().get(tables, new Criteria(Column.getColumn("Templates", "NAME"), templateName, 0));
    }

    public static DataObject getAllWorkFlowTemplates(String workEngineName) throws DataAccessException {
        // Null criteria, so every Workflow_Templates row is returned whatever the argument.
        return getPersistence().get("Workflow_Templates", null);
    }

    /**
     * The id of the workflow template of the given name, or -1 when none is configured.
     */
    public static long getIDByNameForWFTemplate(String name) throws DataAccessException {
        // Only the first two constituent tables are read. The criteria is on Templates.NAME, and
        // the id is read from Workflow_Templates.
        List tables = PersonalityConfigurationUtil.getConstituentTables("WorkFlowDefinition").subList(0, 2);
        DataObject dob = getPersistence().get(tables, new Criteria(Column.getColumn("Templates", "NAME"), name, 0));
        Row row = dob.getFirstRow("Workflow_Templates");
        // The stored Long is unboxed, so a template id is returned as a primitive long, and -1
        // stands for no row.
        return (row == null) ? -1 : ((Long) row.get("WORKFLOW_TEMPLATE_ID")).longValue();
    }

    /**
     * The Templates rows of the workflows of the given type, or null when there is none.
     */
    public static DataObject getWorkFlowTemplatesByType(String wfType) throws DataAccessException {
        List tables = PersonalityConfigurationUtil.getConstituentTables("WorkFlowDefinition");
        DataObject dob = getPersistence().get(tables, new Criteria(Column.getColumn("WorkFlow_Type", "TYPE"), wfType, 0));
        // The null case is decided on the WorkFlow_Type row count alone, whatever other tables
        // returned.
        return (dob.size("WorkFlow_Type") > 0) ? dob : null;
    }

    public static DataObject getWorkFlowStatements(Long wfTemplateID) throws DataAccessException {
        // A single id is wrapped in an array. A null id is then skipped by in(), giving an empty
        // DataObject without a query.
        return fetchTable("Workflow_Statements", "WORKFLOW_TEMPLATE_ID", new Long[] {wfTemplateID});
    }

    public static DataObject getStatements(Long[] statementIDs) throws DataAccessException {
        return fetchTable("Statements", "STATEMENT_ID", statementIDs);
    }

    public static DataObject getWorkFlowUnits_Pers(Long[] wfUnitIDs) throws DataAccessException {
        return fetch("WorkFlowUnit", "WORKFLOW_UNIT_ID", wfUnitIDs);
    }

    /**
     * Unlike getTaskTemplate_Pers, this keys the WorkFlowDefinition personality's root on
     * TEMPLATE_ID, for several templates at once.
     */
    public static DataObject getWorkFlow_Pers(Long[] wfTemplateIDs) throws DataAccessException {
        return fetch("WorkFlowDefinition", "TEMPLATE_ID", wfTemplateIDs);
    }

    public static DataObject getTaskTemplate_Pers(Long wfTemplateID) throws DataAccessException {
        return fetch("TaskTemplate", "WORKFLOW_TEMPLATE_ID", new Long[] {wfTemplateID});
    }

    public static DataObject getTaskConf(Long[] taskTemplateIDs) throws DataAccessException {
        return fetch("TaskConf", "TASK_TEMPLATE_ID", taskTemplateIDs);
    }

    public static DataObject getDataObjVarTables_Pers(Long wfTemplateID) throws DataAccessException {
        return fetch("DataObjVarTables", "TEMPLATE_ID", new Long[] {wfTemplateID});
    }

    public static DataObject getRules_Pers(Long wfTemplateID) throws DataAccessException {
        return fetch("RuleDefinition", "WORKFLOW_TEMPLATE_ID", new Long[] {wfTemplateID});
    }

    public static DataObject getMailServerDetails(Long[] serverIDs) throws DataAccessException {
        // The mail, message, attachment and expression readers below use fetchTable, so they
        // return only the one table with no related rows.
        return fetchTable("Mail_Server", "SERVER_ID", serverIDs);
    }

    public static DataObject getMessageDetails(Long[] messageIDs) throws DataAccessException {
        return fetchTable("Email_Message", "MESSAGE_ID", messageIDs);
    }

    public static DataObject getAttachmentDetails(Long[] attachmentIDs) throws DataAccessException {
        return fetchTable("Attachment", "ATTACHMENT_ID", attachmentIDs);
    }

    public static DataObject getExpression_pers(Long[] expressionIDs) throws DataAccessException {
        return fetchTable("Expressions", "EXPRESSION_ID", expressionIDs);
    }

    public static DataObject getBooleanExp_Pers(Long[] expressionIDs) throws DataAccessException {
        // Each typed expression personality is keyed on its own id column of the root table.
        return fetch("BooleanExpression", "BOOLEAN_EXPRESSION_ID", expressionIDs);
    }

    public static DataObject getNumericExp_Pers(Long[] expressionIDs) throws DataAccessException {
        return fetch("NumericExpression", "NUMERIC_EXPRESSION_ID", expressionIDs);
    }

    public static DataObject getStringExp_Pers(Long[] expressionIDs) throws DataAccessException {
        return fetch("StringExpression", "STRING_EXPRESSION_ID", expressionIDs);
    }

    public static DataObject getDateExp_Pers(Long[] expressionIDs) throws DataAccessException {
        return fetch("TimeExpression", "TIME_EXPRESSION_ID", expressionIDs);
    }

    public static DataObject getPatternExpression_Pers(Long[] patternExprIDs) throws DataAccessException {
        return fetch("PatternExpression", "PATTERN_EXPR_ID", patternExprIDs);
    }

    public static DataObject getParentClass_Pers(Long[] parentExprIDs) throws DataAccessException {
        return fetch("ParentClassExpression", "PARENT_EXPR_ID", parentExprIDs);
    }

    public static DataObject getCharachterClass_Pers(Long[] charClassExprIDs) throws DataAccessException {
        return fetch("CharClassExpression", "CHAR_CLASS_EXPR_ID", charClassExprIDs);
    }

    /**
     * This and the next two readers key on the same CHAR_CLASS_EXPR_ID column, so one id array
     * fetches the matching rows of three personalities.
     */
    public static DataObject getUserDefinedCharClass_Pers(Long[] charClassExprIDs) throws DataAccessException {
        return fetch("UserDefCharClass", "CHAR_CLASS_EXPR_ID", charClassExprIDs);
    }

    public static DataObject getUserDefinedCharClassExpr_Pers(Long[] charClassExprIDs) throws DataAccessException {
        return fetch("UserDefCharClassExpr", "CHAR_CLASS_EXPR_ID", charClassExprIDs);
    }

    public static DataObject getRelVar_Pers(Long[] relVarIDs) throws DataAccessException {
        return fetch("RelVar", "RELVAR_ID", relVarIDs);
    }

    public static DataObject getViews_Pers(Long[] viewIDs) throws DataAccessException {
        return fetch("View", "VIEW_ID", viewIDs);
    }

    public static DataObject getAllPointerRelatedConfiguration() throws DataAccessException {
        // No ids are taken; the whole Pointer and Path configuration is read.
        return fetchAll("Pointer");
    }

    public static DataObject getAllPathRelatedConfiguration() throws DataAccessException {
        return fetchAll("Path");
    }
}
