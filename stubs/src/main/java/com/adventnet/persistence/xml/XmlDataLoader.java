/* Stand-in for the host's XML data loader: reads rows (and application tables) from an XML file into the Persistence. */
package com.adventnet.persistence.xml;

import com.adventnet.db.persistence.metadata.TableDefinition;
import com.adventnet.db.persistence.metadata.util.MetaDataUtil;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.internal.PersistenceImpl;

import java.io.InputStream;
import java.sql.Timestamp;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Loads a {@code <data>} document. Its {@code <schema>} children define application tables (see
 * MetaDataUtil); every other child element is one row, the element name being the table and the
 * attributes the column values, converted by the column's type (TIMESTAMP as
 * {@code yyyy-MM-dd HH:mm:ss}; an empty value of a non-CHAR column is null).
 */
public final class XmlDataLoader {

    private static final Logger LOG = Logger.getLogger(XmlDataLoader.class.getName());

    private XmlDataLoader() {
    }

    /**
     * Reads the document and adds all its rows through the Persistence.
     */
    public static void load(InputStream in) throws DataAccessException {
        NodeList children;
        try {
            children = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement().getChildNodes();
        } catch (Exception e) {
            throw new DataAccessException("Cannot parse the XML data", e);
        }
        for (int i = 0; i < children.getLength(); i++) {
            if (isElement(children.item(i), true)) {
                MetaDataUtil.loadSchema((Element) children.item(i));
            }
        }
        DataObject rows = new DataObject();
        for (int i = 0; i < children.getLength(); i++) {
            if (isElement(children.item(i), false)) {
                rows.addRow(toRow((Element) children.item(i)));
            }
        }
        new PersistenceImpl().add(rows);
        LOG.log(Level.FINE, "Loaded the rows of the tables {0}", rows.getTableNames());
    }

    private static boolean isElement(Node node, boolean schema) {
        return node instanceof Element && ((Element) node).getTagName().equals("schema") == schema;
    }

    private static Row toRow(Element element) throws DataAccessException {
        String table = element.getTagName();
        TableDefinition definition = MetaDataUtil.getTableDefinitionByName(table);
        if (definition == null) {
            throw new DataAccessException("No schema defines the table " + table);
        }
        Row row = new Row(table);
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Attr attribute = (Attr) attributes.item(i);
            String column = attribute.getName();
            String type = definition.getColumnType(column);
            if (type == null) {
                throw new DataAccessException("The table " + table + " has no column " + column);
            }
            try {
                row.set(column, convert(attribute.getValue(), type));
            } catch (IllegalArgumentException e) {
                throw new DataAccessException("Bad " + type + " value of " + table + "." + column + ": " + attribute.getValue(), e);
            }
        }
        return row;
    }

    private static Object convert(String text, String type) {
        if (type.equals("CHAR")) {
            return text;
        }
        text = text.trim();
        if (text.length() == 0) {
            return null;
        }
        switch (type) {
            case "BIGINT":
                return Long.valueOf(text);
            case "INTEGER":
                return Integer.valueOf(text);
            case "BOOLEAN":
                return Boolean.valueOf(text);
            case "DOUBLE":
                return Double.valueOf(text);
            default:
                return Timestamp.valueOf(text);
        }
    }
}
