// Stand-in for MPAndroidChart's PieChart (not served here): a View that draws its entries as pie slices
// in plain colours and reports a tapped slice to its OnChartValueSelectedListener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the entries as pie slices clockwise from 270 degrees and reports which slice a tap lands
 * in; unlike MPAndroidChart, which takes its slices from PieData through setData, this stub takes
 * a plain entry list through setEntries.
 */
public class PieChart extends View {

    private static final int[] COLORS = {
            Color.rgb(66, 133, 244), Color.rgb(219, 68, 55), Color.rgb(244, 180, 0),
            Color.rgb(15, 157, 88), Color.rgb(171, 71, 188), Color.rgb(0, 172, 193)};
    private static final float START_ANGLE = 270f;

    private List<Entry> entries = new ArrayList<Entry>();
    private OnChartValueSelectedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Each entry is one slice; its data (if any) is the slice label, otherwise its value.
    public void setEntries(List<Entry> entries) {
        this.entries = new ArrayList<Entry>(entries);
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    private float total() {
        float sum = 0;
        for (Entry e : entries) {
            sum += e.getVal();
        }
        return sum;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = total();
        if (total <= 0) {
            return;
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setTextSize(Math.max(12f, radius / 10f));
        paint.setTextAlign(Paint.Align.CENTER);
        float angle = START_ANGLE;
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float sweep = 360f * e.getVal() / total;
            paint.setColor(COLORS[i % COLORS.length]);
            canvas.drawArc(oval, angle, sweep, true, paint);

            double mid = Math.toRadians(angle + sweep / 2f);
            float tx = cx + (float) Math.cos(mid) * radius * 0.6f;
            float ty = cy + (float) Math.sin(mid) * radius * 0.6f;
            paint.setColor(Color.WHITE);
            String[] lines = String.valueOf(e.getData() != null ? e.getData() : e.getVal()).split("\n");
            for (int l = 0; l < lines.length; l++) {
                canvas.drawText(lines[l], tx, ty + (l - (lines.length - 1) / 2f) * paint.getTextSize(), paint);
            }
            angle += sweep;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP || listener == null) {
            return super.onTouchEvent(event);
        }
        Entry tapped = entryAt(event.getX(), event.getY());
        if (tapped == null) {
            listener.onNothingSelected();
        } else {
            // Always passes data-set index 0 and an empty Highlight, whereas MPAndroidChart's
            // Highlight carries the tapped x-index and data-set index.
            listener.onValueSelected(tapped, 0, new Highlight());
        }
        return true;
    }

    private Entry entryAt(float x, float y) {
        float total = total();
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        if (total <= 0 || dx * dx + dy * dy > radius * radius) {
            return null;
        }
        // Screen y grows downwards, so atan2 gives the same clockwise degrees that drawArc uses.
        float deg = (float) Math.toDegrees(Math.atan2(dy, dx));
        float fromStart = ((deg - START_ANGLE) % 360f + 360f) % 360f;
        float end = 0;
        for (Entry e : entries) {
            end += 360f * e.getVal() / total;
            if (fromStart < end) {
                return e;
            }
        }
        return entries.get(entries.size() - 1);
    }
}
