/*
 * Describes a chosen filter tag: a parent category id and name plus the Filtrate children picked
 * under it. It is parcelled in the order id, name, child list, and the Parcel constructor reads it
 * back in that order. Equality and hashing use only the parent category name, so in sets and maps
 * there is one tag per category name.
 */
package com.belriro.sasamobileapp.ui.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.Filtrate;

import java.util.List;

public class FiltrateSelectedTag implements Parcelable {
    /**
     * 上级分类id
     */
    private String typeId;
    /**
     * 分类名称
     */
    private String parentTypeName;
    /**
     * 具体小分类集合
     */
    private List<Filtrate> childTypeList;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getParentTypeName() {
        return parentTypeName;
    }

    public void setParentTypeName(String parentTypeName) {
        this.parentTypeName = parentTypeName;
    }

    public List<Filtrate> getChildTypeList() {
        return childTypeList;
    }

    public void setChildTypeList(List<Filtrate> childTypeList) {
        this.childTypeList = childTypeList;
    }

    public FiltrateSelectedTag() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor, and the child list must be rebuilt with
        // Filtrate.CREATOR.
        dest.writeString(this.typeId);
        dest.writeString(this.parentTypeName);
        dest.writeTypedList(this.childTypeList);
    }

    protected FiltrateSelectedTag(Parcel in) {
        this.typeId = in.readString();
        this.parentTypeName = in.readString();
        this.childTypeList = in.createTypedArrayList(Filtrate.CREATOR);
    }

    public static final Creator<FiltrateSelectedTag> CREATOR = new Creator<FiltrateSelectedTag>() {
        @Override
        public FiltrateSelectedTag createFromParcel(Parcel source) {
            return new FiltrateSelectedTag(source);
        }

        @Override
        public FiltrateSelectedTag[] newArray(int size) {
            return new FiltrateSelectedTag[size];
        }
    };

    @Override
    public String toString() {
        return "FiltrateSelectedTag{" +
                "typeId='" + typeId + '\'' +
                ", parentTypeName='" + parentTypeName + '\'' +
                ", childTypeList=" + childTypeList +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FiltrateSelectedTag)) {
            return false;
        }
        // typeId and childTypeList are ignored here, so two tags with the same name but different
        // ids or children are equal, and a HashSet keeps only the first one added.
        String otherName = ((FiltrateSelectedTag) obj).getParentTypeName();
        return this.parentTypeName == null ? otherName == null : this.parentTypeName.equals(otherName);
    }

    @Override
    public int hashCode() {
        // Kept in step with equals: a null name hashes to 0 and equals only another null name.
        // Renaming a tag that is already in a HashSet leaves it in the wrong bucket.
        return parentTypeName == null ? 0 : parentTypeName.hashCode();
    }
}
