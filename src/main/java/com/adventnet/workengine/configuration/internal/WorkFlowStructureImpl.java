/*
 * Loads one workflow template's configuration through PersistenceUtil into a set of in-memory
 * DataObjects, one per kind of configuration, and answers the workflow engine's lookups from them.
 * initWFFromDB drives the load. It reads the template's statements, units, task templates and
 * rules, then follows the ids held in their rows into expressions, relvars, views and pattern
 * parts, recursing until no new ids turn up. Each fetch merges its result into, or assigns it to,
 * the matching field, and those fields are the state that every loader and lookup shares. Lookups
 * cache row, list and presence answers in Hashtables that no shown code clears, so loading should
 * finish before lookups begin.
 */
package com.adventnet.workengine.configuration.internal;

import com.adventnet.db.persistence.metadata.util.MetaDataUtil;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.personality.PersonalityConfigurationUtil;
import com.adventnet.workengine.configuration.WorkFlowStructure;
import com.adventnet.workengine.util.ClassLoaderUtil;
import com.adventnet.workengine.util.PersistenceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.logging.Logger;

/**
 * Caches the workflow configuration DataObjects fetched from the persistence layer and answers lookups on them.
 */

public class WorkFlowStructureImpl implements WorkFlowStructure {
    /** Holds the WorkFlow Data Object.
     */
    private DataObject workFlow_PersDataObject;
    /** Holds the DataObject core Task Templates.
     */
    private DataObject taskTemplate_PersDataObject;

    /** Holds the DataObject that has been constructed for WorkFlow statements.
     */
    private DataObject workFlow_Statements;

    /** Holds the DataObject for workFlowUnits.
     */
    private DataObject workFlowUnit_PersDataObject;
    /** Holds the DataObject that has been constructed for Rules.
     */
    private DataObject rule_PersDataObject;
    /** Holds the DataObject that has been constructed for Expressions.
     */
    private DataObject expression_PersDataObject;
    /** Holds the DataObject that has been constructed for boolean expressions.
     */
    private DataObject booleanExp_PersDataObject;
    /** Holds the DataObject that has been constructed for numeric expressions.
     */
    private DataObject numericExp_PersDataObject;
    /** Holds the DataObject that has been constructed for string expressions.
     */
    private DataObject stringExp_PersDataObject;
    /** Holds the DataObject that has been constructed for date expressions.
     */
    private DataObject dateExp_PersDataObject;
    /** Holds the DataObject that has been constructed for relation variables.
     */
    private DataObject relVars_PersDataObject;
    /** Holds the DataObject that has been constructed for views.
     */
    private DataObject views_PersDataObject;
    /** Holds the DataObject that has been constructed for pointers.
     */
    private DataObject pointer_PersDataObject;
    /** Holds the DataObject that has been constructed for paths.
     */
    private DataObject path_PersDataObject;
    /** Holds the DataObject that has been constructed for Mail Server.
     */
    private DataObject mailServer_DataObject;
    /** Holds the DataObject that has been constructed for Mail Attachments.
     */
    private DataObject attachment_DataObject;
    /** Holds the DataObject that has been constructed for email messages.
     */
    private DataObject message_DataObject;
    /** Holds the DataObject for all the statement objects.
     */
    private DataObject statements;
    /** Holds the DataObject that has been constructed for pattern expressions.
     */
    private DataObject patternExpr_PersDataObject;
    /** Holds the DataObject that has been constructed for parent class expressions.
     */
    private DataObject parentClass_PersDataObject;
    /** Holds the DataObject that has been constructed for character class expressions.
     */
    private DataObject charClass_PersDataObject;
    /** Holds the DataObject that has been constructed for user defined character class.
     */
    private DataObject userDef_CharClass_PersDataObject;
    /** Holds the DataObject that has been constructed for user defined character class expressions.
     */
    private DataObject userDef_CharClassExpr_persDataObject;
    /** Holds the metadata DataObject.
     */
    private DataObject metaData_DataObject;

    /** Holds the List of all the cached DataObjects, built on first request.
     */
    private List dataObjectList;
    /** Logger for this class.
     */
    private Logger out = Logger.getLogger(getClass().getName());
    /** Holds the class loader utility used to resolve classes by name.
     */
    private ClassLoaderUtil classLoaderUtil = null;
    /** holds the WorkFlowTemplateID whose structure is currently constructed.
     */
    private long wfTemplateID = -1;
    /** holds the WorkFlowTemplate Name whose structure is currently constructed.
     */

    private String wfTemplateName = "";

    /**
     * Gives every cache field an empty DataObject from the persistence layer. The merge calls in
     * the fetch methods and the lookups therefore always have an object to work on, even for kinds
     * of configuration a template never references. Several of these objects are later replaced
     * outright by the fetch methods rather than merged into, so code holding a reference taken
     * here may end up looking at an object the class no longer uses.
     */
    public WorkFlowStructureImpl() throws DataAccessException {
        workFlow_Statements = PersistenceUtil.getPersistence().constructDataObject();
        workFlowUnit_PersDataObject = PersistenceUtil.getPersistence().constructDataObject();
        workFlow_PersDataObject = PersistenceUtil.getPersistence().constructDataObject();
        taskTemplate_PersDataObject = PersistenceUtil.getPersistence().constructDataObject();
        rule_PersDataObject = PersistenceUtil.getPersistence().constructDataObject();
        expression_PersDataObject = PersistenceUtil.getPersistence().constructDataObject();
        booleanExp_PersDataObject = PersistenceUtil.getPersistence().constructDataObject();
        numericExp_PersDataObject = PersistenceUtil.getPersistence().constructDataObject();
        stringExp_PersDataObject = PersistenceUtil.getPersistence().constructDataObject();
        dateExp_PersDataObject = PersistenceUtil.getPersistence().constructDataObject();
        relVars_PersDataObject = PersistenceUtil.getPersistence().constructDataObject();
        views_PersDataObject = PersistenceUtil.getPersistence().constructDataObject();
        pointer_PersDataObject = PersistenceUtil.getPersistence().constructDataObject();
        path_PersDataObject = PersistenceUtil.getPersistence().constructDataObject();
        mailServer_DataObject = PersistenceUtil.getPersistence().constructDataObject();
        attachment_DataObject = PersistenceUtil.getPersistence().constructDataObject();
        message_DataObject = PersistenceUtil.getPersistence().constructDataObject();
        statements = PersistenceUtil.getPersistence().constructDataObject();
        patternExpr_PersDataObject = PersistenceUtil.getPersistence().constructDataObject();
        parentClass_PersDataObject = PersistenceUtil.getPersistence().constructDataObject();
        charClass_PersDataObject = PersistenceUtil.getPersistence().constructDataObject();
        userDef_CharClass_PersDataObject = PersistenceUtil.getPersistence().constructDataObject();
        userDef_CharClassExpr_persDataObject = PersistenceUtil.getPersistence().constructDataObject();
        metaData_DataObject = PersistenceUtil.getPersistence().constructDataObject();

    }

    /** hashtable to hold the Task Template configuration details.
     */
    private Hashtable taskConfTable = new Hashtable();

    private Hashtable extendedTaskConf = new Hashtable();

    private Hashtable methodCache = new Hashtable();

    /**
     * Sets the template whose configuration initWFFromDB loads. While the id is still -1,
     * fetchWorkFlowStatements and fetchWorkFlow resolve it from wfTemplateName instead and store
     * the result in the same field.
     */
    public void setWorkFlowTemplateID(long templateID) {
        this.wfTemplateID = templateID;
    }

    /**
     * Returns -1 until an id has been set here or resolved during initWFFromDB.
     */
    public long getWorkFlowTemplateID() {
        return wfTemplateID;
    }

    /**
     * Merges the given rows into the workflow template DataObject. fetchWorkFlow, run by
     * initWFFromDB, assigns the object returned by PersistenceUtil.getWorkFlow_Pers to this field.
     * Calling this after initWFFromDB therefore puts the rows into the object that
     * getTemplateVariables and the other template readers then use.
     */
    public void setSystemVariables(DataObject sysVariables) throws DataAccessException {
        workFlow_PersDataObject.merge(sysVariables);
    }

    /**
     * Loads one expression and everything it references without a full workflow load. A throwaway
     * DataObject holding a single Expressions row with the id is enough, because
     * fetchInitialExpressions reads only the EXPRESSION_ID column of that table. The fetched rows
     * land in the shared typed expression fields, where getExpressionPersonality and the
     * getSpecific methods can find them.
     */
    public void initExpressionFromDB(Long expressionID) throws DataAccessException {
        DataObject dataObject = PersistenceUtil.getPersistence().constructDataObject();
        Row expressionRow = new Row("Expressions");
        expressionRow.set("EXPRESSION_ID", expressionID);
        dataObject.addRow(expressionRow);
        fetchInitialExpressions(dataObject);
    }

    /**
     * Multi-id form of the method above, with one Expressions row per id. fetchInitialExpressions
     * gathers the ids back as a set through makeLongArrayFromTable, so each distinct id is
     * requested once. An empty list yields empty id arrays and nothing is fetched.
     */
    public void initExpressionFromDB(List expressionIDs) throws DataAccessException {
        DataObject dataObject = PersistenceUtil.getPersistence().constructDataObject();
        for (int i = 0; i < expressionIDs.size(); i++) {
            Row expressionRow = new Row("Expressions");
            expressionRow.set("EXPRESSION_ID", expressionIDs.get(i));
            dataObject.addRow(expressionRow);
        }
        fetchInitialExpressions(dataObject);
    }

    /**
     * The order of the steps matters. fetchStatements and fetchWorkFlowUnits read ids from the
     * statements that fetchWorkFlowStatements stores. The expression and view passes read the task
     * template object that fetchTaskTemplates assigns. The rules must be fetched before their
     * boolean expressions are walked. fetchInitialExpressionsFromBoolean comes last because it
     * also resolves every Expressions row that the earlier passes collected into
     * expression_PersDataObject.
     */
    public void initWFFromDB() throws DataAccessException {

        fetchWorkFlowStatements();
        fetchStatements();
        fetchWorkFlowUnits();
        fetchWorkFlow();
        // Must run before fetchDataObjVarTables. That step merges into the object assigned here,
        // and swapping the two would leave its rows in an object this field no longer points to.
        fetchTaskTemplates();
        fetchDataObjVarTables();
        fetchExpressionFromTaskTemplates();
        fetchBooleanExpressionFromTaskTemplates();
        fetchRulesToStatements();
        fetchPointers();
        fetchInitialViews();
        // Receives the rule object fetched two lines above; its Rules_To_Statements rows supply
        // the boolean condition ids.
        fetchInitialExpressionsFromBoolean(rule_PersDataObject);
    }

    /** Fetches the WorkFlowStatements of the workFlow template whose wfTemplateID is set; if no id is set, the id
     *  is looked up by the template name.
     */

    private void fetchWorkFlowStatements() throws DataAccessException {
        // -1 means no id was set. The name lookup result is written back to the field, so later
        // steps, which use wfTemplateID directly, see the resolved id.
        if (wfTemplateID == -1) {
            wfTemplateID = PersistenceUtil.getIDByNameForWFTemplate(wfTemplateName);
        }
        // Assigns rather than merges, so any statements left over from an earlier load are dropped
        // from this field.
        workFlow_Statements = PersistenceUtil.getWorkFlowStatements(new Long(wfTemplateID));
    }


    /**
     * Collects the distinct STATEMENT_ID values of the template's statement links and loads those
     * statements into the statements field. With no links, the field keeps the object it already
     * had, which after construction is the empty one.
     */
    private void fetchStatements() throws DataAccessException {
        Long[] statementID = makeLongArrayFromTable(workFlow_Statements, "Workflow_Statements", "STATEMENT_ID");
        if (statementID.length > 0) {
            statements = PersistenceUtil.getStatements(statementID);
        }
    }


    /** Fetches the workFlowUnits (task templates or rules) from the database. The wfUnitIDs are selected from the
     *  WorkFlow_Statements Data Object.
     */
    private void fetchWorkFlowUnits() throws DataAccessException {
        // Each statement link names the unit it runs, and all distinct unit ids go out in one
        // request. getWorkFlowUnitPersonality later classifies units by looking for them in the
        // Task_Templates and Rules tables of the object assigned here.
        Long[] wfUnitIDList = makeLongArrayFromTable(workFlow_Statements, "Workflow_Statements", "WORKFLOW_UNIT_ID");
        if (wfUnitIDList.length > 0) {
            workFlowUnit_PersDataObject = PersistenceUtil.getWorkFlowUnits_Pers(wfUnitIDList);
        }
    }

    /** Fetches the Task Templates for the WorkFlow template whose id is configured and cached in this object.
     */
    private void fetchTaskTemplates() throws DataAccessException {
        // Loads every task template of the workflow template by its id. The email and print steps
        // that follow read tables of this new object, so they must come after the assignment.
        taskTemplate_PersDataObject = PersistenceUtil.getTaskTemplate_Pers(wfTemplateID);
        fetchEmailTaskSubsidaries();
        fetchPrintTaskSubsidaries();

        // The Task_Conf rows already present in the task template object give the ids whose
        // configuration PersistenceUtil.getTaskConf loads. The result is merged in, so
        // getTaskConstants can later walk from a Task_Conf row to the rows related to it.
        Long[] taskConfList = makeLongArrayFromTable(taskTemplate_PersDataObject, "Task_Conf", "TASK_TEMPLATE_ID");
        if (taskConfList.length > 0) {
            DataObject tempTaskConf = PersistenceUtil.getTaskConf(taskConfList);
            taskTemplate_PersDataObject.merge(tempTaskConf);
        }
    }

    /** Fetches the DataObject Variables tables of the workflow template and merges them into the task templates.
     */
    private void fetchDataObjVarTables() throws DataAccessException {
        // Loaded by template id. The null check keeps the task template object unchanged when
        // nothing comes back.
        DataObject dataObj_Var_Tables_PersDataObject = PersistenceUtil.getDataObjVarTables_Pers(wfTemplateID);
        if (dataObj_Var_Tables_PersDataObject != null) {
            taskTemplate_PersDataObject.merge(dataObj_Var_Tables_PersDataObject);
        }
    }

    /** This method fetches the Expression configured for Print Task from the Persistence.
     */
    private void fetchPrintTaskSubsidaries() throws DataAccessException {
        // Expression rows for the print tasks are merged into expression_PersDataObject only.
        // Their typed forms are loaded later, when fetchInitialExpressionsFromBoolean passes that
        // whole object to fetchInitialExpressions.
        Long[] expID = makeLongArrayFromTable(taskTemplate_PersDataObject, "Print_Task_Expr", "EXPRESSION_ID");
        if (expID.length > 0) {
            DataObject tempExpObject = getAllExpressions(expID);
            expression_PersDataObject.merge(tempExpObject);
        }
    }


    /** Fetches the details needed for the email tasks. They are :
     *  1.  mail server configuration details<br>
     *  2.  messages and their subject and message expressions<br>
     *  3.  attachments and their file path and file type expressions<br>
     *  4.  from, to and cc address expressions
     */

    private void fetchEmailTaskSubsidaries() throws DataAccessException {
        // Server and message ids come from Email_Task rows, and attachment ids from
        // Email_Attachments. Each lookup is skipped when its list is empty, leaving the field as
        // it was (the constructor's empty object on a first load), and the expression id reads
        // below then yield nothing for it.
        Long[] serverIDList = makeLongArrayFromTable(taskTemplate_PersDataObject, "Email_Task", "SERVER_ID");

        Long[] messageIDList = makeLongArrayFromTable(taskTemplate_PersDataObject, "Email_Task", "MESSAGE_ID");
        Long[] attachmentIDList = makeLongArrayFromTable(taskTemplate_PersDataObject, "Email_Attachments", "ATTACHMENT_ID");
        if (serverIDList.length > 0) {
            mailServer_DataObject = PersistenceUtil.getMailServerDetails(serverIDList);
        }
        if (messageIDList.length > 0) {
            message_DataObject = PersistenceUtil.getMessageDetails(messageIDList);
        }
        if (attachmentIDList.length > 0) {
            attachment_DataObject = PersistenceUtil.getAttachmentDetails(attachmentIDList);
        }

        // The subject and body expression ids of the messages and the path and type expression ids
        // of the attachments are concatenated into one request. mergeArray keeps repeats, so an id
        // used in two of these columns appears twice. For example, subjects {4}, bodies {5}, paths
        // {4} and types {} give [4, 5, 4].
        Long[] messageExpID1 = makeLongArrayFromTable(message_DataObject, "Email_Message", "SUBJECT_EXPR_ID");
        Long[] messageExpID2 = makeLongArrayFromTable(message_DataObject, "Email_Message", "MESSAGE_EXPR_ID");
        Long[] attachmentExpID1 = makeLongArrayFromTable(attachment_DataObject, "Attachment", "FILE_PATH_ID");
        Long[] attachmentExpID2 = makeLongArrayFromTable(attachment_DataObject, "Attachment", "FILE_TYPE_ID");
        Long[] messageExpID = mergeArray(mergeArray(mergeArray(messageExpID1, messageExpID2), attachmentExpID1), attachmentExpID2);
        if (messageExpID.length > 0) {
            DataObject tempExpObject = getAllExpressions(messageExpID);
            expression_PersDataObject.merge(tempExpObject);
        }
        // Address expressions come from three places: to and cc from their own tables, and the
        // from address from Email_Task. fetchExpressionFromTaskTemplates also collects
        // FROM_ADDRESS_EXPR_ID, so those rows are requested again there and merged into the same
        // object.
        Long[] toExpID1 = makeLongArrayFromTable(taskTemplate_PersDataObject, "Email_To_Address", "TO_ADDRESS_EXPR_ID");
        Long[] ccExpID1 = makeLongArrayFromTable(taskTemplate_PersDataObject, "Email_CC_Address", "CC_ADDRESS_EXPR_ID");
        Long[] fromExpID1 = makeLongArrayFromTable(taskTemplate_PersDataObject, "Email_Task", "FROM_ADDRESS_EXPR_ID");
        Long[] toCCID = mergeArray(mergeArray(toExpID1, ccExpID1), fromExpID1);
        if (toCCID.length > 0) {
            DataObject tempExpObject = getAllExpressions(toCCID);
            expression_PersDataObject.merge(tempExpObject);
        }


    }

