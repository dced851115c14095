/*
 * Stand-in for the framework's metadata registry: the table definitions, foreign keys and
 * personalities read from every conf/schema.xml on the class path and from loadSchema.
 */
package com.adventnet.db.persistence.metadata.util;

import com.adventnet.db.persistence.metadata.TableDefinition;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds the schema. A schema element holds {@code <table name pk>} elements, each with
 * {@code <column name type>} and {@code <fk columns table refs>} children (pk, columns and refs
 * are comma separated), and {@code <personality name tables>} elements (tables comma separated,
 * the root first). The class path schemas are read the first time anything is asked; a table
 * defined again replaces the earlier definition.
 */
public final class MetaDataUtil {

    private static final Logger LOG = Logger.getLogger(MetaDataUtil.class.getName());

    /** The resource read from every class path root. */
    private static final String SCHEMA = "conf/schema.xml";

    /** The column types a schema may use. */
    private static final List TYPES = Arrays.asList(new String[] {"BIGINT", "INTEGER", "CHAR", "BOOLEAN", "DOUBLE", "TIMESTAMP"});

    /** Table name -> TableDefinition, in the order read; null until the class path is read. */
    private static Map tables;

    /** Table name -> List of its foreign keys, each {String[] columns, String table, String[] refs}. */
    private static final Map foreignKeys = new HashMap();

    /** Personality name -> List of table names, the root first. */
    private static final Map personalities = new HashMap();

    /** Table name -> List of path steps to the tables linked to it; null until asked after a load. */
    private static Map links;

    private MetaDataUtil() {
    }

    /**
     * Returns the definition of the table, or null when no schema defines it.
     *
     * @throws IllegalStateException if a class path schema cannot be read
     */
    public static synchronized TableDefinition getTableDefinitionByName(String tableName) {
        load();
        return (TableDefinition) tables.get(tableName);
    }

    /**
     * Adds the tables and personalities of an application's {@code <schema>} element.
     */
    public static synchronized void loadSchema(Element schema) {
        load();
        read(schema);
    }

    /**
     * Returns a copy of the tables of the personality, the root first, or null when no schema
     * defines it. This method belongs to the stand-in, not to the framework's API.
     */
    public static synchronized List getPersonalityTables(String personalityName) {
        load();
        List names = (List) personalities.get(personalityName);
        return names == null ? null : new ArrayList(names);
    }

    /**
     * Returns the shortest path of foreign keys from one table to another, ignoring the direction
     * of the keys, or null when there is none. Each step is an Object[] {String[] columns of the
     * table left, String table reached, String[] its columns holding the same values, Boolean true
     * when the table reached is the parent}. This method belongs to the stand-in, not to the
     * framework's API.
     *
     * @param through the tables the path may pass through and end at, or null for any table
     */
    public static synchronized List getPath(String from, String to, Collection through) {
        load();
        if (links == null) {
            links = buildLinks();
        }
        // Breadth first; table reached -> {table it was reached from, step taken}.
        Map cameFrom = new HashMap();
        cameFrom.put(from, null);
        LinkedList queue = new LinkedList();
        queue.add(from);
        while (!queue.isEmpty()) {
            String table = (String) queue.removeFirst();
            if (table.equals(to)) {
                LinkedList path = new LinkedList();
                for (String t = to; !t.equals(from); ) {
                    Object[] via = (Object[]) cameFrom.get(t);
                    path.addFirst(via[1]);
                    t = (String) via[0];
                }
                return path;
            }
            List steps = (List) links.get(table);
            for (int i = 0; steps != null && i < steps.size(); i++) {
                Object[] step = (Object[]) steps.get(i);
                String next = (String) step[1];
                if (!cameFrom.containsKey(next) && (through == null || through.contains(next))) {
                    cameFrom.put(next, new Object[] {table, step});
                    queue.add(next);
                }
            }
        }
        return null;
    }

    /**
     * Reads every class path schema once.
     */
    private static void load() {
        if (tables != null) {
            return;
        }
        tables = new LinkedHashMap();
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Enumeration urls = MetaDataUtil.class.getClassLoader().getResources(SCHEMA);
            while (urls.hasMoreElements()) {
                URL url = (URL) urls.nextElement();
                LOG.log(Level.FINE, "Reading the schema {0}", url);
                try (InputStream in = url.openStream()) {
                    read(builder.parse(in).getDocumentElement());
                }
            }
        } catch (Exception e) {
            tables = null;
            throw new IllegalStateException("Cannot read " + SCHEMA, e);
        }
    }

    /**
     * Adds the tables and personalities of a schema element.
     */
    private static void read(Element schema) {
        for (Iterator i = children(schema, "table").iterator(); i.hasNext(); ) {
            Element table = (Element) i.next();
            String name = table.getAttribute("name");
            List columns = new ArrayList();
            List types = new ArrayList();
            for (Iterator c = children(table, "column").iterator(); c.hasNext(); ) {
                Element column = (Element) c.next();
                String type = column.getAttribute("type");
                if (!TYPES.contains(type)) {
                    throw new IllegalArgumentException("Unknown type " + type + " of column " + name + "." + column.getAttribute("name"));
                }
                columns.add(column.getAttribute("name"));
                types.add(type);
            }
            List keys = new ArrayList();
            for (Iterator f = children(table, "fk").iterator(); f.hasNext(); ) {
                Element fk = (Element) f.next();
                keys.add(new Object[] {split(fk.getAttribute("columns")), fk.getAttribute("table"), split(fk.getAttribute("refs"))});
            }
            tables.put(name, new TableDefinition(columns, types, Arrays.asList(split(table.getAttribute("pk")))));
            foreignKeys.put(name, keys);
        }
        for (Iterator i = children(schema, "personality").iterator(); i.hasNext(); ) {
            Element personality = (Element) i.next();
            personalities.put(personality.getAttribute("name"), Arrays.asList(split(personality.getAttribute("tables"))));
        }
        links = null;
    }

    /**
     * Builds, for every table, the steps to the tables its foreign keys point at (first) and to
     * the tables whose foreign keys point at it, each in schema order.
     */
    private static Map buildLinks() {
        Map result = new HashMap();
        for (int pass = 0; pass < 2; pass++) {
            for (Iterator t = tables.keySet().iterator(); t.hasNext(); ) {
                String child = (String) t.next();
                for (Iterator f = ((List) foreignKeys.get(child)).iterator(); f.hasNext(); ) {
                    Object[] fk = (Object[]) f.next();
                    String parent = (String) fk[1];
                    if (parent.equals(child)) {
                        continue;
                    }
                    String from = pass == 0 ? child : parent;
                    Object[] step = pass == 0
                            ? new Object[] {fk[0], parent, fk[2], Boolean.TRUE}
                            : new Object[] {fk[2], child, fk[0], Boolean.FALSE};
                    List steps = (List) result.get(from);
                    if (steps == null) {
                        steps = new ArrayList();
                        result.put(from, steps);
                    }
                    steps.add(step);
                }
            }
        }
        return result;
    }

    private static List children(Element parent, String tagName) {
        List result = new ArrayList();
        NodeList nodes = parent.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (node instanceof Element && ((Element) node).getTagName().equals(tagName)) {
                result.add(node);
            }
        }
        return result;
    }

    /**
     * Splits a comma separated list of names.
     */
    private static String[] split(String names) {
        return names.trim().length() == 0 ? new String[0] : names.trim().split("\\s*,\\s*");
    }
}
