/*
 * Holds one home-page filter category (a selected flag, name, content text, id and its Filtrate
 * options) and makes it Parcelable so Android can pass it between components. writeToParcel and
 * the Parcel constructor handle the fields in the same order (flag, name, content, id, list),
 * because a Parcel carries no field names. CREATOR is the hook Android calls to rebuild instances
 * and arrays from that stream.
 */
package com.belriro.sasamobileapp.ui.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.business.model.Filtrate;

import java.util.List;

public class FiltrateParent implements Parcelable{

    private boolean selected;
    private String  typeName;
    private String  typeContent;
    private String  typeId;
    private List<Filtrate> typeList;

    public FiltrateParent(boolean selected, String filtrateTypeName, String filtrateTypeContent, String typeId, List<Filtrate> filtrateTypeList) {
        this.selected = selected;
        this.typeName = filtrateTypeName;
        this.typeContent = filtrateTypeContent;
        this.typeId = typeId;
        this.typeList = filtrateTypeList;
    }

    public FiltrateParent() {
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String filtrateTypeName) {
        this.typeName = filtrateTypeName;
    }

    public String getTypeContent() {
        return typeContent;
    }

    public void setTypeContent(String typeContent) {
        this.typeContent = typeContent;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public List<Filtrate> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<Filtrate> filtrateTypeList) {
        this.typeList = filtrateTypeList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written as a single byte, 1 or 0, and the reader treats any non-zero byte
        // as true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeString(this.typeName);
        dest.writeString(this.typeContent);
        dest.writeString(this.typeId);
        // Written as typed Parcelables, so the reader must rebuild each element with
        // Filtrate.CREATOR; a null list is written as a marker and comes back as null.
        dest.writeTypedList(this.typeList);
    }

    /**
     * A new field needs its write and its read at the same position in both methods, or every
     * later field is read from the wrong bytes.
     */
    protected FiltrateParent(Parcel in) {
        this.selected = in.readByte() != 0;
        this.typeName = in.readString();
        this.typeContent = in.readString();
        this.typeId = in.readString();
        this.typeList = in.createTypedArrayList(Filtrate.CREATOR);
    }

    /**
     * Android requires this exact public static field name to unparcel the class.
     */
    public static final Creator<FiltrateParent> CREATOR = new Creator<FiltrateParent>() {
        @Override
        public FiltrateParent createFromParcel(Parcel source) {
            return new FiltrateParent(source);
        }

        @Override
        public FiltrateParent[] newArray(int size) {
            return new FiltrateParent[size];
        }
    };

    @Override
    public String toString() {
        // Prints the typeName, typeContent and typeList fields under their older filtrateType
        // labels.
        return "FiltrateParent{" +
                "selected=" + selected +
                ", filtrateTypeName='" + typeName + '\'' +
                ", filtrateTypeContent='" + typeContent + '\'' +
                ", typeId='" + typeId + '\'' +
                ", filtrateTypeList=" + typeList +
                '}';
    }
}
