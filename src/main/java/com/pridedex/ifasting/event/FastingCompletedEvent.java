/*
 * Marker event without fields; its type is the whole message.
 */
package com.pridedex.ifasting.event;

public class FastingCompletedEvent {

    public FastingCompletedEvent() {
    }


}
