/*
 * Stand-in for MaterialCalendarView 1.4.3 (served, but built on the pre-AndroidX support library,
 * see MaterialCalendarView.java): the text of the title above the month.
 */
package com.prolificinteractive.materialcalendarview.format;

import com.prolificinteractive.materialcalendarview.CalendarDay;

public interface TitleFormatter {

    CharSequence format(CalendarDay day);
}
