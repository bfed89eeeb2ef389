/*
 * Shows a student's progress per topic as charts built from one progress report string read
 * through SQLController. onViewCreated splits that string into one chunk per topic, adds a radio
 * button for each topic, and fills the first list with a line chart from generateDataLine. The
 * radio listener rebuilds that chart for whichever topic is checked. Tapping a chart point reaches
 * onValueSelected, which hides the chart and buttons and shows the point's text and a pie of the
 * class's grade bands from generateDataPie. It also reveals a back button that re-attaches the
 * fragment to bring back the start screen. text_array and numberOfTopics are shared by all chart
 * builders and must be filled before any of them runs.
 */
package wellero.com.notificationbyschedule;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.lorlelor.mpchartexample.listviewitems.ChartItem;
import com.lorlelor.mpchartexample.listviewitems.LineChartItem;
import com.lorlelor.mpchartexample.listviewitems.PieChartItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
    public class progressFragment extends Fragment implements OnChartValueSelectedListener {
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Time in milliseconds of the last chart tap seen by onValueSelected, used to drop taps that
     * come less than 100 ms apart.
     */
    long lastClick = 0L;
    private ArrayAdapter<String> listAdapter;
    /**
     * X positions of the selected topic's occurrences as strings, one per occurrence and filled by
     * generateDataLine, including occurrences with no grade.
     */
    String[] entries;
    /**
     * One chunk per topic, made by splitting the report on "],". The chart builders read the
     * checked topic's chunk and strip "]\n" from it in place, so the array is changed by reading
     * it.
     */
    String[] text_array;
    private SQLController dbController;
    TextView label ;
    ListView lv_graph;
    /**
     * Number of chunks in text_array and so of radio buttons; the chart builders scan only this
     * many children of radioGroup.
     */
    int numberOfTopics;
    /**
     * Set to this in onViewCreated so the anonymous radio listener can pass the fragment as chart
     * listener, because inside that listener this means the listener itself.
     */
    progressFragment chartFragment;
    /**
     * Pie slice labels for the four grade bands, in the same order as occurrence fields 3 to 6.
     */
    protected String[] Percentages = new String[] { "<40", "40-60", "60-80", "80-100" };
    private Button buttonBack;
    private RadioGroup radioGroup;
    String text;
    private RadioButton item1;
    private RadioButton item2;
    private RadioButton item3;
    private RadioButton item4;

    private OnFragmentInteractionListener mListener;

    public progressFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment progressFragment.
     */
    public static progressFragment newInstance(String param1, String param2) {
        progressFragment fragment = new progressFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the empty constructor alone, and
        // both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState );
        chartFragment = this;
        lv_graph = (ListView) getView().findViewById(R.id.listView1);
        label =  (TextView) getView().findViewById(R.id.textView8);

        // Opened here and closed in onDestroyView, so each view that is created holds its own open
        // controller.
        dbController = new SQLController(getActivity());
        dbController.open();
        radioGroup = (RadioGroup) getView().findViewById(R.id.myRadioGroup);

        buttonBack = (Button) getView().findViewById(R.id.m_buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFragment();
            }
        });
        // The back button only appears once a chart point is tapped, through
        // ShowInitialScreen(false).
        buttonBack.setVisibility(View.GONE);


        //Depending on the Radio button that is selected, show information on the fragment.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup group , final int checkedId){

                // Each check change builds a fresh single-item list, so the chart shows the topic
                // checked at that moment, which generateDataLine finds by scanning radioGroup.
                ArrayList<ChartItem> list = new ArrayList<ChartItem>();
                list.add(new LineChartItem(generateDataLine(), getActivity().getApplicationContext(), chartFragment));
                ChartDataAdapter cda = new ChartDataAdapter(getActivity(),list);
                ListView lv = (ListView) getView().findViewById(R.id.listView1);
                lv.setAdapter(cda);
            }
        });
        ArrayList<ChartItem> list = new ArrayList<>();

        Cursor cursor =  dbController.fetch_progress();

        // Any failure in reading or splitting the report, such as a null cursor or a chunk with
        // fewer than three "_g_" fields, ends in the catch below, which shows only the no-data
        // message.
        try {
                text = cursor.getString(cursor.getColumnIndex("progress_report"));
                text_array = text.split("],");
                numberOfTopics = text_array.length;
                int numberOfRows = cursor.getCount();
                cursor.close();
                //New templant for displaying the results according to the number of topics for which there are occurrences.
                RadioButton[] button = new RadioButton[numberOfTopics];
                //Using Split to return an array of strings from the text string.
                for (int i = 0; i < numberOfTopics; i++) {
                    // Chunk fields are separated by "_g_": field 2 is the topic name used as
                    // button text, and field 4 holds the occurrences read by the chart builders.
                    String[] topics_array = text_array[i].split("_g_");
                    button[i] = new RadioButton(getActivity());
                    button[i].setText(topics_array[2]);
                    // Inserting at index i keeps the buttons in report order at the front of the
                    // group, so child index i maps back to text_array[i] in the chart builders.
                    radioGroup.addView(button[i], i);
                }
                // The guard keeps an empty array from being indexed; with at least one topic, the
                // first is checked so generateDataLine has a selection.
                if(numberOfTopics >0) {
                    //Setting the first button as checked.
                    button[0].setChecked(true);
                }
                // Here this is the fragment itself, which receives the chart's selection
                // callbacks.
                list.add(new LineChartItem(generateDataLine(), getActivity().getApplicationContext(), this));
                ChartDataAdapter cda = new ChartDataAdapter(getActivity(), list);
                lv_graph.setAdapter(cda);
        } catch(Exception e) {
                label.setText("Δεν υπάρχουν διαθέσιμα δεδομένα");
                // The cursor is closed here as well because the try path may fail before reaching
                // its own close.
                if(cursor != null){
                    cursor.close();
                }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_progress, container, false);
    }

    public void onButtonPressed(String uri) {
        // Forwards only while a listener is set; onDetach clears it.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    public void onNewTouch(int point) {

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


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String data);
    }
    /**
     * adapter that supports 3 different item types
     */
    private class ChartDataAdapter extends ArrayAdapter<ChartItem> {

        public ChartDataAdapter(Context context, List<ChartItem> objects) {
            // Resource id 0 is passed because getView below asks each ChartItem for its own view
            // rather than inflating a layout.
            super(context, 0, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getItem(position).getView(position, convertView, getContext());
        }

        @Override
        public int getItemViewType(int position) {
            // return the views type
            return getItem(position).getItemType();
        }

        @Override
        public int getViewTypeCount() {
            // Every ChartItem's getItemType must return a value below this count.
            return 3; // we have 3 different item-types
        }
    }

    /** creates a set of data to display in the chart.
     *
     */
    private LineData generateDataLine() {
        // e1 collects the student's grades and e2 the class averages, both placed on the same x
        // scale.
        ArrayList<Entry> e1 = new ArrayList<Entry>();
        ArrayList<ILineDataSet> sets = new ArrayList<ILineDataSet>();
        // Stays at topic 0 if none of the first numberOfTopics buttons is checked.
        int selected_index=0;
        try {
            for (int i = 0; i < numberOfTopics; i++) {
                RadioButton tempButton = (RadioButton) radioGroup.getChildAt(i);
                if (tempButton.isChecked()) {
                    selected_index = i;
                    break;
                }
            }
            // The stripped chunk is written back into text_array, so later calls see the cleaned
            // text.
            text_array[selected_index] = text_array[selected_index].replaceAll("]\\n","");
            // Clears any pie left in the second list, since it belonged to the data shown before.
            onNothingSelected();
            String[] topics_array = text_array[selected_index].split("_g_");
            topics_array[4] = topics_array[4].replace("_d_]","");
            String[] progress_date = topics_array[4].split("_d_");
            entries = new String[progress_date.length];
            for (int i = 0; i < progress_date.length; i++) {
                int pos;
                // Occurrence fields split on commas: 0 is the date as year-month-day, 1 the grade,
                // 2 the class average, 3 to 6 the counts per grade band, and 7 the type code,
                // where t1 picks the first label and anything else the second.
                String[] occurrences = progress_date[i].split(",");
                String[] date = occurrences[0].split("-");
                String type;
                if(occurrences[7].contentEquals("t1")){
                    type = "ΔΙΑΓΩΝΙΣΜΑ";
                }
                else type = "ΤΕΣΤ";
                // The Calendar month is zero-based, hence the minus one; getActualMaximum gives
                // that month's real length, including leap years.
                Calendar mycal = new GregorianCalendar(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));
                int daysInMonth = mycal.getActualMaximum(Calendar.DAY_OF_MONTH);
                // Months are shifted so month 9 maps to 0 and month 8 to 11, and the day then adds
                // a fraction of its month. Example: month 10, day 15 gives pos 1 and f = 1 + 15/31
                // ≈ 1.48; month 2 of a non-leap year, day 14, gives pos 5 and f = 5 + 14/28 = 5.5.
                pos = Integer.parseInt(date[1]);
                if (pos >= 9) {
                    pos = pos - 9;
                } else pos = pos + 3;
                float f = (pos + (Float.parseFloat(date[2]) / daysInMonth));
                // The x position is stored even for occurrences that get no grade point below.
                entries[i] = String.valueOf(f);
                // only add entries that have a grade
                if (!(occurrences[1].equals(""))) {
                    // The entry's data string is the text that onValueSelected shows when this
                    // point is tapped.
                    e1.add(new Entry(f, Float.parseFloat(occurrences[1]), "Ημερομηνία: " + date[2] + '/' + date[1] + '/' + date[0] + "\n" + "Τύπος: " + type + "\n" + "Βαθμός: " + occurrences[1] + "\n" + "Μ.Ο. Τάξης: " + occurrences[2]));
                }
            }
            // Creating the line graph.
            LineDataSet d1 = new LineDataSet(e1, topics_array[2]);
            d1.setLineWidth(2.5f);
            d1.setCircleRadius(5f);
            d1.setHighLightColor(Color.rgb(244, 117, 117));
            d1.setDrawValues(false);
            d1.setColor(ColorTemplate.COLORFUL_COLORS[3]);
            d1.setCircleColor(ColorTemplate.COLORFUL_COLORS[3]);
            // The second pass repeats the same x calculation, so each average point sits at the
            // same x as its grade point.
            ArrayList<Entry> e2 = new ArrayList<Entry>();
            for (int i = 0; i < progress_date.length; i++) {
                int pos;
                String[] occurrences = progress_date[i].split(",");
                String[] date = occurrences[0].split("-");
                String type;
                if (occurrences[7].contentEquals("t1")) {
                    type = "ΔΙΑΓΩΝΙΣΜΑ";
                } else type = "ΤΕΣΤ";
                Calendar mycal = new GregorianCalendar(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));
                int daysInMonth = mycal.getActualMaximum(Calendar.DAY_OF_MONTH);
                pos = Integer.parseInt(date[1]);
                if (pos >= 9) {
                    pos = pos - 9;
                } else pos = pos + 3;
                float f = (pos + (Float.parseFloat(date[2]) / daysInMonth));

                // An average with a grade gets the same text as the grade point; an average
                // without a grade gets text that opens with an absence note; with no average, no
                // point is added.
                if (!(occurrences[2].equals("")) && !(occurrences[1].equals(""))) {
                    e2.add(new Entry(f, Float.parseFloat(occurrences[2]), "Ημερομηνία: " + date[2] + '/' + date[1] + '/' + date[0] + "\n" + "Τύπος: " + type + "\n" + "Βαθμός: " + occurrences[1] + "\n" + "Μ.Ο. Τάξης: " + occurrences[2]));
                } else if (!(occurrences[2].equals("")) && occurrences[1].equals("")) {
                    e2.add(new Entry(f, Float.parseFloat(occurrences[2]), "O ΜΑΘΗΤΗΣ ΑΠΟΥΣΙΑΖΕ" + "\n" + "Ημερομηνία: " + date[2] + '/' + date[1] + '/' + date[0] + "\n" + "Τύπος: " + type + "\n" + "Μ.Ο. Τάξης: " + occurrences[2]));
                }
            }
            // This is the second dataset.
            LineDataSet d2 = new LineDataSet(e2, "Μέσος όρος τάξης");
            d2.enableDashedLine(10f, 10f, 0f);
            d2.setLineWidth(2.5f);
            d2.setCircleRadius(5f);
            d2.setHighLightColor(Color.rgb(244, 117, 117));
            d2.setColor(ColorTemplate.COLORFUL_COLORS[1]);
            d2.setCircleColor(ColorTemplate.COLORFUL_COLORS[1]);
            d2.setDrawValues(false);
            // Both sets are added only after all parsing is done, so a failure anywhere above
            // leaves sets empty.
            sets.add(d1);
            sets.add(d2);
        } catch (ArrayIndexOutOfBoundsException e){}
        return new LineData(sets);
    }

    /** generates a random ChartData object with just one DataSet    */
    private BarData generateDataBar(int cnt) {
        ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        // Twelve bars at x 0 to 11, with random whole-number heights from 30 to 99.
        for (int i = 0; i < 12; i++) {
            entries.add(new BarEntry(i, (int) (Math.random() * 70) + 30));
        }
        BarDataSet d = new BarDataSet(entries, "New DataSet " + cnt);
        d.setColors(ColorTemplate.COLORFUL_COLORS);
        d.setHighLightAlpha(255);
        BarData cd = new BarData(d);
        cd.setBarWidth(0.9f);
        return cd;
    }

    /** generates the pie chart data for the occurrence at the given x position    */
    private PieData generateDataPie(float cnt) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        int belowfourty=0;
        int fourtytosixty=0;
        int sixtytoeighty=0;
        int eightytohundred=0;
        int selected_index=0;
        try {
            // Picks the checked topic the same way as generateDataLine, staying at topic 0 if none
            // is checked.
            for (int i = 0; i < numberOfTopics; i++) {
                RadioButton tempButton = (RadioButton) radioGroup.getChildAt(i);
                if (tempButton.isChecked()) {
                    selected_index = i;
                    break;
                }
            }
            text_array[selected_index] = text_array[selected_index].replaceAll("]\\n","");
            String[] topics_array = text_array[selected_index].split("_g_");
            String[] progress_date = topics_array[4].split("_d_");
            for (int i = 0; i < progress_date.length; i++) {
                int pos;
                String[] occurrences = progress_date[i].split(",");
                String[] date = occurrences[0].split("-");
                Calendar mycal = new GregorianCalendar(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));
                int daysInMonth = mycal.getActualMaximum(Calendar.DAY_OF_MONTH);
                pos = Integer.parseInt(date[1]);
                if (pos >= 9) {
                    pos = pos - 9;
                } else pos = pos + 3;
                // Same x calculation as generateDataLine, so the x of a tapped point equals cnt
                // exactly and the exact float comparison finds its occurrence; two occurrences on
                // the same date share an x, and the first one wins.
                float f = (pos + (Float.parseFloat(date[2]) / daysInMonth));
                //compairing the number of entries that fall into each category.
                if (cnt == f) {
                    belowfourty = Integer.parseInt(occurrences[3]);
                    fourtytosixty = Integer.parseInt(occurrences[4]);
                    sixtytoeighty = Integer.parseInt(occurrences[5]);
                    eightytohundred = Integer.parseInt(occurrences[6]);
                    break;
                }
            }
        } catch (ArrayIndexOutOfBoundsException e){}
        // Bands with a zero count are left out, so the pie has no empty slices.
        if(belowfourty>0)
            entries.add(new PieEntry(belowfourty, Percentages[0]));
        if(fourtytosixty>0)
            entries.add(new PieEntry(fourtytosixty, Percentages[1]));
         if(sixtytoeighty>0)
              entries.add(new PieEntry(sixtytoeighty, Percentages[2]));
        if(eightytohundred>0)
              entries.add(new PieEntry(eightytohundred, Percentages[3]));
        PieDataSet d = new PieDataSet(entries, "ΣΥΝΟΛΙΚΑ\n ΤΑΞΗΣ");
        // space between slices
        d.setSliceSpace(2f);
        d.setColors(ColorTemplate.COLORFUL_COLORS);
        return new PieData(d);
    }
    void refreshFragment(){
        // Detaching and reattaching rebuilds the view: onDestroyView closes the controller, then
        // onViewCreated reopens it and recreates the buttons and chart with the back button
        // hidden.
        FragmentTransaction ftr = getFragmentManager().beginTransaction();
        ftr.detach(this).attach(this).commit();
    }

    void ShowInitialScreen(boolean show){
        // Passing true shows the chart list and the buttons but leaves the back button as it is;
        // only refreshFragment hides it again.
        if(show) {
            lv_graph.setVisibility(View.VISIBLE);
            radioGroup.setVisibility(View.VISIBLE);
        }else {
            lv_graph.setVisibility(View.GONE);
            radioGroup.setVisibility(View.GONE);
            buttonBack.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

        Log.i("VAL SELECTED",
                "Value: " + e.getY() + ", xIndex: " + e.getX()
                        + ", DataSet index: " + h.getDataSetIndex());
        // ignore repeated selections within a short interval
        int hole = 100; // milliseconds
        // A tap within 100 ms of the previous one is dropped but still moves lastClick, so a quick
        // burst of taps is ignored until a 100 ms gap.
        if (System.currentTimeMillis() - lastClick < hole) {
            lastClick = System.currentTimeMillis();
            return;
        }
        lastClick = System.currentTimeMillis();

        ShowInitialScreen(false);

        ListView lv_txt = (ListView) getView().findViewById(R.id.listViewText);
        ArrayList<String> detailList = new ArrayList<String>();
        listAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simplerow, detailList);
        // The entry's data is the text built in generateDataLine; it becomes the only row of the
        // text list.
        listAdapter.add(e.getData().toString());
        lv_txt.setAdapter(listAdapter);
        ListView lv = (ListView) getView().findViewById(R.id.listView2);
        ArrayList<ChartItem> list = new ArrayList<ChartItem>();
        String Title = "%";
        // The pie is looked up by the tapped point's x, which identifies its occurrence in the
        // checked topic.
        PieChartItem ci = new PieChartItem(generateDataPie(e.getX()), getActivity().getApplicationContext(),Title);
        list.add(ci);
        ChartDataAdapter cda = new ChartDataAdapter(getActivity(),list);
        lv.setAdapter(cda);
    }

    @Override
    public void onNothingSelected() {

        ListView lv = (ListView) getView().findViewById(R.id.listView2);
        // A count of 1 means the pie from onValueSelected is showing; an empty adapter removes it.
        if (lv.getCount() == 1) {
            ArrayList<ChartItem> list = new ArrayList<>();
            ChartDataAdapter cda = new ChartDataAdapter(getActivity(),list);
            lv.setAdapter(cda);
        }
    }

    @Override
    public void onDestroyView() {
        // Closes the controller opened in onViewCreated before the view is torn down.
        dbController.close();
        super.onDestroyView();
    }

    /**this method adds the data to the piechart.
     * depending which lapse has positive value it adds it to the pie chart.
     */
    private PieData generateDataPie() {
        // Unlike the overload that takes an x, this one lets every occurrence overwrite the four
        // counts, so the pie shows the counts from the last occurrence the loop reached.
        ArrayList<PieEntry> entries = new ArrayList<>();
        int belowfourty=0;
        int fourtytosixty=0;
        int sixtytoeighty=0;
        int eightytohundred=0;
        int selected_index=0;
        try {
            for (int i = 0; i < numberOfTopics; i++) {
                RadioButton tempButton = (RadioButton) radioGroup.getChildAt(i);
                if (tempButton.isChecked()) {
                    selected_index = i;
                    break;
                }
            }
            text_array[selected_index] = text_array[selected_index].replaceAll("]\\n","");
            String[] topics_array = text_array[selected_index].split("_g_");
            String[] progress_date = topics_array[4].split("_d_");
            for (int i = 0; i < progress_date.length; i++) {
                String[] occurrences = progress_date[i].split(",");
                belowfourty = Integer.parseInt(occurrences[3]);
                fourtytosixty = Integer.parseInt(occurrences[4]);
                sixtytoeighty = Integer.parseInt(occurrences[5]);
                eightytohundred = Integer.parseInt(occurrences[6]);
            }
        } catch (ArrayIndexOutOfBoundsException e){}
        if(belowfourty>0)
            entries.add(new PieEntry(belowfourty, Percentages[0]));
        if(fourtytosixty>0)
            entries.add(new PieEntry(fourtytosixty, Percentages[1]));
        if(sixtytoeighty>0)
            entries.add(new PieEntry(sixtytoeighty, Percentages[2]));
        if(eightytohundred>0)
            entries.add(new PieEntry(eightytohundred, Percentages[3]));
        PieDataSet d = new PieDataSet(entries, "ΣΥΝΟΛΙΚΑ\n ΤΑΞΗΣ");
        // space between slices
        d.setSliceSpace(2f);
        d.setColors(ColorTemplate.MATERIAL_COLORS);
        return new PieData(d);
    }
}
