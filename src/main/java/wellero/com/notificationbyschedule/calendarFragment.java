package wellero.com.notificationbyschedule;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alamkanak.weekview.MonthLoader;
import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link calendarFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class calendarFragment extends Fragment {

    private WeekView mWeekView;
    private SQLController dbController;
    int totalNumber;

    /**
     * Called immediately after {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     *
     * @param view               The View returned by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        dbController = new SQLController(getActivity());
        dbController.open();
        // Reading the column acts as the presence test: if there is no row, or the cursor is not
        // positioned on one, the call throws and the catch installs an empty month loader instead.
        Cursor cursor = dbController.fetch_schedule();
        try {
            cursor.getString(cursor.getColumnIndex("schedule_topics"));
            cursor.close();
            mWeekView = (WeekView) getView().findViewById(R.id.weekView);
            setupWeekview();

            Calendar now = Calendar.getInstance();
            now.getFirstDayOfWeek();
            mWeekView.goToDate(now);
            // Opens scrolled to 15:00 on today's date.
            mWeekView.goToHour(15);
            mWeekView.setNumberOfVisibleDays(6);
        } catch (Exception e) {
            if (cursor != null) cursor.close();
            // Get a reference for the week view in the layout.
            mWeekView = (WeekView) getView().findViewById(R.id.weekView);

            // The week view has infinite scrolling horizontally. We have to provide the events of a
            // month every time the month changes on the week view.
            mWeekView.setMonthChangeListener(new MonthLoader.MonthChangeListener() {
                @Override
                public List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth) {

                    // No schedule stored, so show no events.
                    return new ArrayList<WeekViewEvent>();
                }
            });
        }
    }

    /**
     * Loader that rebuilds events from the stored schedule for every month the view asks for;
     * returns an empty list if parsing fails anywhere.
     */
    private void setupWeekview() {
        if (mWeekView != null) {

            // The week view has infinite scrolling horizontally. We have to provide the events of a
            // month every time the month changes on the week view.
            mWeekView.setMonthChangeListener(new MonthLoader.MonthChangeListener() {
                @Override
                public List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth) {
                    // Populate the week view with the stored schedule.
                    List<WeekViewEvent> events = new ArrayList<>();
                    Cursor cursor = dbController.fetch_schedule();
                    try {
                        String text = cursor.getString(cursor.getColumnIndex("schedule_topics"));
                        // Topics are separated by "],"; each topic is "a_g_b_g_c_g_d[occurrences]"
                        // with occurrences separated by "===" and each shaped
                        // "Day_d_HH:MM_d_HH:MM_d_location".
                        String[] text_array = text.split("],");
                        int numberOfTopics = text_array.length;
                        totalNumber = cursor.getCount();
                        cursor.close();
                        int index = 1;
                        for (int j = 0; j < numberOfTopics; j++) {
                            String[] occurrence = text_array[j].split("===");
                            int numberOfOccurrences = occurrence.length;
                            // The last topic keeps its trailing "]" unsplit, so one fewer
                            // occurrence is read from it.
                            if (j == numberOfTopics - 1)
                                numberOfOccurrences--;
                            String[] classDetailsArr = occurrence[0].substring(0, occurrence[0].indexOf('[')).split("_g_");
                            // A topic whose "[" is the last character has no occurrences and adds
                            // no events.
                            if (occurrence[0].indexOf('[') + 1 != occurrence[0].length()) {
                                // Strips the header and the last character from the first
                                // occurrence so it parses like the others.
                                occurrence[0] = occurrence[0].substring(occurrence[0].indexOf('[') + 1, occurrence[0].length() - 1);
                                for (int k = 0; k < numberOfOccurrences; k++) {
                                    String[] str2check = occurrence[k].split("_d_");

                                    // The occurrence repeats in every week of the month; weeks 0 to 6 of
                                    // the month reach each of its days.
                                    for (int week = 0; week <= 6; week++) {
                                        Calendar startTime = Calendar.getInstance();

                                        // Hours and minutes are read from fixed positions 0-1 and 3-4,
                                        // so times must be zero-padded "HH:MM".
                                        startTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(str2check[1].substring(0, 2)));
                                        startTime.set(Calendar.MINUTE, Integer.parseInt(str2check[1].substring(3, 5)));
                                        // WeekView months are 1-based while Calendar.MONTH is 0-based,
                                        // hence the minus one.
                                        startTime.set(Calendar.MONTH, newMonth - 1);
                                        startTime.set(Calendar.YEAR, newYear);
                                        // Offsets are added to the Monday of this week of the month: a
                                        // "Mon" event falls on that Monday, "Tue" on the day after, and
                                        // so on; an unknown day name leaves it on Monday.
                                        startTime.set(Calendar.WEEK_OF_MONTH, week);
                                        startTime.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                                        if (str2check[0].equals("Mon")) {
                                            startTime.add(Calendar.DATE, 0);
                                        } else if (str2check[0].equals("Tue")) {
                                            startTime.add(Calendar.DATE, 1);
                                        } else if (str2check[0].equals("Wed")) {
                                            startTime.add(Calendar.DATE, 2);
                                        } else if (str2check[0].equals("Thu")) {
                                            startTime.add(Calendar.DATE, 3);
                                        } else if (str2check[0].equals("Fri")) {
                                            startTime.add(Calendar.DATE, 4);
                                        } else if (str2check[0].equals("Sat")) {
                                            startTime.add(Calendar.DATE, 5);
                                        } else if (str2check[0].equals("Sun")) {
                                            startTime.add(Calendar.DATE, 6);
                                        }
                                        // A day outside the month comes with that month's events.
                                        if (startTime.get(Calendar.MONTH) != newMonth - 1)
                                            continue;
                                        // End time is cloned from the adjusted start so it keeps the
                                        // same day before its own hour and minute are set.
                                        Calendar endTime = (Calendar) startTime.clone();
                                        endTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(str2check[2].substring(0, 2)));
                                        endTime.set(Calendar.MINUTE, Integer.parseInt(str2check[2].substring(3, 5)));
                                        WeekViewEvent event = new WeekViewEvent(index, classDetailsArr[2], str2check[0] + "|" + str2check[1], str2check[3], classDetailsArr[1], classDetailsArr[3], startTime, endTime);
                                        // Colour follows topic position: the first five topics get
                                        // distinct colours, every later topic shares colorPrimaryDark.
                                        if (j == 0)
                                            event.setColor(getResources().getColor(R.color.colorPrimary));
                                        else if (j == 1)
                                            event.setColor(getResources().getColor(R.color.colorGreen));
                                        else if (j == 2)
                                            event.setColor(getResources().getColor(R.color.colorYellow));
                                        else if (j == 3)
                                            event.setColor(getResources().getColor(R.color.colorBlue));
                                        else if (j == 4)
                                            event.setColor(getResources().getColor(R.color.colorAccent));
                                        else
                                            event.setColor(getResources().getColor(R.color.colorPrimaryDark));
                                        events.add(event);
                                        index++;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any parse failure discards every event for this month; the cursor may
                        // already be closed at this point.
                        events = new ArrayList<>();
                        if (cursor != null) cursor.close();

                    }
                    return events;
                }
            });
            // Show the event details when an event is clicked.
            mWeekView.setOnEventClickListener(new WeekView.EventClickListener() {
                @Override
                public void onEventClick(WeekViewEvent event, RectF eventRect) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle(event.getName());
                    String eventInfo = event.getDetails();

                    builder.setMessage("Τμήμα: " + event.getmClass() + "\r\n" +
                            "Τάξη: " + event.getGrade() + "\r\n" +
                            "Αίθουσα: " + event.getLocation());
                    builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    builder.create().show();

                }
            });

            // Set long press listener for events.
            mWeekView.setEventLongPressListener(new WeekView.EventLongPressListener() {
                @Override
                public void onEventLongPress(WeekViewEvent event, RectF eventRect) {
                }
            });
        }
    }

    private static final String ARG_PARAM1 = "param1";
    /**
     * The key differs from absenceFragment's, but newInstance and onCreate both use this constant,
     * so it round-trips.
     */
    private static final String ARG_PARAM2 = "paranm2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public calendarFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment calendarFragment.
     */
    public static calendarFragment newInstance(String param1, String param2) {
        calendarFragment fragment = new calendarFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_calendar, container, false);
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
