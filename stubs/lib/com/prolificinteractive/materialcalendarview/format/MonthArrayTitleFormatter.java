/*
 * Stand-in for MaterialCalendarView 1.4.3 (served, but built on the pre-AndroidX support library,
 * see MaterialCalendarView.java): a title made of the month's label, from the given twelve, and
 * the year.
 */
package com.prolificinteractive.materialcalendarview.format;

import com.prolificinteractive.materialcalendarview.CalendarDay;

public class MonthArrayTitleFormatter implements TitleFormatter {

    private final CharSequence[] monthLabels;

    public MonthArrayTitleFormatter(CharSequence[] monthLabels) {
        // The library rejects null or under twelve labels; this doesn't.
        this.monthLabels = monthLabels;
    }

    @Override
    public CharSequence format(CalendarDay day) {
        return monthLabels[day.getMonth()] + " " + day.getYear();
    }
}
