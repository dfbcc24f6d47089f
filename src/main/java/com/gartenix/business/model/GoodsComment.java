/*
 * Holds a product review: title, content, time text, a double star score, a recommend int, the
 * reviewing User, and lists of images, tags and service replies. writeToParcel writes them in that
 * order after the Entity base state, and the protected constructor reads them back the same way,
 * with the nested lists rebuilt by the CREATOR of Image, GoodsComment_Tag and CusComment.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评价
 */
public class GoodsComment extends Entity {
	private String title;
	private String content;
	/**
	 * Time is text, stored as given with no parsing or format check.
	 */
	private String time;
	/**
	 * A double, so a half score such as 4.5 is kept exactly; it is written with writeDouble and
	 * read with readDouble.
	 */
	private double stars;
	private int recommend;
	private User user;
	private List<Image> images;
	private List<GoodsComment_Tag> tags;
	private List<CusComment> cusComments;

	public GoodsComment() {
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public double getStars() {
		return stars;
	}

	public void setStars(double stars) {
		this.stars = stars;
	}

	public int getRecommend() {
		return recommend;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public List<Image> getImages() {
		return images;
	}

	public void setImages(List<Image> images) {
		this.images = images;
	}

	public List<GoodsComment_Tag> getTags() {
		return tags;
	}

	public void setTags(List<GoodsComment_Tag> tags) {
		this.tags = tags;
	}

	public List<CusComment> getCusComments() {
		return cusComments;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.title);
		dest.writeString(this.content);
		dest.writeString(this.time);
		dest.writeDouble(this.stars);
		dest.writeInt(this.recommend);
		// The User goes through writeParcelable, so a null user is read back as null by
		// readParcelable with User's class loader.
		dest.writeParcelable(this.user, flags);
		dest.writeTypedList(this.images);
		dest.writeTypedList(this.tags);
		// cusComments is assigned only in the Parcel constructor; a null list is written as -1 and
		// stays null after the round trip.
		dest.writeTypedList(this.cusComments);
	}

	protected GoodsComment(Parcel in) {
		super(in);
		this.title = in.readString();
		this.content = in.readString();
		this.time = in.readString();
		this.stars = in.readDouble();
		this.recommend = in.readInt();
		this.user = in.readParcelable(User.class.getClassLoader());
		this.images = in.createTypedArrayList(Image.CREATOR);
		this.tags = in.createTypedArrayList(GoodsComment_Tag.CREATOR);
		this.cusComments = in.createTypedArrayList(CusComment.CREATOR);
	}

	public static final Parcelable.Creator<GoodsComment> CREATOR = new Parcelable.Creator<GoodsComment>() {
		@Override
		public GoodsComment createFromParcel(Parcel source) {
			return new GoodsComment(source);
		}

		@Override
		public GoodsComment[] newArray(int size) {
			return new GoodsComment[size];
		}
	};
}
