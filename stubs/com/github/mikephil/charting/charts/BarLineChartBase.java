// Stand-in for MPAndroidChart v3.0 (no registry serves it): keeps the data, axes and limit lines that the app
// gives it and hands them back; the charts draw plain bars and lines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * Tracking, drag, border, grid, pinch and scale settings are ignored here, while the library
     * applies them.
     */
    public void resetTracking() {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    /** A plain drawing: each bar data set as bars, each line data set as a polyline, in its colour. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<Object> sets = new ArrayList<>();
        if (getData() instanceof CombinedData) {
            CombinedData combined = (CombinedData) getData();
            if (combined.getBarData() != null) sets.addAll(combined.getBarData().getDataSets());
            if (combined.getLineData() != null) sets.addAll(combined.getLineData().getDataSets());
        } else if (getData() != null) {
            sets.addAll(getData().getDataSets());
        }
        float max = 0;
        int count = 0;
        for (Object set : sets) {
            for (Entry e : ((DataSet<?>) set).getValues()) {
                max = Math.max(max, e.getY());
                count = Math.max(count, (int) e.getX() + 1);
            }
        }
        // Nothing is drawn when no y value is above zero, and no axes, grid, labels or limit lines
        // are ever drawn, unlike the library.
        if (max <= 0) {
            return;
        }
        float step = getWidth() / (float) count;
        // Scales to the largest y value, so an axis maximum set by the app has no effect here,
        // unlike the library.
        float scale = getHeight() * 0.9f / max;
        paint.setStrokeWidth(4);
        for (Object set : sets) {
            DataSet<?> dataSet = (DataSet<?>) set;
            paint.setColor(dataSet.getColor());
            Entry previous = null;
            for (Entry e : dataSet.getValues()) {
                float x = (e.getX() + 0.5f) * step;
                float y = getHeight() - e.getY() * scale;
                if (set instanceof BarDataSet) {
                    canvas.drawRect(x - step / 3, y, x + step / 3, getHeight(), paint);
                } else if (previous != null) {
                    canvas.drawLine((previous.getX() + 0.5f) * step, getHeight() - previous.getY() * scale, x, y, paint);
                }
                previous = e;
            }
        }
    }
}
