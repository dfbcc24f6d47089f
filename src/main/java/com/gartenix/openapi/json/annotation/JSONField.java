/*
 * Runtime field annotation read by JSON: name replaces the field's key, and a non-empty entityName
 * is also accepted as a key when parsing.
 */
package com.gartenix.openapi.json.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * name: JSON 键名；entityName: 嵌套对象/列表的实体名(解析时也作为别名键接受)
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JSONField {
	String name() default "";

	String entityName() default "";
}
