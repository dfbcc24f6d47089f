/*
 * Converts server Brand records into BrandInfo rows for an alphabetically grouped brand list and
 * returns them sorted. Each brand gets a display full name, an optional exclusive tag, and an
 * index letter with a rank: A–Z map to ranks 1–26, and anything else maps to '#' with rank 27. The
 * letter comes from the first character of the English name, or else from the first pinyin letter
 * of the Chinese name via PinyinUtil. The final sort groups rows by rank and orders each group by
 * English name.
 */
package com.belriro.sasamobileapp.ui.category;

import com.gartenix.business.model.Brand;
import com.belriro.sasamobileapp.ui.category.entity.BrandInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 品牌列表的实体转化
 */
public class BrandIndexer {

	/**
	 * A null list throws at size(), and an empty list yields an empty list. The rows go into a new
	 * list, so the sort never reorders the input.
	 */
	public static List<BrandInfo> buildBrandInfoList(List<Brand> rspBrands) {
		List<BrandInfo> brandList = new ArrayList<BrandInfo>();
		int bLen = rspBrands.size();
		for (int i = 0; i < bLen; i++) {
			Brand b = rspBrands.get(i);
			BrandInfo brandInfo = new BrandInfo();
			brandInfo.setId(b.getId());
			brandInfo.setEnglishName(b.getEnglishName());
			brandInfo.setName(b.getName());
			// A null English name counts as empty, and trim() removes the leading space it would
			// leave, so null plus 'Abc' gives 'Abc' rather than ' Abc'.
			brandInfo.setFullName(((b.getEnglishName() == null ? "" : b.getEnglishName()) + " " + b.getName()).trim());
			if (b.getExclusive() == 1) {
				brandInfo.setExclusiveTag("网上独家");
			}
			// This check runs after the first flag, so a brand with both flags set to 1 ends up
			// with this second tag.
			if (b.getSasaExclusive() == 1) {
				brandInfo.setExclusiveTag("本店独家");
			}
			String firstNameS = brandInfo.getEnglishName();
			String chineseNameS = brandInfo.getChineseName();
			String indexNameTemp = "";
			// The English name wins whenever it is non-empty, even if it starts with a digit or a
			// symbol; for example '3abc' gives '3', which falls into the '#' group below.
			if (firstNameS != null && firstNameS.length() > 0) {
				indexNameTemp = firstNameS.substring(0, 1).toUpperCase();
			} else {
				if (chineseNameS != null && chineseNameS.length() > 0) {
					try {
						// If pinyin conversion throws, the index stays empty and the brand lands
						// in '#'. A first character that toPinyin keeps unchanged also maps to
						// '#'.
						indexNameTemp = PinyinUtil.toPinyin(chineseNameS).substring(0, 1).toUpperCase();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			// The rank is the letter's position in the alphabet, so 'C' gives 3. The empty string,
			// digits, symbols and non-Latin letters all take the default rank 27, so '#' sorts
			// after 'Z'.
			switch (indexNameTemp) {
				case "A":
					brandInfo.setSortIndex(1);
					brandInfo.setIndexLetter( "A");
					break;
				case "B":
					brandInfo.setSortIndex(2);
					brandInfo.setIndexLetter( "B");
					break;
				case "C":
					brandInfo.setSortIndex(3);
					brandInfo.setIndexLetter( "C");
					break;
				case "D":
					brandInfo.setSortIndex(4);
					brandInfo.setIndexLetter( "D");
					break;
				case "E":
					brandInfo.setSortIndex(5);
					brandInfo.setIndexLetter( "E");
					break;
				case "F":
					brandInfo.setSortIndex(6);
					brandInfo.setIndexLetter( "F");
					break;
				case "G":
					brandInfo.setSortIndex(7);
					brandInfo.setIndexLetter( "G");
					break;
				case "H":
					brandInfo.setSortIndex(8);
					brandInfo.setIndexLetter( "H");
					break;
				case "I":
					brandInfo.setSortIndex(9);
					brandInfo.setIndexLetter( "I");
					break;
				case "J":
					brandInfo.setSortIndex(10);
					brandInfo.setIndexLetter( "J");
					break;
				case "K":
					brandInfo.setSortIndex(11);
					brandInfo.setIndexLetter( "K");
					break;
				case "L":
					brandInfo.setSortIndex(12);
					brandInfo.setIndexLetter( "L");
					break;
				case "M":
					brandInfo.setSortIndex(13);
					brandInfo.setIndexLetter( "M");
					break;
				case "N":
					brandInfo.setSortIndex(14);
					brandInfo.setIndexLetter( "N");
					break;
				case "O":
					brandInfo.setSortIndex(15);
					brandInfo.setIndexLetter( "O");
					break;
				case "P":
					brandInfo.setSortIndex(16);
					brandInfo.setIndexLetter( "P");
					break;
				case "Q":
					brandInfo.setSortIndex(17);
					brandInfo.setIndexLetter( "Q");
					break;
				case "R":
					brandInfo.setSortIndex(18);
					brandInfo.setIndexLetter( "R");
					break;
				case "S":
					brandInfo.setSortIndex(19);
					brandInfo.setIndexLetter( "S");
					break;
				case "T":
					brandInfo.setSortIndex(20);
					brandInfo.setIndexLetter( "T");
					break;
				case "U":
					brandInfo.setSortIndex(21);
					brandInfo.setIndexLetter( "U");
					break;
				case "V":
					brandInfo.setSortIndex(22);
					brandInfo.setIndexLetter( "V");
					break;
				case "W":
					brandInfo.setSortIndex(23);
					brandInfo.setIndexLetter( "W");
					break;
				case "X":
					brandInfo.setSortIndex(24);
					brandInfo.setIndexLetter( "X");
					break;
				case "Y":
					brandInfo.setSortIndex(25);
					brandInfo.setIndexLetter( "Y");
					break;
				case "Z":
					brandInfo.setSortIndex(26);
					brandInfo.setIndexLetter( "Z");
					break;
				default:
					brandInfo.setSortIndex(27);
					brandInfo.setIndexLetter( "#");
					break;
			}
			brandList.add(brandInfo);
		}

		// The Comparator is raw, so compare casts each element to BrandInfo. The primary key is
		// the rank and the secondary key is the English name via String.compareTo, which is
		// case-sensitive: within 'A', 'Abc' sorts before 'abc'.
		Collections.sort(brandList, new Comparator() {
			@Override
			public int compare(Object lhs, Object rhs) {
				return compareBrandInfos((BrandInfo) lhs, (BrandInfo) rhs);
			}

			public int compareBrandInfos(BrandInfo bI1, BrandInfo bI2) {
				int b1sortOrder = bI1.getSortIndex();
				int b2sortOrder = bI2.getSortIndex();
				String b1Fname = bI1.getEnglishName();
				String b2Fname = bI2.getEnglishName();
				if (b1sortOrder == b2sortOrder) {
					if (b1Fname != null && b2Fname != null) {
						return b1Fname.compareTo(b2Fname);
					} else {
						// This is reached only when at least one English name is null. A null name
						// sorts after a non-null one (1 - 0 = 1), and two nulls compare equal (1 -
						// 1 = 0).
						return (b1Fname == null ? 1 : 0) - (b2Fname == null ? 1 : 0);
					}

				} else {
					// It returns a fixed ±1 rather than subtracting the ranks; because ranks only
					// run from 1 to 27, either way would give the same order.
					if (b1sortOrder > b2sortOrder) {
						return 1;
					} else {
						return -1;
					}
				}
			}
		});
		return brandList;
	}
}
