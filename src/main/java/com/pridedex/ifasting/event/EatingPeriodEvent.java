/*
 * Event carrying an hour value that is fixed at construction and read through getHour.
 */
package com.pridedex.ifasting.event;

public class EatingPeriodEvent {

    private int hour;

    public EatingPeriodEvent(int hour) {
        this.hour = hour;
    }

    public int getHour() {
        return hour;
    }
}
