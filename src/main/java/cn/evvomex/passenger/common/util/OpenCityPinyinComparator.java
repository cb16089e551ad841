/*
 * Orders opened cities by their sort letter through PinyinComparator.compareLetters, so city lists
 * use the same rule as the other letter-indexed lists.
 */
package cn.evvomex.passenger.common.util;

import java.util.Comparator;

import cn.evvomex.passenger.bean.OpenedCityBean;

/**
 * 按首字母 a-z 排序，"#" 排在最后
 */
public class OpenCityPinyinComparator implements Comparator<OpenedCityBean> {

    @Override
    public int compare(OpenedCityBean o1, OpenedCityBean o2) {
        return PinyinComparator.compareLetters(o1.getSortLetters(), o2.getSortLetters());
    }
}
