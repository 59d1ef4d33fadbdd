/*
 * Stand-in for MaterialCalendarView 1.4.3 (served, but built on the pre-AndroidX support library,
 * see MaterialCalendarView.java): told when the user taps a day.
 */
package com.prolificinteractive.materialcalendarview;

public interface OnDateSelectedListener {

    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
