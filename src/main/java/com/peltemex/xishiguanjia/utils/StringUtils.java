package com.peltemex.xishiguanjia.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * The app's string and value helpers: blank and empty checks, comparisons, substrings, joins and
 * conversions of loosely typed values (map and JSON entries) to strings and numbers. All of them
 * accept null.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** The value as text; null gives "". */
    public static String obj2String(Object value) {
        return value == null ? "" : value.toString();
    }

    /** Replaces every occurrence of search in text with replacement. */
    public static String replace(String text, String search, String replacement) {
        if (text == null || isEmpty(search) || replacement == null) {
            return text;
        }
        return text.replace(search, replacement);
    }

    /** The part after the last separator; the whole text when the separator is absent. */
    public static String substringAfterLast(String text, String separator) {
        if (isEmpty(text) || isEmpty(separator)) {
            return text;
        }
        int index = text.lastIndexOf(separator);
        return index < 0 ? text : text.substring(index + separator.length());
    }

    /** Joins the items' texts with the separator; null gives null. */
    public static String join(Collection<?> items, String separator) {
        if (items == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        Iterator<?> iterator = items.iterator();
        while (iterator.hasNext()) {
            builder.append(obj2String(iterator.next()));
            if (iterator.hasNext() && separator != null) {
                builder.append(separator);
            }
        }
        return builder.toString();
    }

    /** Joins the items' texts with the separator; null gives null. */
    public static String join(Object[] items, String separator) {
        return items == null ? null : join(java.util.Arrays.asList(items), separator);
    }

    /** Cuts the text to maxLength characters and marks the cut with "...". */
    public static String abbreviate(String text, int maxLength) {
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, Math.max(0, maxLength)) + "...";
    }

    /** The value as a Long, or null when it is null or not a number. */
    public static Long obj2Long(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        String text = trim(value == null ? null : value.toString());
        if (isBlank(text)) {
            return null;
        }
        try {
            return Long.valueOf(text);
        } catch (NumberFormatException ex) {
            try {
                return Double.valueOf(text).longValue();
            } catch (NumberFormatException ignored) {
                return null;
            }
        }
    }

    /** The part before the last separator; the whole text when the separator is absent. */
    public static String substringBeforeLast(String text, String separator) {
        if (isEmpty(text) || isEmpty(separator)) {
            return text;
        }
        int index = text.lastIndexOf(separator);
        return index < 0 ? text : text.substring(0, index);
    }

    /** The value as a Float, or null when it is null or not a number. */
    public static Float obj2Float(Object value) {
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        String text = trim(value == null ? null : value.toString());
        if (isBlank(text)) {
            return null;
        }
        try {
            return Float.valueOf(text);
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    /** The part before the first separator; the whole text when the separator is absent. */
    public static String substringBefore(String text, String separator) {
        if (isEmpty(text) || separator == null) {
            return text;
        }
        if (separator.length() == 0) {
            return "";
        }
        int index = text.indexOf(separator);
        return index < 0 ? text : text.substring(0, index);
    }

    /** True for null, "" and text of white space only. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    /** The part after the first separator; "" when the separator is absent. */
    public static String substringAfter(String text, String separator) {
        if (isEmpty(text)) {
            return text;
        }
        if (separator == null) {
            return "";
        }
        int index = text.indexOf(separator);
        return index < 0 ? "" : text.substring(index + separator.length());
    }

    /** True when the text has something other than white space. */
    public static boolean isNotBlank(String text) {
        return !isBlank(text);
    }

    /** Whether the text ends with the suffix; false when either is null. */
    public static boolean endsWith(String text, String suffix) {
        return text != null && suffix != null && text.endsWith(suffix);
    }

    /** True for null and "". */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** Equality that lets two nulls be equal. */
    public static boolean equals(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    /** The text without leading and trailing white space; null stays null. */
    public static String trim(String text) {
        return text == null ? null : text.trim();
    }

    /** Equality ignoring case that lets two nulls be equal. */
    public static boolean equalsIgnoreCase(String first, String second) {
        return first == null ? second == null : first.equalsIgnoreCase(second);
    }

    /** The text with all white space removed; null stays null. */
    public static String deleteWhitespace(String text) {
        if (isEmpty(text)) {
            return text;
        }
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (!Character.isWhitespace(ch)) {
                builder.append(ch);
            }
        }
        return builder.toString();
    }

    /** Index of the first occurrence of search in text; -1 when either is null or it is absent. */
    public static int indexOf(String text, String search) {
        return text == null || search == null ? -1 : text.indexOf(search);
    }

    /** The text, or "" for null. */
    public static String defaultString(String text) {
        return text == null ? "" : text;
    }

    /** The value as an Integer, or null when it is null or not a number. */
    public static Integer obj2Int(Object value) {
        Long number = obj2Long(value);
        return number == null ? null : Integer.valueOf(number.intValue());
    }

    /**
     * The value as a Date: a Date as is, a number (or digits) as milliseconds, text as
     * "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"; null when none of these fits.
     */
    public static Date obj2Date(Object value) {
        if (value instanceof Date) {
            return (Date) value;
        }
        if (value instanceof Number) {
            return new Date(((Number) value).longValue());
        }
        String text = trim(value == null ? null : value.toString());
        if (isBlank(text)) {
            return null;
        }
        if (text.matches("-?\\d+")) {
            return new Date(Long.parseLong(text));
        }
        String[] patterns = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" };
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern).parse(text);
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return null;
    }
}
