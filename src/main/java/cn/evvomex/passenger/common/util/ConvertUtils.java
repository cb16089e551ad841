/*
 * Static helpers for display conversions: integer fen to yuan text, metres to kilometres, and
 * sizing a ListView to its full content so it can sit inside a ScrollView.
 */
package cn.evvomex.passenger.common.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额、距离换算和 ListView 高度计算
 */
public class ConvertUtils {

    /** 金额（分）转为元，去掉末尾的 0，如 1250 -> "12.5"，1200 -> "12" */
    public static String formatGoldWithout0(long fen) {
        // Scale 2 reads fen as yuan: 1250 becomes 12.50 and then 12.5, while 1200 becomes 12.00
        // and strips to 1.2E+1. That is why toPlainString is used, giving "12" rather than
        // scientific notation.
        BigDecimal yuan = BigDecimal.valueOf(fen, 2).stripTrailingZeros();
        return yuan.toPlainString();
    }

    /** 米转为公里，保留一位小数 */
    public static String mToKM(Integer metres) {
        // Rounds half up to one decimal, so 1250 gives "1.3" and 1240 gives "1.2"; a null argument
        // throws when it is unboxed.
        return BigDecimal.valueOf(metres).divide(BigDecimal.valueOf(1000), 1, RoundingMode.HALF_UP).toPlainString();
    }

    /** 米转为公里，四舍五入取整 */
    public static int mToKMRound(int metres) {
        // Float division before rounding, so 1500 gives 2 and 1499 gives 1.
        return Math.round(metres / 1000f);
    }

    /** 按所有子项的高度设置 ListView 的高度（嵌在 ScrollView 中时使用） */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing a null convertView makes the adapter build a fresh view for each row.
            View item = adapter.getView(i, null, listView);
            // A spec of 0 means UNSPECIFIED, letting each row report its natural height.
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds count minus one divider heights, clamped at 0, so an empty adapter gives a height
        // of 0.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }
}
