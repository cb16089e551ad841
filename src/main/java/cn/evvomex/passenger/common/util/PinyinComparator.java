/*
 * Sorts destination entities by sort letter, and provides compareLetters, the shared rule that the
 * airport, car brand and city comparators also call.
 */
package cn.evvomex.passenger.common.util;

import java.util.Comparator;

import cn.evvomex.passenger.bean.ChooseDestinationEntity;

/**
 * 按首字母 a-z 排序，"#" 排在最后
 */
public class PinyinComparator implements Comparator<ChooseDestinationEntity> {

    @Override
    public int compare(ChooseDestinationEntity o1, ChooseDestinationEntity o2) {
        return compareLetters(o1.getSortLetters(), o2.getSortLetters());
    }

    /**
     * 各排序共用的规则：首字母相同为相等，"#" 排在最后
     */
    static int compareLetters(String l1, String l2) {
        // Checking equality first makes "#" against "#" return 0 before the "#" rules run; null
        // letters throw here.
        if (l1.equals(l2)) {
            return 0;
        }
        // For example, "#" against "A" returns 1, which puts "#" after every letter.
        if ("#".equals(l1)) {
            return 1;
        }
        if ("#".equals(l2)) {
            return -1;
        }
        // Plain String order by char value, so "A" and "a" are treated as different letters.
        return l1.compareTo(l2);
    }
}
