/* Stand-in for MPAndroidChart, which no reachable registry serves: keeps what the app hands it, draws nothing. */
package com.github.mikephil.charting.components;

public class Description {

    public void setEnabled(boolean enabled) {
    }
}
