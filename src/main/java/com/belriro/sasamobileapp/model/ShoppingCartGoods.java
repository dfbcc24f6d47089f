/*
 * Holds the fields of one cart goods line on top of Entity: product and group identifiers, price
 * and stock texts, promotion messages, review fields, a quantity and selection flags. Besides
 * plain accessors, two members have logic. getWare_name turns a null into a stored empty string,
 * and compareTo orders lines by the public order field, so collections of them sort ascending.
 * Most values are strings exactly as received, so any numeric or yes/no meaning is left to
 * callers.
 */
package com.belriro.sasamobileapp.model;

import com.gartenix.openapi.model.Entity;

import java.util.List;

/**
 * Typed Comparable, so sorting only accepts ShoppingCartGoods and no cast is needed.
 */
public class ShoppingCartGoods extends Entity implements Comparable<ShoppingCartGoods> {

    /**
     * Held as text and never parsed here, so callers must convert it before comparing.
     */
    private String bonded_order_limit;
    /**
     * Plain flag that defaults to false; no other member of this class reads it.
     */
    private boolean showzhegaicheng;


    private String is_bonded;// 是否是保税仓商品
    private String is_bondedall_selected;// 该商品所在自己店铺是保税仓可用优惠券的全选
    private String is_nobondedall_selected;// 该商品所在自己店铺是非保税仓可用优惠券的全选
    /**
     * String flag kept separate from the boolean isSelect field. Setting one never changes the
     * other, so code that reads both must keep them in step itself.
     */
    private String is_selected;// 是否在购物车被选中
    private String ware_name;
    private StoreInfo store_info;
    /**
     * The list is stored and returned by reference, so changes made through getGoodsSale affect
     * this object.
     */
    private List<CartGoods> goodsSale;
    /**
     * Kept as a string, and this class never derives it from num or price.
     */
    private String groupTolePrice;
    private String pid;
    private List<EvaluationImage> evaluationimglist;
    private String evaluationTitle;
    private String evaluationContent;
    private String orderno;
    private String orderdate;
    private String evaluationDate;
    /**
     * Star rating and grade are strings like the other review fields, so they need parsing before
     * any arithmetic.
     */
    private String evaluationStar;
    private String isEvaluation;
    private String evaluationGrade;

    private String groupid;
    private String productId;
    /**
     * Primitive int, so an unset quantity reads as 0 instead of null.
     */
    private int num;//商品数量

    private String objIdent;//商品标签
    /**
     * Kept apart from objIdent; each has its own accessor pair, and neither setter touches the
     * other.
     */
    private String obj_ident;
    /**
     * Public and read directly by compareTo, including on the other object, so the sort position
     * follows whatever was last written here; it defaults to 0.
     */
    public int order;
    /**
     * Defaults to false, as isSelect does below.
     */
    private boolean openUp = false;
    private String stockNum;//商品库存数量
    private boolean isSelect = false;
    private String couponsMsg;//差价券赠送
    private String straightDownMsg;//限时净价送
    private String giftMsg;//满赠

    /**
     * Unit price as text; this class never multiplies it by num, so it provides no line total.
     */
    private String price;//商品单价
    private String integral;//购物车积分
    private String type;// 商品类型
    private String title;// 商品标题;
    private String imgurl;//图片路径
    private String pname;
    private String spec;
    private String goodsid;// 商品或礼包或优惠券ID;

    private String salesTitle;//商品描述;

    public String getIs_bonded() {
        return is_bonded;
    }

    public void setIs_bonded(String is_bonded) {
        this.is_bonded = is_bonded;
    }

    public String getBonded_order_limit() {
        return bonded_order_limit;
    }

    public void setBonded_order_limit(String bonded_order_limit) {
        this.bonded_order_limit = bonded_order_limit;
    }

    public boolean isShowzhegaicheng() {
        return showzhegaicheng;
    }

    public void setShowzhegaicheng(boolean showzhegaicheng) {
        this.showzhegaicheng = showzhegaicheng;
    }

    public String getIs_bondedall_selected() {
        return is_bondedall_selected;
    }

    public void setIs_bondedall_selected(String is_bondedall_selected) {
        this.is_bondedall_selected = is_bondedall_selected;
    }

