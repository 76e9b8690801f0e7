/*
 * Screen size classes, with UNDEFINED as the first value.
 */
package com.pridedex.ifasting.data.enums;

public enum ScreenSizeType {

    UNDEFINED, SMALL, NORMAL, LARGE, XLARGE

}
