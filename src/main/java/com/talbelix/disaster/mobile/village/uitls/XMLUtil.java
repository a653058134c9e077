package com.talbelix.disaster.mobile.village.uitls;

import com.thoughtworks.xstream.XStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * @Description 序列化XML解析工具类
 * @Details XML解析用共通
 */
public class XMLUtil {

	/**
	 * 获取对象
	 * @param xml
	 * @param clazzs
	 * @return
	 */
	public static Object getObjectbyXml(String xml, Class<?> clazzs) {
		XStream xStream = new XStream();
		// Registers the class's annotations so the root element maps to it; callers cast the
		// result.
		xStream.processAnnotations(clazzs);
		return xStream.fromXML(xml);
	}
	
	/**
	 * 获取对象
	 * @param in
	 * @param clazzs
	 * @return
	 */
	public static Object getObjectbyXml(InputStream in, Class<?> clazzs)throws IOException {
		try {
			XStream xStream = new XStream();
			xStream.processAnnotations(clazzs);
			return  xStream.fromXML(in);
		 } finally {
			 // The stream is closed here even when parsing throws.
			 ToolsUtil.closeStream(in);
		}
	}
}
