package com.lorlelor.mpchartexample.listviewitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieData;

import wellero.com.notificationbyschedule.R;

public class PieChartItem extends ChartItem {

    private String mTitle;

    public PieChartItem(ChartData<?> cd, Context c, String title) {
        super(cd);
        this.mTitle = title;
    }

    @Override
    public int getItemType() {
        return TYPE_PIECHART;
    }

    @Override
    public View getView(int position, View convertView, Context c) {
        if (convertView == null) {
            convertView = LayoutInflater.from(c).inflate(R.layout.list_item_piechart, null);
        }
        PieChart chart = (PieChart) convertView.findViewById(R.id.chart);
        chart.setData((PieData) mChartData);
        chart.setCenterText(mTitle);
        return convertView;
    }
}
