/*
 * Immutable value for one ectools_region row, built by RegionDatabaseHelper.query. getParentId is
 * what RegionLoader.loadCity follows to walk upward.
 */
package com.belriro.sasamobileapp.db.model;

/**
 * 地区表 ectools_region 的一行：地区id、名称、上级地区id（省的上级为0）
 */
public class EctoolsRegion {
    private int id;
    private String name;
    private int parentId;

    public EctoolsRegion(int id, String name, int parentId) {
        this.id = id;
        this.name = name;
        this.parentId = parentId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getParentId() {
        return parentId;
    }
}