    /** fetches the WorkFlow template Data object.
     */
    private void fetchWorkFlow() throws DataAccessException {
        // Same name fallback as fetchWorkFlowStatements. When this runs under initWFFromDB, the
        // first step has already tried the lookup, so this branch only runs again if the id is
        // still -1.
        if (wfTemplateID == -1) {
            wfTemplateID = PersistenceUtil.getIDByNameForWFTemplate(wfTemplateName);
        }
        Long[] workFlowPersTempIDs = {new Long(wfTemplateID)};
        // The template is requested as a one-element id array, and the result replaces the field;
        // see setSystemVariables for how this affects rows merged before the load.
        workFlow_PersDataObject = PersistenceUtil.getWorkFlow_Pers(workFlowPersTempIDs);
    }

    /** This method gets all the expressions that are referenced from the various entities in the Task
     *  Templates.
     */
    private void fetchExpressionFromTaskTemplates() throws DataAccessException {
        // Nine id columns across the task template tables are concatenated, repeats kept, into one
        // getAllExpressions request. VAR_INDEX of Update_Index_Vars is read as an expression id
        // just like EXPRESSION_ID of the same table. Only the Expressions rows are merged here;
        // the typed expressions behind them are loaded later by fetchInitialExpressions.
        Long[] expressionIDList1 = makeLongArrayFromTable(taskTemplate_PersDataObject, "Cr_Row_Task_Template", "EXPRESSION_ID");
        Long[] expressionIDList2 = makeLongArrayFromTable(taskTemplate_PersDataObject, "Upd_Row_Task_Template", "EXPRESSION_ID");
        Long[] expressionIDList3 = makeLongArrayFromTable(taskTemplate_PersDataObject, "Update_Index_Vars", "EXPRESSION_ID");
        Long[] expressionIDList4 = makeLongArrayFromTable(taskTemplate_PersDataObject, "Email_Task", "FROM_ADDRESS_EXPR_ID");
        Long[] expressionIDList5 = makeLongArrayFromTable(taskTemplate_PersDataObject, "WF_Task_Variables", "EXPRESSION_ID");

        Long[] expressionIDList6 = makeLongArrayFromTable(taskTemplate_PersDataObject, "Cr_DataObj_Task", "BOOLEAN_EXPRESSION_ID");
        Long[] expressionIDList7 = makeLongArrayFromTable(taskTemplate_PersDataObject, "Upd_DataObj_Var_Task", "VALUE_EXPRESSION_ID");
        Long[] expressionIDList8 = makeLongArrayFromTable(taskTemplate_PersDataObject, "Iter_Table_Task", "BOOLEAN_EXPRESSION_ID");

        Long[] expressionIDList9 = makeLongArrayFromTable(taskTemplate_PersDataObject, "Update_Index_Vars", "VAR_INDEX");

        Long[] expressionIDList = mergeArray(mergeArray(mergeArray(mergeArray(mergeArray(mergeArray(mergeArray(mergeArray(expressionIDList1, expressionIDList2), expressionIDList3), expressionIDList4), expressionIDList5), expressionIDList6), expressionIDList7), expressionIDList8), expressionIDList9);

        if (expressionIDList.length > 0) {
            DataObject tempExpObject = getAllExpressions(expressionIDList);
            expression_PersDataObject.merge(tempExpObject);
        }
    }

    /** This gets all the expressions referenced from the string expressions (str_expr_to_string,
     *  string_matcher_group, replace_reg_expr_str and string_template_vars tables).
     *  @param tempPersDataObject the dataobject from which the expressionids to be fetched.
     */
    private void fetchExpressionFromStringExpressions(DataObject tempPersDataObject) throws DataAccessException {
        // The ids these string expressions point at are loaded as Expressions rows, merged into
        // stringExp_PersDataObject, and passed to fetchInitialExpressions. That call loads their
        // typed forms and can come back here through fetchExpressionsRecursively, so the chain
        // ends only when a level yields no reference columns. A null argument makes every column
        // read empty, so nothing is fetched.
        Long[] expressionID1 = makeLongArrayFromTable(tempPersDataObject, "Str_Expr_To_Str", "EXPRESSION_ID");
        Long[] expressionID2 = makeLongArrayFromTable(tempPersDataObject, "String_Matcher_Group", "BOOLEAN_REG_EXPR_ID");
        Long[] expressionID3 = makeLongArrayFromTable(tempPersDataObject, "Replace_Reg_Expr_Str", "PATTERN_EXPR_ID");
        Long[] expressionID4 = makeLongArrayFromTable(tempPersDataObject, "String_Template_Vars", "STRING_INDEX");

        Long[] expressionIDList = mergeArray(mergeArray(mergeArray(expressionID1, expressionID2), expressionID3), expressionID4);
        if (expressionIDList.length > 0) {
            DataObject temp_exp_PersDataObject = getAllExpressions(expressionIDList);
            stringExp_PersDataObject.merge(temp_exp_PersDataObject);
            fetchInitialExpressions(temp_exp_PersDataObject);
        }
    }

    /** Fetches expresssions referenced from numeric expressions..
     */
    private void fetchExpressionFromNumericExpressions(DataObject tempPersDataObject) throws DataAccessException {
        // Works like the string variant, over the six id columns found in numeric expressions. The
        // ids are concatenated, loaded as Expressions rows, merged into numericExp_PersDataObject
        // and resolved further through fetchInitialExpressions. A null argument fetches nothing.
        Long[] expressionID1 = makeLongArrayFromTable(tempPersDataObject, "Int_Expr_To_Int", "EXPRESSION_ID");
        Long[] expressionID2 = makeLongArrayFromTable(tempPersDataObject, "Start_End_Count", "BOOLEAN_REG_EXPR_ID");
        Long[] expressionID3 = makeLongArrayFromTable(tempPersDataObject, "Group_Count", "PATTERN_EXPR_ID");
        Long[] expressionID4 = makeLongArrayFromTable(tempPersDataObject, "Integral_Template_Vars", "INTEGRAL_INDEX");
        Long[] expressionID5 = makeLongArrayFromTable(tempPersDataObject, "Decimal_Template_Vars", "DECIMAL_INDEX");
        Long[] expressionID6 = makeLongArrayFromTable(tempPersDataObject, "Decimal_Expr_To_Dc", "EXPRESSION_ID");
        Long[] expressionIDList = mergeArray(mergeArray(mergeArray(mergeArray(mergeArray(expressionID1, expressionID2), expressionID3), expressionID4), expressionID5), expressionID6);
        if (expressionIDList.length > 0) {
            DataObject temp_exp_PersDataObject = getAllExpressions(expressionIDList);
            numericExp_PersDataObject.merge(temp_exp_PersDataObject);
            fetchInitialExpressions(temp_exp_PersDataObject);
        }
    }

    /** Fetches expression from time expressions..
     */
    private void fetchExpressionFromTimeExpressions(DataObject tempPersDataObject) throws DataAccessException {
        // Works like the string variant for time expressions: conversions to time and the index
        // ids of time template variables. The results are merged into dateExp_PersDataObject and
        // followed through fetchInitialExpressions.
        Long[] expressionIDList1 = makeLongArrayFromTable(tempPersDataObject, "Time_Expr_To_Time", "EXPRESSION_ID");
        Long[] expressionIDList2 = makeLongArrayFromTable(tempPersDataObject, "Time_Template_Vars", "TIME_INDEX");
        Long[] expressionIDList = mergeArray(expressionIDList1, expressionIDList2);
        if (expressionIDList.length > 0) {
            DataObject temp_exp_PersDataObject = getAllExpressions(expressionIDList);
            dateExp_PersDataObject.merge(temp_exp_PersDataObject);
            fetchInitialExpressions(temp_exp_PersDataObject);
        }
    }

    /** Fetches the numeric expressions used as indexes of the pattern template variables, and the
     *  string expressions of Pattern_To_Str_Expr.
     */
    private void fetchExpressionFromPatternExpression(DataObject temp_PatternExpr_DataObject) throws DataAccessException {
        // PATTERN_INDEX values are treated as numeric expression ids and expanded with all their
        // sub-expressions. getNumericExpressionRecursively already merges each level into
        // numericExp_PersDataObject, and the merge on the next line repeats that for the final
        // object.
        Long[] expressionIDList = makeLongArrayFromTable(temp_PatternExpr_DataObject, "Pattern_Template_Vars", "PATTERN_INDEX"); //Pattern template variables
        if (expressionIDList.length > 0) {
            DataObject temp_numericExp_PersDataObject = getNumericExpressionRecursively(expressionIDList);
            numericExp_PersDataObject.merge(temp_numericExp_PersDataObject);
        }
        // The string expressions that patterns are compiled from, with everything they reference.
        Long[] stringIDList = makeLongArrayFromTable(temp_PatternExpr_DataObject, "Pattern_To_Str_Expr", "STRING_EXPRESSION_ID");
        if (stringIDList.length > 0) {
            // Goes through getAllExpressions first so that fetchInitialExpressions receives an
            // object with an Expressions table, the only table it reads ids from.
            fetchInitialExpressions(getAllExpressions(stringIDList));
        }
    }

    /**
     * Loads the boolean conditions of While_Loop_Tasks and everything they reference. The call is
     * skipped when no while-loop task exists.
     */
    private void fetchBooleanExpressionFromTaskTemplates() throws DataAccessException {
        Long[] booleanExpIDList = makeLongArrayFromTable(taskTemplate_PersDataObject, "While_Loop_Tasks", "BOOLEAN_EXPRESSION_ID");
        if (booleanExpIDList.length > 0) {
            fetchExpressionsRecursively(booleanExpIDList);
        }
    }

    /** Fetches the rules of the workflow template whose id is cached in this object.
     */
    private void fetchRulesToStatements() throws DataAccessException {
        // Replaces the rule object. fetchInitialExpressionsFromBoolean, getRule and
        // getRulesToStatements all read this new object.
        rule_PersDataObject = PersistenceUtil.getRules_Pers(new Long(wfTemplateID));
    }

    /** Gets all the Pointer related configurations. Gets All the Pointers Configuration and Path configuration
     *  in the system.
     *  It does not depend on the tablenames on which the pointer works.
     */
    private void fetchPointers() throws DataAccessException {
        //Always fetches all the pointers and paths, so no pointerIDs or pathIDs are needed.
        pointer_PersDataObject = PersistenceUtil.getAllPointerRelatedConfiguration();
        // Both objects hold every pointer and path in the system, not just those of this template,
        // so doesPathExist and getPathBasedOnLength see all of them.
        path_PersDataObject = PersistenceUtil.getAllPathRelatedConfiguration();
    }

    /** Fetches the relvars referenced by the task templates and, recursively, the views built on them.
     */
    private void fetchInitialViews() throws DataAccessException {
        // Relvar ids from four column reads are concatenated, repeats kept, and handed to
        // fetchViewsRecursively. That method copes with an empty list by fetching nothing, so no
        // length check is needed here.
        Long[] relVarIDList1 = makeLongArrayFromTable(taskTemplate_PersDataObject, "Templates_To_Relvars", "RELVAR_ID");
        Long[] relVarIDList2 = makeLongArrayFromTable(taskTemplate_PersDataObject, "Iterat_Task_Template", "RELVAR_ID");
        Long[] relVarIDList3 = makeLongArrayFromTable(taskTemplate_PersDataObject, "Templates_To_Relvars", "RELVAR_ID");
        Long[] relVarIDList4 = makeLongArrayFromTable(taskTemplate_PersDataObject, "Print_Task_Relvar", "RELVAR_ID");
        Long[] relVarIDList = mergeArray(mergeArray(mergeArray(relVarIDList1, relVarIDList2), relVarIDList3), relVarIDList4);
        fetchViewsRecursively(relVarIDList);
    }

    /** Fetches the DataObject of views in recursive way.
     *  steps for recursion:<br>
     *  1. first fetch the relVars for the ids relVarIDs.<br>
     *  2. fetch the views mapped to those relvars in Relvars_To_Views.<br>
     *  3. collect the input relvar ids of the fetched views (Selection_Operator, Projection_Operator and
     *     Inner_Join_Tables) and recursively fetch them <b>If Length > 0</b>.<br>
     *  4. fetch the selection expressions of the Selection_Operator views recursively.
     *  @param relVarIDList the relVarIDList for which the relvars and the views to be fetched for.
     */
    private void fetchViewsRecursively(Long[] relVarIDList) throws DataAccessException {

        // Stays null when the list is empty. makeLongArrayFromTable then returns empty arrays for
        // every read below, so each later step of this call is skipped.
        DataObject temp_relVars_PersDataObject = null;

        if (relVarIDList.length > 0) {
            temp_relVars_PersDataObject = PersistenceUtil.getRelVar_Pers(relVarIDList);
            relVars_PersDataObject.merge(temp_relVars_PersDataObject);
        }
        // Only relvars with a Relvars_To_Views row lead further; any other relvar adds no view ids
        // and ends its branch here.
        Long[] viewIDList = makeLongArrayFromTable(temp_relVars_PersDataObject, "Relvars_To_Views", "VIEW_ID");

        DataObject temp_views_PersDataObject = null;
        if (viewIDList.length > 0) {
            temp_views_PersDataObject = PersistenceUtil.getViews_Pers(viewIDList);
            views_PersDataObject.merge(temp_views_PersDataObject);
        }

        // The input relvars of selections and projections, and both sides of inner joins, form the
        // next level. Recursion ends when a level yields none. No record of visited relvars is
        // kept, so this relies on views not reaching themselves through their inputs.
        Long[] nextRelVarIDList1 = makeLongArrayFromTable(temp_views_PersDataObject, "Selection_Operator", "INPUT_RELVAR_ID");
        Long[] nextRelVarIDList2 = makeLongArrayFromTable(temp_views_PersDataObject, "Projection_Operator", "INPUT_RELVAR_ID");
        Long[] nextRelVarIDList3 = makeLongArrayFromTable(temp_views_PersDataObject, "Inner_Join_Tables", "FIRST_RELVAR_ID");
        Long[] nextRelVarIDList4 = makeLongArrayFromTable(temp_views_PersDataObject, "Inner_Join_Tables", "SECOND_RELVAR_ID");
        Long[] nextRelVarIDList = mergeArray(mergeArray(mergeArray(nextRelVarIDList1, nextRelVarIDList2), nextRelVarIDList3), nextRelVarIDList4);
        if (nextRelVarIDList.length > 0) {
            fetchViewsRecursively(nextRelVarIDList);
        }
        // Selection conditions are boolean expressions. fetchExpressionsRecursively may reach
        // further relvars through them and call back into this method.
        Long[] nextBooleanExpID = makeLongArrayFromTable(temp_views_PersDataObject, "Selection_Operator", "SELECTION_EXPRESSION_ID");
        if (nextBooleanExpID.length > 0) {
            fetchExpressionsRecursively(nextBooleanExpID);
        }

    }

    /**Fetches the boolean expressions of the rules and then the expressions collected so far.
     */
    private void fetchInitialExpressionsFromBoolean(DataObject localRule_DataObject) throws DataAccessException {
        // Unlike the other callers, this passes the list even when it is empty.
        // fetchExpressionsRecursively then fetches nothing, because every column read on its null
        // objects returns empty.
        Long[] booleanExpIDList = makeLongArrayFromTable(localRule_DataObject, "Rules_To_Statements", "BOOLEAN_EXPRESSION_ID");
        fetchExpressionsRecursively(booleanExpIDList);
        // Resolves into their typed forms the Expressions rows that the email, print and
        // task-template passes collected.
        fetchInitialExpressions(expression_PersDataObject);
    }

