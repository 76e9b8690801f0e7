/*
 * Marker event without fields; its arrival is the entire message.
 */
package com.pridedex.ifasting.event;

public class WeightEntityUpdated {

    public WeightEntityUpdated() {
    }
}
