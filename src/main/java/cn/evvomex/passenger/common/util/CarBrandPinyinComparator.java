/*
 * Orders car brands by their sort letter through PinyinComparator.compareLetters, sharing one
 * ordering rule with the other letter-indexed lists.
 */
package cn.evvomex.passenger.common.util;

import java.util.Comparator;

import cn.evvomex.passenger.bean.CarBrandBean;

/**
 * 按首字母 a-z 排序，"#" 排在最后
 */
public class CarBrandPinyinComparator implements Comparator<CarBrandBean> {

    @Override
    public int compare(CarBrandBean o1, CarBrandBean o2) {
        return PinyinComparator.compareLetters(o1.getSortLetters(), o2.getSortLetters());
    }
}
