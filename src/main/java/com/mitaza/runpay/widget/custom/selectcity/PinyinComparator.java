/*
 * Orders city entries by their sort letters for an index list.
 */
package com.mitaza.runpay.widget.custom.selectcity;

import java.util.Comparator;

/**
 * 这个类的作用是侧边导航栏的实现主要是按城市的拼音首字母顺序排列
 */
public class PinyinComparator implements Comparator<CitySortModel> {

	/**
	 * Equal letters give 0; "@" goes before all others and "#" after all others, so "@" vs "B"
	 * gives -1 and "#" vs "B" gives 1.
	 */
	public int compare(CitySortModel o1, CitySortModel o2) {
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		} else if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#")) {
			return -1;
		} else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")) {
			return 1;
		} else {
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}

}
