/*
 * Parses an XML document into a tree of ZoneData objects that mirrors its element tree. parse2
 * builds a DOM and, when the document has exactly one child node, walks it with parseNode. Each
 * element's Code, Title and Points attributes are copied onto its ZoneData, and each child element
 * becomes a new ZoneData that is added to the parent's item list and then filled recursively.
 * Parse failures are logged and return an empty ZoneData.
 */
package com.dalsalio.zsyybz.util;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.dalsalio.zsyybz.data.ZoneData;

public class XmlParser {

    private Context mContext;

    /**
     * Singleton built once with double-checked locking, where volatile makes the published
     * instance visible to other threads; the first caller's context is kept and any later context
     * is ignored.
     */
    private volatile static XmlParser instance;

    private XmlParser(Context context) {
        this.mContext = context;
    }

    public static XmlParser getInstance(Context context) {
        if (instance == null) {
            synchronized (XmlParser.class) {
                if (instance == null) {
                    instance = new XmlParser(context);
                }
            }
        }
        return instance;
    }

    /**
     * Fills zoneData, or a new ZoneData when it is null, and returns it. Only Element children are
     * followed, so text and comment nodes between tags are skipped, and the recursion depth
     * follows the XML nesting.
     */
    private ZoneData parseNode(ZoneData zoneData, Node node) {
        if (zoneData == null) {
            zoneData = new ZoneData();
        }

        Element mElement = (Element) node;
        // 先处理属性
        NamedNodeMap map = mElement.getAttributes(); // 获得节点的属性
        int iAttrSize = map.getLength();
        for (int i = 0; i < iAttrSize; i++) {
            Node attr = map.item(i); // 得到每个属性节点
            String attrName = attr.getNodeName();
            String attrValue = attr.getNodeValue();
            if ("Code".equals(attrName)) {
                zoneData.setZoneName(attrValue);
            } else if ("Title".equals(attrName)) {
                zoneData.setZoneCode(attrValue);
            } else if ("Points".equals(attrName)) {
                
                // The Points text goes to parseCoordinates with a comma as the separator.
                zoneData.parseCoordinates(attrValue, ",");
            }
        }

        // 再处理节点
        NodeList nodeList = mElement.getChildNodes();
        for (int i = 0, len = nodeList.getLength(); i < len; i++) {
            Node nodeItem = nodeList.item(i);
            if (nodeItem instanceof Element) {
                ZoneData childZoneData = new ZoneData();
                // Each child is added to the list before it is filled, so the list order matches
                // document order.
                zoneData.getItems().add(childZoneData);
                parseNode(childZoneData, nodeItem);
            }
        }

        return zoneData;
    }

    public final ZoneData parse2(InputStream is) {
        ZoneData zoneData = new ZoneData();
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.parse(is);
            NodeList nl = document.getChildNodes();
            // A document whose top level holds anything besides the root element, such as a
            // comment or a doctype node, fails this check, and the empty ZoneData is returned.
            if (nl != null && nl.getLength() == 1) {
                zoneData = parseNode(null, nl.item(0));
            }
        } catch (Exception ex) {
            Log.v("XMLUtils", ex.getMessage());
        }

        return zoneData;
    }
}
