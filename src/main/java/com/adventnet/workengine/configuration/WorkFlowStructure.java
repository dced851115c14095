/*
 * Answers lookups by the ids that the configuration rows carry. A caller first asks for the
 * personality number of an id, then, by that number, for the row in the matching table, whose name
 * it passes in. In the relation code, a relvar personality of 37 leads to a Relvars_To_Tables row
 * and 36 to a Relvars_To_Views row. Fk path lookups chain from a pair of tables to path rows, then
 * to each path's pointers, then to each pointer's attribute pairs.
 */
package com.adventnet.workengine.configuration;

import com.adventnet.ds.query.Criteria;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.workengine.util.ClassLoaderUtil;

import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;

/**
 * The loaded definition of one workflow template: its statements, rules, task templates,
 * expressions, relvars and views, read from the database once and answered from memory.
 */
public interface WorkFlowStructure {

    void setWorkFlowTemplateID(long templateID);

    long getWorkFlowTemplateID();

    void setSystemVariables(DataObject sysVariables) throws DataAccessException;

    void initExpressionFromDB(Long expressionID) throws DataAccessException;

    void initExpressionFromDB(List expressionIDs) throws DataAccessException;

    void initWFFromDB() throws DataAccessException;

    Row getRule(Long ruleID);

    Row getBooleanExpressions(Long bExpID);

    Row getSpecificBooleanExpression(Row booleanExp, String tableName) throws DataAccessException;

    Row getSpecificPatternExpression(Long patternExprID, String tableName) throws DataAccessException;

    Row getSpecificParentClassExpr(Long parentClassExprID, String tableName) throws DataAccessException;

    Row getSpecificCharachterClass(Long charClassID, String tableName) throws DataAccessException;

    Row getSpecificUserDefClass(Long userDefID, String tableName) throws DataAccessException;

    Row getSpecificUserDefClassExpr(Long userDefExprID, String tableName) throws DataAccessException;

    Row getSpecificQuantifier(Long quantExprID, String tableName) throws DataAccessException;

    boolean checkQuotationExists(Long value) throws DataAccessException;

    boolean checkBoundaryMatchersExists(Long value) throws DataAccessException;

    boolean checkQuantifierExists(Long value, String table, String column) throws DataAccessException;

    /**
     * The tableName chooses the link table. The relation code passes Relvars_To_Tables to read
     * TABLE_NAME and Relvars_To_Views to read VIEW_ID.
     */
    Row getSpecificRelVars(Long relVarID, String tableName) throws DataAccessException;

    /**
     * The relation code calls this with Selection_Operator to read a selection view's
     * INPUT_RELVAR_ID.
     */
    Row getSpecificViews(Long viewID, String tableName) throws DataAccessException;

    /**
     * The relation code passes "View". It then filters the returned object by VIEW_ID for the
     * operator rows it needs, such as Selection_Operator, Proj_Opr_Output, Rename_Operator or
     * Inner_Join_Tables.
     */
    DataObject getSpecificViewObject(Long viewID, String personalityName) throws DataAccessException;

    Row getSpecificTaskTemplate(Long templateID, String tableName) throws DataAccessException;

    DataObject getWorkFlowTask(Long taskTemplateID) throws DataAccessException;

    DataObject getStaticEmailTaskTemplate(Long taskTemplateID) throws DataAccessException;

    DataObject getPrintTaskTemplate(Long taskTemplateID) throws DataAccessException;

    DataObject getTaskConstants(Long taskTemplateID) throws DataAccessException;

    Row getNumericExpression(Long numExpID);

    Row getSpecificNumericExpression(Long numericExpID, String tableName) throws DataAccessException;

    Row getStringExpression(Long stringExpID);

    Row getSpecificStringExpression(Long stringExpID, String tableName) throws DataAccessException;

    Row getSpecificDateExpression(Long timeExpID, String tableName) throws DataAccessException;

    List getTemplateVariables() throws DataAccessException;

    List getTemplateConstants() throws DataAccessException;

    List getDataObjectVariables() throws DataAccessException;

    Row getDataObjectVariableColumnsRow(Row dataObj_Var_ColumnsRow) throws DataAccessException;

    Row getDataObjectVariableTablesRow(Row dataObj_Var_TablesRow) throws DataAccessException;

    List getBooleanExpToTerms(Long booleanExpressionID);

    List getRulesToStatements(Long ruleID);

    long getIDByNameForTaskTemplate(String ttName);

    Long getWorkFlowUnitID(Long statementID);

    Long getNextStatementID(Long wfTemplateID, Long statementID) throws DataAccessException;

