/*
 * Holds a user's profile, counters and account details as a bean that Android can flatten into a
 * Parcel and rebuild. The getters and setters only read and write fields. writeToParcel lets
 * Entity write its part, then writes each field of this class in one fixed sequence, and the
 * protected Parcel constructor reads them back in that same sequence after super(in). CREATOR is
 * what Android calls to rebuild single instances and arrays from a Parcel. A field added here has
 * to be written and read at the same position in both methods, or every value after it is read out
 * of step.
 */
package com.gartenix.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartenix.openapi.model.Entity;

public class User extends Entity {
	private String nickname;
	private Names names;
	private String appellation;
	private Birthday birthday;
	private String skin;
	private String sex;
	private int collectionNumber;         //收藏数量
	private int browsingNumber ;          //浏览记录
	private int loyalty;                  //忠诚度
	private String mobile;                //联系电话
	private int isPush;                   //是否推送消息
	private int cartGoodsNumber ;         //购物车商品总数量
	private String clerkNum;
	private String clerkName;
	private int notRedaNum;
	private int messageNotRedaNum;
	private String email;                //邮箱

	private String password;
	private String verificationCode;
	private int level;                  //用户等级
	private Headicon headicon;          //用户头像
	private String openId;
	private String imagePath;
	private int partner;
	private String code;
	private String headpic;
	/**
	 * Written and read as a long, the last value in the parcelled layout.
	 */
	private long maxSize;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public Names getNames() {
		return names;
	}

	public void setNames(Names names) {
		this.names = names;
	}

	public String getAppellation() {
		return appellation;
	}

	public void setAppellation(String appellation) {
		this.appellation = appellation;
	}

	public Birthday getBirthday() {
		return birthday;
	}

	public void setBirthday(Birthday birthday) {
		this.birthday = birthday;
	}

	public String getSkin() {
		return skin;
	}

