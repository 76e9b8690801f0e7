package com.pridedex.ifasting.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Utils {

    private Utils() {
    }

    /** The value followed by the suffix, the suffix drawn at the given size in sp. */
    public static SpannableString createSpannableString(Number value, String suffix, int textSizeSp) {
        return createSpannableString(value + suffix, new String[]{suffix}, textSizeSp);
    }

    /** Every occurrence of each suffix in the text is drawn at the given size in sp. */
    public static SpannableString createSpannableString(CharSequence text, String[] suffixes, int textSizeSp) {
        SpannableString spannable = new SpannableString(text);
        String plain = text.toString();
        for (String suffix : suffixes) {
            if (suffix.isEmpty()) {
                continue;
            }
            for (int i = plain.indexOf(suffix); i >= 0; i = plain.indexOf(suffix, i + suffix.length())) {
                spannable.setSpan(new AbsoluteSizeSpan(textSizeSp, true), i, i + suffix.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /** A copy ordered by value, smallest first; equal values keep the map's order. */
    public static <K, V extends Comparable<? super V>> Map<K, V> sortMapByValueAsc(Map<K, V> map) {
        List<Map.Entry<K, V>> entries = new ArrayList<>(map.entrySet());
        entries.sort(Map.Entry.comparingByValue());
        return toMap(entries);
    }

    /** A copy ordered by value, largest first; equal values keep the map's order. */
    public static <K, V extends Comparable<? super V>> Map<K, V> sortMapByValueDesc(Map<K, V> map) {
        List<Map.Entry<K, V>> entries = new ArrayList<>(map.entrySet());
        entries.sort(Map.Entry.<K, V>comparingByValue().reversed());
        return toMap(entries);
    }

    private static <K, V> Map<K, V> toMap(List<Map.Entry<K, V>> entries) {
        Map<K, V> sorted = new LinkedHashMap<>();
        for (Map.Entry<K, V> entry : entries) {
            sorted.put(entry.getKey(), entry.getValue());
        }
        return sorted;
    }
}
