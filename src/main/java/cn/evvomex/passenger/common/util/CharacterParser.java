/*
 * Lazily created singleton that turns Chinese text into plain ASCII pinyin through an ICU
 * Transliterator. The android.icu package needs API level 24 or higher.
 */
package cn.evvomex.passenger.common.util;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音
 */
public class CharacterParser {

    private static CharacterParser instance;

    /**
     * The Han-Latin step writes pinyin with tone marks, and the Latin-ASCII step then strips those
     * marks to plain letters.
     */
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    private CharacterParser() {
    }

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /** 取文字的拼音（小写、不带声调和空格），如 "北京" -> "beijing"；没有可转换的字符时原样返回 */
    public synchronized String getSelling(String chinese) {
        String pinyin = transliterator.transliterate(chinese).replaceAll("\\s+", "");
        // Falls back to the input when the result is empty; for example "" maps to "" and stays
        // "".
        return pinyin.isEmpty() ? chinese : pinyin;
    }
}
