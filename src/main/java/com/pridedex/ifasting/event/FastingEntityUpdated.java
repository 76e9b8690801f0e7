/*
 * Marker event without fields; receivers react to its type alone.
 */
package com.pridedex.ifasting.event;

public class FastingEntityUpdated {

    public FastingEntityUpdated() {
    }
}