    /** Fetches the boolean, numeric, string, date and pattern expressions for the ids in the expressions table.
     */

    private void fetchInitialExpressions(DataObject localExp_DataObject) throws DataAccessException {
        // Each stays null when its id list is empty, so the relvar reads and follow-up steps below
        // yield nothing for that kind.
        DataObject temp_numericExp_PersDataObject = null;
        DataObject temp_stringExp_PersDataObject = null;
        DataObject temp_dateExp_PersDataObject = null;
        DataObject temp_patternExp_PersDataObject = null;
        // All five lists read the same EXPRESSION_ID column. The same set of ids therefore goes to
        // the numeric, string, date, pattern and boolean fetches, and each result is merged into
        // its own typed field.
        Long[] booleanExpIDList = makeLongArrayFromTable(localExp_DataObject, "Expressions", "EXPRESSION_ID");
        Long[] numericExpIDList = makeLongArrayFromTable(localExp_DataObject, "Expressions", "EXPRESSION_ID");
        if (numericExpIDList.length > 0) {
            temp_numericExp_PersDataObject = getNumericExpressionRecursively(numericExpIDList);
            numericExp_PersDataObject.merge(temp_numericExp_PersDataObject);
        }
        Long[] stringExpIDList = makeLongArrayFromTable(localExp_DataObject, "Expressions", "EXPRESSION_ID");
        if (stringExpIDList.length > 0) {
            temp_stringExp_PersDataObject = getStringExpressionRecursively(stringExpIDList);
            stringExp_PersDataObject.merge(temp_stringExp_PersDataObject);
        }
        Long[] dateExpIDList = makeLongArrayFromTable(localExp_DataObject, "Expressions", "EXPRESSION_ID");
        if (dateExpIDList.length > 0) {
            temp_dateExp_PersDataObject = getDateExpressionRecursively(dateExpIDList);
            dateExp_PersDataObject.merge(temp_dateExp_PersDataObject);
        }
        Long[] patternExpIDList = makeLongArrayFromTable(localExp_DataObject, "Expressions", "EXPRESSION_ID");
        if (patternExpIDList.length > 0) {
            temp_patternExp_PersDataObject = fetchPatterns(patternExpIDList);
            patternExpr_PersDataObject.merge(temp_patternExp_PersDataObject);
            fetchExpressionFromPatternExpression(temp_patternExp_PersDataObject);
        }
        // Relvars referenced by variables and aggregates of the freshly fetched expressions, from
        // nine column reads with repeats kept, are resolved together with their views in one
        // recursive walk.
        Long[] relVarIDList1 = makeLongArrayFromTable(temp_numericExp_PersDataObject, "Integral_Variables", "RELVAR_ID");
        Long[] relVarIDList2 = makeLongArrayFromTable(temp_numericExp_PersDataObject, "Integral_Agg_Vars", "RELVAR_ID");
        Long[] relVarIDList3 = makeLongArrayFromTable(temp_numericExp_PersDataObject, "Numeric_Rank_Vars", "RELVAR_ID");
        Long[] relVarIDList4 = makeLongArrayFromTable(temp_stringExp_PersDataObject, "String_Variables", "RELVAR_ID");
        Long[] relVarIDList5 = makeLongArrayFromTable(temp_dateExp_PersDataObject, "Time_Variables", "RELVAR_ID");
        Long[] relVarIDList6 = makeLongArrayFromTable(temp_dateExp_PersDataObject, "Time_Agg_Vars", "RELVAR_ID");
        Long[] relVarIDList7 = makeLongArrayFromTable(temp_patternExp_PersDataObject, "Pattern_Variables", "RELVAR_ID");
        Long[] relVarIDList8 = makeLongArrayFromTable(temp_numericExp_PersDataObject, "Decimal_Variables", "RELVAR_ID");
        Long[] relVarIDList9 = makeLongArrayFromTable(temp_numericExp_PersDataObject, "Decimal_Agg_Vars", "RELVAR_ID");

        Long[] relVarIDList = mergeArray(mergeArray(mergeArray(mergeArray(mergeArray(mergeArray(mergeArray(mergeArray(relVarIDList1, relVarIDList2), relVarIDList3), relVarIDList4), relVarIDList5), relVarIDList6), relVarIDList7), relVarIDList8), relVarIDList9);
        if (relVarIDList.length > 0) {
            fetchViewsRecursively(relVarIDList);
        }

        // These follow the expression ids found inside the fetched string, numeric and time
        // expressions. Each helper loads them and comes back through this method for their typed
        // forms.
        if (temp_stringExp_PersDataObject != null) {
            fetchExpressionFromStringExpressions(temp_stringExp_PersDataObject);
        }
        if (temp_numericExp_PersDataObject != null) {
            fetchExpressionFromNumericExpressions(temp_numericExp_PersDataObject);
        }
        if (temp_dateExp_PersDataObject != null) {
            fetchExpressionFromTimeExpressions(temp_dateExp_PersDataObject);
        }
        // Boolean expressions get the full reference chase of fetchExpressionsRecursively, which
        // includes their own numeric, string, time, relvar and pattern parts.
        if (booleanExpIDList.length > 0) {
            fetchExpressionsRecursively(booleanExpIDList);
        }

    }

    /** Fetches the pattern expressions for the given ids, and the parent class expressions referenced
     *  by the PARENT_EXPR_ID column of the Pattern_To_Char_Expr table.
     *  @param patternExprIDList the pattern expression ids to be fetched.
     *  @return DataObject the fetched pattern expressions, or null if no ids are given.
     */
    private DataObject fetchPatterns(Long[] patternExprIDList) throws DataAccessException {
        if (patternExprIDList.length > 0) {
            DataObject temp_PatternExpr_PersDataObject = PersistenceUtil.getPatternExpression_Pers(patternExprIDList);
            // The parent class walk happens before the return, so by the time the caller merges
            // the pattern rows, their class parts are already in the parent, char class and
            // user-defined class fields.
            Long[] parentExpIDList = makeLongArrayFromTable(temp_PatternExpr_PersDataObject, "Pattern_To_Char_Expr", "PARENT_EXPR_ID");
            fetchParentClassExpressionsRecursively(parentExpIDList);
            return temp_PatternExpr_PersDataObject;
        }
        return null;
    }


    /** Recursively fetches the Parent class expressions from DataObject.
     *  Steps to be followed are as follows : <br>
     *  1. Fetch the data object for the given ids.<br>
     *  2. Recursively call the function with the left and right pattern expression ids of the
     *     Class_Expr_Opr_Expr table <b>if length > 0</b>.<br>
     *  3. Fetch the Char Class Expressions for the CHAR_CLASS_EXPR_ID of the Par_Char_Class_Expr table.
     */
    private void fetchParentClassExpressionsRecursively(Long[] parentExprIDList) throws DataAccessException {
        // The left and right operands of Class_Expr_Opr_Expr are themselves parent class
        // expressions and are walked depth-first before the char classes of this level. A row with
        // left 11 and right 12 produces one further call with [11, 12].
        if (parentExprIDList.length > 0) {
            DataObject temp_ParentClass_PersDataObject = PersistenceUtil.getParentClass_Pers(parentExprIDList);
            parentClass_PersDataObject.merge(temp_ParentClass_PersDataObject);
            Long[] exprOprExprID1 = makeLongArrayFromTable(temp_ParentClass_PersDataObject, "Class_Expr_Opr_Expr", "LEFT_PATTERN_EXPR_ID");
            Long[] exprOprExprID2 = makeLongArrayFromTable(temp_ParentClass_PersDataObject, "Class_Expr_Opr_Expr", "RIGHT_PATTERN_EXPR_ID");
            Long[] exprOprExprList = mergeArray(exprOprExprID1, exprOprExprID2);
            Long[] charClassIDList = makeLongArrayFromTable(temp_ParentClass_PersDataObject, "Par_Char_Class_Expr", "CHAR_CLASS_EXPR_ID");
            if (exprOprExprList.length > 0) {
                fetchParentClassExpressionsRecursively(exprOprExprList);
            }
            // Called even with an empty list, because fetchCharachterClassExpressions checks the
            // length itself.
            fetchCharachterClassExpressions(charClassIDList);
        }
    }

    /** Fetches the Character Class expressions and the user defined char classes among them.
     */
    private void fetchCharachterClassExpressions(Long[] charClassExpIDList) throws DataAccessException {
        if (charClassExpIDList.length > 0) {
            // The User_Def_Char_Class rows among the fetched char classes name the user-defined
            // classes to load next. The call is unconditional because the callee checks for an
            // empty list.
            DataObject temp_CharClass_PersDataObject = PersistenceUtil.getCharachterClass_Pers(charClassExpIDList);
            charClass_PersDataObject.merge(temp_CharClass_PersDataObject);
            Long[] userDefCharClassIDList = makeLongArrayFromTable(temp_CharClass_PersDataObject, "User_Def_Char_Class", "CHAR_CLASS_EXPR_ID");
            fetchUserDefinedCharClass(userDefCharClassIDList);
        }
    }

    /** Fetches the user defined character classes and their expressions recursively.
     */
    private void fetchUserDefinedCharClass(Long[] userDefCharClassIDList) throws DataAccessException {
        if (userDefCharClassIDList.length > 0) {
            DataObject temp_userDef_CharClass_PersDataObject = PersistenceUtil.getUserDefinedCharClass_Pers(userDefCharClassIDList);
            userDef_CharClass_PersDataObject.merge(temp_userDef_CharClass_PersDataObject);
            // A user-defined class can carry Udef_Char_Cls_Expr rows, and their ids lead to class
            // expressions loaded by the next method.
            Long[] userDefCharClassExpIDList = makeLongArrayFromTable(temp_userDef_CharClass_PersDataObject, "Udef_Char_Cls_Expr", "CHAR_CLASS_EXPR_ID");
            fetchUserDefinedCharClassExpr(userDefCharClassExpIDList);
        }
    }

    /** Fetches the user defined character class expressions recursively
     */
    private void fetchUserDefinedCharClassExpr(Long[] userDefCharClassIDList) throws DataAccessException {
        if (userDefCharClassIDList.length > 0) {
            // Two kinds of operand pairs are followed. Range bounds in Udef_Class_Range go back to
            // fetchUserDefinedCharClass, and operator operands in Udef_Expr_Opr_Expr go to
            // fetchCharachterClassExpressions. For example, a range from 21 to 22 leads to
            // fetchUserDefinedCharClass([21, 22]). The four char class methods recurse into each
            // other until a level has no operands.
            DataObject temp_UserDef_CharClassExpr_PersDataObject = PersistenceUtil.getUserDefinedCharClassExpr_Pers(userDefCharClassIDList);
            userDef_CharClassExpr_persDataObject.merge(temp_UserDef_CharClassExpr_PersDataObject);
            Long[] charClassExpID1 = makeLongArrayFromTable(temp_UserDef_CharClassExpr_PersDataObject, "Udef_Expr_Opr_Expr", "LEFT_CLASS_EXPR_ID");
            Long[] charClassExpID2 = makeLongArrayFromTable(temp_UserDef_CharClassExpr_PersDataObject, "Udef_Expr_Opr_Expr", "RIGHT_CLASS_EXPR_ID");
            Long[] charClassExpIDList = mergeArray(charClassExpID1, charClassExpID2);

            Long[] rangeClassExpID1 = makeLongArrayFromTable(temp_UserDef_CharClassExpr_PersDataObject, "Udef_Class_Range", "LEFT_CLASS_EXPR_ID");
            Long[] rangeClassExpID2 = makeLongArrayFromTable(temp_UserDef_CharClassExpr_PersDataObject, "Udef_Class_Range", "RIGHT_CLASS_EXPR_ID");
            Long[] rangeClassExpIDList = mergeArray(rangeClassExpID1, rangeClassExpID2);
            if (rangeClassExpIDList.length > 0) {
                fetchUserDefinedCharClass(rangeClassExpIDList);
            }

            if (charClassExpIDList.length > 0) {
                fetchCharachterClassExpressions(charClassExpIDList);
            }

        }

    }

    /** This method recursively fetches the given boolean expressions and everything they reference.
     *  Steps for this method are as follows, <br>
     *  1. Fetch the boolean expressions recursively.<br>
     *  2. Fetch the numeric, string and time expressions referenced by them.<br>
     *  3. Fetch the relation variables referenced by the expressions, and the views built on them.<br>
     *  4. Fetch the selection expressions of the views recursively.<br>
     *  5. Fetch the pattern expressions referenced by the expressions.<br>
     *  6. Fetch the expressions referenced by the fetched string, numeric, time and pattern expressions.
     *  @param booleanExpIDList for which the expressions to be fetched.
     */

