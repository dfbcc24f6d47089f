/*
 * Holds a review (content, title, star text, a recommend int, the reviewed Goods, image and tag
 * lists, plus an imagesId string and a list of tag ids) and passes it through an Android Parcel.
 * writeToParcel and the constructor follow the same order after the Entity base state. The object
 * lists use typed Parcel lists, while tagsId uses the generic writeList and readList pair, which
 * tags each element with its type.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评价
 */
public class Comment extends Entity {
	private String content;
	private String title;
	/**
	 * Star rating kept as a string, unlike GoodsComment, which uses a double; no parsing happens
	 * here.
	 */
	private String stars;
	private int recommend;
	private Goods goods;
	private List<Image> images;
	private List<Item> tags;
	private String imagesId;
	private List<Long> tagsId;

	public Comment() {
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getStars() {
		return stars;
	}

	public void setStars(String stars) {
		this.stars = stars;
	}

	public int getRecommend() {
		return recommend;
	}

	public Goods getGoods() {
		return goods;
	}

	public void setGoods(Goods goods) {
		this.goods = goods;
	}

	public List<Image> getImages() {
		return images;
	}

	public void setImages(List<Image> images) {
		this.images = images;
	}

	public List<Item> getTags() {
		return tags;
	}

	public void setTags(List<Item> tags) {
		this.tags = tags;
	}

	public void setImagesId(String imagesId) {
		this.imagesId = imagesId;
	}

	public void setTagsId(List<Long> tagsId) {
		this.tagsId = tagsId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.content);
		dest.writeString(this.title);
		dest.writeString(this.stars);
		dest.writeInt(this.recommend);
		dest.writeParcelable(this.goods, flags);
		dest.writeTypedList(this.images);
		dest.writeTypedList(this.tags);
		dest.writeString(this.imagesId);
		// writeList writes each Long with a type tag, so reading back needs only a class loader,
		// not a CREATOR.
		dest.writeList(this.tagsId);
	}

	protected Comment(Parcel in) {
		super(in);
		this.content = in.readString();
		this.title = in.readString();
		this.stars = in.readString();
		this.recommend = in.readInt();
		this.goods = in.readParcelable(Goods.class.getClassLoader());
		this.images = in.createTypedArrayList(Image.CREATOR);
		this.tags = in.createTypedArrayList(Item.CREATOR);
		this.imagesId = in.readString();
		// The list is created before readList fills it, so a null tagsId, written as a -1 length,
		// comes back as an empty list rather than null.
		this.tagsId = new ArrayList<Long>();
		in.readList(this.tagsId, Long.class.getClassLoader());
	}

	public static final Parcelable.Creator<Comment> CREATOR = new Parcelable.Creator<Comment>() {
		@Override
		public Comment createFromParcel(Parcel source) {
			return new Comment(source);
		}

		@Override
		public Comment[] newArray(int size) {
			return new Comment[size];
		}
	};
}
