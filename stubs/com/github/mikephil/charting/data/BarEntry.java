// Stand-in for MPAndroidChart v3.0 (no registry serves it): keeps what the app gives it and hands it back; draws nothing.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }
}
