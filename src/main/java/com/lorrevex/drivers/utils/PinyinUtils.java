/*
 * Converts Chinese text to lower-case pinyin without tones through pinyin4j, one char at a time,
 * with a single output format set up once in a static block and shared by every call.
 */
package com.lorrevex.drivers.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音
 */
public class PinyinUtils {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so 绿 comes out as lv.
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * Lower-case pinyin without tones, e.g. "北京" gives "beijing". Other characters are kept as
     * they are; null gives "".
     */
    public static String getPinYin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Each char is looked up alone, so a character outside the basic plane arrives as two
        // surrogate halves that get no pinyin and are copied through.
        for (char c : text.toCharArray()) {
            String[] py = null;
            try {
                // A format error leaves py null, which sends the char to the plain-copy branch
                // below.
                py = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination ignored) {
            }
            if (py != null && py.length > 0) {
                // For a character with several readings only the first one returned is used,
                // whatever the word around it.
                sb.append(py[0]);
            } else {
                // Chars with no pinyin, such as letters and digits, are lower-cased, so "A1" gives
                // "a1".
                sb.append(Character.toLowerCase(c));
            }
        }
        return sb.toString();
    }
}
