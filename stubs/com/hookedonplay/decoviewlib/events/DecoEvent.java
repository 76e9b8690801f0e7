// Stand-in for DecoView's DecoEvent (a chart renderer, not rebuilt): after its delay, shows the series or
// moves one to a position.
package com.hookedonplay.decoviewlib.events;

public class DecoEvent {
    public enum EventType {
        EVENT_SHOW, EVENT_MOVE
    }

    private final EventType eventType;
    private final float endPosition;
    private final int index;
    private final long delay;

    private DecoEvent(Builder builder) {
        eventType = builder.eventType;
        endPosition = builder.endPosition;
        index = builder.index;
        delay = builder.delay;
    }

    public EventType getEventType() {
        return eventType;
    }

    public float getEndPosition() {
        return endPosition;
    }

    public int getIndex() {
        return index;
    }

    public long getDelay() {
        return delay;
    }

    public static class Builder {
        private final EventType eventType;
        private float endPosition;
        private int index = -1;
        private long delay;

        public Builder(EventType eventType, boolean display) {
            this.eventType = eventType;
        }

        /** A move of a series to the position. */
        public Builder(float endPosition) {
            this.eventType = EventType.EVENT_MOVE;
            this.endPosition = endPosition;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setDelay(long delay) {
            this.delay = delay;
            return this;
        }

        /**
         * This stub ignores the duration, so a move takes effect all at once after the delay. In
         * DecoView, the duration sets how long the move animates.
         */
        public Builder setDuration(long duration) {
            return this;
        }

        public DecoEvent build() {
            return new DecoEvent(this);
        }
    }
}
