/*
 * Reflection helpers that build new objects from existing data. beanTobean copies same-named
 * declared fields from a source object into a fresh target, honouring the Attribute annotation for
 * renames and exclusions and converting mismatched types through convertValueType. mapToBean fills
 * a fresh object from a map keyed by field name, recursing into nested maps, rebuilding
 * collections with handleCollectionType and writing through setters found by setFieldValue. Both
 * need a no-argument constructor on the target class and see only fields declared directly on that
 * class.
 */
package com.talbelix.disaster.mobile.village.uitls;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

/**
 * @描述 Bean转换的工具类
 */
public class BeanUtil {

	/**
	 * 将源bean的属性值复制到目标类型的新对象
	 */
	public static <T> T beanTobean(Object source, Class<T> target)
			throws IllegalArgumentException, IllegalAccessException,
			InstantiationException, ParseException {
		// Only the source class's own declared fields are searched, so inherited source fields
		// never match.
		Field[] sourceFields = source.getClass().getDeclaredFields();
		// 创建目标bean实例
		T destinationObject = target.newInstance();
		for (Field field : target.getDeclaredFields()) {
			String fieldName = field.getName();
			// 获取字段的注解对象
			Attribute attribute = field.getAnnotation(Attribute.class);
			if (attribute != null) {
				if (attribute.exclude()) {
					continue;
				} else if (attribute.name() != null
						&& !"".equals(attribute.name())) {
					// An empty name keeps the target field's own name as the lookup key.
					fieldName = attribute.name();
				}
			}
			Object fieldValue = getValue(source, sourceFields, fieldName);
			// A null source value and a missing source field both leave the target field at its
			// default value.
			if (fieldValue != null) {
				setValue(destinationObject, field, fieldValue);
			}
		}
		return destinationObject;
	}

	/**
	 * 设置属性的值
	 */
	private static void setValue(Object destinationObject, Field field,
			Object fieldValue) throws IllegalArgumentException,
			IllegalAccessException, ParseException {
		field.setAccessible(true);
		Class<?> fieldType = field.getType();
		// For a primitive field such as int, isInstance is false even for an Integer value, so the
		// value goes through convertValueType, which unboxes it there.
		if (fieldType.isInstance(fieldValue)) {
			field.set(destinationObject, fieldValue);
		} else {
			Object value = convertValueType(fieldType, fieldValue);
			field.set(destinationObject, value);
		}
	}

	/**
	 * 获取属性的值
	 */
	private static Object getValue(Object source, Field[] sourceFields,
			String fieldName) throws IllegalArgumentException,
			IllegalAccessException {
		for (Field sourceField : sourceFields) {
			// The name match is exact and case-sensitive, and the first matching field wins.
			if (fieldName.equals(sourceField.getName())) {
				sourceField.setAccessible(true);
				return sourceField.get(source);
			}
		}
		// A missing field gives the same null as a field holding null.
		return null;
	}

	public static <T> T mapToBean(Class<T> clazz, Map<?, ?> source)
			throws InstantiationException, IllegalAccessException,
			IllegalArgumentException, InvocationTargetException,
			ParseException {
		if (source == null) {
			return null;
		}
		T obj = clazz.newInstance();
		Field[] fields = clazz.getDeclaredFields();
		for (Field field : fields) {
			// Map keys are compared with declared field names; a field whose key is absent keeps
			// its default value.
			if (source.containsKey(field.getName())) {
				Object value = source.get(field.getName());
				if (Collection.class.isInstance(value)) {
					Collection<?> c = (Collection<?>) value;
					handleCollectionType(clazz, obj, field, c);
				} else if (Map.class.isInstance(value)) {
					// A nested map is converted into the field's declared type by recursing.
					Object d = mapToBean(field.getType(), (Map<?, ?>) value);
					setFieldValue(clazz, obj, field, d);
				} else {
					setFieldValue(clazz, obj, field, value);
				}
			}
		}
		return obj;
	}

	static void handleCollectionType(Class<?> clazz, Object obj, Field field,
			Collection<?> c) throws InstantiationException,
			IllegalAccessException, IllegalArgumentException,
			InvocationTargetException, ParseException {
		// The rebuilt collection has the same runtime class as the input, for example a new
		// ArrayList, so that class needs a public no-argument constructor.
		Collection<Object> list = (Collection<Object>) c.getClass()
				.newInstance();
		Iterator<?> iterator = c.iterator();
		while (iterator.hasNext()) {
			Object _obj = iterator.next();
			if (Collection.class.isInstance(_obj)) {
				// A nested collection is kept as it is.
				list.add(_obj);
			} else if (Map.class.isInstance(_obj)) {
				// A map element is converted only when the field names the element class with
				// ClassType; otherwise the raw map is kept.
				ClassType classType = field.getAnnotation(ClassType.class);
				if (classType == null) {
					list.add(_obj);
				} else {
					Map<?, ?> map = (Map<?, ?>) _obj;
					Object obect = mapToBean(classType.clazz(), map);
					list.add(obect);
				}
			} else {
				list.add(_obj);
			}
		}
		setFieldValue(clazz, obj, field, list);
	}

