package com.adventnet.workengine.message;

import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * Carries the inputs and results of one workflow run: the template variables, the template
 * constants and the DataObject variables of the workflow and its task templates, keyed by
 * template, and the named objects the caller hands in.
 */
public class WorkFlowMessage implements Serializable {

    private long templateID = -1;
    private String workFlowName = null;

    /** template name -> template id */
    private Map templateIDs = new HashMap();
    /** template id -> (variable name -> value) */
    private Map variables = new HashMap();
    /** template id -> (variable or constant name -> VARIABLE_TYPE) */
    private Map types = new HashMap();
    /** template id -> (variable name -> Boolean IS_ARRAY) */
    private Map arrays = new HashMap();
    /** template id -> (constant name -> typed value) */
    private Map constants = new HashMap();
    /** template id -> (variable name -> DataObject) */
    private Map dataObjectVariables = new HashMap();
    /** template id -> (variable name -> personality name) */
    private Map personalities = new HashMap();
    /** name -> object handed in by the caller */
    private Map objects = new HashMap();

    public long getTemplateID() {
        return templateID;
    }

    public void setTemplateID(long templateID) {
        this.templateID = templateID;
    }

    public String getWorkFlowName() {
        return workFlowName;
    }

    public void setWorkFlowName(String workFlowName) {
        this.workFlowName = workFlowName;
    }

    /**
     * Takes one DataObject per template (Templates, Template_Data, Template_Variables); every
     * variable starts as null, an array variable as an empty list.
     */
    public synchronized void initializeTemplateVariables(List templateVariables) throws DataAccessException {
        for (Iterator it = templateVariables.iterator(); it.hasNext(); ) {
            DataObject dob = (DataObject) it.next();
            Long tid = registerTemplate(dob);
            // A DataObject with no Templates row is skipped entirely; one without
            // Template_Variables still registers its name, types and array flags.
            if (tid == null || !dob.containsTable("Template_Variables")) {
                continue;
            }
            Iterator vars = dob.getRows("Template_Variables");
            while (vars.hasNext()) {
                String name = (String) ((Row) vars.next()).get("VARIABLE_NAME");
                // registerTemplate has just filled arrays from this same DataObject, so IS_ARRAY
                // must arrive with the variables; a variable with no Template_Data row starts as
                // null, not as a list.
                boolean isArray = Boolean.TRUE.equals(table(arrays, tid).get(name));
                // Calling this again resets every listed variable, dropping values already set.
                table(variables, tid).put(name, isArray ? new ArrayList() : null);
            }
        }
    }

    /**
     * Takes one DataObject per template (Templates, Template_Data, Template_Constants); each
     * constant's VALUE is converted by the VARIABLE_TYPE of its Template_Data row.
     */
    public synchronized void initializeTemplateConstants(List templateConstants) throws DataAccessException {
        for (Iterator it = templateConstants.iterator(); it.hasNext(); ) {
            DataObject dob = (DataObject) it.next();
            Long tid = registerTemplate(dob);
            if (tid == null || !dob.containsTable("Template_Constants")) {
                continue;
            }
            Iterator consts = dob.getRows("Template_Constants");
            while (consts.hasNext()) {
                Row row = (Row) consts.next();
                String name = (String) row.get("CONSTANT_NAME");
                // The type comes from the Template_Data rows just registered; a constant with no
                // type row keeps its raw VALUE. A value that fails conversion throws out of the
                // loop, leaving earlier constants stored.
                table(constants, tid).put(name, convert((String) table(types, tid).get(name), row.get("VALUE")));
            }
        }
    }

    /**
     * Takes one DataObject per template (Templates, Template_Data, DataObj_Variables, ...); each
     * DataObject variable starts as null and remembers its personality.
     */
    public synchronized void initializeDataObjectVariables(List dataObjectVariableList) throws DataAccessException {
        for (Iterator it = dataObjectVariableList.iterator(); it.hasNext(); ) {
            DataObject dob = (DataObject) it.next();
            Long tid = registerTemplate(dob);
            if (tid == null || !dob.containsTable("DataObj_Variables")) {
                continue;
            }
            Iterator vars = dob.getRows("DataObj_Variables");
            while (vars.hasNext()) {
                Row row = (Row) vars.next();
                String name = (String) row.get("VARIABLE_NAME");
                table(dataObjectVariables, tid).put(name, null);
                table(personalities, tid).put(name, row.get("PERSONALITY_NAME"));
            }
        }
    }

    /** Records the template's name, and the type and array flag of each of its Template_Data rows. */
    private Long registerTemplate(DataObject dob) throws DataAccessException {
        Row template = dob.getFirstRow("Templates");
        if (template == null) {
            return null;
        }
        // TEMPLATE_ID must hold a Long, or the cast throws ClassCastException.
        Long tid = (Long) template.get("TEMPLATE_ID");
        // Two DataObjects with the same NAME: the later one's id wins for lookups by name.
        templateIDs.put(template.get("NAME"), tid);
        if (dob.containsTable("Template_Data")) {
            Iterator data = dob.getRows("Template_Data");
            while (data.hasNext()) {
                Row row = (Row) data.next();
                table(types, tid).put(row.get("VARIABLE_NAME"), row.get("VARIABLE_TYPE"));
                table(arrays, tid).put(row.get("VARIABLE_NAME"), row.get("IS_ARRAY"));
            }
        }
        return tid;
    }

