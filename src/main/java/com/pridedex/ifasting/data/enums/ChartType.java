/*
 * Two chart styles, Bar and Line, with no extra data.
 */
package com.pridedex.ifasting.data.enums;

public enum  ChartType {
    Bar,
    Line;
}
