// Stand-in for DecoView (a chart renderer, not rebuilt): keeps its series, applies the events that
// move a series, and draws each series as a plain arc.
package com.hookedonplay.decoviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import java.util.ArrayList;
import java.util.List;

public class DecoView extends View {
    private final List<SeriesItem> series = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public DecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    /** Returns the index of the series, for later events. */
    public int addSeries(SeriesItem item) {
        series.add(item);
        invalidate();
        return series.size() - 1;
    }

    public List<SeriesItem> getSeries() {
        return series;
    }

    /**
     * After the event's delay, a move event sets its series' position and a show event makes every
     * series visible.
     */
    public void addEvent(DecoEvent event) {
        postDelayed(() -> apply(event), event.getDelay());
    }

    private void apply(DecoEvent event) {
        if (event.getEventType() == DecoEvent.EventType.EVENT_MOVE) {
            if (event.getIndex() >= 0 && event.getIndex() < series.size()) {
                series.get(event.getIndex()).setPosition(event.getEndPosition());
            }
        } else {
            for (SeriesItem item : series) {
                item.setVisible(true);
            }
        }
        invalidate();
    }

    public void deleteAll() {
        series.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (SeriesItem item : series) {
            if (!item.isVisible() || item.getMax() <= item.getMin()) {
                continue;
            }
            float inset = item.getLineWidth() / 2;
            bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
            paint.setColor(item.getColor());
            paint.setStrokeWidth(item.getLineWidth());
            float sweep = 360f * (item.getPosition() - item.getMin()) / (item.getMax() - item.getMin());
            canvas.drawArc(bounds, -90, sweep, false, paint);
        }
    }
}
