// Stand-in for the CalendarView library (com.haibin.calendarview)
package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One day of the calendar with its marks. toString() is the yyyyMMdd key of setSchemeDate.
 */
public class Calendar {

    /** One mark of a day. */
    public static class Scheme {
        public Scheme() {
        }
    }

    private int year;
    private int month;
    private int day;
    /** Day of the week, 0 = Sunday ... 6 = Saturday. */
    int week;
    String scheme;
    int schemeColor;
    List<Scheme> schemes;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getWeek() {
        return week;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public void addScheme(Scheme scheme) {
        if (schemes == null) {
            schemes = new ArrayList<>();
        }
        schemes.add(scheme);
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }
}
