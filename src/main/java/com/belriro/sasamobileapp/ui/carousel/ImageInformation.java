/*
 * Parcelable holder for one carousel entry: a type integer that CarouselImageBuilder loads as a
 * drawable resource ID, a Bitmap, a URL, a title and a link. writeToParcel and the Parcel
 * constructor write and read the fields in the same order, and any new field must keep that order
 * in both places.
 */
package com.belriro.sasamobileapp.ui.carousel;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class ImageInformation implements Parcelable{
    private int imageType;
    private Bitmap bitmap;//图片位图
    private String url;//网络地址
    private String title;
    private String link;//点击后的链接
    /**
     * Lets Android rebuild instances from a Parcel; its helpers delegate to the protected Parcel
     * constructor and to plain array creation.
     */
    public static final Creator<ImageInformation> CREATOR = new Creator<ImageInformation>() {
        @Override
        public ImageInformation createFromParcel(Parcel parcel) {
            return createImageInformation(parcel);
        }

        @Override
        public ImageInformation[] newArray(int i) {
            return newImageInformationArray(i);
        }

        public ImageInformation createImageInformation(Parcel parcel) {
            return new ImageInformation(parcel);
        }

        public ImageInformation[] newImageInformationArray(int size) {
            return new ImageInformation[size];
        }
    };

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ImageInformation() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order must match the reads in ImageInformation(Parcel); a mismatch shifts every
        // later value.
        parcel.writeInt(this.imageType);
        parcel.writeParcelable(this.bitmap, i);
        parcel.writeString(this.url);
        parcel.writeString(this.title);
        parcel.writeString(this.link);
    }

    protected ImageInformation(Parcel parcel) {
        this.imageType = parcel.readInt();
        // The Bitmap class loader lets readParcelable find Bitmap's creator; a null bitmap written
        // by writeParcelable reads back as null.
        this.bitmap = parcel.readParcelable(Bitmap.class.getClassLoader());
        this.url = parcel.readString();
        this.title = parcel.readString();
        this.link = parcel.readString();
    }
}
