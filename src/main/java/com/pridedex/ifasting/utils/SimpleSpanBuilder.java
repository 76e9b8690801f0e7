/*
 * Builds styled text piece by piece: each append records the length before adding its text, then
 * sets every given span over just that piece.
 */
package com.pridedex.ifasting.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * Appends pieces of text, each with its own spans.
 */
public class SimpleSpanBuilder {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public SimpleSpanBuilder append(String text, Object... spans) {
        int start = builder.length();
        builder.append(text);
        for (Object span : spans) {
            // SPAN_EXCLUSIVE_EXCLUSIVE stops a span from growing over text appended later.
            builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /**
     * Returns the builder itself, so later appends also change text already built.
     */
    public SpannableStringBuilder build() {
        return builder;
    }
}
