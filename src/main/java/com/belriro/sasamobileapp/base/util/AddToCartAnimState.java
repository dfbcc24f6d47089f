package com.belriro.sasamobileapp.base.util;

/**
 * 全局状态标记（日志中称 GlobalFiled）
 */
public class AddToCartAnimState {
    /**
     * 可以点击（加入购物车等），默认可点
     */
    public static boolean canClick = true;
    /**
     * 加入购物车动画已结束，可以再次加入
     */
    public static boolean canAddToCart = true;
    /**
     * 启动页已点击跳过
     */
    public static boolean hasClickSkip;
    /**
     * 启动数据已全部加载
     */
    public static boolean hasLoadedAll;
    /**
     * 公告已加载，首页可以弹出公告
     */
    public static boolean hasNoticeLoaded;
    /**
     * 主页TabHost正在显示
     */
    public static boolean tabHostShowing;
}