    Long getStatementID(Long wfTemplateID, Long wfUnitID) throws DataAccessException;

    int getWorkFlowUnitPersonality(Long wfUnitID);

    int getPatternExpressionPersonality(Long patternExprID) throws DataAccessException;

    int getParentClassPersonality(Long parentClassID) throws DataAccessException;

    int getCharachterClassPersonality(Long charClassExprID) throws DataAccessException;

    int getUserDefPersonality(Long charClassExprID) throws DataAccessException;

    int getUserDefExprPersonality(Long charClassExprID) throws DataAccessException;

    int getQuantifierPersonality(Long quantExprID) throws DataAccessException;

    int getBooleanPersonality(Long expressionID);

    int getNumericPersonality(Long expressionID);

    int getStringPersonality(Long expressionID);

    int getExpressionPersonality(Long expressionID);

    int getNumericExpressionType(Long expressionID);

    /**
     * The relation code reads 37 as a table relvar and 36 as a view relvar; getRows rejects any
     * other value.
     */
    int getRelVarPersonality(Long relVarID);

    /**
     * The relation code reads 39 as selection, 41 as projection, 38 as rename and 96 as inner
     * join; its getViewRows rejects any other value.
     */
    int getViewsPersonality(Long viewID);

    int getTaskTemplatePersonality(Long taskTemplateID);

    int getDatePersonality(Long dateExpID);

    /**
     * A table iteration calls this with Relvars_To_Tables to find every relvar over its
     * TABLE_NAME.
     */
    Iterator getAllRelVars(String tableName) throws DataAccessException;

    Row getRelVar(String tableName, Row pkRow) throws DataAccessException;

    Row getMailServerDetails(Long serverID) throws DataAccessException;

    Row getEmailMessageDetails(Long messageID) throws DataAccessException;

    Iterator getRelVars(String tableName, Row pkRow) throws DataAccessException;

    /**
     * Callers pass a Criteria on Templates_To_Relvars.TEMPLATE_ID equal to a task id. When nothing
     * comes back, the relation code fails update and delete tasks.
     */
    Iterator getTemplatesToRelVars(Criteria pkRow) throws DataAccessException;

    DataObject getConcatenatedTaskTemplate(Long templateID) throws DataAccessException;

    DataObject getEmailAttachments(Long attachmentID) throws DataAccessException;

    DataObject getCreateTaskTemplate(Long templateID) throws DataAccessException;

    DataObject getDeleteTaskTemplate(Long templateID) throws DataAccessException;

    DataObject getUpdateTaskTemplate(Long templateID) throws DataAccessException;

    DataObject getUpdDataObjTaskTemplate(Long templateID) throws DataAccessException;

    DataObject getUpdateTemplateVariableTaskTemplate(Long templateID) throws DataAccessException;

    /**
     * The relation code checks this before it reads firstKey of getPathBasedOnLength for the same
     * two tables.
     */
    boolean doesPathExist(String originTable, String destinationTable) throws DataAccessException;

    /**
     * The relation code reads firstKey as a Number length, which makes it the shortest path. It
     * takes the first path Row from the List stored under that key.
     */
    SortedMap getPathBasedOnLength(String originTable, String destinationTable) throws DataAccessException;

    /**
     * The returned rows carry POINTER_ID and PATH_INDEX. The relation code sorts them by
     * PATH_INDEX before following them, so the given order does not matter.
     */
    Iterator getAllPointersInPath(Row pathRow) throws DataAccessException;

    /**
     * The relation code passes a bare Fk_Pointers row to list every pointer. With POINTER_ID set,
     * it reads that pointer's Fk_Pointers row and its Pointer_Fk_Attributes rows.
     */
    DataObject getPointerConfiguration(Row pointerID) throws DataAccessException;

    Class getClassForName(String className) throws ClassNotFoundException;

    void setClassLoaderUtil(ClassLoaderUtil temp);

    ClassLoaderUtil getClassLoaderUtil();

    DataObject mergeAll() throws DataAccessException;

    List getDataObjectList();

    DataObject getRelVars();

    /**
     * The print task reads PRINT_FLAG from the Workflow_Templates rows here that match the running
     * template's id.
     */
    DataObject getWorkFlowTemplate();

    DataObject getExpressionObject();

    DataObject getBooleanExpObject();

    DataObject getNumericExpObject();

    DataObject getStringExpObject();

    DataObject getDateExpObject();

    DataObject getRuleObject();

    DataObject getTaskTemplateObject();

    DataObject getStatementObject();
}