    private void fetchExpressionsRecursively(Long[] booleanExpIDList) throws DataAccessException {
        //Fetching the dataobject from the booleanidlist.
        DataObject temp_booleanExp_PersDataObject = null;
        // With an empty list the object stays null and every column read below returns empty. The
        // method then fetches nothing but still runs through all its steps.
        if (booleanExpIDList.length > 0) {
            temp_booleanExp_PersDataObject = getBooleanExpressionRecursively(booleanExpIDList);
            booleanExp_PersDataObject.merge(temp_booleanExp_PersDataObject);
        }
        //Fetching the numeric expressionids from boolean expressions
        Long[] numericExpIDList1 = makeLongArrayFromTable(temp_booleanExp_PersDataObject, "Bool_Num_Comp_Const", "LEFT_EXPRESSION_ID"); // left in table bool_num_comp_const
        Long[] numericExpIDList2 = makeLongArrayFromTable(temp_booleanExp_PersDataObject, "Bool_Expr_Comp_Expr", "LEFT_EXPRESSION_ID"); // left in table bool_expr_comp_expr
        Long[] numericExpIDList3 = makeLongArrayFromTable(temp_booleanExp_PersDataObject, "Bool_Expr_Comp_Expr", "RIGHT_EXPRESSION_ID"); // right in table bool_expr_comp_expr
        Long[] numericExpIDList4 = makeLongArrayFromTable(temp_booleanExp_PersDataObject, "Bool_Num_Dataobj_Expr", "NUMERIC_EXPRESSION_ID"); // numeric id from DataObject.
        Long[] numericExpIDList5 = makeLongArrayFromTable(temp_booleanExp_PersDataObject, "Boolean_Template_Vars", "BOOLEAN_INDEX"); // numeric id's from boolean template vars;
        Long[] numericExpIDList6 = makeLongArrayFromTable(temp_booleanExp_PersDataObject, "Bool_Num_Comp_Decimal", "LEFT_EXPRESSION_ID"); // numeric id's from Bool_Num_Comp_Decimal;
        Long[] numericExpIDList7 = makeLongArrayFromTable(temp_booleanExp_PersDataObject, "Bool_Decimal_Dataobj_Expr", "NUMERIC_EXPRESSION_ID"); // numeric id's from Bool_Decimal_Dataobj_Expr;

        // Seven numeric id columns are concatenated with repeats kept.
        // getNumericExpressionRecursively expands them to every sub-expression before the merge on
        // the next lines.
        Long[] numericExpIDList = mergeArray(mergeArray(mergeArray(mergeArray(mergeArray(mergeArray(numericExpIDList1, numericExpIDList2), numericExpIDList3), numericExpIDList4), numericExpIDList5), numericExpIDList6), numericExpIDList7);
        DataObject temp_numericExp_PersDataObject = null;
        if (numericExpIDList.length > 0) {
            temp_numericExp_PersDataObject = getNumericExpressionRecursively(numericExpIDList);
            numericExp_PersDataObject.merge(temp_numericExp_PersDataObject);
        }

        //Now fetching the string expressions.
        Long[] stringFromBoolean = null;
        Long[] stringExpIDList1 = makeLongArrayFromTable(temp_booleanExp_PersDataObject, "Bool_Str_Comp_Const", "LEFT_EXPRESSION_ID"); // left in table bool_str_comp_const
        Long[] stringExpIDList2 = makeLongArrayFromTable(temp_booleanExp_PersDataObject, "Bool_Str_Comp_Str", "LEFT_EXPRESSION_ID"); // left in table bool_str_comp_str
        Long[] stringExpIDList3 = makeLongArrayFromTable(temp_booleanExp_PersDataObject, "Bool_Str_Comp_Str", "RIGHT_EXPRESSION_ID"); // right in table bool_str_comp_str
        Long[] stringExpIDList4 = makeLongArrayFromTable(temp_booleanExp_PersDataObject, "Bool_Const_Comp_Str", "RIGHT_EXPRESSION_ID");
        Long[] stringExpIDList5 = makeLongArrayFromTable(temp_booleanExp_PersDataObject, "Bool_Str_Dataobj_Expr", "STRING_EXPRESSION_ID");
        Long[] stringExpIDList6 = makeLongArrayFromTable(temp_booleanExp_PersDataObject, "Boolean_Reg_Expr", "CHAR_SEQUENCE_ID");
        // These two string id sources come from the numeric expressions just fetched, so this step
        // must follow the numeric one.
        Long[] stringExpIDList7 = makeLongArrayFromTable(temp_numericExp_PersDataObject, "Str_Deriv_Int_Vars", "LEFT_EXPRESSION_ID");
        Long[] stringExpIDList8 = makeLongArrayFromTable(temp_numericExp_PersDataObject, "Str_Deriv_Int_Vars", "RIGHT_EXPRESSION_ID");
        Long[] stringExpIDList = mergeArray(mergeArray(mergeArray(mergeArray(mergeArray(mergeArray(mergeArray(stringExpIDList1, stringExpIDList2), stringExpIDList3), stringExpIDList4), stringExpIDList5), stringExpIDList6), stringExpIDList7), stringExpIDList8);

        DataObject temp_stringExp_PersDataObject = null;
        if (stringExpIDList.length > 0) {
            temp_stringExp_PersDataObject = getStringExpressionRecursively(stringExpIDList);

            stringExp_PersDataObject.merge(temp_stringExp_PersDataObject);
        }

        //Now fetching the time expressions.

        Long[] dateExpIDList1 = makeLongArrayFromTable(temp_booleanExp_PersDataObject, "Bool_Time_Comp_Time", "LEFT_TIME_EXPRESSION_ID");
        Long[] dateExpIDList2 = makeLongArrayFromTable(temp_booleanExp_PersDataObject, "Bool_Time_Comp_Time", "RIGHT_TIME_EXPRESSION_ID");
        Long[] dateExpIDList3 = makeLongArrayFromTable(temp_booleanExp_PersDataObject, "Bool_Time_Comp_Const", "LEFT_TIME_EXPRESSION_ID");
        // Left and right operands of time-to-time comparisons plus the left side of
        // time-to-constant comparisons. getDateExpressionRecursively adds the base expressions of
        // time deltas.
        Long[] dateExpIDList = mergeArray(mergeArray(dateExpIDList1, dateExpIDList2), dateExpIDList3);

        DataObject temp_dateExp_PersDataObject = null;
        if (dateExpIDList.length > 0) {
            temp_dateExp_PersDataObject = getDateExpressionRecursively(dateExpIDList);

            dateExp_PersDataObject.merge(temp_dateExp_PersDataObject);
        }

        // Relvars referenced by the numeric, boolean, string and time expressions fetched above,
        // twelve column reads in all. Bool_Set_Comp_Var contributes both its relvar and its
        // sub-relvar.
        Long[] relVarIDList1 = makeLongArrayFromTable(temp_numericExp_PersDataObject, "Integral_Variables", "RELVAR_ID");
        Long[] relVarIDList2 = makeLongArrayFromTable(temp_numericExp_PersDataObject, "Integral_Agg_Vars", "RELVAR_ID");
        Long[] relVarIDList3 = makeLongArrayFromTable(temp_numericExp_PersDataObject, "Numeric_Rank_Vars", "RELVAR_ID");
        Long[] relVarIDList4 = makeLongArrayFromTable(temp_booleanExp_PersDataObject, "Boolean_Variables", "RELVAR_ID");
        Long[] relVarIDList5 = makeLongArrayFromTable(temp_booleanExp_PersDataObject, "Bool_Set_Comp_Var", "RELVAR_ID");
        Long[] relVarIDList6 = makeLongArrayFromTable(temp_booleanExp_PersDataObject, "Bool_Set_Comp_Var", "SUB_RELVAR_ID");
        Long[] relVarIDList7 = makeLongArrayFromTable(temp_booleanExp_PersDataObject, "Bool_Exists_Var", "RELVAR_ID");
        Long[] relVarIDList8 = makeLongArrayFromTable(temp_stringExp_PersDataObject, "String_Variables", "RELVAR_ID");
        Long[] relVarIDList9 = makeLongArrayFromTable(temp_dateExp_PersDataObject, "Time_Variables", "RELVAR_ID");
        Long[] relVarIDList10 = makeLongArrayFromTable(temp_dateExp_PersDataObject, "Time_Agg_Vars", "RELVAR_ID");
        Long[] relVarIDList11 = makeLongArrayFromTable(temp_numericExp_PersDataObject, "Decimal_Variables", "RELVAR_ID");
        Long[] relVarIDList12 = makeLongArrayFromTable(temp_numericExp_PersDataObject, "Decimal_Agg_Vars", "RELVAR_ID");
        Long[] relVarIDList = mergeArray(mergeArray(mergeArray(mergeArray(mergeArray(mergeArray(mergeArray(mergeArray(mergeArray(mergeArray(mergeArray(relVarIDList1, relVarIDList2), relVarIDList3), relVarIDList4), relVarIDList5), relVarIDList6), relVarIDList7), relVarIDList8), relVarIDList9), relVarIDList10), relVarIDList11), relVarIDList12);
        DataObject temp_relVars_PersDataObject = null;
        // This first level of relvars and views is handled inline with the same steps as
        // fetchViewsRecursively. Only its input relvars are passed on to that method.
        if (relVarIDList.length > 0) {
            temp_relVars_PersDataObject = PersistenceUtil.getRelVar_Pers(relVarIDList);
            relVars_PersDataObject.merge(temp_relVars_PersDataObject);
        }

        // fetching views..
        Long[] viewIDList = makeLongArrayFromTable(temp_relVars_PersDataObject, "Relvars_To_Views", "VIEW_ID");

        DataObject temp_views_PersDataObject = null;
        if (viewIDList.length > 0) {
            temp_views_PersDataObject = PersistenceUtil.getViews_Pers(viewIDList);
            views_PersDataObject.merge(temp_views_PersDataObject);
        }

        Long[] nextRelVarIDList1 = makeLongArrayFromTable(temp_views_PersDataObject, "Selection_Operator", "INPUT_RELVAR_ID");
        Long[] nextRelVarIDList2 = makeLongArrayFromTable(temp_views_PersDataObject, "Projection_Operator", "INPUT_RELVAR_ID");
        Long[] nextRelVarIDList3 = makeLongArrayFromTable(temp_views_PersDataObject, "Inner_Join_Tables", "FIRST_RELVAR_ID");
        Long[] nextRelVarIDList4 = makeLongArrayFromTable(temp_views_PersDataObject, "Inner_Join_Tables", "SECOND_RELVAR_ID");
        Long[] nextRelVarIDList = mergeArray(mergeArray(mergeArray(nextRelVarIDList1, nextRelVarIDList2), nextRelVarIDList3), nextRelVarIDList4);
        if (nextRelVarIDList.length > 0) {
            fetchViewsRecursively(nextRelVarIDList);
        }
        // Selection conditions of the views recurse into this method, and each nested call repeats
        // the whole chain for its own ids.
        Long[] nextBooleanExpID = makeLongArrayFromTable(temp_views_PersDataObject, "Selection_Operator", "SELECTION_EXPRESSION_ID");
        if (nextBooleanExpID.length > 0) {
            fetchExpressionsRecursively(nextBooleanExpID);
        }
        //Calling the patterns
        Long[] patternID1 = makeLongArrayFromTable(temp_booleanExp_PersDataObject, "Boolean_Reg_Expr", "PATTERN_EXPR_ID");
        Long[] patternID2 = makeLongArrayFromTable(temp_numericExp_PersDataObject, "Group_Count", "PATTERN_EXPR_ID");
        Long[] patternID3 = makeLongArrayFromTable(temp_stringExp_PersDataObject, "Replace_Reg_Expr_Str", "PATTERN_EXPR_ID");
        // Pattern ids come from regular-expression booleans, group counts and regex replaces.
        // fetchPatterns also loads their class parts.
        Long[] patternIDList = mergeArray(mergeArray(patternID1, patternID2), patternID3);
        DataObject temp_PatternExpr_DataObject = null;
        if (patternIDList.length > 0) {
            temp_PatternExpr_DataObject = fetchPatterns(patternIDList);
            patternExpr_PersDataObject.merge(temp_PatternExpr_DataObject);
        }
        // Each helper accepts null and then fetches nothing, so these four run without guards.
        // They load the expressions referenced from inside the fetched expressions and lead back
        // here through fetchInitialExpressions.
        fetchExpressionFromStringExpressions(temp_stringExp_PersDataObject);
        fetchExpressionFromNumericExpressions(temp_numericExp_PersDataObject);
        fetchExpressionFromTimeExpressions(temp_dateExp_PersDataObject);
        fetchExpressionFromPatternExpression(temp_PatternExpr_DataObject);

    }


    /** Fetches the DataObject for the given boolean expressions, adding the ids of the composed, negated and term
     *  sub expressions and fetching again until no new id is found.
     * @param booleanExpID for which the entire boolean expressions to be fecthed.
     */

    private DataObject getBooleanExpressionRecursively(Long[] booleanExpID) throws DataAccessException {
        DataObject booleanExpDataObject = null;

        // An empty list leaves the object null. checkAndAppendID then returns the ids unchanged,
        // so the length test below returns null.
        if (booleanExpID.length > 0) {
            booleanExpDataObject = PersistenceUtil.getBooleanExp_Pers(booleanExpID);
        }
        // Works to a fixed point: fetch every id known so far, append any operand ids found in the
        // result, and fetch again while the list keeps growing. For example, [5] fetches
        // expression 5, whose Bool_Composed_Expr row has left 6 and right 7, giving [5, 6, 7]. The
        // call with [5, 6, 7] finds nothing beyond these and returns its object.
        Object[] booleanID = checkAndAppendID(booleanExpID, booleanExpDataObject, "Bool_Composed_Expr", "LEFT_EXPRESSION_ID");
        booleanID = checkAndAppendID(booleanID, booleanExpDataObject, "Bool_Composed_Expr", "RIGHT_EXPRESSION_ID");
        booleanID = checkAndAppendID(booleanID, booleanExpDataObject, "Bool_Neg_Expr", "EXP_TO_BE_NEGATED");
        booleanID = checkAndAppendID(booleanID, booleanExpDataObject, "Bool_Expr_Terms", "TERM_EXP_ID");

        // Equal lengths mean no new id appeared. Each pass re-fetches every id, so the returned
        // object holds the whole tree, not just the last level.
        if (booleanExpID.length == booleanID.length) {
            return booleanExpDataObject;
        }
        Long[] booleanExpID2 = makeLongObj(booleanID);
        return getBooleanExpressionRecursively(booleanExpID2);
    }

    /**
     * Loads the Expressions rows for the ids and returns null for an empty array; every caller in
     * this class checks the length first.
     */
    private DataObject getAllExpressions(Long[] expID) throws DataAccessException {
        DataObject expDataObject = null;
        if (expID.length > 0) {
            expDataObject = PersistenceUtil.getExpression_pers(expID);
        }

        return expDataObject;
    }

    /** Fetches the DataObject for the given numeric expressions recursively.
     *  The ids of the sub expressions of operator expressions (expression with expression, expression with
     *  constant and constant with expression) are added and fetched again until no new id is found.
     *  The string expressions referenced by Str_Deriv_Int_Vars are fetched as well.
     * @param numericExpID expression ids for which the expressions to be fetched from the table.
     */
    private DataObject getNumericExpressionRecursively(Long[] numericExpID) throws DataAccessException {

        DataObject numericExpDataObject = null;
        if (numericExpID.length > 0) {
            numericExpDataObject = PersistenceUtil.getNumericExp_Pers(numericExpID);
        }
        // Merged on every pass, so intermediate levels reach numericExp_PersDataObject as well as
        // the returned object.
        numericExp_PersDataObject.merge(numericExpDataObject);
        // Operand ids are gathered from the expression-operator-expression,
        // expression-operator-constant and constant-operator-expression tables of the numeric,
        // integral and decimal forms. The same fixed-point rule as for booleans decides whether
        // another pass is needed.
        Object[] numericID = checkAndAppendID(numericExpID, numericExpDataObject, "Num_Expr_Opr_Expr", "LEFT_EXPRESSION_ID");
        numericID = checkAndAppendID(numericID, numericExpDataObject, "Num_Expr_Opr_Expr", "RIGHT_EXPRESSION_ID");
        numericID = checkAndAppendID(numericID, numericExpDataObject, "Int_Expr_Opr_Expr", "LEFT_EXPRESSION_ID");
        numericID = checkAndAppendID(numericID, numericExpDataObject, "Int_Expr_Opr_Expr", "RIGHT_EXPRESSION_ID");
        numericID = checkAndAppendID(numericID, numericExpDataObject, "Num_Expr_Opr_Const", "LEFT_EXPRESSION_ID");
        numericID = checkAndAppendID(numericID, numericExpDataObject, "Int_Expr_Opr_Const", "LEFT_EXPRESSION_ID");
        numericID = checkAndAppendID(numericID, numericExpDataObject, "Num_Expr_Opr_Decimal", "LEFT_EXPRESSION_ID");
        numericID = checkAndAppendID(numericID, numericExpDataObject, "Num_Const_Opr_Expr", "RIGHT_EXPRESSION_ID");
        numericID = checkAndAppendID(numericID, numericExpDataObject, "Int_Const_Opr_Expr", "RIGHT_EXPRESSION_ID");
        numericID = checkAndAppendID(numericID, numericExpDataObject, "Num_Decimal_Opr_Expr", "RIGHT_EXPRESSION_ID");


        // Fetching the exp from the Str_deriv_var
        Long[] stringExpIDList1 = makeLongArrayFromTable(numericExpDataObject, "Str_Deriv_Int_Vars", "LEFT_EXPRESSION_ID");
        Long[] stringExpIDList2 = makeLongArrayFromTable(numericExpDataObject, "Str_Deriv_Int_Vars", "RIGHT_EXPRESSION_ID");
        // Strings referenced by Str_Deriv_Int_Vars are resolved on every pass, including the pass
        // that ends the recursion, and merged straight into stringExp_PersDataObject.
        Long[] stringExpIDList = mergeArray(stringExpIDList1, stringExpIDList2);

        DataObject temp_stringExp_PersDataObject = null;
        if (stringExpIDList.length > 0) {
            temp_stringExp_PersDataObject = getStringExpressionRecursively(stringExpIDList);

            stringExp_PersDataObject.merge(temp_stringExp_PersDataObject);
        }


        if (numericExpID.length == numericID.length) {
            return numericExpDataObject;
        }
        Long[] numericExpID2 = makeLongObj(numericID);
        return getNumericExpressionRecursively(numericExpID2);
    }

    /** This is a string based recursive method used for fetching the string
     *  expressions and their sub expressions.
     * @param stringExpID for which the string expressions to be fetched recursivly.
     * @return DataObject the string dataobject.
     */
    private DataObject getStringExpressionRecursively(Long[] stringExpID) throws DataAccessException {
        DataObject stringExpDataObject = null;
        if (stringExpID.length > 0) {
            stringExpDataObject = PersistenceUtil.getStringExp_Pers(stringExpID);
        }
        // Follows the operands of the string operator tables and the input and replacement strings
        // of regex replaces. A replace row with CHAR_SEQUENCE_ID 8 and REPLACE_STRING_ID 9 adds 8
        // and 9 unless they are already in the list.
        Object[] stringID = checkAndAppendID(stringExpID, stringExpDataObject, "Str_Expr_Opr_Expr", "LEFT_EXPRESSION_ID");
        stringID = checkAndAppendID(stringID, stringExpDataObject, "Str_Expr_Opr_Expr", "RIGHT_EXPRESSION_ID");
        stringID = checkAndAppendID(stringID, stringExpDataObject, "Str_Expr_Opr_Const", "LEFT_EXPRESSION_ID");
        stringID = checkAndAppendID(stringID, stringExpDataObject, "Str_Const_Opr_Expr", "RIGHT_EXPRESSION_ID");
        stringID = checkAndAppendID(stringID, stringExpDataObject, "Replace_Reg_Expr_Str", "CHAR_SEQUENCE_ID"); // Adding IDs from table: REPLACE_REG_EXPRSTR
        stringID = checkAndAppendID(stringID, stringExpDataObject, "Replace_Reg_Expr_Str", "REPLACE_STRING_ID"); // Adding IDs from table: REPLACE_REG_EXPRSTR

        if (stringExpID.length == stringID.length) {
            return stringExpDataObject;
        }
        Long[] stringExpID2 = makeLongObj(stringID);
        return getStringExpressionRecursively(stringExpID2);
    }

