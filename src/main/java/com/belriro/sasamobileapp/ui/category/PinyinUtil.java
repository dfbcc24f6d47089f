/*
 * Converts Chinese text to pinyin with pinyin4j, either as full syllables or as first letters
 * only. Both methods take the first reading pinyin4j returns, so a character with several readings
 * always maps to one of them. Both keep characters that pinyin4j has no reading for unchanged.
 */
package com.belriro.sasamobileapp.ui.category;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 拼音  Util
 */
public class PinyinUtil {

	/**
	 * 汉字转换完整拼音
	 */
	public static String toPinyin(String s) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);

		String result = "";
		// The input is trimmed first, so leading and trailing spaces never reach the result; a
		// null input throws here, outside the try.
		char str[] = s.trim().toCharArray();
		try {

			for (int i = 0; i < str.length; i++) {
				// Only characters in U+4E00–U+9FA5 go to pinyin4j; letters, digits and symbols are
				// appended as they are, so '中a' gives 'zhonga'.
				if (("" + str[i]).matches("[\\u4E00-\\u9FA5]+")) {
					String[] t = PinyinHelper.toHanyuPinyinStringArray(str[i], format);
					result += t != null ? t[0] : Character.toString(str[i]);
				} else {
					result += Character.toString(str[i]);
				}
			}
		} catch (Exception e) {
			// On any exception, the partial result built so far is returned.
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 汉字转换拼音首字母
	 */
	public static String toPinyinAbbreviation(String s) {
		char[] c = s.toCharArray();
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		// 小写转大写
		format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		// 不需要声调
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		String pinyin = "";
		for (int i = 0; i < c.length; i++) {
			// Any char above 128 is looked up, not only CJK ones, while ASCII is kept as it is;
			// for example '中国ab' gives 'ZGab'.
			if (c[i] > 128) {
				try {
					// 取首字母；没有拼音的字符原样保留
					String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c[i], format);
					if (pinyins != null) {
						pinyin += pinyins[0].charAt(0);
					} else {
						pinyin += c[i];
					}
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					// A failed lookup is only printed, and that character is left out of the
					// result.
					e.printStackTrace();
				}
			} else {
				pinyin += c[i];
			}
		}
		return pinyin;
	}
}
