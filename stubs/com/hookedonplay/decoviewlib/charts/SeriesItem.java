// Stand-in for DecoView's SeriesItem (a chart renderer, not rebuilt): one arc with its range and position.
package com.hookedonplay.decoviewlib.charts;

/**
 * The arc stores its colour, range, width, position and visibility. Only position and visibility
 * change after build.
 */
public class SeriesItem {
    private final int color;
    private final float min;
    private final float max;
    private final float lineWidth;
    private float position;
    private boolean visible;

    private SeriesItem(Builder builder) {
        color = builder.color;
        min = builder.min;
        max = builder.max;
        position = builder.initial;
        lineWidth = builder.lineWidth;
        visible = builder.visible;
    }

    public int getColor() {
        return color;
    }

    public float getMin() {
        return min;
    }

    public float getMax() {
        return max;
    }

    public float getPosition() {
        return position;
    }

    public void setPosition(float position) {
        this.position = position;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public static class Builder {
        private final int color;
        private float min;
        private float max = 100;
        private float initial;
        private float lineWidth = 30;
        private boolean visible = true;

        public Builder(int color) {
            this.color = color;
        }

        public Builder setRange(float min, float max, float initial) {
            this.min = min;
            this.max = max;
            this.initial = initial;
            return this;
        }

        public Builder setLineWidth(float lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }

        public Builder setInitialVisibility(boolean visible) {
            this.visible = visible;
            return this;
        }

        /**
         * This stub ignores the flag. In DecoView, the flag chooses rounded or flat ends for the
         * arc.
         */
        public Builder setCapRounded(boolean rounded) {
            return this;
        }

        public SeriesItem build() {
            return new SeriesItem(this);
        }
    }
}
