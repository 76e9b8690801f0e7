/*
 * Reads a text asset as UTF-8, one line at a time, keeping each non-blank line trimmed. An empty
 * or all-blank file gives an empty array.
 */
package com.pridedex.ifasting.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class AssetUtils {

    private AssetUtils() {
    }

    /** The non-blank lines of a text file in assets, trimmed. */
    public static String[] getTextArrayFromAsset(Context context, String assetFileName) throws IOException {
        List<String> lines = new ArrayList<>();
        // Try-with-resources closes the reader and asset stream even when a read throws; an
        // IOException from open or read reaches the caller.
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(assetFileName), StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (!line.trim().isEmpty()) {
                    lines.add(line.trim());
                }
            }
        }
        return lines.toArray(new String[0]);
    }
}
