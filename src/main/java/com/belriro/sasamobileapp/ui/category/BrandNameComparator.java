/*
 * Orders BrandInfo objects by the upper-cased full pinyin of their name, so Chinese and Latin
 * names sort together by letter; for example 'abc' compares as 'ABC'.
 */
package com.belriro.sasamobileapp.ui.category;

import com.belriro.sasamobileapp.ui.category.entity.BrandInfo;

import java.util.Comparator;

/**
 * 品牌排序
 */

public class BrandNameComparator implements Comparator{

	@Override
	public int compare(Object lhs, Object rhs) {

		 // 按照名称拼音a-z排序
		BrandInfo a = (BrandInfo) lhs;
		BrandInfo b = (BrandInfo) rhs;
		String  pinyinA = PinyinUtil.toPinyin(a.getName()).toUpperCase();
		String  pinyinB = PinyinUtil.toPinyin(b.getName()).toUpperCase();

		  return pinyinA.compareTo(pinyinB);
	}

}
