/*
 * Weight units, kilograms and pounds, named by lowercase symbols.
 */
package com.pridedex.ifasting.data.enums;

public enum WeightUnit {
    kg, lb
}
