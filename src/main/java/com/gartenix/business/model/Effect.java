/*
 * Parcelable Entity that adds a single long, the linked effect id, to what Entity already carries.
 * writeToParcel appends that long after the Entity part, and the Parcel constructor reads it back
 * after super(in), so both sides must keep that order.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

/**
 * 基础功效
 */
public class Effect extends Entity
{
    /**
     * 关联功效id
     */
    private long effectId;

    public long getEffectId()
    {
        return effectId;
    }

    public void setEffectId(long effectId)
    {
        this.effectId = effectId;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest,flags);
        dest.writeLong(this.effectId);
    }

    public Effect()
    {
    }

    protected Effect(Parcel in)
    {
        super(in);
        this.effectId = in.readLong();
    }

    /**
     * Builds Effect instances through the protected Parcel constructor, so unparcelling yields
     * Effect rather than the parent type.
     */
    public static final Parcelable.Creator<Effect> CREATOR = new Parcelable.Creator<Effect>()
    {
        @Override
        public Effect createFromParcel(Parcel source)
        {
            return new Effect(source);
        }

        @Override
        public Effect[] newArray(int size)
        {
            return new Effect[size];
        }
    };
}
