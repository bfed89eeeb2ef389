/* Stand-in for MPAndroidChart, which no reachable registry serves: keeps what the app hands it, draws nothing. */
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.Arrays;
import java.util.List;

public class BarData extends ChartData<IBarDataSet> {

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    public BarData(IBarDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }

    /**
     * These do nothing here, unlike MPAndroidChart.
     */
    public void setValueTextSize(float size) {
    }

    public void setValueTypeface(Typeface typeface) {
    }

    public void setBarWidth(float width) {
    }

    public void setDrawValues(boolean enabled) {
    }
}
