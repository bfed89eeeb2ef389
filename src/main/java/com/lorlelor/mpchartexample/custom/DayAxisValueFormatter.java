package com.lorlelor.mpchartexample.custom;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Labels the bars of the school year: x 0 is September and x 10 is July.
 */
public class DayAxisValueFormatter implements IAxisValueFormatter {

    private final String[] mMonths = new String[]{
            "Σεπ", "Οκτ", "Νοε", "Δεκ", "Ιαν", "Φεβ", "Μαρ", "Απρ", "Μάι", "Ιουν", "Ιουλ"
    };

    /**
     * The chart is taken for the form its caller uses; the labels depend on x alone.
     */
    public DayAxisValueFormatter(BarChart chart) {
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return mMonths[(int) value];
    }
}
