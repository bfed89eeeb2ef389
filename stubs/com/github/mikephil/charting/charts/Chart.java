/* Stand-in for MPAndroidChart, which no reachable registry serves: keeps what the app hands it, draws nothing. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Stores its data, listener, description and legend but draws nothing, so they only change what
 * later getter calls return.
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    private T data;
    private OnChartValueSelectedListener listener;
    private final Description description = new Description();
    private final Legend legend = new Legend();

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    /**
     * Only redraws here, whereas MPAndroidChart also recomputes axis ranges from the data.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * Does nothing here, whereas MPAndroidChart animates the y values over the given time.
     */
    public void animateY(int durationMillis) {
    }

    /**
     * A touch released at horizontal position p selects the entry whose x is nearest to the value
     * at p, the view's width spanning the x range of the data.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP || listener == null)
            return true;
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (int i = 0; data != null && i < data.getDataSetCount(); i++) {
            for (Entry e : data.getDataSetByIndex(i).getValues()) {
                min = Math.min(min, e.getX());
                max = Math.max(max, e.getX());
            }
        }
        if (min > max) {
            listener.onNothingSelected();
            return true;
        }
        float x = min + event.getX() / getWidth() * (max - min);
        Entry nearest = null;
        int nearestSet = 0;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            for (Entry e : data.getDataSetByIndex(i).getValues()) {
                if (nearest == null || Math.abs(e.getX() - x) < Math.abs(nearest.getX() - x)) {
                    nearest = e;
                    nearestSet = i;
                }
            }
        }
        listener.onValueSelected(nearest, new Highlight(nearestSet));
        return true;
    }
}
