package com.pridedex.ifasting.utils;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.AttrRes;

public final class ColorUtil {

    private ColorUtil() {
    }

    /** The colour that the context's theme gives the attribute. */
    public static int getColorBaseOnTheme(Context context, @AttrRes int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }
}
