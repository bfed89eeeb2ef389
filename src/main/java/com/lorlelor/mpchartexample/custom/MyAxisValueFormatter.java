/*
 * Turns chart axis values into labels by truncating each float to a whole number.
 */
package com.lorlelor.mpchartexample.custom;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class MyAxisValueFormatter implements IAxisValueFormatter {

    private DecimalFormat mFormat;

    public MyAxisValueFormatter() {
        this.mFormat = new DecimalFormat("###,###,##0.0");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The int cast drops the fraction toward zero, so 3.9 shows as "3" and -2.7 as "-2".
        return String.valueOf((int) value);   //showing the numbers
    }
}
