/*
 * Class-level annotation kept at runtime that carries a page's layout resource id.
 */
package com.belriro.sasamobileapp.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 页面布局注解，由ViewInjector读取
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ContentView {
    /**
     * The layout resource id; required, with no default.
     */
    int value();
}