	public void setSkin(String skin) {
		this.skin = skin;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public int getCollectionNumber() {
		return collectionNumber;
	}

	public void setCollectionNumber(int collectionNumber) {
		this.collectionNumber = collectionNumber;
	}

	public int getBrowsingNumber() {
		return browsingNumber;
	}

	public void setBrowsingNumber(int browsingNumber) {
		this.browsingNumber = browsingNumber;
	}

	public int getLoyalty() {
		return loyalty;
	}

	public void setLoyalty(int loyalty) {
		this.loyalty = loyalty;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public int getIsPush() {
		return isPush;
	}

	public void setIsPush(int isPush) {
		this.isPush = isPush;
	}

	public int getCartGoodsNumber() {
		return cartGoodsNumber;
	}

	public void setCartGoodsNumber(int cartGoodsNumber) {
		this.cartGoodsNumber = cartGoodsNumber;
	}

	public String getClerkNum() {
		return clerkNum;
	}

	public void setClerkNum(String clerkNum) {
		this.clerkNum = clerkNum;
	}

	public String getClerkName() {
		return clerkName;
	}

	public void setClerkName(String clerkName) {
		this.clerkName = clerkName;
	}

	public int getNotRedaNum() {
		return notRedaNum;
	}

	public void setNotRedaNum(int notRedaNum) {
		this.notRedaNum = notRedaNum;
	}

	public int getMessageNotRedaNum() {
		return messageNotRedaNum;
	}

	public void setMessageNotRedaNum(int messageNotRedaNum) {
		this.messageNotRedaNum = messageNotRedaNum;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getVerificationCode() {
		return verificationCode;
	}

	public void setVerificationCode(String verificationCode) {
		this.verificationCode = verificationCode;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public Headicon getHeadicon() {
		return headicon;
	}

	public void setHeadicon(Headicon headicon) {
		this.headicon = headicon;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public int getPartner() {
		return partner;
	}

	public void setPartner(int partner) {
		this.partner = partner;
	}

    public String getCode() {
		return code;
	}

    public String getHeadpic() {
		return headpic;
	}

    public void setHeadpic(String headpic) {
		this.headpic = headpic;
	}

    public void setCode(String code) {
		this.code = code;
	}

	public long getMaxSize() {
		return maxSize;
	}

	public void setMaxSize(long maxSize) {
		this.maxSize = maxSize;
	}

	/**
	 * Leaves every field at its Java default, null for references and 0 for numbers, so callers
	 * fill it through the setters.
	 */
	public User(){

    }

	/**
	 * Returning 0 tells Android the parcelled data holds no file descriptors that need special
	 * handling.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Entity writes its fields first, so this class's values follow them in the stream; the
		// Parcel constructor calls super(in) first to consume the same prefix.
		super.writeToParcel(dest, flags);
		dest.writeString(this.nickname);
		// writeParcelable records the object's class name ahead of its data, or a null marker, so
		// a null names comes back as null.
		dest.writeParcelable(this.names, flags);
		dest.writeString(this.appellation);
		dest.writeParcelable(this.birthday, flags);
		dest.writeString(this.skin);
		dest.writeString(this.sex);
		// Strings, parcelables, ints and the final long are interleaved here; each read in the
		// constructor must use the matching type at the same position, since a Parcel stores no
		// field names.
		dest.writeInt(this.collectionNumber);
		dest.writeInt(this.browsingNumber);
		dest.writeInt(this.loyalty);
		dest.writeString(this.mobile);
		dest.writeInt(this.isPush);
		dest.writeInt(this.cartGoodsNumber);
		dest.writeString(this.clerkNum);
		dest.writeString(this.clerkName);
		dest.writeInt(this.notRedaNum);
		dest.writeInt(this.messageNotRedaNum);
		dest.writeString(this.email);
		dest.writeString(this.password);
		dest.writeString(this.verificationCode);
		dest.writeInt(this.level);
		dest.writeParcelable(this.headicon, flags);
		dest.writeString(this.openId);
		dest.writeString(this.imagePath);
		dest.writeInt(this.partner);
		dest.writeString(this.code);
		dest.writeString(this.headpic);
		dest.writeLong(this.maxSize);
	}

	protected User(Parcel in) {
		// Must come before the field reads so the read position sits just past Entity's data,
		// matching the order in writeToParcel.
		super(in);
		this.nickname = in.readString();
		// The Names class loader lets the Parcel resolve the class name stored by writeParcelable.
		this.names = in.readParcelable(Names.class.getClassLoader());
		this.appellation = in.readString();
		// Birthday here and Headicon below are restored the same way, each with its own class's
		// loader.
		this.birthday = in.readParcelable(Birthday.class.getClassLoader());
		this.skin = in.readString();
		this.sex = in.readString();
		this.collectionNumber = in.readInt();
		this.browsingNumber = in.readInt();
		this.loyalty = in.readInt();
		this.mobile = in.readString();
		this.isPush = in.readInt();
		this.cartGoodsNumber = in.readInt();
		this.clerkNum = in.readString();
		this.clerkName = in.readString();
		this.notRedaNum = in.readInt();
		this.messageNotRedaNum = in.readInt();
		this.email = in.readString();
		this.password = in.readString();
		this.verificationCode = in.readString();
		this.level = in.readInt();
		this.headicon = in.readParcelable(Headicon.class.getClassLoader());
		this.openId = in.readString();
		this.imagePath = in.readString();
		this.partner = in.readInt();
		this.code = in.readString();
		this.headpic = in.readString();
		this.maxSize = in.readLong();
	}

	/**
	 * Android looks up this public static field by name when recreating a User; createFromParcel
	 * hands the Parcel to the protected constructor, and newArray returns an array of the
	 * requested size filled with null.
	 */
	public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
		@Override
		public User createFromParcel(Parcel source) {
			return new User(source);
		}

		@Override
		public User[] newArray(int size) {
			return new User[size];
		}
	};
}
