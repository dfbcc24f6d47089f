/*
 * Holds only string constants, which as interface fields are implicitly public static final. They
 * fall into short unprefixed names, values with a "key.KEY_FOR_" segment, and values with an
 * "action.ACTION_FOR_" segment. No two constants share a value, so any of them can be used side by
 * side as lookup strings without clashing.
 */
package com.belriro.sasamobileapp.base.util;

public interface AppConstants {
	String USER_ID = "userId";
	
	String POST_BASE_URL = "com.gartenix.key.KEY_FOR_POST_BASE_URL";
	String GET_BASE_URL = "com.gartenix.key.KEY_FOR_GET_BASE_URL";
	
	String PIC_CDN_PATH = "com.gartenix.key.KEY_FOR_PIC_CDN_PATH";
	String EXT_CDN_PATH = "com.gartenix.key.KEY_FOR_EXT_CDN_PATH";
	String WEB_PATH = "com.gartenix.key.KEY_FOR_WEB_PATH";
	String ACTIVITY_CDN_PATH = "com.gartenix.key.KEY_FOR_ACTIVITY_CDN_PATH";
	String ME_PATH = "com.gartenix.key.KEY_FOR_ME_PATH";
	/**
	 * These two values use a different package prefix and have no KEY_FOR_ segment, so they do not
	 * follow the pattern of the keys around them.
	 */
	String SOURCE_FOR_INSTALL = "com.aiited.SOURCE_FOR_INSTALL";
	String HAS_INSTALLED = "com.aiited.HAS_INSTALLED";
	String PARENT_TYPE = "com.gartenix.key.KEY_FOR_PARENT_TYPE";
	
	/**
	 * The TO_CHILD and TO_PARENT values differ only in their last word. TO_PARENT also has a
	 * same-named action constant below whose value is a different string.
	 */
	String HAS_SELECTED_CHILDREN_TYPE_TO_CHILD = "com.gartenix.key.KEY_FOR_HAS_SELECTED_CHILDREN_TYPE_TO_CHILD";
	String HAS_SELECTED_CHILDREN_TYPE_TO_PARENT = "com.gartenix.key.KEY_FOR_HAS_SELECTED_CHILDREN_TYPE_TO_PARENT";
	
	String SEARCH_CATEGORY = "com.gartenix.key.KEY_FOR_SEARCH_CATEGORY";
	String SEARCH_KEYSTRING = "com.gartenix.key.KEY_FOR_SEARCH_KEYSTRING";
	String SEARCH_BRAND = "com.gartenix.key.KEY_FOR_SEARCH_BRAND";
	String GUIDE_IMAGES = "com.gartenix.key.KEY_FOR_GUIDE_IMAGES";
	String GUIDE_LOADING_IMAGE = "com.gartenix.key.KEY_FOR_GUIDE_LOADING_IMAGE";
	String GOODS_TO_REQUEST = "com.gartenix.key.KEY_FOR_GOODS_TO_REQUEST";
	String WEBVIEW_URL = "com.gartenix.key.KEY_FOR_WEBVIEW_URL";
	String WEBVIEW_TITLE = "com.gartenix.key.KEY_FOR_WEBVIEW_TITLE";
	String GOODS_ADD_TO_SHOPPING_CART = "com.gartenix.key.KEY_FOR_GOODS_ADD_TO_SHOPPING_CART";
	String ALL_SELECTED_TAGS = "com.gartenix.key.KEY_FOR_ALL_SELECTED_TAGS";
	String GOODS_LIST_GOODS_INTO_SHOPPING_CART = "com.gartenix.key.KEY_FOR_GOODS_LIST_GOODS_INTO_SHOPPING_CART";
	String ADD_TO_ARRIVAL_NOTICE_GOODS = "com.gartenix.key.KEY_FOR_ADD_TO_ARRIVAL_NOTICE_GOODS";
	String BRAND_EVENTS_ID = "com.gartenix.key.KEY_FOR_BRAND_EVENTS_ID";

	/**
	 * A key and an action with the same name never collide, because their values differ in the
	 * "key." and "action." segments; GOODS_LIST_GOODS_INTO_SHOPPING_CART is one such pair.
	 */
	String ACTION_HAS_SELECTED_CHILDREN_TYPE_TO_PARENT = "com.gartenix.action.ACTION_FOR_HAS_SELECTED_CHILDREN_TYPE_TO_PARENT";
	String ACTION_NEED_TO_REFRESH_SHOPPING_CART = "com.gartenix.action.ACTION_FOR_NEED_TO_REFRESH_SHOPPING_CART";
	String ACTION_SHOPPING_CART_GOODS_NUMBER_CHANGED = "com.gartenix.action.ACTION_FOR_SHOPPING_CART_GOODS_NUMBER_CHANGED";
	String ACTION_HOME_PAGE_ADD_TO_SHOPPING_CART = "com.gartenix.action.ACTION_FOR_HOME_PAGE_ADD_TO_SHOPPING_CART";
	String ACTION_SPECIAL_SALE_ADD_TO_SHOPPING_CART = "com.gartenix.action.ACTION_FOR_SPECIAL_SALE_ADD_TO_SHOPPING_CART";
	String ACTION_GOODS_LIST_TO_SURE_FILTRATE = "com.gartenix.action.ACTION_FOR_GOODS_LIST_TO_SURE_FILTRATE";
	String ACTION_GOODS_LIST_GOODS_INTO_SHOPPING_CART = "com.gartenix.action.ACTION_FOR_GOODS_LIST_GOODS_INTO_SHOPPING_CART";
	/**
	 * The two arrival-notice values contain GOODS_ADD_TO, which the field names leave out, so code
	 * matching on the raw string must use the value, not the field name.
	 */
	String ACTION_ARRIVAL_NOTICE_HOME = "com.gartenix.action.ACTION_FOR_GOODS_ADD_TO_ARRIVAL_NOTICE_HOME";
	String ACTION_ARRIVAL_NOTICE_GOODS_LIST = "com.gartenix.action.ACTION_FOR_GOODS_ADD_TO_ARRIVAL_NOTICE_GOODS_LIST";

	String OPEN_MSG_PUSH = "openMsgPush";
}
