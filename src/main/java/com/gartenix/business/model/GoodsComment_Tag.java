/*
 * Parcelable subclass of Entity with no fields of its own. writeToParcel and the Parcel
 * constructor only pass through to Entity, so its parcel holds exactly what Entity writes.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

public class GoodsComment_Tag extends Entity
{

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest,flags);
    }

    public GoodsComment_Tag()
    {
    }

    protected GoodsComment_Tag(Parcel in)
    {
        super(in);
    }

    /**
     * Its own CREATOR makes unparcelling return GoodsComment_Tag instead of the parent type.
     */
    public static final Parcelable.Creator<GoodsComment_Tag> CREATOR = new Parcelable.Creator<GoodsComment_Tag>()
    {
        @Override
        public GoodsComment_Tag createFromParcel(Parcel source)
        {
            return new GoodsComment_Tag(source);
        }

        @Override
        public GoodsComment_Tag[] newArray(int size)
        {
            return new GoodsComment_Tag[size];
        }
    };
}
