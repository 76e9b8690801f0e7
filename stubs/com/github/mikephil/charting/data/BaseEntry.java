// Stand-in for MPAndroidChart v3.0 (no registry serves it): keeps the data, axes and limit lines that the app
// gives it and hands them back; the charts draw plain bars and lines.
package com.github.mikephil.charting.data;

public abstract class BaseEntry {
    private final float y;
    private final Object data;

    BaseEntry(float y, Object data) {
        this.y = y;
        this.data = data;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return data;
    }
}
