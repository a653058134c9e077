/*
 * Copies values into new instances by reflection, either from another object's same-named fields
 * or from a map keyed by field name. beanTobean reads and writes fields directly and uses the
 * Attribute annotation to rename or skip target fields. mapToBean assigns through setters found by
 * setFieldValue, recurses into nested maps, and, via handleCollectionType and ClassType, into maps
 * held in collections. Values whose type does not fit the target go through convertValueType,
 * convertDate and convertBigDecimal. Only fields declared on the given class itself are visited,
 * not inherited ones, and each target class needs a no-argument constructor that newInstance can
 * reach.
 */
package com.talbelix.disaster.mobile.utils;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class BeanUtil {

	/**
	 * 两个bean的object之间拷贝
	 * target Object
	 * @param srcBean
	 * @param clazz
	 * @return
	 * @throws IllegalArgumentException
	 * @throws IllegalAccessException
	 * @throws InstantiationException
	 * @throws ParseException 
	 */
	public static <T> T beanTobean(Object srcBean, Class<T> clazz)
			throws IllegalArgumentException, IllegalAccessException,
			InstantiationException, ParseException {
		// getDeclaredFields covers only the runtime class of srcBean, so fields inherited from its
		// superclasses are never read as sources.
		Field[] srcFields = srcBean.getClass().getDeclaredFields();//获取原来的字段属性名
		// newInstance needs a no-argument constructor the caller may access; the new object starts
		// with default field values, which stay wherever no source value is found.
		T distBean = clazz.newInstance(); // 获取目标对象
		Field[] distFields = clazz.getDeclaredFields();//获取目标对象的字段属性名
		String name;
		for (Field dField : distFields) {
			// Static fields, such as serialVersionUID, belong to the class and are not copied.
			if (Modifier.isStatic(dField.getModifiers())) {
				continue;
			}
			name = dField.getName();
			Attribute a = dField.getAnnotation(Attribute.class);
			if (a != null) {
				if (a.exclude()) {
					continue;
				}
				// An empty Attribute name keeps the target field's own name; a non-empty one makes
				// the copy read the source field of that name instead, e.g. name "userId" on
				// target field id reads srcBean.userId.
				if (a.name() != null && !"".equals(a.name())) {
					name = a.name();
				}
			}
			// A missing source field and a source field holding null both give null here, and the
			// target field is then left untouched rather than cleared.
			Object obj = getValue(srcBean, srcFields, name);
			if (obj != null) {
				setValue(distBean, dField, obj);
			}
		}
		return distBean;
	}


	/**
	 * Marks a target field for beanTobean; it is kept at runtime so getAnnotation can see it, and
	 * mapToBean does not look at it.
	 */
	@Documented
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public @interface Attribute {
		/**
		 * Source field name to copy from; empty means the target field's own name.
		 */
		String name() default "";

		/**
		 * When true, beanTobean leaves the field at its default value.
		 */
		boolean exclude() default false;
	}
	/**
	 * 给目标对象的目标字段赋值
	 * @param distBean
	 * @param dField
	 * @param obj
	 * @throws IllegalArgumentException
	 * @throws IllegalAccessException
	 * @throws ParseException 
	 */
	private static void setValue(Object distBean, Field dField, Object obj)
			throws IllegalArgumentException, IllegalAccessException, ParseException {
		// setAccessible lets private target fields be written.
		dField.setAccessible(true);
		// 2、给目标对象的字段属性赋值
		Class<?> cls = dField.getType();
		// int.class.isInstance is false even for an Integer, so primitive fields always go through
		// convertValueType, which unboxes and returns the same value for Field.set to unwrap; e.g.
		// Integer 7 into an int field sets 7, while a Long into an int field throws
		// ClassCastException.
		if (cls.isInstance(obj)) {
			dField.set(distBean, obj);
		} else {
			dField.set(distBean, convertValueType(cls, obj));
		}
	}


	/**
	 * 判断对象的字段是否存在，不存在返回null
	 * @param bean
	 * @param srcBeanFields
	 * @param destFieldName
	 * @return  Object
	 * @throws IllegalArgumentException
	 * @throws IllegalAccessException
	 */
	private static Object getValue(Object bean, Field[] srcBeanFields,
			String destFieldName)
					throws IllegalArgumentException, IllegalAccessException {
		// Linear scan by exact, case-sensitive name; the first match is made accessible and read,
		// so private source fields are copied too.
		for (Field field : srcBeanFields) {
			if (destFieldName.equals(field.getName())) {
				field.setAccessible(true);
				return field.get(bean);
			}
		}
		return null;
	}

	/**
	 * 将map对象转换为指定对象
	 * @param clazz 需要转换的类型
	 * @param map map对象
	 * @return T 实例对象
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 * @throws IllegalArgumentException
	 * @throws InvocationTargetException
	 * @throws ParseException 
	 */
	public static <T> T mapToBean(Class<T> clazz, Map<?, ?> map) throws InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, ParseException {
		T obj = null;
		// A null map yields null rather than an empty instance.
		if (map == null) {
			return null;
		}
		obj = clazz.newInstance();
		Field[] fields = clazz.getDeclaredFields();
		for (Field field : fields) {
			// Only keys equal to a declared field name are used; other keys are ignored, and
			// fields without a key keep their defaults.
			if (map.containsKey(field.getName())) {
				Object value = map.get(field.getName());
				// isAssignableFrom(Object.class) is true only for a field typed Object, whose
				// value is stored as is without collection or map handling.
				if (field.getType().isAssignableFrom(Object.class)) {
					setFieldValue(clazz, obj, field, value);
				} else if (Collection.class.isInstance(value)) {
					Collection<?> collection = (Collection<?>) value;
					handleCollectionType(clazz, obj, field, collection);
				} else if (Map.class.isInstance(value)) {
					Map<?, ?> _map = (Map<?, ?>) value;
					// A nested map becomes an instance of the field's declared type, built by the
					// same rules.
					Object _value = mapToBean(field.getType(), _map);
					setFieldValue(clazz, obj, field, _value);
				} else {
					setFieldValue(clazz, obj, field, value);
				}
			}
		}
		return obj;
	}
	/**
	 * 给指定的属性的值
	 * @param clazz
	 * @param obj
	 * @param field
	 * @param collection
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 * @throws IllegalArgumentException
	 * @throws InvocationTargetException
	 * @throws ParseException 
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	static void handleCollectionType(Class<?> clazz, Object obj, Field field, Collection<?> collection) throws InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, ParseException {
		// The copy has the same concrete class as the incoming collection, so that class needs an
		// accessible no-argument constructor; e.g. an ArrayList yields a new ArrayList.
		Collection _collection = collection.getClass().newInstance();
		Iterator iterator = collection.iterator();
		Object _obj;
		while (iterator.hasNext()) {
			_obj = iterator.next();
			if (Collection.class.isInstance(_obj)) {
				// A nested collection is kept as it is.
				_collection.add(_obj);
			} else if (Map.class.isInstance(_obj)) {
				// Map elements are turned into beans only when the field carries ClassType, whose
				// clazz gives the element type; without it they are added unchanged.
				ClassType c = field.getAnnotation(ClassType.class);
				if (c == null) {
					_collection.add(_obj);
					continue;
				}
				Map<?, ?> _map = (Map<?, ?>) _obj;
				Object _value = mapToBean(c.clazz(), _map);
				_collection.add(_value);
			} else {
				_collection.add(_obj);
			}
		}
		// The rebuilt collection is assigned through the setter, not written to the field
		// directly.
		setFieldValue(clazz, obj, field, _collection);
	}

	/**
	 * 给指定对象的指定属性赋值
	 * @param clazz 要给赋值的对象类型
	 * @param obj 要给赋值的对象
	 * @param field 要给赋值的属性
	 * @param value 要给赋值的值
	 * @throws IllegalAccessException
	 * @throws IllegalArgumentException
	 * @throws InvocationTargetException
	 * @throws ParseException 
	 */
	@SuppressWarnings("rawtypes")
	static void setFieldValue(Class<?> clazz, Object obj, Field field, Object value) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException, ParseException {

		// Only setters declared on clazz itself are searched, so with a setter inherited from a
		// superclass none is found here and the value is not assigned.
		Method[] methods = clazz.getDeclaredMethods();
		Method method = getMethod(methods, "set" + field.getName());
		if (method != null) {
			// The first parameter type of the setter decides which conversion applies.
			Class _class = method.getParameterTypes()[0];
			// A null value leaves the property as it was.
			if (value == null) {
				return;
			}
			if (_class.isInstance(value)) {
				method.invoke(obj, value);
			} else if (_class.isPrimitive() && value.getClass().isPrimitive()) {
				method.invoke(obj, value);
			} else {
				// Object values never report a primitive class, so this applies when the setter
				// takes a primitive; e.g. setAge(int) with Integer 30 gets 30 from
				// convertValueType. For a primitive parameter none of the branches below match, so
				// the setter is called once.
				if (_class.isPrimitive() || value.getClass().isPrimitive()) {
					method.invoke(obj, convertValueType(_class, value));
				}

				// For non-primitive parameters, Date-compatible types go through convertDate,
				// BigDecimal-compatible ones through convertBigDecimal, and the rest through
				// convertValueType; e.g. setName(String) with Integer 42 receives "42".
				if (_class.isAssignableFrom(Date.class)) {
					method.invoke(obj, convertDate(value));
				} else if (_class.isAssignableFrom(BigDecimal.class)) {
					method.invoke(obj, convertBigDecimal(value));
				} else if (!_class.isPrimitive()) {
					method.invoke(obj, convertValueType(_class, value));
				}
			}
		}
	}

	/**
	 * 根据设置方法名获取指定方法
	 * @param methods 所有方法
	 * @param name set方法名
	 * @return Method 所获取的方法
	 */
	static Method getMethod(Method[] methods, String name) {
		// Matching ignores case, so "set" plus "name" finds setName; the first method with that
		// name in getDeclaredMethods order wins, and its parameter count is not checked.
		for (Method method : methods) {
			if (method.getName().equalsIgnoreCase(name)) {
				return method;
			}
		}
		return null;
	}

	/**
	 * 转换数值类型
	 * @param clazz
	 * @param value
	 * @return
	 */
	private static Object convertValueType(Class<?> clazz, Object value) throws ParseException {
		// Checks run top to bottom and each uses isAssignableFrom, so any target that String can
		// be assigned to, such as CharSequence, takes this branch. The numeric, char and boolean
		// branches only cast, so the value must already be the matching wrapper, e.g. an Integer
		// for int or Integer; anything else throws ClassCastException.
		if (clazz.isAssignableFrom(String.class)) {
			return String.valueOf(value);
		} else if (clazz.isAssignableFrom(int.class)) {
			return ((Integer) value).intValue();
		} else if (clazz.isAssignableFrom(Integer.class)) {
			return (Integer) value;
		} else if (clazz.isAssignableFrom(float.class)) {
			return ((Float) value).floatValue();
		} else if (clazz.isAssignableFrom(Float.class)) {
			return (Float) value;
		} else if (clazz.isAssignableFrom(double.class)) {
			return ((Double) value).doubleValue();
		} else if (clazz.isAssignableFrom(Double.class)) {
			return (Double) value;
		} else if (clazz.isAssignableFrom(byte.class)) {
			return ((Byte) value).byteValue();
		} else if (clazz.isAssignableFrom(Byte.class)) {
			return (Byte) value;
		} else if (clazz.isAssignableFrom(short.class)) {
			return ((Short) value).shortValue();
		} else if (clazz.isAssignableFrom(Short.class)) {
			return (Short) value;
		} else if (clazz.isAssignableFrom(long.class)) {
			return ((Long) value).longValue();
		} else if (clazz.isAssignableFrom(Long.class)) {
			return (Long) value;
		} else if (clazz.isAssignableFrom(char.class)) {
			return ((Character) value).charValue();
		} else if (clazz.isAssignableFrom(Character.class)) {
			return (Character) value;
		} else if (clazz.isAssignableFrom(boolean.class)) {
			return ((Boolean) value).booleanValue();
		} else if (clazz.isAssignableFrom(Boolean.class)) {
			return (Boolean) value;
		} else if (clazz.isAssignableFrom(Date.class)) {
			return convertDate(value);
		} else if (clazz.isAssignableFrom(BigDecimal.class)) {
			return convertBigDecimal(value);
		} else {
			// Types not listed above are rejected with ClassCastException.
			throw new ClassCastException("未知的数据类型[" + clazz.toString() + "]！");
		}
	}

	/**
	 * 将对象装换为日期类型
	 * @param value
	 * @return
	 */
	static Date convertDate(Object value) throws ParseException {
		Date date = null;

		if (value instanceof String) {
			// Strings must read "yyyy-MM-dd HH:mm:ss", or ParseException is thrown.
			date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE).parse((String) value);
		} else if (value instanceof Long) {
			// A Long is taken as milliseconds since the epoch.
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(((Long) value).longValue());
			date = cal.getTime();
		} else {
			// Values that are neither String nor Long are rejected.
			throw new ClassCastException("类型转换异常！");
		}
		return date;
	}

	//将对象转换为BigDecimal类型
	static BigDecimal convertBigDecimal(Object value) {
		BigDecimal bd = null;
		if (value instanceof String) {
			// A String must be a valid decimal representation, or the BigDecimal constructor
			// throws NumberFormatException.
			bd = new BigDecimal((String) value);
		} else if (value instanceof Long) {
			bd = new BigDecimal(((Long) value).longValue());
		} else if (value instanceof Integer) {
			bd = new BigDecimal(((Integer) value).intValue());
		} else if (value instanceof Float) {
			// Float and Double values use the double constructor, which keeps the exact binary
			// value; e.g. 0.1 becomes a long decimal expansion slightly above 0.1.
			bd = new BigDecimal(((Float) value).floatValue());
		} else if (value instanceof Double) {
			bd = new BigDecimal(((Double) value).doubleValue());
		} else {
			// Other types, such as Short or Byte, throw ClassCastException.
			throw new ClassCastException("类型转换异常！");
		}
		return bd;
	}

	/**
	 * 指定集合字段中元素的具体类型
	 * 
	 */
	@Documented
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public static @interface ClassType {

		/**
		 * list，set类型属性对应的元素类型
		 */
		Class<?> clazz();
	}
}
