/*
 * Holds colour and size text, a product id, two prices, a discount string, an images string, an
 * int store value and two boolean flags, and moves them across Android Parcels. writeToParcel
 * first lets Entity write its own data, then appends the eleven fields in a fixed order. The
 * protected Parcel constructor calls super(in) and reads them back in exactly that order, and
 * CREATOR hands that constructor to the framework. Adding, removing or reordering a field means
 * changing both methods together, or every later read decodes the wrong bytes.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

public class GoodsDetails_Attribute extends Entity
{

	private String colorImage;
	private String productSize;
	private String colorName;
	private long productId;
	private double originalPrice;
	private double discountPrice;
	private String discount;
	private String images;
	private int store;
	/**
	 * Both flags start false, so a freshly constructed attribute is neither offline nor selected
	 * until a setter or the Parcel constructor sets it.
	 */
	private boolean isOffline = false;
	private boolean isSelected = false;
	public String getColorImage()
	{
		return colorImage;
	}

	public void setColorImage(String colorImage)
	{
		this.colorImage = colorImage;
	}

	public String getProductSize()
	{
		return productSize;
	}

	public void setProductSize(String productSize)
	{
		this.productSize = productSize;
	}

	public String getColorName()
	{
		return colorName;
	}

	public void setColorName(String colorName)
	{
		this.colorName = colorName;
	}

	public long getProductId()
	{
		return productId;
	}

	public void setProductId(long productId)
	{
		this.productId = productId;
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

	public String getImages()
	{
		return images;
	}

	public void setImages(String images)
	{
		this.images = images;
	}

	public int getStore()
	{
		return store;
	}

	public void setStore(int store)
	{
		this.store = store;
	}

	public boolean isOffline()
	{
		return isOffline;
	}

	public void setOffline(boolean offline)
	{
		isOffline = offline;
	}

	public boolean isSelected()
	{
		return isSelected;
	}

	public void setSelected(boolean selected)
	{
		isSelected = selected;
	}

	public GoodsDetails_Attribute()
	{
	}

	@Override
	public int describeContents()
	{
		// Returns 0 because no field is a file descriptor or other special object the framework
		// would need to know about.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest , int flags)
	{
		super.writeToParcel(dest , flags);
		dest.writeString(this.colorImage);
		dest.writeString(this.productSize);
		dest.writeString(this.colorName);
		dest.writeLong(this.productId);
		dest.writeDouble(this.originalPrice);
		dest.writeDouble(this.discountPrice);
		dest.writeString(this.discount);
		dest.writeString(this.images);
		dest.writeInt(this.store);
		// Each flag is written as a single byte: true as 1, false as 0.
		dest.writeByte(isOffline ? (byte) 1 : (byte) 0);
		dest.writeByte(isSelected ? (byte) 1 : (byte) 0);
	}

	protected GoodsDetails_Attribute(Parcel in)
	{
		super(in);
		this.colorImage = in.readString();
		this.productSize = in.readString();
		this.colorName = in.readString();
		this.productId = in.readLong();
		this.originalPrice = in.readDouble();
		this.discountPrice = in.readDouble();
		this.discount = in.readString();
		this.images = in.readString();
		this.store = in.readInt();
		// Any nonzero byte reads as true, so 1 written above comes back true and 0 comes back
		// false; these two reads must stay last to match the two writeByte calls.
		this.isOffline = in.readByte() != 0;
		this.isSelected = in.readByte() != 0;
	}

	/**
	 * The framework finds this static field by the name CREATOR to rebuild instances; newArray
	 * only allocates, leaving every slot null.
	 */
	public static final Parcelable.Creator<GoodsDetails_Attribute> CREATOR = new Parcelable.Creator<GoodsDetails_Attribute>()
	{
		@Override
		public GoodsDetails_Attribute createFromParcel(Parcel source)
		{
			return new GoodsDetails_Attribute(source);
		}

		@Override
		public GoodsDetails_Attribute[] newArray(int size)
		{
			return new GoodsDetails_Attribute[size];
		}
	};
}
