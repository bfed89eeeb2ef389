/*
 * Stand-in for the app's modified copy of android-week-view's WeekViewEvent: the served library's
 * own class lacks the details, class and grade the app gives its events, so the build leaves that
 * class out and uses this one with the served WeekView.
 */
package com.alamkanak.weekview;

import java.util.Calendar;

public class WeekViewEvent {

    private long mId;
    private String mName;
    private String mDetails;
    private String mLocation;
    private String mClass;
    private String mGrade;
    private Calendar mStartTime;
    private Calendar mEndTime;
    private int mColor;

    public WeekViewEvent(long id, String name, String details, String location, String mClass, String grade, Calendar startTime, Calendar endTime) {
        this(id, name, location, startTime, endTime);
        this.mDetails = details;
        this.mClass = mClass;
        this.mGrade = grade;
    }

    public WeekViewEvent(long id, String name, String location, Calendar startTime, Calendar endTime) {
        this(id, name, startTime, endTime);
        this.mLocation = location;
    }

    public WeekViewEvent(long id, String name, Calendar startTime, Calendar endTime) {
        this.mId = id;
        this.mName = name;
        this.mStartTime = startTime;
        this.mEndTime = endTime;
    }

    public long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getDetails() {
        return mDetails;
    }

    public String getLocation() {
        return mLocation;
    }

    public String getmClass() {
        return mClass;
    }

    public String getGrade() {
        return mGrade;
    }

    public Calendar getStartTime() {
        return mStartTime;
    }

    public Calendar getEndTime() {
        return mEndTime;
    }

    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
    }
}
