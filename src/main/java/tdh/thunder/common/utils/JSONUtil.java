/*
 * Serializes a bean, collection or object array to a JSON string using json-lib, optionally
 * dropping named properties and formatting date values with a caller-supplied pattern. Each
 * overload delegates to the three-argument form, which builds a fresh JsonConfig per call,
 * registers date processors only when a non-blank pattern is given, then picks array or object
 * serialization by the input's runtime type.
 */
package tdh.thunder.common.utils;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;
import net.sf.json.processors.JsonValueProcessor;

/**
 * JSON串工具类
 * 
 */
public class JSONUtil {
	/**
	 * Private so the class is used only through its static methods.
	 */
	private JSONUtil() {
	}
	
	/**
	 * 将对象或者包含对象的集合转换成JSON字符串
	 * 
	 * @param object 要转换的对象或集合
	 * @return 转换后的JSON字符串
	 */
	public static String toJSON(Object object) {
		// Passes null for both options, so neither exclusions nor date processors are configured.
		return toJSON(object, null, null);
	}

	/**
	 * 将对象或者包含对象的集合转换成JSON字符串
	 * 
	 * @param object 要转换的对象或集合
	 * @param datePattern 时期格式
	 * @return 转换后的JSON字符串
	 */
	public static String toJSON(Object object, String datePattern) {
		return toJSON(object, null, datePattern);
	}

	/**
	 * 将对象或者包含对象的集合转换成JSON字符串（排除部分属性）
	 * 
	 * @param object 要转换的对象或集合
	 * @param excludes 排除的属性
	 * @return 转换后的JSON字符串
	 */
	public static String toJSON(Object object, String[] excludes) {
		return toJSON(object, excludes, null);
	}

	/**
	 * 将对象或者包含对象的集合转换成JSON字符串（排除部分属性）
	 * 
	 * @param object 要转换的对象或集合
	 * @param excludes 排除的属性
	 * @param datePattern 时期格式
	 * @return 转换后的JSON字符串
	 */
	public static String toJSON(Object object, String[] excludes, final String datePattern) {
		JsonConfig jsonConfig = new JsonConfig();
		// A null or empty array leaves every property in the output.
		if(excludes != null && excludes.length != 0) {
			jsonConfig.setExcludes(excludes);
		}
		// A pattern of only whitespace counts as absent, so no date processors are registered.
		if(datePattern != null && !datePattern.trim().equals("")) {
			// 设置java.util.Date类型的属性在转换时的格式
			jsonConfig.registerJsonValueProcessor(Date.class, new JsonValueProcessor() {
				private String process(Object object) {
					String dateString = "";
					// A null date becomes an empty JSON string rather than JSON null.
					if(object == null) {
						return dateString;
					}
					Date date = (Date)object;
					// The pattern is trimmed here too, so " yyyy-MM-dd " behaves like
					// "yyyy-MM-dd".
					dateString = new SimpleDateFormat(datePattern.trim()).format(date);
					return dateString;
				}
				// Array elements and object properties both route through the same formatting.
				public Object processArrayValue(Object object, JsonConfig jsonConfig) {
					return process(object);
				}
				public Object processObjectValue(String key, Object object, JsonConfig jsonConfig) {
					return process(object);
				}
			});
			// 设置java.sql.Timestamp类型的属性在转换时的格式
			jsonConfig.registerJsonValueProcessor(Timestamp.class, new JsonValueProcessor() {
				private String process(Object object) {
					String dateString = "";
					if(object == null) {
						return dateString;
					}
					Timestamp timestamp = (Timestamp)object;
					dateString = new SimpleDateFormat(datePattern.trim()).format(timestamp);
					return dateString;
				}
				public Object processArrayValue(Object object, JsonConfig jsonConfig) {
					return process(object);
				}
				public Object processObjectValue(String key, Object object, JsonConfig jsonConfig) {
					return process(object);
				}
			});
		}
		// Collections and Object arrays become a JSON array; anything else is treated as a single
		// bean or map.
		if(object instanceof Collection || object instanceof Object[]) {
			return JSONArray.fromObject(object, jsonConfig).toString();
		} else {
			return JSONObject.fromObject(object, jsonConfig).toString();
		}
	}
}
