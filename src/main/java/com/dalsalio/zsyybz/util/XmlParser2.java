/*
 * Parses an XML string into an XmlNode tree with the platform pull parser. The text is encoded
 * with sEncode and read back with the same encoding, and readElement keeps the open elements on a
 * stack.
 */
package com.dalsalio.zsyybz.util;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.util.Stack;

import org.xmlpull.v1.XmlPullParser;

public final class XmlParser2 {

	public static XmlNode parseXml(String sXmlText, String sEncode) {
		// Null arguments, or an encoding the platform does not support, give null.
		if (sXmlText != null && sEncode != null) {
			XmlPullParser xmlpp = Xml.newPullParser();
			ByteArrayInputStream bais;
			try {
				bais = new ByteArrayInputStream(sXmlText.getBytes(sEncode));
				xmlpp.setInput(bais, sEncode);
			} catch (Exception e) {
				return null;
			}
			return readElement(xmlpp);
		}
		return null;
	}

	private static XmlNode readElement(XmlPullParser xmlpp) {
		int eventType;
		int i;
		XmlNode xnd;
		XmlNode xnd_root = null;
		Stack stack = new Stack();

		try {
			eventType = xmlpp.getEventType();
			// The event codes are the XmlPullParser constants: 1 is end of document, 2 start tag,
			// 3 end tag and 4 text.
			while (eventType != 1) {
				if (eventType == 2) {
					xnd = new XmlNode();
					xnd.setTagName(xmlpp.getName());

					i = xmlpp.getAttributeCount();
					if (i > 0) {
						for (int n = 0; n < i; n++) {
							xnd.createAttribute(xmlpp.getAttributeName(n),
									xmlpp.getAttributeValue(n));
						}
					}

					if (stack.size() > 0) {
					  ((XmlNode)stack.peek()).addChild(xnd);
					} else {
						xnd_root = xnd;
					}
					
					stack.push(xnd);
				} else if (eventType == 4) {
					// setText replaces the previous text, so only the last text event inside an
					// element is kept.
					if (stack.size() > 0) {
						((XmlNode)stack.peek()).setText(xmlpp.getText());
					}
				} else if (eventType == 3 && stack.size() > 0) {
					stack.pop();
				}
				eventType = xmlpp.next();
			}
		} catch (Exception e) {
			// Any parse error clears the partial tree, so the method returns null.
			if(xnd_root != null) {
				xnd_root.clear();
				xnd_root = null;
			}
		}
		stack.clear();
		return xnd_root;
	}
}
