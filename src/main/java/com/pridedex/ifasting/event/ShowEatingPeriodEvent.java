/*
 * Marker event without fields; only its type tells receivers anything.
 */
package com.pridedex.ifasting.event;

public class ShowEatingPeriodEvent {

    public ShowEatingPeriodEvent() {
    }
}
