/* Stand-in for MPAndroidChart, which no reachable registry serves: keeps what the app hands it, draws nothing. */
package com.github.mikephil.charting.data;

/** A slice: its value is the entry's y and its label the entry's data. */
public class PieEntry extends Entry {

    public PieEntry(float value, String label) {
        // MPAndroidChart keeps the label apart, leaving data null.
        super(0f, value, label);
    }
}
