/*
 * Turns epoch milliseconds or Date values into display strings with a fixed set of shared
 * SimpleDateFormat patterns in the device's default locale. milliseconds2String without a pattern
 * falls back to the date-only DEFAULT_SDF, and every path ends in date2String, which locks the
 * chosen format while it formats.
 */
package cn.evvomex.passenger.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeUtils {

    /** 默认格式：日期（如车辆注册日期） */
    private static final SimpleDateFormat DEFAULT_SDF = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /** 订单详情时间：05月20日 14:30 */
    public static final SimpleDateFormat PINCHE_DETAIL_SDF = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());
    /** 带年份的完整时间：2017-05-20 14:30 */
    public static final SimpleDateFormat PINCHE_DETAIL_SDF0 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    /** 时段的结束时间：14:30 */
    public static final SimpleDateFormat PINCHE_DETAIL_SDF2 = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /** 列表项时间：05-20 14:30 */
    public static final SimpleDateFormat PINCHE_TRAVEL_ITEM_SDF = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    /** 周边游出发/返回日期：05月20日 */
    public static final SimpleDateFormat AROUND_TOUR_DETAIL_SDF = new SimpleDateFormat("MM月dd日", Locale.getDefault());
    /** 年月日：2017-05-20 */
    public static final SimpleDateFormat YEAR_MONTH_SDF = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * The device's default time zone is applied, so millis 0 formats to 1970-01-01 under UTC but
     * to 1969-12-31 in any zone behind UTC.
     */
    public static String milliseconds2String(long millis) {
        return milliseconds2String(millis, DEFAULT_SDF);
    }

    public static String milliseconds2String(long millis, SimpleDateFormat format) {
        return date2String(new Date(millis), format);
    }

    public static String date2String(Date date, SimpleDateFormat format) {
        // SimpleDateFormat keeps mutable calendar state, so two threads formatting with one shared
        // instance at once can mix their results; locking on the format object makes callers of
        // this method take turns.
        synchronized (format) {
            return format.format(date);
        }
    }
}
