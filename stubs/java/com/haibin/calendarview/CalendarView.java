// Stand-in for the CalendarView library (com.haibin.calendarview)
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * A month grid (Sunday first) under a header with the month and previous / next buttons. It
 * starts on today's month; tapping a day selects it and tells the listener; days given to
 * setSchemeDate get a dot in their scheme colour.
 */
public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        /**
         * This stub never calls onCalendarOutOfRange, because it sets no date range; the real
         * CalendarView calls it when a date outside its set range is picked.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    /**
     * This stub has no setter for this listener, so onYearChange is never called; the real
     * CalendarView reports year changes through setOnYearChangeListener.
     */
    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private static final int ACCENT = 0xFFF82E22;

    private final Map<String, Calendar> mSchemes = new HashMap<>();
    private final TextView mTitle;
    private final LinearLayout mGrid;
    private final float mDensity;
    private OnCalendarSelectListener mListener;
    private int mShownYear, mShownMonth;
    private int mSelYear, mSelMonth, mSelDay;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mDensity = getResources().getDisplayMetrics().density;
        mShownYear = mSelYear = getCurYear();
        mShownMonth = mSelMonth = getCurMonth();
        mSelDay = getCurDay();

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView prev = text("‹", 22, 0xFF666666);
        mTitle = text("", 16, 0xFF333333);
        TextView next = text("›", 22, 0xFF666666);
        int pad = (int) (12 * mDensity);
        prev.setPadding(pad * 2, pad / 2, pad * 2, pad / 2);
        next.setPadding(pad * 2, pad / 2, pad * 2, pad / 2);
        header.addView(prev);
        header.addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(next);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(-1);
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(1);
            }
        });

        LinearLayout weekRow = new LinearLayout(context);
        // The week row here is always Sunday first, with fixed Chinese day names; the real
        // CalendarView lets the week start be changed.
        String[] names = {"日", "一", "二", "三", "四", "五", "六"};
        for (String name : names) {
            weekRow.addView(text(name, 13, 0xFF999999), new LayoutParams(0, (int) (28 * mDensity), 1));
        }
        addView(weekRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mGrid = new LinearLayout(context);
        mGrid.setOrientation(VERTICAL);
        addView(mGrid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showMonth();
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mListener = listener;
    }

    /** Replaces the marked days; the keys are Calendar.toString(). */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes.clear();
        if (schemes != null) {
            mSchemes.putAll(schemes);
        }
        showMonth();
    }

    private void moveMonth(int delta) {
        int index = mShownYear * 12 + mShownMonth - 1 + delta;
        mShownYear = index / 12;
        mShownMonth = index % 12 + 1;
        showMonth();
    }

    private void showMonth() {
        mTitle.setText(mShownYear + "年" + mShownMonth + "月");
        mGrid.removeAllViews();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mShownYear, mShownMonth - 1, 1);
        int offset = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        int rows = (offset + days + 6) / 7;
        boolean thisMonth = mShownYear == getCurYear() && mShownMonth == getCurMonth();
        for (int r = 0; r < rows; r++) {
            LinearLayout row = new LinearLayout(getContext());
            for (int col = 0; col < 7; col++) {
                final int day = r * 7 + col - offset + 1;
                DayCell cell = new DayCell(getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(15);
                if (day >= 1 && day <= days) {
                    cell.setText(String.valueOf(day));
                    cell.chosen = mShownYear == mSelYear && mShownMonth == mSelMonth && day == mSelDay;
                    Calendar marked = mSchemes.get(day(mShownYear, mShownMonth, day).toString());
                    cell.markColor = marked == null ? 0 : (marked.schemeColor == 0 ? ACCENT : marked.schemeColor);
                    cell.setTextColor(cell.chosen ? 0xFFFFFFFF : thisMonth && day == getCurDay() ? ACCENT : 0xFF333333);
                    cell.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            select(day);
                        }
                    });
                }
                row.addView(cell, new LayoutParams(0, (int) (44 * mDensity), 1));
            }
            mGrid.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void select(int day) {
        mSelYear = mShownYear;
        mSelMonth = mShownMonth;
        mSelDay = day;
        showMonth();
        if (mListener != null) {
            Calendar selected = day(mSelYear, mSelMonth, mSelDay);
            Calendar marked = mSchemes.get(selected.toString());
            if (marked != null) {
                selected.scheme = marked.scheme;
                selected.schemeColor = marked.schemeColor;
                selected.schemes = marked.schemes;
            }
            // Here onCalendarSelect is called only for a tap, always with isClick true, and only
            // for days of the shown month.
            mListener.onCalendarSelect(selected, true);
        }
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        calendar.week = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        return calendar;
    }

    private TextView text(String s, int sp, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(s);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /** A day number, drawn on a filled circle when selected, with a dot below when marked. */
    private static class DayCell extends TextView {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boolean chosen;
        int markColor;

        DayCell(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float d = getResources().getDisplayMetrics().density;
            float cx = getWidth() / 2f;
            if (chosen) {
                paint.setColor(ACCENT);
                canvas.drawCircle(cx, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f - 3 * d, paint);
            }
            super.onDraw(canvas);
            if (markColor != 0) {
                paint.setColor(chosen ? 0xFFFFFFFF : markColor);
                canvas.drawCircle(cx, getHeight() - 7 * d, 2.5f * d, paint);
            }
        }
    }
}