    /** This time based recursive method used for fetching the time expressions and their base time expressions.
     * @param dateExpID for which the time expressions to be fetched recursivly.
     * @return DataObject the time dataobject holds all the ids fetched from the time expressions.
     */
    private DataObject getDateExpressionRecursively(Long[] dateExpID) throws DataAccessException {
        DataObject dateExpDataObject = null;

        if (dateExpID.length > 0) {
            dateExpDataObject = PersistenceUtil.getDateExp_Pers(dateExpID);
        }
        // Only the base expressions of Time_Operator_Delta lead further. A delta row for
        // expression 3 with base 2 turns [3] into [3, 2], which is fetched once more.
        Object[] dateID = checkAndAppendID(dateExpID, dateExpDataObject, "Time_Operator_Delta", "BASE_TIME_EXPRESSION_ID");
        if (dateID.length == dateExpID.length) {
            return dateExpDataObject;
        }
        Long[] dateExpID2 = makeLongObj(dateID);
        return getDateExpressionRecursively(dateExpID2);
    }

    /** Converts the collected ids to the array of ids to be fetched for the next iteration.
     *  @param tempObject holds the long ids those to be converted
     *  @return tempLongArray the Long Objects array that is converted from the given objects
     */
    private Long[] makeLongObj(Object[] tempObject) {
        // Each element must be a Long, or the cast throws ClassCastException. The input here
        // always comes from checkAndAppendID, whose elements are the caller's Long ids plus values
        // read as Long.
        Long[] tempLongArray = new Long[tempObject.length];
        for (int i = 0; i < tempObject.length; i++) {
            tempLongArray[i] = (Long) tempObject[i];
        }
        return tempLongArray;
    }

    /** Returns the given ids followed by the values of the given column of the table in db that are not already
     *  among them.
     */

