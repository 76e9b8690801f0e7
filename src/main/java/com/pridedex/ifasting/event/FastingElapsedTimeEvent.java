/*
 * Event carrying a whole-second time value, set once at construction and read only through
 * getTimeInSeconds.
 */
package com.pridedex.ifasting.event;

public class FastingElapsedTimeEvent {

    private int timeInSeconds;

    public FastingElapsedTimeEvent(int timeInSeconds) {
        this.timeInSeconds = timeInSeconds;
    }

    public int getTimeInSeconds() {
        return timeInSeconds;
    }
}
