/*
 * Shows monthly absence counts as a bar chart and a grid of numbers, both parsed from the stored
 * absences record read through SQLController, and lets a tapped bar list that month's individual
 * absences. onViewCreated opens the database, starts a ten-second timer and draws through
 * populateList, which configures the chart and hands parsing to setData. Each timer tick hops to
 * the UI thread and redraws only when the record's _id differs from current_index. FragmentActive
 * stops ticks once onDestroyView has run. The back button detaches and reattaches the fragment to
 * rebuild the whole view.
 */
package wellero.com.notificationbyschedule;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lorlelor.mpchartexample.custom.DayAxisValueFormatter;
import com.lorlelor.mpchartexample.custom.MyAxisValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link absenceFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class absenceFragment extends Fragment {

    GridView gridview;
    private Button buttonBack;
    List<String> ITEM_LIST;
    private SQLController dbController;
    /**
     * Set by setData from the part of the record after "_d_" and read when a bar is tapped; it
     * stays null until a record with rows has been loaded.
     */
    String absences_details;

    private Typeface tf;
    protected Typeface mTfRegular;
    protected Typeface mTfLight;
    protected BarChart mChart;

    /**
     * Time in milliseconds of the last bar selection, used to drop rapid repeat selections.
     */
    long lastClick = 0;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActive = true;

        dbController = new SQLController(getActivity());
        dbController.open();

        buttonBack = (Button) getView().findViewById(R.id.m_buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshFragment();
            }
        });

        // The back button only appears after a bar has been tapped and the detail list is shown.
        buttonBack.setVisibility(View.GONE);

        // Delay 0 fires the first tick at once on the timer thread, but its work is posted to the
        // UI thread and so runs after populateList below has already set current_index from the
        // record.
        periodicTimer = new Timer();
        periodicTimer.schedule(new TimerTask() {
            public void run() {
                TimerMethod();
            }
        }, 0, 10000);

        populateList();
    }

    private void TimerMethod() {
        //This method is called directly by the timer
        //and runs in the same thread as the timer.

        //We call the method that will work with the UI
        //through the runOnUiThread method.
        this.getActivity().runOnUiThread(Timer_Tick);
    }

    private Runnable Timer_Tick = new Runnable() {
        public void run() {
            //This method runs in the same thread as the UI.
            if (FragmentActive) {
                // Reload the chart when the stored absences record has changed
                Cursor cursor = dbController.fetch_absences();
                int totalNumber = cursor.getCount();
                // An empty table leaves the chart untouched, and an unchanged _id avoids
                // rebuilding the chart every ten seconds.
                if (totalNumber > 0) {
                    int newIndex = cursor.getInt(cursor.getColumnIndex("_id"));
                    if (current_index != newIndex) {
                        populateList();
                        current_index = newIndex;
                    }
                }
                cursor.close();
            }
        }
    };

    /**
     * Detaching and reattaching destroys and recreates the view: onDestroyView cancels the timer
     * and closes the database, then onViewCreated reopens both, redraws the chart and hides the
     * back button again.
     */
    void refreshFragment() {
        FragmentTransaction ftr = getFragmentManager().beginTransaction();
        ftr.detach(this).attach(this).commit();
    }
    boolean FragmentActive;

    /**
     * true only makes the chart visible and leaves the grid and back button as they are; false
     * hides chart and grid and shows the back button, leaving the detail list on screen.
     */
    void ShowInitialScreen(boolean show) {

        if (show) {
            mChart.setVisibility(View.VISIBLE);
        } else {
            gridview.setVisibility(View.GONE);
            mChart.setVisibility(View.GONE);
            buttonBack.setVisibility(View.VISIBLE);
        }
    }

    Timer periodicTimer;

    private void populateList() {
        gridview = (GridView) getView().findViewById(R.id.gridView);

        mChart = (BarChart) getView().findViewById(R.id.chart1);
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                try {
                    // A selection within 1000 ms of the previous one is ignored but still restarts
                    // the clock, so taps at 0, 800 and 1600 ms act only on the first, since 1600
                    // minus 800 is under 1000.
                    if (System.currentTimeMillis() - lastClick < 1000) {
                        lastClick = System.currentTimeMillis();
                        return;
                    }
                    lastClick = System.currentTimeMillis();
                    // Entries are separated by "_p_", and each holds a lesson name and a
                    // year-month-day date joined by "_o_". If absences_details is null or an entry
                    // is malformed, the exception is swallowed below and the screen stays as it
                    // was.
                    String[] class_date = absences_details.split("_p_");
                    // The first bar is September
                    int selectedMonth = (int) e.getX() + 9;
                    // Bar x values 0 to 3 give months 9 to 12. x 4 gives 13, which wraps to 1
                    // (January), and x 10 gives 7 (July).
                    if (selectedMonth > 12)
                        selectedMonth = selectedMonth - 12;
                    ListView lv_txt = (ListView) getView().findViewById(R.id.listViewText);
                    ArrayList<String> detailList = new ArrayList<String>();
                    ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simplerow, detailList);
                    for (int i = 0; i < class_date.length; i++) {
                        String[] class_date_decoded = class_date[i].split("_o_");
                        // Integer.parseInt reads "09" as 9, so zero-padded months still match
                        // selectedMonth.
                        if (selectedMonth == Integer.parseInt(class_date_decoded[1].split("-")[1])) {
                            String[] dateMod = class_date_decoded[1].split("-");
                            // The date is shown reordered as day/month/year.
                            listAdapter.add("Μάθημα: " + class_date_decoded[0] + "\nΗμερομηνία: " + dateMod[2] + "/" + dateMod[1] + "/" + dateMod[0]);
                        }
                    }
                    lv_txt.setAdapter(listAdapter);
                    ShowInitialScreen(false);
                } catch (Exception ex) {

                }
                // Logged for every selection, including ones dropped by the repeat guard.
                Log.e("chart", e.toString());
            }

            @Override
            public void onNothingSelected() {
                Log.e("chart", "Null");
            }
        });

        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);

        mChart.getDescription().setEnabled(false);

        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        mChart.setMaxVisibleValueCount(60);

        // scaling can now only be done on x- and y-axis separately
        mChart.setPinchZoom(false);

        mChart.setDrawGridBackground(false);

        IAxisValueFormatter xAxisFormatter = new DayAxisValueFormatter(mChart);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTfLight);
        xAxis.setDrawGridLines(false);
        // Granularity 1 with 11 labels puts one label under each of the 11 bars.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(11);
        xAxis.setValueFormatter(xAxisFormatter);

        IAxisValueFormatter custom = new MyAxisValueFormatter();

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTypeface(mTfLight);
        leftAxis.setLabelCount(2, false);
        leftAxis.setValueFormatter(custom);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        // Both axes start at zero so bar heights compare directly.
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setTypeface(mTfLight);
        rightAxis.setLabelCount(2, false);
        rightAxis.setValueFormatter(custom);
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f);

        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(9f);
        l.setXEntrySpace(3f);

        // cmonth becomes the current month's offset from September, with Calendar.MONTH counting
        // from 0. October (9) gives 9 minus 8, which is 1, and March (2) gives 2 plus 4, which is
        // 6.
        Calendar c = Calendar.getInstance();
        int cmonth = c.get(Calendar.MONTH);
        if (cmonth < Calendar.SEPTEMBER)
            cmonth += 4;
        else
            cmonth -= Calendar.SEPTEMBER;

        // count 10 yields 11 bars, x 0 through 10, because setData's loop includes its upper
        // bound.
        setData(cmonth, 10, 5f);
        mChart.animateY(1000);
    }

    /**
     * One grid text per bar; its length must be at least count + 1, which is 11 for the call in
     * populateList.
     */
    String[] item = new String[11];
    /**
     * _id of the record last drawn, compared by Timer_Tick to detect a replaced record.
     */
    int current_index;

    /**
     * With no rows, nothing is drawn and absences_details and current_index keep their previous
     * values.
     */
    private void setData(int now, int count, float range) {
        Cursor cursor = dbController.fetch_absences();
        int totalNumber = cursor.getCount();
        if (totalNumber > 0) {
            // The column holds the per-month counts and the absence details joined by "_d_"; a
            // value without "_d_" makes the [1] access below throw.
            String absenceTextTotal = cursor.getString(cursor.getColumnIndex("absences_months"));
            String[] absenceTextwithDetails = absenceTextTotal.split("_d_");
            String absenceText = absenceTextwithDetails[0];
            absences_details = absenceTextwithDetails[1];
            current_index = cursor.getInt(cursor.getColumnIndex("_id"));
            // Counts are indexed by Calendar month number, so the list needs at least 12 entries;
            // the loop reads positions 8 to 11 and then 0 to 6.
            String[] absences = absenceText.split(",");

            float start = 0f;
            int numberOfAbsences = 0;
            ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
            // Month index 8 is September; wrap around after December
            int s = Calendar.SEPTEMBER;
            // Runs from 0 through count inclusive, giving 11 iterations for count 10.
            for (int i = (int) start; i < count + start + 1; i++) {
                if (totalNumber > 0) {
                    // Newlines are stripped before parsing; any other non-digit text makes
                    // parseInt throw out of setData.
                    String numberOfAbsencesStr = absences[s].replaceAll("\\n", "");
                    numberOfAbsences = Integer.parseInt(numberOfAbsencesStr);
                    item[i - (int) start] = numberOfAbsencesStr;
                } else {
                    numberOfAbsences = 0;
                    item[i - (int) start] = "-";
                }
                // After December (11) s wraps to 0, so bars 0 to 10 cover September through July.
                s++;
                if (s == 12)
                    s = 0;

                yVals1.add(new BarEntry(i, numberOfAbsences));
            }
            // The grid shows the same counts in bar order, September first.
            ITEM_LIST = new ArrayList<String>(Arrays.asList(item));
            ArrayAdapter < String > arrayadapter = new ArrayAdapter < String > (getActivity(), android.R.layout.simple_list_item_1, ITEM_LIST);
            gridview.setAdapter(arrayadapter);


            // On a reload the existing data set only gets new values, keeping its label, colour
            // and width; the first draw builds it.
            if (mChart.getData() != null &&
                    mChart.getData().getDataSetCount() > 0) {
                BarDataSet set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
                set1.setValues(yVals1);
                mChart.getData().notifyDataChanged();
                mChart.notifyDataSetChanged();

            } else {
                BarDataSet set1;
                set1 = new BarDataSet(yVals1, "Αριθμός απουσιών");

                int[] color = {Color.parseColor("#FF2980b9")};
                set1.setColors(color);
                ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
                dataSets.add(set1);

                BarData data = new BarData(dataSets);
                data.setValueTextSize(10f);
                data.setValueTypeface(mTfLight);
                // Bars are one x unit apart, so a width of 0.9 leaves a 0.1 gap between
                // neighbours.
                data.setBarWidth(0.9f);
                // Values are not drawn on the bars; the exact counts appear in the grid.
                data.setDrawValues(false);
                mChart.setData(data);
            }
        }

        cursor.close();
    }


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public absenceFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment absenceFragment.
     */
    public static absenceFragment newInstance(String param1, String param2) {
        absenceFragment fragment = new absenceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_absence, container, false);
    }

    public void onButtonPressed(String message) {
        if (mListener != null) {
            mListener.onFragmentInteraction(message);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    @Override
    public void onDestroyView() {
        // A tick already posted to the UI thread can still run after cancel, so FragmentActive is
        // cleared before the database closes to make such a tick skip its query.
        periodicTimer.cancel();
        periodicTimer = null;
        FragmentActive = false;
        dbController.close();
        super.onDestroyView();
    }


    /**
     * Callback for interaction events from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String message);
    }
}
