/*
 * Stand-in for MaterialCalendarView 1.4.3 (served, but built on the pre-AndroidX support library,
 * see MaterialCalendarView.java): decides which days get decorated, and how.
 */
package com.prolificinteractive.materialcalendarview;

public interface DayViewDecorator {

    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade facade);
}
