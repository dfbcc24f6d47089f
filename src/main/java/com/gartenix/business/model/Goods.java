/*
 * Carries one product's data as a Parcelable Entity. That data includes prices, int status flags,
 * timing values and nested Brand, Coupon, StraightDown and Series objects, plus lists of Gift and
 * Item. The setters and getters only store and return values, and no field is computed or checked.
 * writeToParcel writes the Entity part and then each field, and the Parcel constructor, used by
 * CREATOR, reads them back in the same sequence, which departs from declaration order in a few
 * places. Any new field must be added at the same position on both sides.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

import java.util.List;

/**
 * 产品对象
 */
public class Goods extends Entity
{
    /**
     * 关联产品id
     */
    private long productId;

    /**
     * 关联商品id
     */
    private long goodsId;

    /**
     * 秒杀id
     */
    private long seckillId;

    /**
     * 类型 0 直采 1 保税
     */
    private String type;

    /**
     * 系列名
     */
    private String seriesName;


    /**
     * A string with no format enforced. It is parcelled as the sixth value after the Entity part,
     * between seriesName and placeName.
     */
    private String productSize;

    /**
     * 产地
     */
    private String placeName;

    /**
     * 品牌
     */
    private Brand brand;

    /**
     * 购买量(购物车用)
     */
    private int buyNum;

    /**
     * 购买量(购物车用)
     */
    private int num;

    /**
     * VIP价
     */
    private double vipPrice;

    /**
     * 非VIP价
     */
    private double nonVipPrice;

    /**
     * 原价
     */
    private double originalPrice;

    /**
     * 售价
     */
    private double discountPrice;

    /**
     * 折扣
     */
    private String discount;

    /**
     * 积分
     */
    private int integral;

    /**
     * 图片地址
     */
    private String imagePath;

    /**
     * 图片地址
     */
    private String imagePath_new;

    /**
     * 库存
     */
    private double inventory;

    /**
     * 是否是线下体验0否 1是
     */
    private int isOffline;

    /**
     * 是否是新品 0 否 1 是
     */
    private int isNew;

    /**
     * 是否是保税 0 否 1 是
     */
    private int isBonded;

    /**
     * 是否是专属商品 0 否 1 是
     */
    private int isExclusive;

    /**
     * 是否是商品标签 0 无 1 新 2 热 3 促 4 赠 5 省 6 限购
     */
    private int tag;

    /**
     * 是否删除
     */
    private int isDelete;

    /**
     * 是否售罄 0 否 1 是
     */
    private int isSoldOut;

    /**
     * 是否折扣0否 1是
     */
    private int isDiscount;

    /**
     * 是否赠送 0否 1是
     */
    private int isPresent;

    /**
     * 是否具有活动线上专享 0否 1是
     */
    private int isOnlineExclusive;

    /**
     * 活动类型
     */
    private String activityType;

    /**
     * 开始时间
     */
    private long startTime;

    /**
     * 结束时间
     */
    private long endTime;

    /**
     * 是否结束
     */
    private int isEnd;

    /**
     * 尺寸
     */
    private String size;

    /**
     * 颜色
     */
    private String skin;

    /**
     * 是否选择 0 否 1 是
     */
    private int isSelected;

    /**
     * 价格
     */
    private double price;

    /**
     * 小计
     */
    private double subtotal;

    /**
     * 标识
     */
    private String objIdent;

    /**
     * 是否热卖
     */
    private int isHot;

    /**
     * 库存（限购）
     */
    private int store;


    /**
     * 赠品
     */
    private List<Gift> gifts;

    /**
     * 优惠码
     */
    private Coupon coupon;

    /**
     * 满减
     */
    private StraightDown straightDown;

    /**
     * 赠送
     */
    private Coupon give;

    /**
     * 満赠
     */
    private Coupon present;

    /**
     * 折扣
     */
    private Coupon discounts;


    /**
     * 最大购买数量
     */
    private String maxBuyNum;

    /**
     * 开团  1 为开团, 2 为没开团
     */
    private int openUp;

    /**
     * 需要多少积分
     */
    private long consumeScore;

    /**
     * A plain int stored apart from buyNum and num; nothing here links the three counts.
     */
    private int buyCount;

    /**
     * Free text, unlike startTime and endTime, which are longs.
     */
    private String time;

