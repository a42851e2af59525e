package com.ss.android.lark.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/** Null-safe text checks, and colouring part of a text. */
public class HighlightUtils {
    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isSameId(String id, String otherId) {
        return id != null && id.equals(otherId);
    }

    public static boolean matches(String text, String expected) {
        return TextUtils.equals(text, expected);
    }

    public static boolean contains(String text, String part) {
        return text != null && part != null && text.contains(part);
    }

    /**
     * Colours text[start..end] (both ends included); when that range isn't inside the text, the
     * first occurrence of query is coloured instead, and with neither the text is returned as is.
     */
    public static CharSequence highlight(CharSequence text, int start, int end, String query, int color) {
        if (text == null) {
            return null;
        }
        int from = start;
        int to = end + 1;
        if (from < 0 || to > text.length() || from >= to) {
            from = TextUtils.isEmpty(query) ? -1 : text.toString().indexOf(query);
            if (from < 0) {
                return text;
            }
            to = from + query.length();
        }
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(color), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
