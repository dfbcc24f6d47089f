/*
 * Gathers the data for one product: ids, text details, several int flags, four prices, stock and
 * purchase counts, a start and end time, and nested objects and lists (series, brand, spec,
 * warehouse, props, effects, tags, order entries, images). It travels between Android components
 * through a Parcel: writeToParcel writes the base Entity data and then every field in declaration
 * order, and the protected Parcel constructor reads them back in that same order, with CREATOR as
 * the entry point the framework calls. Single nested objects go through writeParcelable and
 * readParcelable, lists through writeTypedList and createTypedArrayList with the element type's
 * CREATOR, so each of those types must itself be parcelable. The JSONField and Unique annotations
 * are read by the openapi libraries, not by this class.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.db.annotation.Unique;
import com.gartenix.openapi.json.annotation.JSONField;
import com.gartenix.openapi.model.Entity;

import java.util.List;

public class GoodsDetails_Goods extends Entity {
	/**
	 * Declared before the fields; the framework reaches it by the name CREATOR, and
	 * createFromParcel simply delegates to the protected Parcel constructor.
	 */
	public static final Parcelable.Creator<GoodsDetails_Goods> CREATOR = new Parcelable.Creator<GoodsDetails_Goods>() {
		public GoodsDetails_Goods createFromParcel(Parcel source) {
			return new GoodsDetails_Goods(source);
		}

		@Override
		public GoodsDetails_Goods[] newArray(int size) {
			return new GoodsDetails_Goods[size];
		}
	};

	/**
	 * The class's own id value, served through the overridden getId and setId; it is parcelled
	 * right after the base Entity data, so it must be the first read after super(in).
	 */
	private long id;
	/**
	 * The openapi db Unique annotation is attached here; the Parcel code does not look at it and
	 * writes productId as a plain long right after id.
	 */
	@Unique
	private long productId;
	private long seckillId;
	private Series series;
	private long browseTime;
	private String brief;
	private int consumeScore;
	private String productSize;
	private String productColor;
	private String shelfLife;
	private String number;
	private String reminder;
	/**
	 * isBonded through isDiscount are int flags, not booleans, and go through writeInt and
	 * readInt, so whatever int a setter stored round-trips unchanged, not only 0 or 1.
	 */
	private int isBonded;
	private int isExclusive;
	private int isSoldOut;
	private int isNew;
	private int tag;
	private int isPresent;
	private int isDiscount;
	/**
	 * Four separate double prices; nothing in this class derives one from another, so each must be
	 * set on its own.
	 */
	private double vipPrice;
	private double nonVipPrice;
	private double originalPrice;
	private double discountPrice;
	private String discount;
	private String placeName;
	/**
	 * entityName "prop" is the name handed to the openapi JSON layer for this list, which differs
	 * from the Java field name props.
	 */
	@JSONField(entityName = "prop")
	private List<Filtrate> props;
	private int store;
	private String type;
	private Brand brand;
	private List<GoodsDetails_Effect> effects;
	private List<GoodsDetails_Tag> tags;
	/**
	 * Likewise the JSON layer is given "order" for this list while the Java field is orderInfo.
	 */
	@JSONField(entityName = "order")
	private List<GoodsDetails_Order> orderInfo;
	private List<Image> images;
	private Spec spec;
	private int buyCount;
	private int maxPurchase;
	/**
	 * startTime and endTime are plain longs with no check that one precedes the other.
	 */
	private long startTime;
	private long endTime;
	private String intro;
	private String decPics;
	// 分享

	private String shares;
	private Warehouse warehouse;
	private String wareTitle;

	/**
	 * Overrides the Entity accessor so the id lives in this class's own field; callers holding an
	 * Entity reference still reach this method by dynamic dispatch.
	 */
	@Override
	public long getId() {
		return id;
	}

	@Override
	public void setId(long id) {
		this.id = id;
	}

	public long getProductId() {
		return productId;
	}

	public void setProductId(long productId) {
		this.productId = productId;
	}

	public long getSeckillId() {
		return seckillId;
	}

	public void setSeckillId(long seckillId) {
		this.seckillId = seckillId;
	}

	public Series getSeries() {
		return series;
	}

	public void setSeries(Series series) {
		this.series = series;
	}

	public long getBrowseTime() {
		return browseTime;
	}

	public void setBrowseTime(long browseTime) {
		this.browseTime = browseTime;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public int getConsumeScore() {
		return consumeScore;
	}

	public void setConsumeScore(int consumeScore) {
		this.consumeScore = consumeScore;
	}

	public String getProductSize() {
		return productSize;
	}

	public void setProductSize(String productSize) {
		this.productSize = productSize;
	}

	public String getProductColor() {
		return productColor;
	}

	public void setProductColor(String productColor) {
		this.productColor = productColor;
	}

	public String getShelfLife() {
		return shelfLife;
	}

	public void setShelfLife(String shelfLife) {
		this.shelfLife = shelfLife;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getReminder() {
		return reminder;
	}

	public void setReminder(String reminder) {
		this.reminder = reminder;
	}

	public int getIsBonded() {
		return isBonded;
	}

	public void setIsBonded(int isBonded) {
		this.isBonded = isBonded;
	}

	public int getIsExclusive() {
		return isExclusive;
	}

	public void setIsExclusive(int isExclusive) {
		this.isExclusive = isExclusive;
	}

	public int getIsSoldOut() {
		return isSoldOut;
	}

	public void setIsSoldOut(int isSoldOut) {
		this.isSoldOut = isSoldOut;
	}

	public int getIsNew() {
		return isNew;
	}

	public void setIsNew(int isNew) {
		this.isNew = isNew;
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public int getIsPresent() {
		return isPresent;
	}

	public void setIsPresent(int isPresent) {
		this.isPresent = isPresent;
	}

	public int getIsDiscount() {
		return isDiscount;
	}

	public void setIsDiscount(int isDiscount) {
		this.isDiscount = isDiscount;
	}

	public double getVipPrice() {
		return vipPrice;
	}

	public void setVipPrice(double vipPrice) {
		this.vipPrice = vipPrice;
	}

	public double getNonVipPrice() {
		return nonVipPrice;
	}

	public void setNonVipPrice(double nonVipPrice) {
		this.nonVipPrice = nonVipPrice;
	}

	public double getOriginalPrice() {
		return originalPrice;
	}

	public void setOriginalPrice(double originalPrice) {
		this.originalPrice = originalPrice;
	}

	public double getDiscountPrice() {
		return discountPrice;
	}

	public void setDiscountPrice(double discountPrice) {
		this.discountPrice = discountPrice;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getPlaceName() {
		return placeName;
	}

	public void setPlaceName(String placeName) {
		this.placeName = placeName;
	}

	public List<Filtrate> getProps() {
		return props;
	}

	public void setProps(List<Filtrate> props) {
		this.props = props;
	}

	public int getStore() {
		return store;
	}

	public void setStore(int store) {
		this.store = store;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Brand getBrand() {
		return brand;
	}

	public void setBrand(Brand brand) {
		this.brand = brand;
	}

	public List<GoodsDetails_Effect> getEffects() {
		return effects;
	}

	public void setEffects(List<GoodsDetails_Effect> effects) {
		this.effects = effects;
	}

	public List<GoodsDetails_Tag> getTags() {
		return tags;
	}

	public void setTags(List<GoodsDetails_Tag> tags) {
		this.tags = tags;
	}

	public List<GoodsDetails_Order> getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(List<GoodsDetails_Order> orderInfo) {
		this.orderInfo = orderInfo;
	}

	public List<Image> getImages() {
		return images;
	}

	public void setImages(List<Image> images) {
		this.images = images;
	}

	public Spec getSpec() {
		return spec;
	}

	public void setSpec(Spec spec) {
		this.spec = spec;
	}

	public int getBuyCount() {
		return buyCount;
	}

	public void setBuyCount(int buyCount) {
		this.buyCount = buyCount;
	}

	public int getMaxPurchase() {
		return maxPurchase;
	}

	public void setMaxPurchase(int maxPurchase) {
		this.maxPurchase = maxPurchase;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getDecPics() {
		return decPics;
	}

	public void setDecPics(String decPics) {
		this.decPics = decPics;
	}

	public String getShares() {
		return shares;
	}

	public void setShares(String shares) {
		this.shares = shares;
	}

	public Warehouse getWarehouse() {
		return warehouse;
	}

	public void setWarehouse(Warehouse warehouse) {
		this.warehouse = warehouse;
	}

	public String getWareTitle() {
		return wareTitle;
	}

	public void setWareTitle(String wareTitle) {
		this.wareTitle = wareTitle;
	}

	public GoodsDetails_Goods() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Base Entity data must go first because the Parcel constructor calls super(in) before
		// reading any field; every later write must match its read one for one in type and
		// position.
		super.writeToParcel(dest, flags);
		dest.writeLong(this.id);
		dest.writeLong(this.productId);
		dest.writeLong(this.seckillId);
		// writeParcelable accepts null: a missing series is written as a null marker and
		// readParcelable returns null for it, so no null check is needed here or for brand, spec
		// and warehouse.
		dest.writeParcelable(this.series, flags);
		dest.writeLong(this.browseTime);
		dest.writeString(this.brief);
		dest.writeInt(this.consumeScore);
		dest.writeString(this.productSize);
		dest.writeString(this.productColor);
		dest.writeString(this.shelfLife);
		dest.writeString(this.number);
		dest.writeString(this.reminder);
		dest.writeInt(this.isBonded);
		dest.writeInt(this.isExclusive);
		dest.writeInt(this.isSoldOut);
		dest.writeInt(this.isNew);
		dest.writeInt(this.tag);
		dest.writeInt(this.isPresent);
		dest.writeInt(this.isDiscount);
		dest.writeDouble(this.vipPrice);
		dest.writeDouble(this.nonVipPrice);
		dest.writeDouble(this.originalPrice);
		dest.writeDouble(this.discountPrice);
		dest.writeString(this.discount);
		dest.writeString(this.placeName);
		// writeTypedList records the size, or -1 for a null list, before the elements;
		// createTypedArrayList turns -1 back into null, so a null props list stays null instead of
		// becoming empty.
		dest.writeTypedList(this.props);
		dest.writeInt(this.store);
		dest.writeString(this.type);
		dest.writeParcelable(this.brand, flags);
		dest.writeTypedList(this.effects);
		dest.writeTypedList(this.tags);
		dest.writeTypedList(this.orderInfo);
		dest.writeTypedList(this.images);
		dest.writeParcelable(this.spec, flags);
		dest.writeInt(this.buyCount);
		dest.writeInt(this.maxPurchase);
		dest.writeLong(this.startTime);
		dest.writeLong(this.endTime);
		dest.writeString(this.intro);
		dest.writeString(this.decPics);
		dest.writeString(this.shares);
		dest.writeParcelable(this.warehouse, flags);
		// wareTitle is the last value written; a new field belongs after it here and after the
		// matching read in the constructor, keeping both sequences aligned.
		dest.writeString(this.wareTitle);
	}

	/**
	 * Reads mirror writeToParcel exactly; for example, reading a string where writeLong wrote
	 * seckillId would misdecode that field and every field after it.
	 */
	protected GoodsDetails_Goods(Parcel in) {
		super(in);
		this.id = in.readLong();
		this.productId = in.readLong();
		this.seckillId = in.readLong();
		// readParcelable needs a class loader able to load the written class, so the loader of
		// Series is passed; brand, spec and warehouse follow the same pattern with their own
		// types.
		this.series = in.readParcelable(Series.class.getClassLoader());
		this.browseTime = in.readLong();
		this.brief = in.readString();
		this.consumeScore = in.readInt();
		this.productSize = in.readString();
		this.productColor = in.readString();
		this.shelfLife = in.readString();
		this.number = in.readString();
		this.reminder = in.readString();
		this.isBonded = in.readInt();
		this.isExclusive = in.readInt();
		this.isSoldOut = in.readInt();
		this.isNew = in.readInt();
		this.tag = in.readInt();
		this.isPresent = in.readInt();
		this.isDiscount = in.readInt();
		this.vipPrice = in.readDouble();
		this.nonVipPrice = in.readDouble();
		this.originalPrice = in.readDouble();
		this.discountPrice = in.readDouble();
		this.discount = in.readString();
		this.placeName = in.readString();
		// Each list is rebuilt with the CREATOR of the element type that writeTypedList wrote,
		// here Filtrate; a mismatched CREATOR would misread the elements.
		this.props = in.createTypedArrayList(Filtrate.CREATOR);
		this.store = in.readInt();
		this.type = in.readString();
		this.brand = in.readParcelable(Brand.class.getClassLoader());
		this.effects = in.createTypedArrayList(GoodsDetails_Effect.CREATOR);
		this.tags = in.createTypedArrayList(GoodsDetails_Tag.CREATOR);
		this.orderInfo = in.createTypedArrayList(GoodsDetails_Order.CREATOR);
		this.images = in.createTypedArrayList(Image.CREATOR);
		this.spec = in.readParcelable(Spec.class.getClassLoader());
		this.buyCount = in.readInt();
		this.maxPurchase = in.readInt();
		this.startTime = in.readLong();
		this.endTime = in.readLong();
		this.intro = in.readString();
		this.decPics = in.readString();
		this.shares = in.readString();
		this.warehouse = in.readParcelable(Warehouse.class.getClassLoader());
		this.wareTitle = in.readString();
	}

}
