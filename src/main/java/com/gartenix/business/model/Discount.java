/*
 * Holds one coupon's details as a Parcelable Entity, and its getters and setters only store and
 * return values. writeToParcel writes the Entity part and then every field, and the Parcel
 * constructor, reached through CREATOR, reads them back in the identical order. Most flags,
 * amounts and dates are kept as strings exactly as received. The type code, free-shipping flag and
 * threshold are ints and cash is a double, so each field's parcel write and read must use the call
 * matching its Java type.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

/**
 * 优惠券的详细信息
 *
 */
public class Discount extends Entity
{
    /**
     * The class itself never falls back to a product name; a null or empty title is stored and
     * parcelled as it is.
     */
    private String title;// 标题（空为产品名称）

    private String code;// 兑换码(非连码时才是指定的, 连码时随机有规则的编码)

    private String description;// 详情描述

    private String counponLogo;// 图片

    /**
     * Kept as a string, so callers compare against the text "1" or "0" rather than a number, and a
     * null value matches neither.
     */
    private String isvalid;// 状态 1-有效 0-无效

    /**
     * Int code; nothing here checks the range, so an unlisted value is stored and parcelled
     * unchanged.
     */
    private int cpntype;// 类型 1-直降 2-满赠 3-折扣 4-满减(按产品) 5-优惠券

    /**
     * A string, so any arithmetic needs the caller to parse it; null survives a parcel round trip
     * because writeString and readString keep null.
     */
    private String percent;// 优惠百分比

    private String totalAmount;// 满减时的产品金额

    private String gainScore;// 赠送积分

    private int isFreeShipping;// 0为不包邮 1 为包邮

    private String gainGift;// 赠送赠品的枚数

    private String fromTime;// 开始有效日期

    private String toTime;// 结束有效日期

    private String cpnsPoint;// 连码时批次

    private String cpnsPrefix;// 连码时前缀

    /**
     * The only floating-point field, parcelled with writeDouble and readDouble, so it keeps full
     * double precision.
     */
    private double cash;// 优惠金额

    private String expirationTime;// 过期日期

    /**
     * An int, so a fractional minimum amount cannot be held here.
     */
    private int threshold;// 使用门槛

    private String createtime;// 创建日期

    private String cpnsValidity;// 有效天数

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getCounponLogo()
    {
        return counponLogo;
    }

    public void setCounponLogo(String counponLogo)
    {
        this.counponLogo = counponLogo;
    }

    public String getIsvalid()
    {
        return isvalid;
    }

    public void setIsvalid(String isvalid)
    {
        this.isvalid = isvalid;
    }

    public int getCpntype()
    {
        return cpntype;
    }

    public void setCpntype(int cpntype)
    {
        this.cpntype = cpntype;
    }

    public String getPercent()
    {
        return percent;
    }

    public void setPercent(String percent)
    {
        this.percent = percent;
    }

    public String getTotalAmount()
    {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount)
    {
        this.totalAmount = totalAmount;
    }

    public String getGainScore()
    {
        return gainScore;
    }

    public void setGainScore(String gainScore)
    {
        this.gainScore = gainScore;
    }

    public int getIsFreeShipping()
    {
        return isFreeShipping;
    }

    public void setIsFreeShipping(int isFreeShipping)
    {
        this.isFreeShipping = isFreeShipping;
    }

    public String getGainGift()
    {
        return gainGift;
    }

    public void setGainGift(String gainGift)
    {
        this.gainGift = gainGift;
    }

    public String getFromTime()
    {
        return fromTime;
    }

    public void setFromTime(String fromTime)
    {
        this.fromTime = fromTime;
    }

    public String getToTime()
    {
        return toTime;
    }

    public void setToTime(String toTime)
    {
        this.toTime = toTime;
    }

    public String getCpnsPoint()
    {
        return cpnsPoint;
    }

    public void setCpnsPoint(String cpnsPoint)
    {
        this.cpnsPoint = cpnsPoint;
    }

    public String getCpnsPrefix()
    {
        return cpnsPrefix;
    }

    public void setCpnsPrefix(String cpnsPrefix)
    {
        this.cpnsPrefix = cpnsPrefix;
    }

    public double getCash()
    {
        return cash;
    }

    public void setCash(double cash)
    {
        this.cash = cash;
    }

    public String getExpirationTime()
    {
        return expirationTime;
    }

    public void setExpirationTime(String expirationTime)
    {
        this.expirationTime = expirationTime;
    }

    public int getThreshold()
    {
        return threshold;
    }

    public void setThreshold(int threshold)
    {
        this.threshold = threshold;
    }

    public String getCreatetime()
    {
        return createtime;
    }

    public void setCreatetime(String createtime)
    {
        this.createtime = createtime;
    }

    public String getCpnsValidity()
    {
        return cpnsValidity;
    }

    public void setCpnsValidity(String cpnsValidity)
    {
        this.cpnsValidity = cpnsValidity;
    }

    @Override
    public int describeContents()
    {
        // Returns 0 because no field holds a file descriptor, which is the one case Parcelable's
        // content flags describe.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The Entity part must come first because the Parcel constructor calls super(in) before
        // reading these fields. The 20 values below then follow the read sequence exactly; for
        // example, cpntype is the sixth value with writeInt and is matched by the sixth read,
        // readInt.
        super.writeToParcel(dest,flags);
        dest.writeString(this.title);
        dest.writeString(this.code);
        dest.writeString(this.description);
        dest.writeString(this.counponLogo);
        dest.writeString(this.isvalid);
        dest.writeInt(this.cpntype);
        dest.writeString(this.percent);
        dest.writeString(this.totalAmount);
        dest.writeString(this.gainScore);
        dest.writeInt(this.isFreeShipping);
        dest.writeString(this.gainGift);
        dest.writeString(this.fromTime);
        dest.writeString(this.toTime);
        dest.writeString(this.cpnsPoint);
        dest.writeString(this.cpnsPrefix);
        dest.writeDouble(this.cash);
        dest.writeString(this.expirationTime);
        dest.writeInt(this.threshold);
        dest.writeString(this.createtime);
        dest.writeString(this.cpnsValidity);
    }

    /**
     * Leaves strings null and numbers 0 for callers that fill the object through setters.
     */
    public Discount()
    {
    }

    /**
     * Reads strictly in writeToParcel's order. Adding, dropping or swapping a field on one side
     * only shifts every later read; for example, leaving out the readInt for cpntype would make
     * percent read the int's bytes as a string.
     */
    protected Discount(Parcel in)
    {
        super(in);
        this.title = in.readString();
        this.code = in.readString();
        this.description = in.readString();
        this.counponLogo = in.readString();
        this.isvalid = in.readString();
        this.cpntype = in.readInt();
        this.percent = in.readString();
        this.totalAmount = in.readString();
        this.gainScore = in.readString();
        this.isFreeShipping = in.readInt();
        this.gainGift = in.readString();
        this.fromTime = in.readString();
        this.toTime = in.readString();
        this.cpnsPoint = in.readString();
        this.cpnsPrefix = in.readString();
        this.cash = in.readDouble();
        this.expirationTime = in.readString();
        this.threshold = in.readInt();
        this.createtime = in.readString();
        this.cpnsValidity = in.readString();
    }

    /**
     * Android looks up this static field to rebuild Discount objects; createFromParcel delegates
     * to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<Discount> CREATOR = new Parcelable.Creator<Discount>()
    {
        @Override
        public Discount createFromParcel(Parcel source)
        {
            return new Discount(source);
        }

        @Override
        public Discount[] newArray(int size)
        {
            return new Discount[size];
        }
    };
}
