/*
 * Builds an in-memory XML element tree and serializes it back to text. Attribute and child lists
 * are created on first use. toXmlString writes the attributes, then the text, then each child
 * recursively.
 */
package com.dalsalio.zsyybz.util;

import java.util.ArrayList;

public final class XmlNode {

	public final KeyValue addAttribute(KeyValue kvAtt) {
		if(attributes == null) {
			attributes= new ArrayList();
		}
		attributes.add(kvAtt);
		return kvAtt;
	}

	public final KeyValue createAttribute(String sName, String sValue) {
		if (attributes == null) {
			attributes = new ArrayList();
		}

		KeyValue kvAtt = new KeyValue(sName, sValue);
		attributes.add(kvAtt);
		return kvAtt;
	}

	/**
	 * Clears the whole subtree recursively and empties the lists, keeping tagName and text.
	 */
	public final void clear() {
		userData = null;
		if(children != null) {
			for (int i = 0; i < children.size(); i++) {
				((XmlNode)children.get(i)).clear();
			}
		  children.clear();
		}
		if(attributes != null) {
			attributes.clear();
		}
	}

	public final void addChild(XmlNode xnd) {
		if(children == null) {
			children = new ArrayList();
		}
		children.add(xnd);
	}

	public final void setText(String sText) {
		this.text = sText;
	}

	/**
	 * Only attribute values are escaped. Text is written as is, and attributes with a null key or
	 * value are left out. Example: tag a with attribute k=x"y, text t and a child b gives <a
	 * k="x&quot;y">t<b></b></a>.
	 */
	public final String toXmlString() {
		String sXml;
		XmlNode xnd;
		KeyValue kv;
		int i;

		sXml = "<" + tagName;
		if (attributes != null) {
			for (i = 0; i < attributes.size(); i++) {
				kv = (KeyValue) attributes.get(i);
				if (kv.getKey() != null && kv.getValue() != null) {
					sXml += " " + kv.getKey() + "=\"" + escapeAttr(String.valueOf(kv.getValue())) + "\"";
				}
			}
		}
		sXml += ">";

		if (text != null) {
			sXml += text;
		}

		if (children != null) {
			for (i = 0; i < children.size(); i++) {
				xnd = (XmlNode) children.get(i);
				sXml += xnd.toXmlString();
			}
		}

		sXml += "</" + tagName + ">";
		return sXml;
	}

	public final void setTagName(String sTagName) {
		this.tagName = sTagName;
	}

	private static String escapeAttr(String s) {
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	private String tagName = null;
	private String text = null;
	private ArrayList attributes = null;
	private ArrayList children = null;
	private Object userData = null;
}