    private Object[] checkAndAppendID(Object[] booleanArray, DataObject db, String tbName, String columnName) {
        // The copy into an ArrayList is needed because Arrays.asList returns a fixed-size list
        // that cannot grow. New values follow the existing ones in first-seen order, so the input
        // is always a prefix of the output, and the callers can detect growth by comparing
        // lengths.
        List booleanList = Arrays.asList(booleanArray);
        ArrayList booleanArrayList = new ArrayList(booleanList);
        try {
            // A null db makes containsTable throw. The exception is caught and printed, and the
            // ids come back unchanged, which the recursive callers treat as no growth.
            if (db.containsTable(tbName)) {
                Iterator itr = db.getRows(tbName);
                while (itr.hasNext()) {
                    Row rowTemp = (Row) itr.next();
                    Long tempLong = (Long) rowTemp.get(columnName);
                    // contains is a linear scan, so one call costs roughly ids times rows
                    // comparisons.
                    if (!booleanArrayList.contains(tempLong)) {
                        booleanArrayList.add(tempLong);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return booleanArrayList.toArray();
    }

    /** Concatenates the two id arrays.
     * @param ruleIDs1 the first array of ids;
     * @param ruleIDs2 the second array of ids;
     * @return resultant Long array that contains the values of the first array followed by those of the second.
     */
    private Long[] mergeArray(Long[] ruleIDs1, Long[] ruleIDs2) {
        // Plain concatenation that keeps repeats: [1, 2] and [2, 3] give [1, 2, 2, 3]. Both
        // arguments must be non-null. Every caller passes arrays from makeLongArrayFromTable or
        // from mergeArray itself, and neither returns null.
        Long[] ruleID = new Long[ruleIDs1.length + ruleIDs2.length];
        for (int i = 0; i < ruleIDs1.length; i++) {
            ruleID[i] = ruleIDs1[i];
        }
        for (int i = ruleIDs1.length; i < ruleIDs1.length + ruleIDs2.length; i++) {
            ruleID[i] = ruleIDs2[i - ruleIDs1.length];
        }

        return ruleID;
    }

    /** Returns the distinct values of the given column of the table; empty if db is null or lacks the table.
     */
    private Long[] makeLongArrayFromTable(DataObject db, String tbName, String columnName) {
        // The HashSet removes repeats within one column, so the result has no defined order; a
        // column holding 4, 4 and 7 yields two elements. A null db, a missing table or an
        // exception during the scan gives whatever was collected so far, possibly an empty array
        // but never null.
        HashSet temphashset = new HashSet();
        try {
            if (db != null) {
                if (db.containsTable(tbName)) {
                    Iterator itr = db.getRows(tbName);
                    while (itr.hasNext()) {
                        Row rowTemp = (Row) itr.next();
                        temphashset.add((Long) rowTemp.get(columnName));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return createLongArray(temphashset);
    }

    /** Returns the first row whose column equals the criteria; results, including misses, are cached.
     */
    private Row getRowForGivenCriteria(DataObject temp, String tbName, String coloumName, Object criteria) {
        // The cache key is table, column and value joined in that order; for example "Rules",
        // "RULE_ID" and 7 give RulesRULE_ID7. Misses are stored as the string NULL, so a repeated
        // miss also returns without a scan. No shown code removes entries, so a lookup keeps its
        // first answer even after later fetches merge new rows.
        Row tempRow = null;
        StringBuffer condition = new StringBuffer(300);
        condition.append(tbName);
        condition.append(coloumName);
        // criteria must be non-null, because toString is called here, outside the try block.
        condition.append(criteria.toString());
        String cond = condition.toString();
        if (cachedRowData.containsKey(cond)) {
            Object tempObj = cachedRowData.get(cond);
            if (tempObj.equals("NULL")) {
                return null;
            } else {
                return (Row) tempObj;
            }
        }
        try {
            if (temp != null) {
                if (temp.containsTable(tbName)) {
                    // The column position comes from the table definition, so rows are read by
                    // index. The first row whose value equals criteria wins and is cached.
                    int columnIndex = MetaDataUtil.getTableDefinitionByName(tbName).getColumnIndex(coloumName, false);
                    Iterator itr = temp.getRows(tbName);
                    while (itr.hasNext()) {
                        Row rowTemp = (Row) itr.next();
                        // A null value in the column makes equals throw. The catch prints it, and
                        // the lookup is then cached as a miss.
                        if (rowTemp.get(columnIndex).equals(criteria)) {
                            cachedRowData.put(cond, rowTemp);
                            return rowTemp;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cachedRowData.put(cond, "NULL");
        return null;
    }

    /**
     *  Cache of the rows and row lists looked up by table, column and value.
     */

    private Hashtable cachedRowData = new Hashtable();

    /**
     * Shares cachedRowData with getRowForGivenCriteria but builds its key as column, table and
     * value, for example RULE_IDRules7 against RulesRULE_ID7, so the two kinds of entry do not
     * collide. An empty result is cached as an empty list and reported as null on the first call
     * and on cache hits alike.
     */
    private List getListForGivenCriteria(DataObject temp, String tbName, String coloumName, Object criteria) {
        ArrayList tempList = new ArrayList();
        Row tempRow = null;
        StringBuffer condition = new StringBuffer(300);
        condition.append(coloumName);
        condition.append(tbName);
        condition.append(criteria.toString());
        String cond = condition.toString();
        if (cachedRowData.containsKey(cond)) {
            List tempObj = (List) cachedRowData.get(cond);
            if (tempObj.size() == 0) {
                return null;
            } else {
                return tempObj;
            }
        }

        try {
            if (temp != null) {
                if (temp.containsTable(tbName)) {
                    int columnIndex = MetaDataUtil.getTableDefinitionByName(tbName).getColumnIndex(coloumName, false);
                    Iterator itr = temp.getRows(tbName);
                    while (itr.hasNext()) {
                        Row rowTemp = (Row) itr.next();
                        // Collects every matching row in scan order, not just the first.
                        if (rowTemp.get(columnIndex).equals(criteria)) {
                            tempList.add(rowTemp);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tempList.size() == 0) {
            cachedRowData.put(cond, tempList);
            return null;
        } else {
            cachedRowData.put(cond, tempList);
            return tempList;
        }
    }


    /** Returns the rows whose column equals the criteria, ordered by SEQUENCE_NUMBER.
     */
    private List getRTTListForGivenCriteria(DataObject temp, String tbName, String coloumName, Long criteria) {
        ArrayList tempList = new ArrayList();
        Row tempRow = null;
        StringBuffer condition = new StringBuffer(300);
        // This key puts the value first (value, column, table), keeping it apart from the row and
        // list entries in the shared cache.
        condition.append(criteria.toString());
        condition.append(coloumName);
        condition.append(tbName);
        String cond = condition.toString();
        if (cachedRowData.containsKey(cond)) {
            // A cached empty list is returned as it is, the same as on the first call.
            return (List) cachedRowData.get(cond);
        }

        // A TreeMap keyed by SEQUENCE_NUMBER orders the matches, and the loop below drains it
        // smallest key first. Matches with sequence numbers 3, 1 and 2 come out as the rows for 1,
        // 2 and 3.
        SortedMap tempSMap = Collections.synchronizedSortedMap(new TreeMap());

        try {
            if (temp != null) {
                if (temp.containsTable(tbName)) {
                    int columnIndex = MetaDataUtil.getTableDefinitionByName(tbName).getColumnIndex(coloumName, false);
                    Iterator itr = temp.getRows(tbName);
                    while (itr.hasNext()) {
                        Row rowTemp = (Row) itr.next();
                        // Unlike getRowForGivenCriteria, the column value is cast to Long, so the
                        // column must hold Long values. A failed cast is caught and printed, and
                        // the rows gathered so far are returned.
                        if (((Long) rowTemp.get(columnIndex)).equals(criteria)) {
                            tempSMap.put((Long) rowTemp.get("SEQUENCE_NUMBER"), rowTemp);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Long temps = null;
        int j = tempSMap.size();
        for (int i = 0; i < j; i++) {
            temps = (Long) tempSMap.firstKey();
            Row toAdd = (Row) tempSMap.remove(temps);
            tempList.add(toAdd);
        }
        // The list is cached even when empty and returned as it is, so callers get an empty list
        // rather than null. Repeated calls hand out the same list object.
        cachedRowData.put(cond, tempList);
        return tempList;
    }

    /**
     * Holds the presence answers of containsRow. Its keys have the same form as those of
     * getRowForGivenCriteria, so it must stay separate from cachedRowData; a shared table would
     * hand a cached Row to the Boolean cast in containsRow.
     */
    private Hashtable cachedInstanceOfValue = new Hashtable();

    /**
     * Answers whether any row of the table has the value in the column, stopping at the first
     * match. True and false are both cached. A null object or a missing table leaves the answer
     * false, and an exception during the scan is printed and counts as no match found so far.
     */
    private boolean containsRow(DataObject temp, String tbName, String coloumName, Long criteria) {
        boolean result = false;
        StringBuffer condition = new StringBuffer(300);
        condition.append(tbName);
        condition.append(coloumName);
        condition.append(criteria.toString());
        String cond = condition.toString();
        if (cachedInstanceOfValue.containsKey(cond)) {
            Boolean tempObj = (Boolean) cachedInstanceOfValue.get(cond);
            if (tempObj.booleanValue()) {
                return true;
            } else {
                return false;
            }
        }
        try {
            if (temp != null) {
                if (temp.containsTable(tbName)) {
                    int columnIndex = MetaDataUtil.getTableDefinitionByName(tbName).getColumnIndex(coloumName, false);
                    Iterator itr = temp.getRows(tbName);
                    while (itr.hasNext()) {
                        Row rowTemp = (Row) itr.next();
                        if (((Long) rowTemp.get(columnIndex)).equals(criteria)) {
                            result = true;
                            break;
                        }
                    }
                } else {
                    result = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cachedInstanceOfValue.put(cond, new Boolean(result));
        return result;
    }

    private boolean containsRow(DataObject temp, String tbName, String coloumName, String criteria) {
        boolean result = false;
        StringBuffer condition = new StringBuffer(300);
        condition.append(tbName);
        condition.append(coloumName);
        condition.append(criteria);
        String cond = condition.toString();
        if (cachedInstanceOfValue.containsKey(cond)) {
            Boolean tempObj = (Boolean) cachedInstanceOfValue.get(cond);
            if (tempObj.booleanValue()) {
                return true;
            } else {
                return false;
            }
        }

        try {
            if (temp != null) {
                if (temp.containsTable(tbName)) {
                    int columnIndex = MetaDataUtil.getTableDefinitionByName(tbName).getColumnIndex(coloumName, false);
                    Iterator itr = temp.getRows(tbName);
                    while (itr.hasNext()) {
                        Row rowTemp = (Row) itr.next();
                        if (((String) rowTemp.get(columnIndex)).equals(criteria)) {
                            result = true;
                            break;
                        }
                    }
                } else {
                    result = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cachedInstanceOfValue.put(cond, new Boolean(result));
        return result;
    }

    /** Gets the Long array for the Long Set of elements that are fetched in this object.
     */
    private Long[] createLongArray(Set set) {
        // Copies the set in its iteration order, so the array order follows the HashSet. Every
        // element must be a Long, or the cast throws.
        int numElems = set.size();
        int i = 0;
        Long tempIDs[] = new Long[numElems];
        Iterator itr = set.iterator();
        while (itr.hasNext()) {
            Long temp = (Long) itr.next();
            tempIDs[i] = temp;
            i++;
        }
        return tempIDs;
    }

    /** Creates the String array for the string set of elements that are fetched in this object.
     */
    private String[] createStringArray(Set set) {
        int numElems = set.size();
        int i = 0;
        String tempIDs[] = new String[numElems];
        Iterator itr = set.iterator();
        while (itr.hasNext()) {
            String temp = (String) itr.next();
            tempIDs[i] = temp;
            i++;
        }
        return tempIDs;
    }

    /**
     * Cached lookup of the Rules row. Returns null when the id is not among the rules fetched for
     * this template.
     */
    public Row getRule(Long ruleID) {
        return getRowForGivenCriteria(rule_PersDataObject, "Rules", "RULE_ID", ruleID);
    }

    /** Gets the BooleanExpression row for the given boolean expression id.
     */
    public Row getBooleanExpressions(Long bExpID) {
        return getRowForGivenCriteria(booleanExp_PersDataObject, "Boolean_Expressions", "BOOLEAN_EXPRESSION_ID", bExpID);
    }

    /**
     * Returns the first row of tableName in the cached boolean expressions that getFirstRow
     * matches against the given row. Unlike the id-based variants below, the caller builds the key
     * row here.
     */
    public Row getSpecificBooleanExpression(Row booleanExp, String tableName) throws DataAccessException {
        return booleanExp_PersDataObject.getFirstRow(tableName, booleanExp);
    }

    /**
     * Builds a Pattern_Expressions key row from the id and returns the first related row of the
     * named table. The next getSpecific methods follow the same pattern over their own cached
     * objects and key tables.
     */
    public Row getSpecificPatternExpression(Long patternExprID, String tableName) throws DataAccessException {
        Row patternExpressionRow = new Row("Pattern_Expressions");
        patternExpressionRow.set("PATTERN_EXPR_ID", patternExprID);
        return patternExpr_PersDataObject.getFirstRow(tableName, patternExpressionRow);
    }

    public Row getSpecificParentClassExpr(Long parentClassExprID, String tableName) throws DataAccessException {

        Row spClassExprRow = new Row("Parent_Class_Expr");
        spClassExprRow.set("PARENT_EXPR_ID", parentClassExprID);
        return parentClass_PersDataObject.getFirstRow(tableName, spClassExprRow);
    }

    public Row getSpecificCharachterClass(Long charClassID, String tableName) throws DataAccessException {
        Row spCharClassRow = new Row("Char_Class_Expr");
        spCharClassRow.set("CHAR_CLASS_EXPR_ID", charClassID);
        return charClass_PersDataObject.getFirstRow(tableName, spCharClassRow);
    }

    public Row getSpecificUserDefClass(Long userDefID, String tableName) throws DataAccessException {
        Row spUserDefClassRow = new Row("User_Def_Char_Class");
        spUserDefClassRow.set("CHAR_CLASS_EXPR_ID", userDefID);
        return userDef_CharClass_PersDataObject.getFirstRow(tableName, spUserDefClassRow);
    }

    public Row getSpecificUserDefClassExpr(Long userDefExprID, String tableName) throws DataAccessException {
        Row spUserDefExprRow = new Row("Udef_Char_Cls_Expr");
        spUserDefExprRow.set("CHAR_CLASS_EXPR_ID", userDefExprID);
        return userDef_CharClassExpr_persDataObject.getFirstRow(tableName, spUserDefExprRow);
    }

    /**
     * Quantifier rows live in the parent class object and are keyed by PARENT_EXPR_ID.
     */
    public Row getSpecificQuantifier(Long quantExprID, String tableName) throws DataAccessException {
        Row spQuantRow = new Row("Quantifier");
        spQuantRow.set("PARENT_EXPR_ID", quantExprID);
        return parentClass_PersDataObject.getFirstRow(tableName, spQuantRow);
    }

    /**
     * Presence checks go through containsRow, so their answers are cached per value.
     */
    public boolean checkQuotationExists(Long value) throws DataAccessException {
        if (containsRow(parentClass_PersDataObject, "Quotation", "PARENT_EXPR_ID", value))
            return true;
        else return false;
    }

    public boolean checkBoundaryMatchersExists(Long value) throws DataAccessException {
        if (containsRow(patternExpr_PersDataObject, "Boundary_Matchers", "PATTERN_EXPR_ID", value))
            return true;
        else return false;

    }

    /**
     * The caller names the table and column, and the column must hold Long values for the cast in
     * containsRow.
     */
    public boolean checkQuantifierExists(Long value, String table, String column) throws DataAccessException {
        if (containsRow(parentClass_PersDataObject, table, column, value))
            return true;
        else return false;
    }

    /** Gets the specific relvar for the given relvarID of the table.
     */
    public Row getSpecificRelVars(Long relVarID, String tableName) throws DataAccessException {
        Row relVar = new Row("Relvars");
        relVar.set("RELVAR_ID", relVarID);
        return relVars_PersDataObject.getFirstRow(tableName, relVar);
    }

    /** Gets the specific view for the given viewID of the table.
     */
    public Row getSpecificViews(Long viewID, String tableName) throws DataAccessException {
        Row viewRow = new Row("Views");
        viewRow.set("VIEW_ID", viewID);
        return views_PersDataObject.getFirstRow(tableName, viewRow);
    }

    /** Gets the dataobject of the view for the constituent tables of the given personality.
     */
    public DataObject getSpecificViewObject(Long viewID, String personalityName) throws DataAccessException {
        // The personality name selects the list of constituent tables. The result is the
        // DataObject that views_PersDataObject.getDataObject builds for those tables from the view
        // row.
        Row viewRow = new Row("Views");
        viewRow.set("VIEW_ID", viewID);
        List viewTables = PersonalityConfigurationUtil.getConstituentTables(personalityName);
        return views_PersDataObject.getDataObject(viewTables, viewRow);
    }

    /** Fetches the task Template for the given Template Id.
     */
    public Row getSpecificTaskTemplate(Long templateID, String tableName) throws DataAccessException {
        Row taskTemplateRow = new Row("Task_Templates");
        taskTemplateRow.set("TASK_TEMPLATE_ID", templateID);
        return taskTemplate_PersDataObject.getFirstRow(tableName, taskTemplateRow);
    }

    /**
     * Extracts the rows of the three listed tables for one task template from the cached task
     * templates. The email and print variants below do the same with the tables of their own task
     * kind.
     */
    public DataObject getWorkFlowTask(Long taskTemplateID) throws DataAccessException {

        Row taskTemplateRow = new Row("Task_Templates");
        taskTemplateRow.set("TASK_TEMPLATE_ID", taskTemplateID);
        List tabList = new ArrayList();
        tabList.add("Task_Templates");
        tabList.add("Workflow_Task");
        tabList.add("WF_Task_Variables");

        return taskTemplate_PersDataObject.getDataObject(tabList, taskTemplateRow);
    }

    public DataObject getStaticEmailTaskTemplate(Long taskTemplateID) throws DataAccessException {
        Row taskTemplateRow = new Row("Task_Templates");
        taskTemplateRow.set("TASK_TEMPLATE_ID", taskTemplateID);
        List tabList = new ArrayList();
        tabList.add("Task_Templates");
        tabList.add("Email_Task");
        tabList.add("Email_To_Address");
        tabList.add("Email_CC_Address");
        tabList.add("Email_Attachments");
        return taskTemplate_PersDataObject.getDataObject(tabList, taskTemplateRow);
    }

    public DataObject getPrintTaskTemplate(Long taskTemplateID) throws DataAccessException {
        Row printTemplateRow = new Row("Task_Templates");
        printTemplateRow.set("TASK_TEMPLATE_ID", taskTemplateID);
        List tabList = new ArrayList();
        tabList.add("Task_Templates");
        tabList.add("Print_Task");
        tabList.add("Print_Task_Expr");
        tabList.add("Print_Task_Relvar");
        return taskTemplate_PersDataObject.getDataObject(tabList, printTemplateRow);
    }

    /**
     * Finds the template's Task_Conf row through the row cache, then extracts from every table of
     * the task template object the rows related to it. Returns null when no Task_Conf row exists,
     * and that miss stays cached.
     */
    public DataObject getTaskConstants(Long taskTemplateID) throws DataAccessException {
        DataObject temp = null;
        Row tempTaskConst = getRowForGivenCriteria(taskTemplate_PersDataObject, "Task_Conf", "TASK_TEMPLATE_ID", taskTemplateID);
        if (tempTaskConst != null) {
            temp = taskTemplate_PersDataObject.getDataObject(taskTemplate_PersDataObject.getTableNames(), tempTaskConst);
        }
        return temp;
    }

    /** Gets the numeric expression for the given numeric expression.
     */
    public Row getNumericExpression(Long numExpID) {
        return getRowForGivenCriteria(numericExp_PersDataObject, "Numeric_Expressions", "NUMERIC_EXPRESSION_ID", numExpID);
    }

    /**
     * A numeric expression is stored either as an integral or as a decimal expression, and the
     * integral form is checked first. The sub-row found for the id becomes the key into tableName.
     * Only when neither exists is the numeric row itself used with getFirstRow.
     */
    public Row getSpecificNumericExpression(Long numericExpID, String tableName) throws DataAccessException {
        Row numericExpressionRow = new Row("Numeric_Expressions");
        numericExpressionRow.set("NUMERIC_EXPRESSION_ID", numericExpID);
        Row integralExpressionRow = numericExp_PersDataObject.getRow("Integral_Expressions", numericExpressionRow);
        Row decimalExpressionRow = numericExp_PersDataObject.getRow("Decimal_Expressions", numericExpressionRow);
        if (integralExpressionRow != null)
            return numericExp_PersDataObject.getRow(tableName, integralExpressionRow);
        else if (decimalExpressionRow != null)
            return numericExp_PersDataObject.getRow(tableName, decimalExpressionRow);
        else
            return numericExp_PersDataObject.getFirstRow(tableName, numericExpressionRow);
    }

    /**
     * Cached lookup that returns null when the id is absent.
     */
    public Row getStringExpression(Long stringExpID) {
        return getRowForGivenCriteria(stringExp_PersDataObject, "String_Expressions", "STRING_EXPRESSION_ID", stringExpID);
    }

    public Row getSpecificStringExpression(Long stringExpID, String tableName) throws DataAccessException {
        Row stringExpressionRow = new Row("String_Expressions");
        stringExpressionRow.set("STRING_EXPRESSION_ID", stringExpID);
        return stringExp_PersDataObject.getFirstRow(tableName, stringExpressionRow);
    }

    public Row getSpecificDateExpression(Long timeExpID, String tableName) throws DataAccessException {
        Row dateExpressionRow = new Row("Time_Expressions");
        dateExpressionRow.set("TIME_EXPRESSION_ID", timeExpID);
        return dateExp_PersDataObject.getFirstRow(tableName, dateExpressionRow);
    }

    /** Gets the template variables from the work flow template and the task templates.
     */

    public List getTemplateVariables() throws DataAccessException {
        // Produces one DataObject per Templates row, first those of the workflow template and then
        // those of the task templates. Each holds that template's Templates, Template_Data and
        // Template_Variables rows.
        List s = new ArrayList();
        List s1 = new ArrayList();
        s1.add("Templates");
        s1.add("Template_Data");
        s1.add("Template_Variables");
        Row tempRow;
        Iterator it = workFlow_PersDataObject.getRows("Templates");
        while (it.hasNext()) {
            tempRow = (Row) it.next();
            DataObject dob = workFlow_PersDataObject.getDataObject(s1, tempRow);
            s.add(dob);
        }
        Iterator its = taskTemplate_PersDataObject.getRows("Templates");
        while (its.hasNext()) {
            tempRow = (Row) its.next();
            DataObject dob = taskTemplate_PersDataObject.getDataObject(s1, tempRow);
            s.add(dob);
        }
        return s;
    }

    /** Gets the template constants from the work flow template and the task templates, one DataObject
     *  per template.
     */

    public List getTemplateConstants() throws DataAccessException {
        // Same walk as getTemplateVariables, with Template_Constants as the third table.
        List s = new ArrayList();
        List s1 = new ArrayList();
        s1.add("Templates");
        s1.add("Template_Data");
        s1.add("Template_Constants");
        Row tempRow;
        Iterator it = workFlow_PersDataObject.getRows("Templates");
        while (it.hasNext()) {
            tempRow = (Row) it.next();
            DataObject dob = workFlow_PersDataObject.getDataObject(s1, tempRow);
            s.add(dob);
        }
        Iterator its = taskTemplate_PersDataObject.getRows("Templates");
        while (its.hasNext()) {
            tempRow = (Row) its.next();
            DataObject dob = taskTemplate_PersDataObject.getDataObject(s1, tempRow);
            s.add(dob);
        }

        return s;
    }


    /** Gets the DataObject variables from the work flow template and the task templates, one DataObject
     *  per template.
     */

    public List getDataObjectVariables() throws DataAccessException {
        // Same walk as getTemplateVariables, taking the DataObject variable tables and their table
        // and column rows. Task template rows for these reach the cache through
        // fetchDataObjVarTables.
        List s = new ArrayList();
        List s1 = new ArrayList();
        s1.add("Templates");
        s1.add("Template_Data");
        s1.add("DataObj_Variables");
        s1.add("DataObj_Var_Tables");
        s1.add("DataObj_Var_Columns");
        Row tempRow;
        Iterator it = workFlow_PersDataObject.getRows("Templates");
        while (it.hasNext()) {
            tempRow = (Row) it.next();
            DataObject dob = workFlow_PersDataObject.getDataObject(s1, tempRow);
            s.add(dob);
        }
        Iterator its = taskTemplate_PersDataObject.getRows("Templates");
        while (its.hasNext()) {
            tempRow = (Row) its.next();
            DataObject dob = taskTemplate_PersDataObject.getDataObject(s1, tempRow);
            s.add(dob);
        }

        return s;
    }

    /**
     * Returns the stored DataObj_Var_Columns row that matches the given row; such rows reach the
     * task template object through fetchDataObjVarTables.
     */
    public Row getDataObjectVariableColumnsRow(Row dataObj_Var_ColumnsRow) throws DataAccessException {
        Row row = taskTemplate_PersDataObject.getRow("DataObj_Var_Columns", dataObj_Var_ColumnsRow);
        return row;
    }

    public Row getDataObjectVariableTablesRow(Row dataObj_Var_TablesRow) throws DataAccessException {
        Row row = taskTemplate_PersDataObject.getRow("DataObj_Var_Tables", dataObj_Var_TablesRow);
        return row;
    }


    /** Gets the term rows of the given boolean expression.
     */
    public List getBooleanExpToTerms(Long booleanExpressionID) {
        // Returns null, not an empty list, when the expression has no terms.
        return getListForGivenCriteria(booleanExp_PersDataObject, "Bool_Expr_Terms", "BOOLEAN_EXPRESSION_ID", booleanExpressionID);
    }

    /** Gets the Rules_To_Statements rows of the given rule, ordered by sequence number.
     */
    public List getRulesToStatements(Long ruleID) {
        // Returns an empty list when the rule has no statements. Repeated calls return the same
        // cached list, so callers must not modify it.
        return getRTTListForGivenCriteria(rule_PersDataObject, "Rules_To_Statements", "RULE_ID", ruleID);
    }

    /** gets the template id of the task template with the given name, or -1.
     */


    public long getIDByNameForTaskTemplate(String ttName) {
        // Matches the NAME column against a String through the row cache. A miss is cached, so a
        // later lookup for the same name also returns -1.
        Row tempRow = getRowForGivenCriteria(taskTemplate_PersDataObject, "Templates", "NAME", ttName);
        if (tempRow != null) {

            return ((Long) tempRow.get("TEMPLATE_ID")).longValue();
        } else {
            return -1;
        }
    }

    /**
     * Cached lookup of the statement link. Returns null when the statement is not among this
     * template's statements.
     */
    public Long getWorkFlowUnitID(Long statementID) {
        Row wfStatementRow = getRowForGivenCriteria(workFlow_Statements, "Workflow_Statements", "STATEMENT_ID", statementID);
        if (wfStatementRow != null) {
            return (Long) wfStatementRow.get("WORKFLOW_UNIT_ID");
        } else {
            return null;
        }
    }

    /**
     * Filters the in-memory statement links on template id and statement id, ANDed, and returns
     * NEXT_STATEMENT_ID of the first match, or null when nothing matches. Unlike the lookups
     * above, this one is not cached.
     */
    public Long getNextStatementID(Long wfTemplateID, Long statementID) throws DataAccessException {
        Column c = Column.getColumn("Workflow_Statements", "WORKFLOW_TEMPLATE_ID");
        // 0 is the equal comparator
        Criteria ct = new Criteria(c, wfTemplateID, 0);
        Column cc = Column.getColumn("Workflow_Statements", "STATEMENT_ID");
        Criteria ct1 = new Criteria(cc, statementID, 0);
        ct = ct.and(ct1);
        Iterator it = workFlow_Statements.getRows("Workflow_Statements", ct);
        Row wfStatementRow = null;
        if (it.hasNext()) {
            wfStatementRow = (Row) it.next();
        }
        if (wfStatementRow != null) {
            return (Long) wfStatementRow.get("NEXT_STATEMENT_ID");
        } else {
            return null;
        }
    }

    /** Gets the statement id from the Workflow_Statement database for the
     * given parameter set.
     */

    public Long getStatementID(Long wfTemplateID, Long wfUnitID) throws DataAccessException {
        // Uses the same filter as getNextStatementID, with the unit id in place of the statement
        // id. If a unit appears in several statements of the template, the first row the iterator
        // yields decides the result.
        Column c = Column.getColumn("Workflow_Statements", "WORKFLOW_TEMPLATE_ID");
        Criteria ct = new Criteria(c, wfTemplateID, 0);
        Column cc = Column.getColumn("Workflow_Statements", "WORKFLOW_UNIT_ID");
        Criteria ct1 = new Criteria(cc, wfUnitID, 0);
        ct = ct.and(ct1);
        Iterator it = workFlow_Statements.getRows("Workflow_Statements", ct);
        Row nextRow = null;
        if (it.hasNext()) {
            nextRow = (Row) it.next();
        }
        if (nextRow != null) {
            return (Long) nextRow.get("STATEMENT_ID");
        } else {
            return null;
        }
    }

    /**
     * Classifies a unit by the table it appears in: 56 for Task_Templates, 57 for Rules, -1 for
     * neither. Task_Templates is checked first, so an id present in both gives 56.
     */
    public int getWorkFlowUnitPersonality(Long wfUnitID) {
        if (containsRow(workFlowUnit_PersDataObject, "Task_Templates", "TASK_TEMPLATE_ID", wfUnitID)) {
            return 56;
        } else if (containsRow(workFlowUnit_PersDataObject, "Rules", "RULE_ID", wfUnitID)) {
            return 57;
        } else {
            return (-1);
        }
    }

    /**
     * The checks run in a fixed order, and the first table holding the id decides the value, with
     * -1 when none does. The order is not numeric: Pattern_Template_Vars, giving 89, is tried
     * before Pattern_Variables, giving 88.
     */
    public int getPatternExpressionPersonality(Long patternExprID) throws DataAccessException {
        if (containsRow(patternExpr_PersDataObject, "Pattern_To_Char_Expr", "PATTERN_EXPR_ID", patternExprID)) {
            return 86;
        } else if (containsRow(patternExpr_PersDataObject, "Pattern_To_Str_Expr", "PATTERN_EXPR_ID", patternExprID)) {
            return 87;
        } else if (containsRow(patternExpr_PersDataObject, "Pattern_Template_Vars", "PATTERN_EXPR_ID", patternExprID)) {
            return 89;
        } else if (containsRow(patternExpr_PersDataObject, "Pattern_Variables", "PATTERN_EXPR_ID", patternExprID)) {
            return 88;
        } else if (containsRow(patternExpr_PersDataObject, "Pattern_DataObj_Vars", "PATTERN_EXPR_ID", patternExprID)) {
            return 109;
        } else
            return (-1);
    }

    /**
     * Uses the same first-match rule over the parent class tables. Par_Char_Class_Expr is keyed
     * here by PARENT_CHAR_EXPR_ID, not the PARENT_EXPR_ID used in other places.
     */
    public int getParentClassPersonality(Long parentClassID) throws DataAccessException {
        if (containsRow(parentClass_PersDataObject, "Simple_Class_Expr", "SIMPLE_EXPR_ID", parentClassID)) {
            return 75;
        } else if (containsRow(parentClass_PersDataObject, "Par_Char_Class_Expr", "PARENT_CHAR_EXPR_ID", parentClassID)) {
            return 77;
        } else if (containsRow(parentClass_PersDataObject, "Class_Expr_Opr_Expr", "CLASS_EXPR_ID", parentClassID)) {
            return 76;
        } else
            return (-1);
    }

    /**
     * Pre-defined classes are checked before user-defined ones; -1 when the id is in neither
     * table.
     */
    public int getCharachterClassPersonality(Long charClassExprID) throws DataAccessException {
        if (containsRow(charClass_PersDataObject, "Pre_Def_Char_Class", "CHAR_CLASS_EXPR_ID", charClassExprID)) {
            return 78;
        } else if (containsRow(charClass_PersDataObject, "User_Def_Char_Class", "CHAR_CLASS_EXPR_ID", charClassExprID)) {
            return 79;
        } else
            return (-1);
    }

    public int getUserDefPersonality(Long charClassExprID) throws DataAccessException {
        if (containsRow(userDef_CharClass_PersDataObject, "Udef_Char_Cls_Const", "CHAR_CLASS_EXPR_ID", charClassExprID)) {
            return 80;
        } else if (containsRow(userDef_CharClass_PersDataObject, "Udef_Char_Cls_Expr", "CHAR_CLASS_EXPR_ID", charClassExprID)) {
            return 81;
        } else
            return (-1);
    }

    public int getUserDefExprPersonality(Long charClassExprID) throws DataAccessException {
        if (containsRow(userDef_CharClassExpr_persDataObject, "Udef_Expr_Opr_Expr", "CHAR_CLASS_EXPR_ID", charClassExprID)) {
            return 82;
        } else if (containsRow(userDef_CharClassExpr_persDataObject, "Udef_Class_Range", "CHAR_CLASS_EXPR_ID", charClassExprID)) {
            return 83;
        } else
            return (-1);
    }

    /**
     * The quantifier tables are read from the parent class object, keyed by PARENT_EXPR_ID.
     */
    public int getQuantifierPersonality(Long quantExprID) throws DataAccessException {
        if (containsRow(parentClass_PersDataObject, "Quantifier_Operator", "PARENT_EXPR_ID", quantExprID)) {
            return 84;
        } else if (containsRow(parentClass_PersDataObject, "Quantifier_Range", "PARENT_EXPR_ID", quantExprID)) {
            return 85;
        } else
            return (-1);
    }

    /** Gets the boolean expression personality from the cached boolean expressions.
     */
    public int getBooleanPersonality(Long expressionID) {

        // Tries the boolean tables one after another and returns the code of the first that holds
        // the id, or -1. Each check is a cached containsRow call, so the first call for an id may
        // scan every listed table, while repeats are served from cachedInstanceOfValue. An id in
        // several tables gets the earlier one, for example Bool_Expr_With_Terms before
        // Bool_Expr_Terms.
        if (containsRow(booleanExp_PersDataObject, "Boolean_Variables", "BOOLEAN_EXPRESSION_ID", expressionID)) {
            return 1;
        } else if (containsRow(booleanExp_PersDataObject, "Boolean_Template_Vars", "BOOLEAN_EXPRESSION_ID", expressionID)) {
            return 2;
        } else if (containsRow(booleanExp_PersDataObject, "Bool_Set_Comp_Var", "BOOLEAN_EXPRESSION_ID", expressionID)) {
            return 3;
        } else if (containsRow(booleanExp_PersDataObject, "Bool_Exists_Var", "BOOLEAN_EXPRESSION_ID", expressionID)) {
            return 4;
        } else if (containsRow(booleanExp_PersDataObject, "Bool_Num_Comp_Const", "BOOLEAN_EXPRESSION_ID", expressionID)) {
            return 5;
        } else if (containsRow(booleanExp_PersDataObject, "Bool_Expr_Comp_Expr", "BOOLEAN_EXPRESSION_ID", expressionID)) {
            return 6;
        } else if (containsRow(booleanExp_PersDataObject, "Bool_Str_Comp_Const", "BOOLEAN_EXPRESSION_ID", expressionID)) {
            return 7;
        } else if (containsRow(booleanExp_PersDataObject, "Bool_Str_Comp_Str", "BOOLEAN_EXPRESSION_ID", expressionID)) {
            return 8;
        } else if (containsRow(booleanExp_PersDataObject, "Bool_Const_Comp_Str", "BOOLEAN_EXPRESSION_ID", expressionID)) {
            return 9;
        } else if (containsRow(booleanExp_PersDataObject, "Bool_Time_Comp_Time", "BOOLEAN_EXPRESSION_ID", expressionID)) {
            return 10;
        } else if (containsRow(booleanExp_PersDataObject, "Bool_Time_Comp_Const", "BOOLEAN_EXPRESSION_ID", expressionID)) {
            return 62;
        } else if (containsRow(booleanExp_PersDataObject, "Bool_Composed_Expr", "BOOLEAN_EXPRESSION_ID", expressionID)) {
            return 13;
        } else if (containsRow(booleanExp_PersDataObject, "Bool_Expr_With_Terms", "BOOLEAN_EXPRESSION_ID", expressionID)) {
            return 14;
        } else if (containsRow(booleanExp_PersDataObject, "Bool_Expr_Terms", "BOOLEAN_EXPRESSION_ID", expressionID)) {
            return 15;
        } else if (containsRow(booleanExp_PersDataObject, "Custom_Bool_Expr", "BOOLEAN_EXPRESSION_ID", expressionID)) {
            return 17;
        } else if (containsRow(booleanExp_PersDataObject, "Bool_Neg_Expr", "BOOLEAN_EXPRESSION_ID", expressionID)) {
            return 16;
        } else if (containsRow(booleanExp_PersDataObject, "Bool_Str_Dataobj_Expr", "BOOLEAN_EXPRESSION_ID", expressionID)) {
            return 64;
        } else if (containsRow(booleanExp_PersDataObject, "Bool_Num_Dataobj_Expr", "BOOLEAN_EXPRESSION_ID", expressionID)) {
            return 65;

        } else if (containsRow(booleanExp_PersDataObject, "Boolean_Constants", "BOOLEAN_EXPRESSION_ID", expressionID)) {
            return 66;
        } else if (containsRow(booleanExp_PersDataObject, "Boolean_Reg_Expr", "BOOLEAN_EXPRESSION_ID", expressionID)) {
            return 72;
        } else if (containsRow(booleanExp_PersDataObject, "Boolean_DataObj_Vars", "BOOLEAN_EXPRESSION_ID", expressionID)) {
            return 105;
        } else if (containsRow(booleanExp_PersDataObject, "Bool_Num_Comp_Decimal", "BOOLEAN_EXPRESSION_ID", expressionID)) {
            return 120;
        } else if (containsRow(booleanExp_PersDataObject, "Bool_Decimal_Dataobj_Expr", "BOOLEAN_EXPRESSION_ID", expressionID)) {
            return 121;
        } else
            return (-1);
    }


    /** Gets the numeric expression personality from the cached numeric expressions.
     */
    public int getNumericPersonality(Long expressionID) {
        // The key column differs by table. Integral tables use INTEGRAL_EXPRESSION_ID, or
        // INTEGRAL_EXPR_ID for Start_End_Count and Group_Count; decimal ones use
        // DECIMAL_EXPRESSION_ID; the generic operator tables use NUMERIC_EXPRESSION_ID. A table
        // missing from the cached object counts as no match.
        if (containsRow(numericExp_PersDataObject, "Integral_Variables", "INTEGRAL_EXPRESSION_ID", expressionID)) {
            return 18;
        } else if (containsRow(numericExp_PersDataObject, "Integral_Template_Vars", "INTEGRAL_EXPRESSION_ID", expressionID)) {
            return 19;
        } else if (containsRow(numericExp_PersDataObject, "Integral_Agg_Vars", "INTEGRAL_EXPRESSION_ID", expressionID)) {
            return 20;
        } else if (containsRow(numericExp_PersDataObject, "Decimal_Agg_Vars", "DECIMAL_EXPRESSION_ID", expressionID)) {
            return 132;
        } else if (containsRow(numericExp_PersDataObject, "Numeric_Rank_Vars", "NUMERIC_EXPRESSION_ID", expressionID)) {
            return 21;
        } else if (containsRow(numericExp_PersDataObject, "Num_Expr_Opr_Expr", "NUMERIC_EXPRESSION_ID", expressionID)) {
            return 22;
        } else if (containsRow(numericExp_PersDataObject, "Num_Expr_Opr_Const", "NUMERIC_EXPRESSION_ID", expressionID)) {
            return 23;
        } else if (containsRow(numericExp_PersDataObject, "Num_Const_Opr_Expr", "NUMERIC_EXPRESSION_ID", expressionID)) {
            return 24;
        } else if (containsRow(numericExp_PersDataObject, "Int_Expr_Opr_Expr", "INTEGRAL_EXPRESSION_ID", expressionID)) {
            return 133;
        } else if (containsRow(numericExp_PersDataObject, "Int_Expr_Opr_Const", "INTEGRAL_EXPRESSION_ID", expressionID)) {
            return 134;
        } else if (containsRow(numericExp_PersDataObject, "Int_Const_Opr_Expr", "INTEGRAL_EXPRESSION_ID", expressionID)) {
            return 135;
        } else if (containsRow(numericExp_PersDataObject, "Str_Deriv_Int_Vars", "INTEGRAL_EXPRESSION_ID", expressionID)) {
            return 26;
        } else if (containsRow(numericExp_PersDataObject, "Int_DataObj_Expr", "INTEGRAL_EXPRESSION_ID", expressionID)) {
            return 25;
        } else if (containsRow(numericExp_PersDataObject, "Int_Obj_Expr", "INTEGRAL_EXPRESSION_ID", expressionID)) {
            return 54;
        } else if (containsRow(numericExp_PersDataObject, "Start_End_Count", "INTEGRAL_EXPR_ID", expressionID)) {
            return 90;
        } else if (containsRow(numericExp_PersDataObject, "Group_Count", "INTEGRAL_EXPR_ID", expressionID)) {
            return 91;
        } else if (containsRow(numericExp_PersDataObject, "Int_Expr_To_Int", "INTEGRAL_EXPRESSION_ID", expressionID)) {
            return 68;
        } else if (containsRow(numericExp_PersDataObject, "Decimal_Expr_To_Dc", "DECIMAL_EXPRESSION_ID", expressionID)) {
            return 122;
        } else if (containsRow(numericExp_PersDataObject, "Integral_DataObj_Vars", "INTEGRAL_EXPRESSION_ID", expressionID)) {
            return 106;
        } else if (containsRow(numericExp_PersDataObject, "Integral_Row_Count", "INTEGRAL_EXPRESSION_ID", expressionID)) {
            return 110;
        } else if (containsRow(numericExp_PersDataObject, "Decimal_Variables", "DECIMAL_EXPRESSION_ID", expressionID)) {
            return 114;
        } else if (containsRow(numericExp_PersDataObject, "Decimal_DataObj_Expr", "DECIMAL_EXPRESSION_ID", expressionID)) {
            return 116;
        } else if (containsRow(numericExp_PersDataObject, "Decimal_DataObj_Vars", "DECIMAL_EXPRESSION_ID", expressionID)) {
            return 117;
        } else if (containsRow(numericExp_PersDataObject, "Decimal_Template_Vars", "DECIMAL_EXPRESSION_ID", expressionID)) {
            return 115;
        } else if (containsRow(numericExp_PersDataObject, "Num_Decimal_Opr_Expr", "NUMERIC_EXPRESSION_ID", expressionID)) {
            return 119;
        } else if (containsRow(numericExp_PersDataObject, "Num_Expr_Opr_Decimal", "NUMERIC_EXPRESSION_ID", expressionID)) {
            return 118;
        } else
            return (-1);
    }

    /** Gets the string expression personality from the cached string expressions.
     */
    public int getStringPersonality(Long expressionID) {
        // String_Matcher_Group is keyed by STRING_EXPR_ID and the other tables by
        // STRING_EXPRESSION_ID; the first match decides.
        if (containsRow(stringExp_PersDataObject, "String_Variables", "STRING_EXPRESSION_ID", expressionID)) {
            return 27;
        } else if (containsRow(stringExp_PersDataObject, "String_Template_Vars", "STRING_EXPRESSION_ID", expressionID)) {
            return 42;
        } else if (containsRow(stringExp_PersDataObject, "Str_Expr_Opr_Expr", "STRING_EXPRESSION_ID", expressionID)) {
            return 28;
        } else if (containsRow(stringExp_PersDataObject, "Str_Const_Opr_Expr", "STRING_EXPRESSION_ID", expressionID)) {
            return 30;
        } else if (containsRow(stringExp_PersDataObject, "Str_Expr_Opr_Const", "STRING_EXPRESSION_ID", expressionID)) {
            return 29;
        } else if (containsRow(stringExp_PersDataObject, "Str_DataObj_Expr", "STRING_EXPRESSION_ID", expressionID)) {
            return 31;
        } else if (containsRow(stringExp_PersDataObject, "Str_Obj_Expr", "STRING_EXPRESSION_ID", expressionID)) {
            return 55;
        } else if (containsRow(stringExp_PersDataObject, "Str_Expr_To_Str", "STRING_EXPRESSION_ID", expressionID)) {
            return 67;
        } else if (containsRow(stringExp_PersDataObject, "String_Matcher_Group", "STRING_EXPR_ID", expressionID)) {
            return 92;
        } else if (containsRow(stringExp_PersDataObject, "String_DataObj_Vars", "STRING_EXPRESSION_ID", expressionID)) {
            return 107;
        } else
            return (-1);
    }

    /**
     * Decides the kind of an expression id by which typed object holds its base row, checking
     * boolean, numeric, string, time and pattern in that order. The typed objects must already
     * hold the id, for example after initExpressionFromDB.
     */
    public int getExpressionPersonality(Long expressionID) {
        if (containsRow(booleanExp_PersDataObject, "Boolean_Expressions", "BOOLEAN_EXPRESSION_ID", expressionID)) {
            return 32;
        } else if (containsRow(numericExp_PersDataObject, "Numeric_Expressions", "NUMERIC_EXPRESSION_ID", expressionID)) {
            return 34;
        } else if (containsRow(stringExp_PersDataObject, "String_Expressions", "STRING_EXPRESSION_ID", expressionID)) {
            return 33;
        } else if (containsRow(dateExp_PersDataObject, "Time_Expressions", "TIME_EXPRESSION_ID", expressionID)) {
            return 35;
        } else if (containsRow(patternExpr_PersDataObject, "Pattern_Expressions", "PATTERN_EXPR_ID", expressionID)) {
            return 73;
        } else
            return (-1);
    }

    /**
     * Splits a numeric expression into its integral form (112) or decimal form (113) by the
     * sub-table that holds it; -1 when neither does.
     */
    public int getNumericExpressionType(Long expressionID) {
        if (containsRow(numericExp_PersDataObject, "Integral_Expressions", "INTEGRAL_EXPRESSION_ID", expressionID)) {
            return 112;
        } else if (containsRow(numericExp_PersDataObject, "Decimal_Expressions", "DECIMAL_EXPRESSION_ID", expressionID)) {
            return 113;
        } else
            return (-1);
    }

    /** Gets the RelVar personality for the given relvar id.
     */
    public int getRelVarPersonality(Long relVarID) {
        // Relvars_To_Views is checked before Relvars_To_Tables.
        if (containsRow(relVars_PersDataObject, "Relvars_To_Views", "RELVAR_ID", relVarID)) {
            return 36;
        } else if (containsRow(relVars_PersDataObject, "Relvars_To_Tables", "RELVAR_ID", relVarID)) {
            return 37;
        } else
            return (-1);
    }

    /**
     * Checked in a fixed order over the view operator tables, each keyed by VIEW_ID; -1 when none
     * holds the id.
     */
    public int getViewsPersonality(Long viewID) {
        if (containsRow(views_PersDataObject, "Rename_Operator", "VIEW_ID", viewID)) {
            return 38;
        } else if (containsRow(views_PersDataObject, "Inner_Join", "VIEW_ID", viewID)) {
            return 96;
        } else if (containsRow(views_PersDataObject, "Projection_Operator", "VIEW_ID", viewID)) {
            return 41;
        } else if (containsRow(views_PersDataObject, "Selection_Operator", "VIEW_ID", viewID)) {
            return 39;
        } else
            return (-1);
    }

    /**
     * Checked in a fixed order across the task kinds. Several tables use their own id column, such
     * as CONCAT_TASK_TEMPLATE_ID, ITERATOR_TASK_TEMPLATE_ID or COLL_TEMPLATE_ID, rather than
     * TASK_TEMPLATE_ID.
     */
    public int getTaskTemplatePersonality(Long taskTemplateID) {
        if (containsRow(taskTemplate_PersDataObject, "Concat_Task_Template", "CONCAT_TASK_TEMPLATE_ID", taskTemplateID)) {
            return 43;
        } else if (containsRow(taskTemplate_PersDataObject, "Iterat_Task_Template", "ITERATOR_TASK_TEMPLATE_ID", taskTemplateID)) {
            return 44;
        } else if (containsRow(taskTemplate_PersDataObject, "Loop_Task_Template", "TASK_TEMPLATE_ID", taskTemplateID)) {
            return 45;
        } else if (containsRow(taskTemplate_PersDataObject, "Cr_Row_Task_Template", "TASK_TEMPLATE_ID", taskTemplateID)) {
            return 46;
        } else if (containsRow(taskTemplate_PersDataObject, "Upd_Row_Task_Template", "TASK_TEMPLATE_ID", taskTemplateID)) {
            return 47;
        } else if (containsRow(taskTemplate_PersDataObject, "Del_Row_Task_Template", "TASK_TEMPLATE_ID", taskTemplateID)) {
            return 48;
        } else if (containsRow(taskTemplate_PersDataObject, "Update_Template_Vars", "TASK_TEMPLATE_ID", taskTemplateID)) {
            return 49;
        } else if (containsRow(taskTemplate_PersDataObject, "Java_Api", "TASK_TEMPLATE_ID", taskTemplateID)) {
            return 52;
        } else if (containsRow(taskTemplate_PersDataObject, "While_Loop_Tasks", "WHILE_TASK_TEMPLATE_ID", taskTemplateID)) {
            return 53;
        } else if (containsRow(taskTemplate_PersDataObject, "Coll_Iterat_Template", "COLL_TEMPLATE_ID", taskTemplateID)) {
            return 50;
        } else if (containsRow(taskTemplate_PersDataObject, "Email_Task", "TASK_TEMPLATE_ID", taskTemplateID)) {
            return 51;
        } else if (containsRow(taskTemplate_PersDataObject, "Print_Task", "TASK_TEMPLATE_ID", taskTemplateID)) {
            return 71;
        } else if (containsRow(taskTemplate_PersDataObject, "Workflow_Task", "TASK_TEMPLATE_ID", taskTemplateID)) {
            return 97;
        } else if (containsRow(taskTemplate_PersDataObject, "Cr_DataObj_Task", "TASK_TEMPLATE_ID", taskTemplateID)) {
            return 98;
        } else if (containsRow(taskTemplate_PersDataObject, "Commit_DataObj_Task", "TASK_TEMPLATE_ID", taskTemplateID)) {
            return 99;
        } else if (containsRow(taskTemplate_PersDataObject, "Upd_DataObj_Var_Task", "TASK_TEMPLATE_ID", taskTemplateID)) {
            return 101;
        } else if (containsRow(taskTemplate_PersDataObject, "Iter_DataObj_Task", "TASK_TEMPLATE_ID", taskTemplateID)) {
            return 103;
        } else if (containsRow(taskTemplate_PersDataObject, "Iter_Table_Task", "TASK_TEMPLATE_ID", taskTemplateID)) {
            return 104;
        } else {
            return (-1);
        }
    }

    /**
     * Uses the same first-match rule over the time tables, all keyed by TIME_EXPRESSION_ID.
     */
    public int getDatePersonality(Long dateExpID) {
        if (containsRow(dateExp_PersDataObject, "Time_Variables", "TIME_EXPRESSION_ID", dateExpID)) {
            return 58;
        } else if (containsRow(dateExp_PersDataObject, "Time_Template_Vars", "TIME_EXPRESSION_ID", dateExpID)) {
            return 59;
        } else if (containsRow(dateExp_PersDataObject, "Time_Operator_Delta", "TIME_EXPRESSION_ID", dateExpID)) {
            return 60;
        } else if (containsRow(dateExp_PersDataObject, "Time_Constants", "TIME_EXPRESSION_ID", dateExpID)) {
            return 63;
        } else if (containsRow(dateExp_PersDataObject, "Time_Expr_To_Time", "TIME_EXPRESSION_ID", dateExpID)) {
            return 69;
        } else if (containsRow(dateExp_PersDataObject, "Time_DataObj_Vars", "TIME_EXPRESSION_ID", dateExpID)) {
            return 108;
        } else if (containsRow(dateExp_PersDataObject, "Time_Agg_Vars", "TIME_EXPRESSION_ID", dateExpID)) {
            return 111;
        } else
            return (-1);
    }

    public Iterator getAllRelVars(String tableName) throws DataAccessException {
        return relVars_PersDataObject.getRows(tableName);
    }

    public Row getRelVar(String tableName, Row pkRow) throws DataAccessException {
        return relVars_PersDataObject.getFirstRow(tableName, pkRow);
    }

    /** Gets the mail server row for the given server id.
     */
    public Row getMailServerDetails(Long serverID) throws DataAccessException {
        // Cached lookup that returns null when the server id was not referenced by any Email_Task
        // row of this template.
        return getRowForGivenCriteria(mailServer_DataObject, "Mail_Server", "SERVER_ID", serverID);
    }

    public Row getEmailMessageDetails(Long messageID) throws DataAccessException {
        return getRowForGivenCriteria(message_DataObject, "Email_Message", "MESSAGE_ID", messageID);
    }

    public Iterator getRelVars(String tableName, Row pkRow) throws DataAccessException {

        return relVars_PersDataObject.getRows(tableName, pkRow);
    }

    /**
     * The caller supplies the Criteria, and rows are filtered from the cached task templates.
     */
    public Iterator getTemplatesToRelVars(Criteria pkRow) throws DataAccessException {
        return taskTemplate_PersDataObject.getRows("Templates_To_Relvars", pkRow);
    }

    public DataObject getConcatenatedTaskTemplate(Long templateID) throws DataAccessException {
        List ccList = new ArrayList();
        ccList.add("Templates");
        ccList.add("Task_Templates");
        ccList.add("Concat_Task_Template");
        ccList.add("Concat_Task_List");
        // This and the create, delete and update variants key on a Templates row by TEMPLATE_ID.
        // The workflow, email and print variants above key on Task_Templates by TASK_TEMPLATE_ID.
        Row taskRow = new Row("Templates");
        taskRow.set("TEMPLATE_ID", templateID);
        return taskTemplate_PersDataObject.getDataObject(ccList, taskRow);
    }

    public DataObject getEmailAttachments(Long attachmentID) throws DataAccessException {
        List attachList = new ArrayList();
        attachList.add("Attachment");
        Row attachRow = new Row("Attachment");
        attachRow.set("ATTACHMENT_ID", attachmentID);
        return attachment_DataObject.getDataObject(attachList, attachRow);
    }

    public DataObject getCreateTaskTemplate(Long templateID) throws DataAccessException {
        List ccList = new ArrayList();
        ccList.add("Templates");
        ccList.add("Task_Templates");
        ccList.add("Cr_Row_Task_Template");
        Row taskRow = new Row("Templates");
        taskRow.set("TEMPLATE_ID", templateID);
        return taskTemplate_PersDataObject.getDataObject(ccList, taskRow);
    }

    public DataObject getDeleteTaskTemplate(Long templateID) throws DataAccessException {
        List ccList = new ArrayList();
        ccList.add("Templates");
        ccList.add("Task_Templates");
        ccList.add("Del_Row_Task_Template");
        Row taskRow = new Row("Templates");
        taskRow.set("TEMPLATE_ID", templateID);
        return taskTemplate_PersDataObject.getDataObject(ccList, taskRow);
    }

    public DataObject getUpdateTaskTemplate(Long templateID) throws DataAccessException {
        List ccList = new ArrayList();
        ccList.add("Templates");
        ccList.add("Task_Templates");
        ccList.add("Upd_Row_Task_Template");
        Row taskRow = new Row("Templates");
        taskRow.set("TEMPLATE_ID", templateID);
        return taskTemplate_PersDataObject.getDataObject(ccList, taskRow);
    }

    public DataObject getUpdDataObjTaskTemplate(Long templateID) throws DataAccessException {
        List ccList = new ArrayList();
        ccList.add("Templates");
        ccList.add("Task_Templates");
        ccList.add("Upd_DataObj_Var_Task");
        Row taskRow = new Row("Templates");
        taskRow.set("TEMPLATE_ID", templateID);
        return taskTemplate_PersDataObject.getDataObject(ccList, taskRow);
    }

    public DataObject getUpdateTemplateVariableTaskTemplate(Long templateID) throws DataAccessException {
        List ccList = new ArrayList();
        ccList.add("Templates");
        ccList.add("Task_Templates");
        ccList.add("Update_Template_Vars");
        ccList.add("Update_Index_Vars");
        Row taskRow = new Row("Templates");
        taskRow.set("TEMPLATE_ID", templateID);
        return taskTemplate_PersDataObject.getDataObject(ccList, taskRow);
    }

    /**
     * Filters the cached Fk_Paths rows, which fetchPointers loads for all paths, on origin and
     * destination table. Returns true when at least one row matches. Comparator 0 is the equal
     * comparator, as in getNextStatementID.
     */
    public boolean doesPathExist(String originTable, String destinationTable) throws DataAccessException {
        Column c = Column.getColumn("Fk_Paths", "PATH_ORIGIN_TABLE");
        Criteria ct = new Criteria(c, originTable, 0);
        Criteria ct2 = ct.and(Column.getColumn("Fk_Paths", "PATH_DESTINATION_TABLE"), destinationTable, 0);
        Iterator returnIterator = path_PersDataObject.getRows("Fk_Paths", ct2);
        return returnIterator.hasNext();
    }

    public SortedMap getPathBasedOnLength(String originTable, String destinationTable) throws DataAccessException {
        // Groups the matching paths by PATH_LENGTH in a TreeMap, so iteration runs from the
        // shortest length up. Rows with lengths 2, 1 and 2 give {1: [second row], 2: [first row,
        // third row]}. Returns an empty map when no path matches.
        SortedMap pathsWithLength = Collections.synchronizedSortedMap(new TreeMap());
        Row nextRow = null;
        Column c = Column.getColumn("Fk_Paths", "PATH_ORIGIN_TABLE");
        Criteria ct = new Criteria(c, originTable, 0);
        Criteria ct2 = ct.and(Column.getColumn("Fk_Paths", "PATH_DESTINATION_TABLE"), destinationTable, 0);
        Iterator returnIterator = path_PersDataObject.getRows("Fk_Paths", ct2);
        for (Iterator its = returnIterator; its.hasNext(); ) {
            nextRow = (Row) its.next();
            // PATH_LENGTH must be an Integer. Rows of equal length are appended to the same list,
            // which is created on first use.
            Integer pathLength = (Integer) nextRow.get("PATH_LENGTH");
            List nextRowList = (ArrayList) pathsWithLength.get(pathLength);
            if (nextRowList == null) {
                nextRowList = new ArrayList();
            }
            nextRowList.add(nextRow);
            pathsWithLength.put(pathLength, nextRowList);
        }
        return pathsWithLength;
    }

    public Iterator getAllPointersInPath(Row pathRow) throws DataAccessException {
        Iterator it = null;
        // Returns the Pointers_In_Path rows that the path object relates to the given path row.
        it = path_PersDataObject.getRows("Pointers_In_Path", pathRow);
        return it;
    }


    /**
     * Extracts the pointer's Fk_Pointers and Pointer_Fk_Attributes rows from the object that
     * fetchPointers filled with all pointers.
     */
    public DataObject getPointerConfiguration(Row pointerID) throws DataAccessException {
        List s = new ArrayList();
        s.add("Fk_Pointers");
        s.add("Pointer_Fk_Attributes");
        return pointer_PersDataObject.getDataObject(s, pointerID);
    }

    /* Loads the class with the given name through the configured class loader utility.
     */

    public Class getClassForName(String className) throws ClassNotFoundException {
        // classLoaderUtil is null until setClassLoaderUtil is called, so that call must come first
        // or this throws NullPointerException.
        return classLoaderUtil.getClass(className);
    }

    /** Sets the classLoaderUtil.
     */

    public void setClassLoaderUtil(ClassLoaderUtil temp) {
        classLoaderUtil = temp;
    }

    /** Gets the classLoaderUtil used to load classes by name.
     */
    public ClassLoaderUtil getClassLoaderUtil() {
        return classLoaderUtil;
    }

    /**
     * Merges the cached objects, except the pointer and path objects, into one freshly constructed
     * DataObject in a fixed order. The result reflects only what has been loaded by the time of
     * the call.
     */
    public DataObject mergeAll() throws DataAccessException {
        DataObject convertedObject = PersistenceUtil.getPersistence().constructDataObject();
        convertedObject.merge(statements);
        convertedObject.merge(workFlowUnit_PersDataObject);
        convertedObject.merge(workFlow_PersDataObject);
        convertedObject.merge(taskTemplate_PersDataObject);
        convertedObject.merge(workFlow_Statements);
        convertedObject.merge(expression_PersDataObject);
        convertedObject.merge(stringExp_PersDataObject);
        convertedObject.merge(numericExp_PersDataObject);
        convertedObject.merge(dateExp_PersDataObject);
        convertedObject.merge(booleanExp_PersDataObject);
        convertedObject.merge(rule_PersDataObject);
        convertedObject.merge(relVars_PersDataObject);
        convertedObject.merge(views_PersDataObject);
        convertedObject.merge(mailServer_DataObject);
        convertedObject.merge(attachment_DataObject);
        convertedObject.merge(message_DataObject);
        convertedObject.merge(parentClass_PersDataObject);
        convertedObject.merge(charClass_PersDataObject);
        convertedObject.merge(userDef_CharClass_PersDataObject);
        convertedObject.merge(userDef_CharClassExpr_persDataObject);
        convertedObject.merge(patternExpr_PersDataObject);
        convertedObject.merge(metaData_DataObject);
        return convertedObject;
    }

    /**
     * Built on the first call and returned as it is afterwards. It holds the objects the fields
     * pointed to at that moment. Fetch methods that assign a new object, such as those for
     * statements, units, task templates, rules, pointers, paths, mail data and the workflow
     * object, leave the list pointing at the old ones, so call this only after initWFFromDB.
     */
    public List getDataObjectList() {
        if (dataObjectList != null) {
            return dataObjectList;
        }
        dataObjectList = new ArrayList();
        dataObjectList.add(booleanExp_PersDataObject);
        dataObjectList.add(expression_PersDataObject);
        dataObjectList.add(numericExp_PersDataObject);
        dataObjectList.add(pointer_PersDataObject);
        dataObjectList.add(path_PersDataObject);
        dataObjectList.add(relVars_PersDataObject);
        dataObjectList.add(rule_PersDataObject);
        dataObjectList.add(stringExp_PersDataObject);
        dataObjectList.add(taskTemplate_PersDataObject);
        dataObjectList.add(views_PersDataObject);
        dataObjectList.add(workFlow_PersDataObject);
        dataObjectList.add(workFlow_Statements);
        dataObjectList.add(workFlowUnit_PersDataObject);
        dataObjectList.add(dateExp_PersDataObject);
        dataObjectList.add(mailServer_DataObject);
        dataObjectList.add(attachment_DataObject);
        dataObjectList.add(message_DataObject);
        dataObjectList.add(statements);
        dataObjectList.add(metaData_DataObject);
        dataObjectList.add(parentClass_PersDataObject);
        dataObjectList.add(charClass_PersDataObject);
        dataObjectList.add(userDef_CharClass_PersDataObject);
        dataObjectList.add(userDef_CharClassExpr_persDataObject);
        dataObjectList.add(patternExpr_PersDataObject);
        return dataObjectList;

    }

    /**
     * These getters return the live cached objects. Rows added through them become visible to
     * every lookup here, though the row and presence caches keep any answers they already hold.
     */
    public DataObject getRelVars() {
        return relVars_PersDataObject;
    }

    public DataObject getWorkFlowTemplate() {
        return workFlow_PersDataObject;
    }


    public DataObject getExpressionObject() {
        return expression_PersDataObject;
    }

    public DataObject getBooleanExpObject() {
        return booleanExp_PersDataObject;
    }

    public DataObject getNumericExpObject() {
        return numericExp_PersDataObject;
    }

    public DataObject getStringExpObject() {
        return stringExp_PersDataObject;
    }

    public DataObject getDateExpObject() {
        return dateExp_PersDataObject;
    }

    public DataObject getRuleObject() {
        return rule_PersDataObject;
    }

    public DataObject getTaskTemplateObject() {
        return taskTemplate_PersDataObject;
    }

    /**
     * Returns the Workflow_Statements object of statement links, not the statements field that
     * fetchStatements loads.
     */
    public DataObject getStatementObject() {
        return workFlow_Statements;
    }

}
