/*
 * Shared string codes for order states, goods kinds and review states, plus a default status, a
 * timeout length and two Chinese date patterns for showing order times.
 */
package com.belriro.sasamobileapp.ui.mine;

public class OrderConstants {

    //已付款
    public static final String PAID = "PAID";
    //未付款
    public static final String UNPAID = "UNPAID";
    //已归档 历史订单
    public static final String HISTORY = "HISTORY";
    //逾期付款
    public static final String OVERDUE_PAYMENT = "OVERDUE_PAYMENT";
    //取消
    public static final String CANCELED = "CANCELED";
    //派送中
    public static final String IN_TRANSIT = "IN_TRANSIT";
    //配送失败
    public static final String UNSUCCESSFUL = "UNSUCCESSFUL";
    //待退货
    public static final String BE_RETURNED = "BE_RETURNED";

    /**
     * Counted in minutes, so the same span in milliseconds is 60 * 60 * 1000 = 3,600,000.
     */
    public static final int TIMEOUT_MINUTES = 60;

    //默认状态
    public static final int DEFAULT_STATUS = 1;

    //普通的年月日格式
    public static final String DATE_FORMAT = "yyyy年MM月dd日";
    //带时分的格式
    public static final String DATE_TIME_FORMAT = "yyyy年MM月dd日 HH:mm";

    //赠品
    public static final String GIFT_GOODS = "GIFT_GOODS";
    //积分商品
    public static final String INTEGRAL_GOODS = "INTEGRAL_GOODS";

    //评价
    public static final String UN_EVALUATION = "UN_EVALUATION";
    /**
     * Counterpart of UN_EVALUATION, sharing the 评价 comment above it.
     */
    public static final String EVALUATION = "EVALUATION";

}