    private static Map table(Map byTemplate, Long tid) {
        Map map = (Map) byTemplate.get(tid);
        // Creates the per-template map on first touch, so even a read for an unknown id leaves an
        // empty entry behind.
        if (map == null) {
            map = new HashMap();
            byTemplate.put(tid, map);
        }
        return map;
    }

    /** Converts a text or number to the Java type of the given VARIABLE_TYPE. */
    private static Object convert(String type, Object value) {
        // Null values and untyped names pass through unchanged.
        if (value == null || type == null) {
            return value;
        }
        // Numbers are widened or narrowed: Integer 5 gives Long 5 and Double 2.9 gives Long 2;
        // text " 42 " gives 42, while "4.5" throws NumberFormatException.
        if ("INTEGRAL".equals(type)) {
            return (value instanceof Number) ? new Long(((Number) value).longValue()) : Long.valueOf(value.toString().trim());
        } else if ("DECIMAL".equals(type)) {
            return (value instanceof Number) ? new Double(((Number) value).doubleValue()) : Double.valueOf(value.toString().trim());
        } else if ("BOOLEAN".equals(type) && value instanceof String) {
            return Boolean.valueOf((String) value);
        } else if ("TIME".equals(type) && value instanceof String) {
            return Timestamp.valueOf((String) value);
        } else if ("PATTERN".equals(type) && value instanceof String) {
            return Pattern.compile((String) value);
        }
        return value;
    }

    private Long getID(String templateName) {
        Long tid = (Long) templateIDs.get(templateName);
        // An unknown template name fails fast rather than returning null.
        if (tid == null) {
            throw new IllegalArgumentException("The template " + templateName + " is not in this message");
        }
        return tid;
    }

    /**
     * Sets a template variable by template and variable name, as a caller passes its inputs.
     */
    public void setTemplateVariable(String templateName, String variableName, Object value) {
        setVariable(getID(templateName), variableName, value);
    }

    /**
     * Returns a template variable, or a constant of that name, by template name.
     */
    public Object getTemplateVariable(String templateName, String variableName) {
        return getVariable(getID(templateName), variableName);
    }

    public DataObject getDataObjectVariable(String templateName, String variableName) {
        return getDataObjectVariable(getID(templateName), variableName);
    }

    /**
     * Hands in a named object that the workflow's object expressions read.
     */
    public synchronized void setObject(String name, Object value) {
        objects.put(name, value);
    }

    public synchronized Object getObject(String name) {
        return objects.get(name);
    }

    /**
     * Returns the variable of the template, or its constant when the name is not a variable.
     */
    public synchronized Object getVariable(Long templateID, String name) {
        Map vars = table(variables, templateID);
        // containsKey, not a null check, so a variable set to null still hides a constant of the
        // same name.
        if (vars.containsKey(name)) {
            return vars.get(name);
        }
        return table(constants, templateID).get(name);
    }

    public synchronized void setVariable(Long templateID, String name, Object value) {
        Map vars = table(variables, templateID);
        // Only names set up as variables can be written; constants are read-only through here.
        if (!vars.containsKey(name)) {
            throw new IllegalArgumentException("No template variable " + name + " in template " + templateID);
        }
        // A List is stored as given; its elements are not converted.
        if (!(value instanceof List)) {
            value = convert(getVariableType(templateID, name), value);
        }
        vars.put(name, value);
    }

    public synchronized String getVariableType(Long templateID, String name) {
        return (String) table(types, templateID).get(name);
    }

    public synchronized boolean isArray(Long templateID, String name) {
        return Boolean.TRUE.equals(table(arrays, templateID).get(name));
    }

    public synchronized DataObject getDataObjectVariable(Long templateID, String name) {
        return (DataObject) table(dataObjectVariables, templateID).get(name);
    }

    public synchronized void setDataObjectVariable(Long templateID, String name, DataObject value) {
        // Any name is accepted here, whether or not it was set up as a DataObject variable.
        table(dataObjectVariables, templateID).put(name, value);
    }

    public synchronized String getDataObjectPersonality(Long templateID, String name) {
        return (String) table(personalities, templateID).get(name);
    }

    /**
     * Lists every template of the message with its variables and constants.
     */
    public synchronized String toString() {
        StringBuffer buf = new StringBuffer("WorkFlowMessage[" + workFlowName + ", id " + templateID + "]");
        // Sorted copies give a stable order; template and variable names must then be non-null
        // Strings, or TreeMap throws.
        Iterator it = new TreeMap(templateIDs).entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            buf.append("\n  ").append(entry.getKey()).append(": variables ").append(new TreeMap(table(variables, (Long) entry.getValue())));
            buf.append(" constants ").append(new TreeMap(table(constants, (Long) entry.getValue())));
        }
        return buf.toString();
    }
}
