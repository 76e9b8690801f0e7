/*
 * Date span choices of week, month or year.
 */
package com.pridedex.ifasting.data.enums;

public enum  DateToggleType {
    WEEK, MONTH, YEAR;
}
