/*
 * Reads text or attributes from a parsed XML document by slash-separated paths. setXml parses the
 * string and empties nodeCache. getValue then walks one segment at a time from the document
 * element, skipping the first segment, matching only direct children by tag name, and caching each
 * child list under the path prefix that led to it. Cached elements belong to one document, which
 * is why every successful parse clears the cache.
 */
package com.DalbeTo.parser;

import com.DalbeTo.Algorithm.JKAnalysis;
import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.log.Logger;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.WeakHashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XmlReader {
	/**
	 * Xml文档
	 */
	private Document document = null;

	/**
	 * 节点列表缓存
	 */
	private WeakHashMap<String, ArrayList<Element>> nodeCache = new WeakHashMap<String, ArrayList<Element>>();

	/**
	 * 设置Xml数据
	 */
	public void setXml(String xml) {
		StringReader sr = new StringReader(xml);
		InputSource is = new InputSource(sr);
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// 不解析外部实体
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
			// 解析器不支持这些特性时沿用默认设置
		}
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			document = builder.parse(is);
			// 缓存的节点属于旧文档
			nodeCache.clear();
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error("设置Xml失败.原因为" + e.getMessage());
			// 旧文档的值不再有效
			document = null;
		}
	}

	/**
	 * 获取节点数据
	 */
	public String getValue(String path) {
		if (document != null) {
			StringBuffer key = new StringBuffer();
			Element currentElement = document.getDocumentElement();
			// The loop starts at segment 1 and stops before the last one. Segment 0 stands for the
			// document element, which is already current, and the last segment is read separately
			// below.
			for (int i = 1, pathLength = JKAnalysis.Split(path, "/").size(); i < pathLength - 1; i++) {
				String currentPath = JKAnalysis.Split(path, "/").get(i);
				String index = JKAnalysis.GetMiddleString(currentPath, "[", "]");
				if (index.equals("")) {
					key.append("/" + JKAnalysis.Split(path, "/").get(i));
					ArrayList<Element> nodeList = nodeCache.get(key.toString());
					if (nodeList == null) {
						NodeList allNodes = currentElement.getElementsByTagName(JKAnalysis.Split(path, "/").get(i));
						nodeList = new ArrayList<Element>();
						for (int j = 0; j < allNodes.getLength(); j++) {
							Element element = (Element) allNodes.item(j);
							// getElementsByTagName searches all descendants, so this check keeps
							// only direct children of the current element. Deeper tags with the
							// same name are not matched.
							if (element.getParentNode().equals(currentElement)) {
								nodeList.add(element);
							}
						}
						nodeCache.put(key.toString(), nodeList);
					}
					// Without an index, the first matching child is used; with none, the value is "".
					if (nodeList.size() == 0) {
						Logger.error("Xml节点不存在");
						return "";
					}
					currentElement = nodeList.get(0);
				} else {
					int position = JKConvert.toInt(index);
					key.append("/" + currentPath.substring(0, currentPath.indexOf("[")));
					ArrayList<Element> nodeList = nodeCache.get(key.toString());
					if (nodeList == null) {
						NodeList allNodes = currentElement.getElementsByTagName(currentPath.substring(0, currentPath.indexOf("[")));
						nodeList = new ArrayList<Element>();
						for (int j = 0; j < allNodes.getLength(); j++) {
							Element element = (Element) allNodes.item(j);
							if (element.getParentNode().equals(currentElement)) {
								nodeList.add(element);
							}
						}
						nodeCache.put(key.toString(), nodeList);
					}
					// The index is added to the key after the lookup, so deeper prefixes under
					// "item[1]" and "item[2]" get separate cache entries.
					key.append("[").append(position).append("]");
					// 1-based: "item[3]" takes list position 2; an index outside 1..count gives "".
					if (position < 1 || position > nodeList.size()) {
						Logger.error("Xml节点不存在");
						return "";
					}
					currentElement = nodeList.get(position - 1);
				}
			}
			String lastKey = JKAnalysis.Split(path, "/").get(JKAnalysis.Split(path, "/").size() - 1);
			// A last segment starting with "@" names an attribute of the reached element.
			// getAttribute gives "" when that attribute is absent.
			if (lastKey.indexOf("@") == 0) {
				return currentElement.getAttribute(lastKey.substring(1));
			} else {
				key.append("/" + JKAnalysis.Split(path, "/"));
				ArrayList<Element> nodeList = nodeCache.get(key.toString());
				if (nodeList == null) {
					NodeList allNodes = currentElement.getElementsByTagName(lastKey);
					nodeList = new ArrayList<Element>();
					for (int j = 0; j < allNodes.getLength(); j++) {
						Element element = (Element) allNodes.item(j);
						if (element.getParentNode().equals(currentElement)) {
							nodeList.add(element);
						}
					}
					nodeCache.put(key.toString(), nodeList);
				}
				if (nodeList.size() == 0) {
					Logger.error("Xml节点不存在");
					return "";
				}
				// Returns the text content of the first matching direct child, which includes the
				// text of any nested elements.
				return nodeList.get(0).getTextContent();
			}
		}
		return "";
	}
}
