/*
 * Two weight classes, HEAVY and LIGHT, with no data.
 */
package com.pridedex.ifasting.data.enums;

public enum WeightClassification {

    HEAVY, LIGHT

}