    /**
     * 订单Id
     */
    private long orderId;

    /**
     * 商品货号
     */
    private String number;

    /**
     * 用于保存现金的值
     */
    private float cash;

    /**
     * 订单中的产品所具有的标签状态
     * 订单状态标签： 0 直采 3 限时抢购 5 限时优惠 7 赠送抢购 9 共赏购
     */
    private List<Item> tags;

    /**
     * 共社购对应的shares的Id
     */
    private String shares;

    /**
     * 系列
     */
    private Series series;

    /**
     * The backing field is declared below these accessors, but in the parcel it is written and
     * read last, after series.
     */
    public String getWareTitle()
    {
        return wareTitle;
    }

    public void setWareTitle(String wareTitle)
    {
        this.wareTitle = wareTitle;
    }

    private String wareTitle;

    public long getProductId()
    {
        return productId;
    }

    public void setProductId(long productId)
    {
        this.productId = productId;
    }

    public long getGoodsId()
    {
        return goodsId;
    }

    public void setGoodsId(long goodsId)
    {
        this.goodsId = goodsId;
    }

    public long getSeckillId()
    {
        return seckillId;
    }

    public void setSeckillId(long seckillId)
    {
        this.seckillId = seckillId;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getSeriesName()
    {
        return seriesName;
    }

    public void setSeriesName(String seriesName)
    {
        this.seriesName = seriesName;
    }

    public String getProductSize()
    {
        return productSize;
    }

    public void setProductSize(String productSize)
    {
        this.productSize = productSize;
    }

    public String getPlaceName()
    {
        return placeName;
    }

    public void setPlaceName(String placeName)
    {
        this.placeName = placeName;
    }


    public Brand getBrand()
    {
        return brand;
    }

    public void setBrand(Brand brand)
    {
        this.brand = brand;
    }

    /**
     * buyNum and num carry the same description but are distinct fields, each parcelled with its
     * own writeInt; setting one leaves the other unchanged.
     */
    public int getBuyNum()
    {
        return buyNum;
    }

    public void setBuyNum(int buyNum)
    {
        this.buyNum = buyNum;
    }

    public int getNum()
    {
        return num;
    }

    public void setNum(int num)
    {
        this.num = num;
    }

    public double getVipPrice()
    {
        return vipPrice;
    }

    public void setVipPrice(double vipPrice)
    {
        this.vipPrice = vipPrice;
    }

    public double getNonVipPrice()
    {
        return nonVipPrice;
    }

    public void setNonVipPrice(double nonVipPrice)
    {
        this.nonVipPrice = nonVipPrice;
    }

    public double getOriginalPrice()
    {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice)
    {
        this.originalPrice = originalPrice;
    }

    public double getDiscountPrice()
    {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice)
    {
        this.discountPrice = discountPrice;
    }

    public String getDiscount()
    {
        return discount;
    }

    public void setDiscount(String discount)
    {
        this.discount = discount;
    }

    public int getIntegral()
    {
        return integral;
    }

    public void setIntegral(int integral)
    {
        this.integral = integral;
    }

    public String getImagePath()
    {
        return imagePath;
    }

    public void setImagePath(String imagePath)
    {
        this.imagePath = imagePath;
    }

    public String getImagePath_new()
    {
        return imagePath_new;
    }

    public void setImagePath_new(String imagePath_new)
    {
        this.imagePath_new = imagePath_new;
    }

    /**
     * Stock is a double while store is an int, and each is parcelled with the call for its own
     * type.
     */
    public double getInventory()
    {
        return inventory;
    }

    public void setInventory(double inventory)
    {
        this.inventory = inventory;
    }

    public int getIsOffline()
    {
        return isOffline;
    }

    public void setIsOffline(int isOffline)
    {
        this.isOffline = isOffline;
    }

    /**
     * Independent of the String type field; setting one does not update the other.
     */
    public int getIsBonded()
    {
        return isBonded;
    }

    public void setIsBonded(int isBonded)
    {
        this.isBonded = isBonded;
    }

    public int getIsExclusive()
    {
        return isExclusive;
    }

    public void setIsExclusive(int isExclusive)
    {
        this.isExclusive = isExclusive;
    }

    public int getIsNew()
    {
        return isNew;
    }

    public void setIsNew(int isNew)
    {
        this.isNew = isNew;
    }

    /**
     * Holds one code, so a product carries a single label at a time; codes outside the documented
     * set are stored unchanged.
     */
    public int getTag()
    {
        return tag;
    }

    public void setTag(int tag)
    {
        this.tag = tag;
    }

    public int getIsDelete()
    {
        return isDelete;
    }

    public void setIsDelete(int isDelete)
    {
        this.isDelete = isDelete;
    }

    public int getIsSoldOut()
    {
        return isSoldOut;
    }

    public void setIsSoldOut(int isSoldOut)
    {
        this.isSoldOut = isSoldOut;
    }

    public int getIsDiscount()
    {
        return isDiscount;
    }

    public void setIsDiscount(int isDiscount)
    {
        this.isDiscount = isDiscount;
    }

    public int getIsPresent()
    {
        return isPresent;
    }

    public void setIsPresent(int isPresent)
    {
        this.isPresent = isPresent;
    }

    public int getIsOnlineExclusive()
    {
        return isOnlineExclusive;
    }

    public void setIsOnlineExclusive(int isOnlineExclusive)
    {
        this.isOnlineExclusive = isOnlineExclusive;
    }

    public String getActivityType()
    {
        return activityType;
    }

    public void setActivityType(String activityType)
    {
        this.activityType = activityType;
    }

    /**
     * Stored and parcelled as a raw long; no conversion or comparison with endTime happens here.
     */
    public long getStartTime()
    {
        return startTime;
    }

    public void setStartTime(long startTime)
    {
        this.startTime = startTime;
    }

    public long getEndTime()
    {
        return endTime;
    }

    public void setEndTime(long endTime)
    {
        this.endTime = endTime;
    }

    public int getIsEnd()
    {
        return isEnd;
    }

    public void setIsEnd(int isEnd)
    {
        this.isEnd = isEnd;
    }

    public String getSize()
    {
        return size;
    }

    public void setSize(String size)
    {
        this.size = size;
    }

    public String getSkin()
    {
        return skin;
    }

    public void setSkin(String skin)
    {
        this.skin = skin;
    }

    public int getIsSelected()
    {
        return isSelected;
    }

    public void setIsSelected(int isSelected)
    {
        this.isSelected = isSelected;
    }

    public double getSubtotal()
    {
        return subtotal;
    }

    public void setSubtotal(double subtotal)
    {
        this.subtotal = subtotal;
    }

    public String getObjIdent()
    {
        return objIdent;
    }

    public void setObjIdent(String objIdent)
    {
        this.objIdent = objIdent;
    }

    public int getIsHot()
    {
        return isHot;
    }

    public void setIsHot(int isHot)
    {
        this.isHot = isHot;
    }

    public int getStore()
    {
        return store;
    }

    public void setStore(int store)
    {
        this.store = store;
    }

    /**
     * Returns the held list itself rather than a copy, so changes the caller makes show up in this
     * object.
     */
    public List<Gift> getGifts()
    {
        return gifts;
    }

    public void setGifts(List<Gift> gifts)
    {
        this.gifts = gifts;
    }

    /**
     * coupon, give, present and discounts are all Coupon objects in separate fields; each is
     * parcelled on its own and may be null.
     */
    public Coupon getCoupon()
    {
        return coupon;
    }

    public void setCoupon(Coupon coupon)
    {
        this.coupon = coupon;
    }

    public StraightDown getStraightDown()
    {
        return straightDown;
    }

    public void setStraightDown(StraightDown straightDown)
    {
        this.straightDown = straightDown;
    }

    public Coupon getGive()
    {
        return give;
    }

    public void setGive(Coupon give)
    {
        this.give = give;
    }

    public Coupon getPresent()
    {
        return present;
    }

    public void setPresent(Coupon present)
    {
        this.present = present;
    }

    public Coupon getDiscounts()
    {
        return discounts;
    }

    public void setDiscounts(Coupon discounts)
    {
        this.discounts = discounts;
    }

    /**
     * A string, so callers must parse it before comparing it with buyNum or store.
     */
    public String getMaxBuyNum()
    {
        return maxBuyNum;
    }

    public void setMaxBuyNum(String maxBuyNum)
    {
        this.maxBuyNum = maxBuyNum;
    }

    /**
     * Uses 1 and 2 rather than 1 and 0, so the Java default of 0 means neither value was set.
     */
    public int getOpenUp()
    {
        return openUp;
    }

    public void setOpenUp(int openUp)
    {
        this.openUp = openUp;
    }

    public long getConsumeScore()
    {
        return consumeScore;
    }

    public void setConsumeScore(long consumeScore)
    {
        this.consumeScore = consumeScore;
    }

    public int getBuyCount()
    {
        return buyCount;
    }

    public void setBuyCount(int buyCount)
    {
        this.buyCount = buyCount;
    }

    public String getTime()
    {
        return time;
    }

    public void setTime(String time)
    {
        this.time = time;
    }

    public long getOrderId()
    {
        return orderId;
    }

    public void setOrderId(long orderId)
    {
        this.orderId = orderId;
    }

    public String getNumber()
    {
        return number;
    }

    public void setNumber(String number)
    {
        this.number = number;
    }

    /**
     * The only float in the class; it is parcelled with writeFloat and readFloat, so it keeps
     * float precision, not double.
     */
    public float getCash()
    {
        return cash;
    }

    public void setCash(float cash)
    {
        this.cash = cash;
    }

    /**
     * Declared before subtotal but parcelled late, after orderId, so its parcel position does not
     * follow the field list.
     */
    public double getPrice()
    {
        return price;
    }

    public void setPrice(double price)
    {
        this.price = price;
    }

    /**
     * Returns the held list reference; nothing here validates the codes carried by each Item.
     */
    public List<Item> getTags()
    {
        return tags;
    }

    public void setTags(List<Item> tags)
    {
        this.tags = tags;
    }

    public String getShares()
    {
        return shares;
    }

    public void setShares(String shares)
    {
        this.shares = shares;
    }

    public Series getSeries()
    {
        return series;
    }

    public void setSeries(Series series)
    {
        this.series = series;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The Entity part must come first because the Parcel constructor calls super(in) before
        // reading any Goods field.
        super.writeToParcel(dest,flags);
        dest.writeLong(this.productId);
        dest.writeLong(this.goodsId);
        dest.writeLong(this.seckillId);
        dest.writeString(this.type);
        dest.writeString(this.seriesName);
        dest.writeString(this.productSize);
        dest.writeString(this.placeName);
        // writeParcelable writes the object's class name and then its contents, or a null marker
        // when brand is null, so a missing brand comes back as null.
        dest.writeParcelable(this.brand, flags);
        dest.writeInt(this.buyNum);
        dest.writeInt(this.num);
        dest.writeDouble(this.vipPrice);
        dest.writeDouble(this.nonVipPrice);
        dest.writeDouble(this.originalPrice);
        dest.writeDouble(this.discountPrice);
        dest.writeString(this.discount);
        dest.writeInt(this.integral);
        dest.writeString(this.imagePath);
        dest.writeString(this.imagePath_new);
        dest.writeDouble(this.inventory);
        dest.writeInt(this.isOffline);
        // Written as isOffline, isBonded, isExclusive, isNew, which is not declaration order; the
        // constructor reads the same four ints in this sequence.
        dest.writeInt(this.isBonded);
        dest.writeInt(this.isExclusive);
        dest.writeInt(this.isNew);
        dest.writeInt(this.tag);
        dest.writeInt(this.isDelete);
        dest.writeInt(this.isSoldOut);
        dest.writeInt(this.isDiscount);
        dest.writeInt(this.isPresent);
        dest.writeInt(this.isOnlineExclusive);
        dest.writeString(this.activityType);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeInt(this.isEnd);
        dest.writeString(this.size);
        dest.writeString(this.skin);
        dest.writeInt(this.isSelected);
        dest.writeDouble(this.subtotal);
        dest.writeString(this.objIdent);
        dest.writeInt(this.isHot);
        dest.writeInt(this.store);
        // writeTypedList writes the size and then each Gift, or -1 for a null list, which
        // createTypedArrayList turns back into null.
        dest.writeTypedList(this.gifts);
        dest.writeParcelable(this.coupon, flags);
        dest.writeParcelable(this.straightDown, flags);
        dest.writeParcelable(this.give, flags);
        dest.writeParcelable(this.present, flags);
        dest.writeParcelable(this.discounts, flags);
        dest.writeString(this.maxBuyNum);
        dest.writeInt(this.openUp);
        dest.writeLong(this.consumeScore);
        dest.writeInt(this.buyCount);
        dest.writeString(this.time);
        dest.writeLong(this.orderId);
        // price goes here, after orderId, and not where it is declared; the read at the matching
        // position keeps the pairing.
        dest.writeDouble(this.price);
        dest.writeString(this.number);
        // cash is written as a float, so the read must be readFloat; a readDouble here would take
        // more bytes than were written and shift every later value.
        dest.writeFloat(this.cash);
        dest.writeTypedList(this.tags);
        dest.writeString(this.shares);
        dest.writeParcelable(this.series, flags);
        // wareTitle is the last value, so a new field can be appended after it only if the
        // constructor also reads it after wareTitle.
        dest.writeString(this.wareTitle);
    }

    /**
     * Leaves references null and numbers 0. Such an object still parcels, because every reference
     * field uses a write call that accepts null: writeString, writeParcelable or writeTypedList.
     */
    public Goods()
    {
    }

    /**
     * Mirrors writeToParcel value for value. Each read must use the same type and position as its
     * write, or every later field is misread.
     */
    protected Goods(Parcel in)
    {
        super(in);
        this.productId = in.readLong();
        this.goodsId = in.readLong();
        this.seckillId = in.readLong();
        this.type = in.readString();
        this.seriesName = in.readString();
        this.productSize = in.readString();
        this.placeName = in.readString();
        // Brand's class loader is passed so the class named in the parcel can be resolved when the
        // object is rebuilt.
        this.brand = in.readParcelable(Brand.class.getClassLoader());
        this.buyNum = in.readInt();
        this.num = in.readInt();
        this.vipPrice = in.readDouble();
        this.nonVipPrice = in.readDouble();
        this.originalPrice = in.readDouble();
        this.discountPrice = in.readDouble();
        this.discount = in.readString();
        this.integral = in.readInt();
        this.imagePath = in.readString();
        this.imagePath_new = in.readString();
        this.inventory = in.readDouble();
        this.isOffline = in.readInt();
        this.isBonded = in.readInt();
        this.isExclusive = in.readInt();
        this.isNew = in.readInt();
        this.tag = in.readInt();
        this.isDelete = in.readInt();
        this.isSoldOut = in.readInt();
        this.isDiscount = in.readInt();
        this.isPresent = in.readInt();
        this.isOnlineExclusive = in.readInt();
        this.activityType = in.readString();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.isEnd = in.readInt();
        this.size = in.readString();
        this.skin = in.readString();
        this.isSelected = in.readInt();
        this.subtotal = in.readDouble();
        this.objIdent = in.readString();
        this.isHot = in.readInt();
        this.store = in.readInt();
        // Gift.CREATOR builds each element; a list written as null comes back null, not empty.
        this.gifts = in.createTypedArrayList(Gift.CREATOR);
        // The four Coupon fields are read with Coupon's class loader, and straightDown, read
        // between them, with its own; each read returns null where null was written.
        this.coupon = in.readParcelable(Coupon.class.getClassLoader());
        this.straightDown = in.readParcelable(StraightDown.class.getClassLoader());
        this.give = in.readParcelable(Coupon.class.getClassLoader());
        this.present = in.readParcelable(Coupon.class.getClassLoader());
        this.discounts = in.readParcelable(Coupon.class.getClassLoader());
        this.maxBuyNum = in.readString();
        this.openUp = in.readInt();
        this.consumeScore = in.readLong();
        this.buyCount = in.readInt();
        this.time = in.readString();
        this.orderId = in.readLong();
        this.price = in.readDouble();
        this.number = in.readString();
        this.cash = in.readFloat();
        // Item.CREATOR rebuilds the tag list, which again returns null when a null list was
        // written.
        this.tags = in.createTypedArrayList(Item.CREATOR);
        this.shares = in.readString();
        this.series = in.readParcelable(Series.class.getClassLoader());
        this.wareTitle = in.readString();
    }

    /**
     * Delegates to the protected Parcel constructor, and newArray supplies the typed array Android
     * needs when unparcelling arrays of Goods.
     */
    public static final Parcelable.Creator<Goods> CREATOR = new Parcelable.Creator<Goods>()
    {
        @Override
        public Goods createFromParcel(Parcel source)
        {
            return new Goods(source);
        }

        @Override
        public Goods[] newArray(int size)
        {
            return new Goods[size];
        }
    };
}
