/*
 * Converts objects to and from JSON by reflection over their non-static, non-transient fields,
 * with org.json types in between. toJSONString goes through toJson, which handles scalars, enums,
 * collections and maps and otherwise walks the map from fields(); parseObject goes through
 * fromJson, which builds the target with its no-argument constructor and passes each value through
 * convert to fit the field's declared type. Both directions share fields(), so a @JSONField rename
 * applies to writing and reading alike.
 */
package com.gartenix.openapi.json;

import com.gartenix.openapi.json.annotation.JSONField;
import com.gartenix.openapi.json.enums.AIIAction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 对象与 JSON 互转(反射)。键为字段名或 @JSONField(name)；解析时 @JSONField(entityName) 也作为别名键；
 * AIIAction 以数字表示；null 字段不输出；static、transient 字段忽略
 */
public class JSON {

	public static <T> T parseObject(String json, Class<T> clazz) {
		try {
			return clazz.cast(fromJson(new JSONObject(json), clazz));
		} catch (JSONException e) {
			// Malformed JSON text surfaces as IllegalArgumentException instead of the checked
			// JSONException.
			throw new IllegalArgumentException(e);
		}
	}

	public static String toJSONString(Object object) {
		return String.valueOf(toJson(object));
	}

	/** 类及其父类的字段，键 → 字段；子类字段优先 */
	static Map<String, Field> fields(Class<?> clazz) {
		Map<String, Field> map = new LinkedHashMap<>();
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				int m = f.getModifiers();
				if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) {
					continue;
				}
				JSONField a = f.getAnnotation(JSONField.class);
				String key = a != null && a.name().length() > 0 ? a.name() : f.getName();
				// First key wins, so a subclass field hides an inherited one mapped to the same
				// key; an empty @JSONField name falls back to the field name.
				if (!map.containsKey(key)) {
					f.setAccessible(true);
					map.put(key, f);
				}
			}
		}
		return map;
	}

	private static Object toJson(Object value) {
		if (value == null) {
			// Only reached for a top-level null or a null collection element, since null fields
			// and map values are skipped before recursing.
			return JSONObject.NULL;
		}
		if (value instanceof String || value instanceof Number || value instanceof Boolean) {
			return value;
		}
		if (value instanceof Character) {
			return value.toString();
		}
		// Must precede the general Enum case because AIIAction is an enum; THREE is written as 3,
		// not "THREE".
		if (value instanceof AIIAction) {
			return ((AIIAction) value).getValue();
		}
		if (value instanceof Enum) {
			return ((Enum<?>) value).name();
		}
		if (value instanceof Collection) {
			JSONArray array = new JSONArray();
			for (Object o : (Collection<?>) value) {
				array.put(toJson(o));
			}
			return array;
		}
		JSONObject object = new JSONObject();
		try {
			if (value instanceof Map) {
				for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
					if (e.getValue() != null) {
						object.put(String.valueOf(e.getKey()), toJson(e.getValue()));
					}
				}
				return object;
			}
			for (Map.Entry<String, Field> e : fields(value.getClass()).entrySet()) {
				Object v = e.getValue().get(value);
				if (v != null) {
					object.put(e.getKey(), toJson(v));
				}
			}
		} catch (IllegalAccessException | JSONException e) {
			throw new IllegalStateException(e);
		}
		return object;
	}

	private static Object fromJson(JSONObject json, Class<?> clazz) {
		try {
			Constructor<?> c = clazz.getDeclaredConstructor();
			c.setAccessible(true);
			Object target = c.newInstance();
			for (Map.Entry<String, Field> e : fields(clazz).entrySet()) {
				Field f = e.getValue();
				// Lookup order is the mapped key, then the plain field name, then the entityName
				// alias. opt gives null only for absent keys, so an explicit JSON null stops the
				// fallback and convert turns it into null.
				Object raw = json.opt(e.getKey());
				if (raw == null) {
					raw = json.opt(f.getName());
				}
				JSONField a = f.getAnnotation(JSONField.class);
				if (raw == null && a != null && a.entityName().length() > 0) {
					raw = json.opt(a.entityName());
				}
				Object v = convert(raw, f.getGenericType());
				// A null result leaves the field as the constructor set it, e.g. the new Table()
				// in ListRequestQuery stays when no table key is present.
				if (v != null) {
					f.set(target, v);
				}
			}
			return target;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot build " + clazz.getName(), e);
		}
	}

	private static Object convert(Object raw, Type type) {
		if (raw == null || raw == JSONObject.NULL) {
			return null;
		}
		if (type instanceof ParameterizedType) {
			Type rawType = ((ParameterizedType) type).getRawType();
			// A parameterized collection field with an array value converts each element to the
			// declared element type, e.g. List<Discount> turns each JSONObject into a Discount;
			// the result is an ArrayList.
			if (rawType instanceof Class && Collection.class.isAssignableFrom((Class<?>) rawType) && raw instanceof JSONArray) {
				Type element = ((ParameterizedType) type).getActualTypeArguments()[0];
				JSONArray array = (JSONArray) raw;
				List<Object> list = new ArrayList<>();
				for (int i = 0; i < array.length(); i++) {
					list.add(convert(array.opt(i), element));
				}
				return list;
			}
			type = rawType;
		}
		if (!(type instanceof Class)) {
			return raw;
		}
		Class<?> c = (Class<?>) type;
		String s = raw.toString();
		try {
			if (c == String.class) {
				return s;
			}
			if (c == int.class || c == Integer.class) {
				// Strings are parsed through double, so "3.9" gives 3, while short and byte below
				// parse directly and give null; non-numeric text hits the catch and yields null.
				return raw instanceof Number ? ((Number) raw).intValue() : (int) Double.parseDouble(s);
			}
			if (c == long.class || c == Long.class) {
				return raw instanceof Number ? ((Number) raw).longValue() : (long) Double.parseDouble(s);
			}
			if (c == double.class || c == Double.class) {
				return raw instanceof Number ? ((Number) raw).doubleValue() : Double.parseDouble(s);
			}
			if (c == float.class || c == Float.class) {
				return raw instanceof Number ? ((Number) raw).floatValue() : Float.parseFloat(s);
			}
			if (c == short.class || c == Short.class) {
				return raw instanceof Number ? ((Number) raw).shortValue() : Short.parseShort(s);
			}
			if (c == byte.class || c == Byte.class) {
				return raw instanceof Number ? ((Number) raw).byteValue() : Byte.parseByte(s);
			}
		} catch (NumberFormatException e) {
			return null;
		}
		if (c == boolean.class || c == Boolean.class) {
			// Non-Boolean values are true only as the text "true" or "1": the number 1 gives true,
			// but 1.0 and "TRUE" give false.
			return raw instanceof Boolean ? raw : "true".equals(s) || "1".equals(s);
		}
		if (c == AIIAction.class) {
			// A number or digit string maps through valueOf(int), giving null outside 1..12; other
			// text is looked up as a constant name, e.g. "THREE".
			return raw instanceof Number ? AIIAction.valueOf(((Number) raw).intValue()) : s.matches("\\d+") ? AIIAction.valueOf(Integer.parseInt(s)) : AIIAction.valueOf(s);
		}
		if (c.isEnum()) {
			for (Object constant : c.getEnumConstants()) {
				if (((Enum<?>) constant).name().equals(s)) {
					return constant;
				}
			}
			return null;
		}
		if (Collection.class.isAssignableFrom(c) && raw instanceof JSONArray) {
			List<Object> list = new ArrayList<>();
			for (int i = 0; i < ((JSONArray) raw).length(); i++) {
				list.add(convert(((JSONArray) raw).opt(i), Object.class));
			}
			return list;
		}
		if (raw instanceof JSONObject && c != Object.class) {
			return fromJson((JSONObject) raw, c);
		}
		// Anything else is kept only if it already has the target type, e.g. a number for a Date
		// field gives null.
		return c.isInstance(raw) ? raw : null;
	}
}
