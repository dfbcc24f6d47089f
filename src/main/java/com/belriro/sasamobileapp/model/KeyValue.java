/*
 * A serializable pair of two strings, key and value, with no checks; either may be null, and
 * nothing compares them.
 */
package com.belriro.sasamobileapp.model;

import java.io.Serializable;

public class KeyValue implements Serializable {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
