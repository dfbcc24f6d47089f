/*
 * Immutable pair of an int rank and a string tag, both set only in the constructor.
 */
package com.belriro.sasamobileapp.ui.gooddetails.model;

/**
 * 用户操作菜单的一项：图标资源id和名称
 */
public class RankTag {

    private int rank;
    private String tag;

    public RankTag(int rank, String tag) {
        this.rank = rank;
        this.tag = tag;
    }

    public int getRank() {
        return rank;
    }

    public String getTag() {
        return tag;
    }
}
