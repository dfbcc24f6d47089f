/*
 * Carries an event name, a text message and an Entity payload, and can be flattened into a Parcel
 * and rebuilt from one. writeToParcel and the Parcel constructor must handle the three fields in
 * the same order.
 */
package com.belriro.sasamobileapp.ui.cart.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

/**
 * 购物车中用到的EventBus的事件模型
 */

public class CartEventInfo implements Parcelable{
    private String eventName;//事件名称
    private String eventMessage;//事件的文字描述
    private Entity entity;//事件中传递的javabean

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventMessage() {
        return eventMessage;
    }

    public void setEventMessage(String eventMessage) {
        this.eventMessage = eventMessage;
    }

    public Entity getEntity() {
        return entity;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (name, message, entity) must match the read order in the Parcel
        // constructor, or fields come back swapped.
        dest.writeString(this.eventName);
        dest.writeString(this.eventMessage);
        dest.writeParcelable(this.entity, flags);
    }

    public CartEventInfo() {
    }

    protected CartEventInfo(Parcel in) {
        this.eventName = in.readString();
        this.eventMessage = in.readString();
        // Uses Entity's class loader so that subclasses of Entity can be re-created; a null entity
        // written by writeParcelable reads back as null.
        this.entity = in.readParcelable(Entity.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild instances, and it delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<CartEventInfo> CREATOR = new Creator<CartEventInfo>() {
        @Override
        public CartEventInfo createFromParcel(Parcel source) {
            return new CartEventInfo(source);
        }

        @Override
        public CartEventInfo[] newArray(int size) {
            return new CartEventInfo[size];
        }
    };
}
