/* Stand-in for MPAndroidChart, which no reachable registry serves: keeps what the app hands it, draws nothing. */
package com.github.mikephil.charting.utils;

public class ColorTemplate {

    public static final int[] COLORFUL_COLORS = {
            0xFFC0392B, 0xFFE67E22, 0xFFF1C40F, 0xFF27AE60, 0xFF8E44AD
    };

    public static final int[] MATERIAL_COLORS = {
            0xFF43A047, 0xFFFDD835, 0xFFE53935, 0xFF1E88E5
    };
}
