/*
 * Immutable pair of an icon resource id and a display name.
 */
package com.belriro.sasamobileapp.ui.gooddetails.model;

/**
 * 分享平台的一项：图标资源id和名称
 */
public class IndexLabel {

    private int iconResId;
    private String name;

    public IndexLabel(int iconResId, String name) {
        // Both values are fixed at construction; there are no setters.
        this.iconResId = iconResId;
        this.name = name;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getName() {
        return name;
    }
}
