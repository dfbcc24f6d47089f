/*
 * Plain mutable event bean with no validation; both fields start null and the last write to either
 * slot wins.
 */
package com.belriro.sasamobileapp.event;

/**
 * 通用事件：一个类型（type/action/key/eventName 同一字段）加一个数据
 */
public class SasaEventInfo {
    private String type;
    private Object data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAction() {
        return type;
    }

    public void setAction(String action) {
        this.type = action;
    }

    public void setKey(String key) {
        this.type = key;
    }

    public void setEventName(String eventName) {
        this.type = eventName;
    }

    @SuppressWarnings("unchecked")
    public <T> T getData() {
        return (T) data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setValue(String value) {
        this.data = value;
    }
}