    public String getIs_nobondedall_selected() {
        return is_nobondedall_selected;
    }

    public void setIs_nobondedall_selected(String is_nobondedall_selected) {
        this.is_nobondedall_selected = is_nobondedall_selected;
    }

    public String getIs_selected() {
        return is_selected;
    }

    public void setIs_selected(String is_selected) {
        this.is_selected = is_selected;
    }

    public String getWare_name() {
        // Null becomes an empty string stored back into the field, so this getter never returns
        // null; the setter can still put null back, and it is replaced again on the next read.
        if (ware_name == null) {
            ware_name = "";
        }
        return ware_name;
    }

    public void setWare_name(String ware_name) {
        this.ware_name = ware_name;
    }

    public StoreInfo getStore_info() {
        return store_info;
    }

    public void setStore_info(StoreInfo store_info) {
        this.store_info = store_info;
    }

    public List<CartGoods> getGoodsSale() {
        return goodsSale;
    }

    public void setGoodsSale(List<CartGoods> goodsSale) {
        this.goodsSale = goodsSale;
    }

    public String getGroupTolePrice() {
        return groupTolePrice;
    }

    public void setGroupTolePrice(String groupTolePrice) {
        this.groupTolePrice = groupTolePrice;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public List<EvaluationImage> getEvaluationimglist() {
        return evaluationimglist;
    }

    public void setEvaluationimglist(List<EvaluationImage> evaluationimglist) {
        this.evaluationimglist = evaluationimglist;
    }

    public String getEvaluationTitle() {
        return evaluationTitle;
    }

    public void setEvaluationTitle(String evaluationTitle) {
        this.evaluationTitle = evaluationTitle;
    }

    public String getEvaluationContent() {
        return evaluationContent;
    }

    public void setEvaluationContent(String evaluationContent) {
        this.evaluationContent = evaluationContent;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getOrderdate() {
        return orderdate;
    }

    public void setOrderdate(String orderdate) {
        this.orderdate = orderdate;
    }

    public String getEvaluationDate() {
        return evaluationDate;
    }

    public void setEvaluationDate(String evaluationDate) {
        this.evaluationDate = evaluationDate;
    }

    public String getEvaluationStar() {
        return evaluationStar;
    }

    public void setEvaluationStar(String evaluationStar) {
        this.evaluationStar = evaluationStar;
    }

    public String getIsEvaluation() {
        return isEvaluation;
    }

    public void setIsEvaluation(String isEvaluation) {
        this.isEvaluation = isEvaluation;
    }

    public String getEvaluationGrade() {
        return evaluationGrade;
    }

    public void setEvaluationGrade(String evaluationGrade) {
        this.evaluationGrade = evaluationGrade;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getObjIdent() {
        return objIdent;
    }

    public void setObjIdent(String objIdent) {
        this.objIdent = objIdent;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public boolean isOpenUp() {
        return openUp;
    }

    public void setOpenUp(boolean openUp) {
        this.openUp = openUp;
    }

    public String getCouponsMsg() {
        return couponsMsg;
    }

    public void setCouponsMsg(String couponsMsg) {
        this.couponsMsg = couponsMsg;
    }

    public String getStraightDownMsg() {
        return straightDownMsg;
    }

    public void setStraightDownMsg(String straightDownMsg) {
        this.straightDownMsg = straightDownMsg;
    }

    public String getGiftMsg() {
        return giftMsg;
    }

    public void setGiftMsg(String giftMsg) {
        this.giftMsg = giftMsg;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getObj_ident() {
        return obj_ident;
    }

    public void setObj_ident(String obj_ident) {
        this.obj_ident = obj_ident;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getStockNum() {
        return stockNum;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getSalesTitle() {
        return salesTitle;
    }

    public void setSalesTitle(String salesTitle) {
        this.salesTitle = salesTitle;
    }

    @Override
    public int compareTo(ShoppingCartGoods another) {
        // Boxing both order values and using Integer.compareTo gives ascending order: a line with
        // order 2 compared with one of order 5 returns a negative value and sorts first, and equal
        // orders return 0.
        Integer u = new Integer(order);
        // Reads another.order directly, so a null argument throws NullPointerException here.
        Integer u1 = new Integer(another.order);
        return u.compareTo(u1);
    }

}
