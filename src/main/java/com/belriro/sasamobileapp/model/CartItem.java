/*
 * Holds the values shown for one cart line, such as identifiers, price texts, image addresses,
 * stock, store and goods details, plus UI state like checked, expanded and editable, and travels
 * by Java serialization. Every value is stored as given. Two members have logic: getWareName never
 * returns null, and compareTo, through compareBySortIndex, sorts items in ascending sortIndex
 * order. Prices and counts are kept as strings, so any arithmetic or formatting is left to
 * callers.
 */
package com.belriro.sasamobileapp.model;

import com.gartenix.business.model.GoodsInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Comparable is used raw, so compareTo accepts any Object and casts it; sorting a collection that
 * mixes in anything other than CartItem throws ClassCastException.
 */
public class CartItem implements Serializable, Comparable {
    /**
     * Fixed at 1L so serialized instances stay readable after compatible field changes; changing
     * it makes streams written earlier fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String goodsId;
    private String categoryId;
    private String brandId;
    private String shopId;
    private String supplierId;
    private String tagIds;
    private String flagText;
    private String coverUrl;
    private String detailUrl;
    private String priceLabel;
    /**
     * Held as text like the other price fields (priceLabel, memberPrice, unitPrice, groupPrice,
     * originalPrice); this class never parses or compares any of them.
     */
    private String oldPrice;
    private String memberPrice;
    private String createTime;
    private String updateTime;
    private String deliveryDate;
    private String brandName;
    private String skuCode;
    private String thumbUrl;
    private String colorText;
    private String sizeText;
    private String extraInfo;
    /**
     * Defaults to false, as editable does below; checked also starts false because boolean fields
     * default to false.
     */
    private boolean expanded = false;
    private String displayName;
    private String subtitle;
    private String unitPrice;//商品单价
    private String remark;//商品描述
    private String promoText;//优惠券
    private String freeShipText;
    /**
     * A plain long that reads 0 until set; nothing in this class fills it in.
     */
    private long timestamp;
    private String groupPrice;//团购价格
    /**
     * Serialized with the item, so the list implementation and GoodsInfo, StoreInfo and
     * EvaluationImage must all be Serializable whenever these fields are non-null, or writing the
     * item fails with NotSerializableException.
     */
    private List<GoodsInfo> goodsInfoList;
    private String wareName;//仓库是否保税
    private StoreInfo storeInfo;
    private List<EvaluationImage> evaluationImgList;
    /**
     * Stock count kept as a string, so callers must parse it before comparing quantities.
     */
    private String stockNum;//仓库存数量
    /**
     * Boxed Integer that stays null until setSortIndex is called, and sorting depends on it.
     */
    private Integer sortIndex;
    private String originalPrice;//商品原价格
    private String tagText;//保税仓标签
    private String bondedNote;//保税仓备注
    private boolean checked;
    private boolean editable = false;


    @Override
    public int compareTo(Object another) {
        // Lets Collections.sort on a list of CartItem order it by sortIndex.
        return compareBySortIndex((CartItem) another);
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getPromoText() {
        return promoText;
    }

    public void setPromoText(String promoText) {
        this.promoText = promoText;
    }

    public String getFreeShipText() {
        return freeShipText;
    }

    public void setFreeShipText(String freeShipText) {
        this.freeShipText = freeShipText;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getWareName() {
        // Null is replaced by an empty string and stored back, so callers can use string methods
        // on the result without a null check; a later setWareName(null) is turned into an empty
        // string again on the next read.
        if (wareName == null) {
            wareName = "";
        }
        return wareName;
    }

    public void setWareName(String wareName) {
        this.wareName = wareName;
    }

    public StoreInfo getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(StoreInfo storeInfo) {
        this.storeInfo = storeInfo;
    }

    public Integer getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(Integer sortIndex) {
        this.sortIndex = sortIndex;
    }

    /**
     * Returns the held list itself, not a copy, so changes made through it are seen by this item.
     */
    public List<GoodsInfo> getGoodsInfoList() {
        return goodsInfoList;
    }

    public void setGoodsInfoList(List<GoodsInfo> goodsInfoList) {
        this.goodsInfoList = goodsInfoList;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public List<EvaluationImage> getEvaluationImgList() {
        return evaluationImgList;
    }

    public void setEvaluationImgList(List<EvaluationImage> evaluationImgList) {
        this.evaluationImgList = evaluationImgList;
    }

    public String getStockNum() {
        return stockNum;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getTagText() {
        return tagText;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public String getBondedNote() {
        return bondedNote;
    }

    public void setBondedNote(String bondedNote) {
        this.bondedNote = bondedNote;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getColorText() {
        return colorText;
    }

    public void setColorText(String colorText) {
        this.colorText = colorText;
    }

    public String getSizeText() {
        return sizeText;
    }

    public void setSizeText(String sizeText) {
        this.sizeText = sizeText;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getTagIds() {
        return tagIds;
    }

    public void setTagIds(String tagIds) {
        this.tagIds = tagIds;
    }

    public String getFlagText() {
        return flagText;
    }

    public void setFlagText(String flagText) {
        this.flagText = flagText;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getPriceLabel() {
        return priceLabel;
    }

    public void setPriceLabel(String priceLabel) {
        this.priceLabel = priceLabel;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    /**
     * Exposes the fixed serialVersionUID value, 1, to callers.
     */
    public static long getSerialVersion() {
        return serialVersionUID;
    }

    //按照升序排序
    public int compareBySortIndex(CartItem another) {
        // Ascending: an item with sortIndex 1 compared with one of sortIndex 3 gives a negative
        // result and sorts first, and equal indexes give 0, so they keep their relative order
        // under a stable sort such as Collections.sort. A null sortIndex on either side throws
        // NullPointerException.
        return (this.getSortIndex().compareTo(another.getSortIndex()));
    }
}
