// Stand-in for MPAndroidChart v3.0 (no registry serves it): keeps the data, axes and limit lines that the app
// gives it and hands them back; the charts draw plain bars and lines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;

public class CombinedChart extends BarLineChartBase<CombinedData> {
    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
