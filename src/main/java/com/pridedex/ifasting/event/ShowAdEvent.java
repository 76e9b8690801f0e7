/*
 * Event tagged with one of two trigger types, MAIN or RESULT, so a receiver can branch on where it
 * was raised.
 */
package com.pridedex.ifasting.event;

public class ShowAdEvent {

    public enum TriggerType{
        MAIN, RESULT
    }

    private TriggerType triggerType;

    public ShowAdEvent(TriggerType triggerType) {
        this.triggerType = triggerType;
    }

    public TriggerType getTriggerType() {
        return triggerType;
    }
}
