/*
 * Immutable pair of two strings, a name and its value, with no validation; either may be null.
 */
package com.belriro.sasamobileapp.ui.gooddetails.model;

/**
 * 商品参数的一行：名称和值
 */
public class NameValue {

    private String name;
    private String value;

    public NameValue(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
