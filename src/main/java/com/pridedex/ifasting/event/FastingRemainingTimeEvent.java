/*
 * Event holding a number of seconds that is fixed when the event is created and exposed through a
 * getter only.
 */
package com.pridedex.ifasting.event;

public class FastingRemainingTimeEvent {

    private int timeInSeconds;

    public FastingRemainingTimeEvent(int timeInSeconds) {
        this.timeInSeconds = timeInSeconds;
    }

    public int getTimeInSeconds() {
        return timeInSeconds;
    }
}
