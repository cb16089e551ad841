/*
 * Checks whether a phone number string fits a simple pattern.
 */
package cn.evvomex.passenger.common.util;

/**
 * 正则校验
 */
public class RegularUtils {

    /** 简单手机号校验：1 开头的 11 位数字 */
    private static final String REGEX_MOBILE_SIMPLE = "^1\\d{10}$";

    /**
     * matches requires the whole string to fit, and null input throws.
     */
    public static boolean isMobileSimple(String input) {
        return input.matches(REGEX_MOBILE_SIMPLE);
    }
}
