/*
 * Orders airport entries by their sort letter. It delegates to PinyinComparator.compareLetters, so
 * this list sorts the same way as the other letter-indexed lists.
 */
package cn.evvomex.passenger.common.util;

import java.util.Comparator;

import cn.evvomex.passenger.bean.AirdromeBean;

/**
 * 按首字母 a-z 排序，"#" 排在最后
 */
public class AirdromePinyinComparator implements Comparator<AirdromeBean> {

    @Override
    public int compare(AirdromeBean o1, AirdromeBean o2) {
        return PinyinComparator.compareLetters(o1.getSortLetters(), o2.getSortLetters());
    }
}
