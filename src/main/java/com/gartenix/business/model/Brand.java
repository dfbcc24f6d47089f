/*
 * Holds a brand's image paths, names, several int flags and counts, and a list of GoodsDetails_Tag
 * entries, and makes them Parcelable on top of Entity. writeToParcel writes the parent's state
 * first and then every field in declaration order. The Parcel constructor reads them back in
 * exactly that order, so adding or moving a field means changing both methods the same way.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

import java.util.List;

public class Brand extends Entity {
    private String imagePath;
    private String headIcon;
    private String englishName;
    /**
     * The three int flags starting here are stored as plain ints, so any value set goes through
     * the parcel unchanged; the class itself gives no meaning to 0 or 1.
     */
    private int exclusive;
    private int sasaExclusive;
    private int isAuthorization;
    private String authorization;
    private int displayNums;
    private int goodsNum;
    private int freshGoodsNum;
    private int promotionGoodsNum;
    /**
     * Tags is the only nested list; it may be null, and a null list survives parcelling as null.
     */
    private List<GoodsDetails_Tag> tags;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public int getExclusive() {
        return exclusive;
    }

    public void setExclusive(int exclusive) {
        this.exclusive = exclusive;
    }

    public int getSasaExclusive() {
        return sasaExclusive;
    }

    public void setSasaExclusive(int sasaExclusive) {
        this.sasaExclusive = sasaExclusive;
    }

    public int getIsAuthorization() {
        return isAuthorization;
    }

    public void setIsAuthorization(int isAuthorization) {
        this.isAuthorization = isAuthorization;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public int getDisplayNums() {
        return displayNums;
    }

    public void setDisplayNums(int displayNums) {
        this.displayNums = displayNums;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public int getFreshGoodsNum() {
        return freshGoodsNum;
    }

    public void setFreshGoodsNum(int freshGoodsNum) {
        this.freshGoodsNum = freshGoodsNum;
    }

    public int getPromotionGoodsNum() {
        return promotionGoodsNum;
    }

    public void setPromotionGoodsNum(int promotionGoodsNum) {
        this.promotionGoodsNum = promotionGoodsNum;
    }

    public List<GoodsDetails_Tag> getTags() {
        return tags;
    }

    public void setTags(List<GoodsDetails_Tag> tags) {
        this.tags = tags;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Strings and ints are interleaved rather than grouped by type, and a Parcel keeps no
        // field names, so reading the wrong type at any step shifts every later value. For
        // example, authorization sits between isAuthorization and displayNums.
        dest.writeString(this.imagePath);
        dest.writeString(this.headIcon);
        dest.writeString(this.englishName);
        dest.writeInt(this.exclusive);
        dest.writeInt(this.sasaExclusive);
        dest.writeInt(this.isAuthorization);
        dest.writeString(this.authorization);
        dest.writeInt(this.displayNums);
        dest.writeInt(this.goodsNum);
        dest.writeInt(this.freshGoodsNum);
        dest.writeInt(this.promotionGoodsNum);
        // The tag list goes last and is read with GoodsDetails_Tag.CREATOR, which must rebuild
        // exactly what each tag's own writeToParcel wrote.
        dest.writeTypedList(this.tags);
    }

    public Brand() {
    }

    protected Brand(Parcel in) {
        super(in);
        this.imagePath = in.readString();
        this.headIcon = in.readString();
        this.englishName = in.readString();
        this.exclusive = in.readInt();
        this.sasaExclusive = in.readInt();
        this.isAuthorization = in.readInt();
        this.authorization = in.readString();
        this.displayNums = in.readInt();
        this.goodsNum = in.readInt();
        this.freshGoodsNum = in.readInt();
        this.promotionGoodsNum = in.readInt();
        this.tags = in.createTypedArrayList(GoodsDetails_Tag.CREATOR);
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild a Brand; newArray only
     * allocates an array of nulls of the given size.
     */
    public static final Parcelable.Creator<Brand> CREATOR = new Parcelable.Creator<Brand>() {
        @Override
        public Brand createFromParcel(Parcel source) {
            return new Brand(source);
        }

        @Override
        public Brand[] newArray(int size) {
            return new Brand[size];
        }
    };
}
