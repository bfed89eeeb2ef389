package com.lorlelor.mpchartexample.listviewitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import wellero.com.notificationbyschedule.R;

public class LineChartItem extends ChartItem {

    private OnChartValueSelectedListener mListener;

    public LineChartItem(ChartData<?> cd, Context c, OnChartValueSelectedListener listener) {
        super(cd);
        this.mListener = listener;
    }

    @Override
    public int getItemType() {
        return TYPE_LINECHART;
    }

    @Override
    public View getView(int position, View convertView, Context c) {
        if (convertView == null) {
            convertView = LayoutInflater.from(c).inflate(R.layout.list_item_linechart, null);
        }
        LineChart chart = (LineChart) convertView.findViewById(R.id.chart);
        chart.setData((LineData) mChartData);
        chart.setOnChartValueSelectedListener(mListener);
        return convertView;
    }
}
