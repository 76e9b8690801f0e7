/*
 * Ten color themes, each with a display name.
 */
package com.pridedex.ifasting.data.enums;

public enum ThemeType {
    DEFAULT("Default"),
    DARK("Dark"),
    GREEN_LEAF("Green Leaf"),
    AQUA_DEEP("Aqua Deep"),
    DEEP_FIR("Deep Fir"),
    MIDNIGHT_BLUE("Midnight Blue"),
    NUTMEG("Nutmeg"),
    MINSK("Minsk"),
    CLARET("Claret"),
    BOULDER("Boulder");

    public String theme;

    ThemeType(String s) {
        this.theme = s;
    }

    /**
     * Compares case-insensitively, so "green leaf" gives GREEN_LEAF. An unknown name gives null,
     * and a null name throws.
     */
    public static ThemeType getThemeByText(String name) {
        ThemeType themeType = null;

        for (ThemeType v : values()) {
            if (v.theme.toLowerCase().equals(name.toLowerCase())) {
                themeType = v;
                break;
            }
        }

        return themeType;
    }
}
