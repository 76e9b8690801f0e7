/*
 * Two record categories, each with an English display name.
 */
package com.pridedex.ifasting.data.enums;

public enum CategoryType {
    FASTING("Fasting"),
    WEIGHT("Weight");

    public String type;

    CategoryType(String type) {
        this.type = type;
    }
}