	static void setFieldValue(Class<?> clazz, Object obj, Field field,
			Object value) throws IllegalAccessException,
			IllegalArgumentException, InvocationTargetException, ParseException {
		Method[] methods = clazz.getDeclaredMethods();
		// The setter is found by a case-insensitive name match among methods declared on clazz, so
		// field reportId matches setReportId.
		Method method = getMethod(methods, "set" + field.getName());
		if (method != null) {
			Class<?> fieldType = method.getParameterTypes()[0];
			// A value that is not an instance of the parameter type, and whose parameter type is
			// neither Date nor BigDecimal, is not written. For example, an Integer for an int
			// setter leaves the field unset.
			if (fieldType.isInstance(value)) {
				method.invoke(obj, value);
			} else if (fieldType.isAssignableFrom(Date.class)) {
				value = convertDate(value);
				method.invoke(obj, value);
			} else if (fieldType.isAssignableFrom(BigDecimal.class)) {
				value = convertBigDecimal(value);
				method.invoke(obj, value);
			}
		}
	}

	/**
	 * Accepts only String, Long, Integer, Float and Double values, and throws ClassCastException
	 * for anything else. A Float goes through its exact double value, so 0.1f becomes
	 * 0.100000001490116119384765625.
	 */
	static BigDecimal convertBigDecimal(Object value) {
		BigDecimal d = null;
		if (value instanceof String) {
			d = new BigDecimal((String) value);
		} else if (value instanceof Long) {
			d = new BigDecimal((Long) value);
		} else if (value instanceof Integer) {
			d = new BigDecimal((Integer) value);
		} else if (value instanceof Float) {
			d = new BigDecimal((Float) value);
		} else if (value instanceof Double) {
			d = new BigDecimal((Double) value);
		} else {
			throw new ClassCastException("类型转换异常！");
		}
		return d;
	}

	static Date convertDate(Object value) throws ParseException {
		Date d = null;
		if (value instanceof String) {
			// The no-argument SimpleDateFormat uses the default locale's default pattern, so text
			// in any other layout throws ParseException.
			SimpleDateFormat sdf = new SimpleDateFormat();
			d = sdf.parse((String) value);
		} else if (value instanceof Long) {
			// A Long is taken as milliseconds since the epoch.
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis((Long) value);
			d = calendar.getTime();
		} else {
			throw new ClassCastException("类型转换异常！");
		}
		return d;
	}

	/**
	 * 查询指定类中是否指定方法.
	 * 
	 * @param methods
	 * @param methodName
	 * @return
	 */
	static Method getMethod(Method[] methods, String methodName) {
		for (Method method : methods) {
			if (method.getName().equalsIgnoreCase(methodName)) {
				return method;
			}
		}
		return null;
	}

	/**
	 * 基本类型类型转换.
	 * 
	 * @param fieldType
	 *            字段类型
	 * @param fieldValue
	 *            字段值
	 * @return
	 */
	private static Object convertValueType(Class<?> fieldType, Object fieldValue)
			throws ParseException {
		Object value;
		if (fieldType.isAssignableFrom(String.class)) {
			// Any value is accepted for a String field, for example 42 becomes "42".
			value = String.valueOf(fieldValue);
		} else if (fieldType.isAssignableFrom(int.class)) {
			// These casts need the value's boxed type to match exactly, so a Long bound for an int
			// field throws ClassCastException.
			value = (int) fieldValue;
		} else if (fieldType.isAssignableFrom(Integer.class)) {
			value = (Integer) fieldValue;
		} else if (fieldType.isAssignableFrom(float.class)) {
			value = (float) fieldValue;
		} else if (fieldType.isAssignableFrom(Float.class)) {
			value = (Float) fieldValue;
		} else if (fieldType.isAssignableFrom(double.class)) {
			value = (double) fieldValue;
		} else if (fieldType.isAssignableFrom(Double.class)) {
			value = (Double) fieldValue;
		} else if (fieldType.isAssignableFrom(byte.class)) {
			value = (byte) fieldValue;
		} else if (fieldType.isAssignableFrom(Byte.class)) {
			value = (Byte) fieldValue;
		} else if (fieldType.isAssignableFrom(short.class)) {
			value = (short) fieldValue;
		} else if (fieldType.isAssignableFrom(Short.class)) {
			value = (Short) fieldValue;
		} else if (fieldType.isAssignableFrom(long.class)) {
			value = (long) fieldValue;
		} else if (fieldType.isAssignableFrom(Long.class)) {
			value = (Long) fieldValue;
		} else if (fieldType.isAssignableFrom(char.class)) {
			value = (char) fieldValue;
		} else if (fieldType.isAssignableFrom(Character.class)) {
			value = (Character) fieldValue;
		} else if (fieldType.isAssignableFrom(boolean.class)) {
			value = (boolean) fieldValue;
		} else if (fieldType.isAssignableFrom(Boolean.class)) {
			value = (Boolean) fieldValue;
		} else if (fieldType.isAssignableFrom(Date.class)) {
			value = convertDate(fieldValue);
		} else if (fieldType.isAssignableFrom(BigDecimal.class)) {
			value = convertBigDecimal(fieldValue);
		} else {
			// Field types not listed above end in ClassCastException.
			throw new ClassCastException("未知的数据类型[" + fieldType.toString() + "]！");

		}
		return value;
	}

	/**
	 * Marks a target field for beanTobean: name chooses which source field to read, and exclude
	 * skips the field entirely.
	 */
	@Documented
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public static @interface Attribute {

		public String name() default "";

		public boolean exclude() default false;

	}

	/**
	 * Tells mapToBean which class to build for map elements found in a collection field.
	 */
	@Documented
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public static @interface ClassType {
		/**
		 * @return 集合元素的实际对象类型
		 */
		public Class<?> clazz();
	}

}
