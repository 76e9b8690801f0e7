/*
 * Tells whether a weight is the current or the previous one.
 */
package com.pridedex.ifasting.data.enums;

public enum WeightVariation {
    CURRENT, PREVIOUS
}
