/*
 * Small regex checks over user-entered text.
 */
package com.honeywell.greenhouse.common.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The class {@code RegexUtils} 正则表达式工具
 *
 */
public final class RegexUtils {

    public static boolean matches(String regex, CharSequence input) {
        // Null or empty input gives false; otherwise the whole input must match the pattern.
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }

    public static boolean containsEmoji(String source) {
        // find() reports a match anywhere in the text, against two surrogate-pair ranges and one
        // BMP range.
        final String pattern = "[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]";
        Pattern emoji = Pattern.compile(pattern, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher emojiMatcher = emoji.matcher(source);
        return emojiMatcher.find();
    }

    public static boolean hasSpace(String text) {
        // Also true for null or empty text, since matches returns false there.
        return !matches("^[^ ]+$", text);
    }
}
