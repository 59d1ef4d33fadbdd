/*
 * Stand-in for MaterialCalendarView 1.4.3. The served AAR is built on the pre-AndroidX support
 * library (its pager is android.support.v4.view.ViewPager), which cannot sit beside AndroidX here:
 * support-v4 25.1.1, which it names, is not served, and a served support-compat (28.0.0) repeats
 * 11 classes and 91 resource names of androidx.core 1.6.0.
 * This is a LinearLayout showing one month: a title from the TitleFormatter between arrows that
 * page the months, the week day names, and six weeks of day cells. Selected days get a circle in
 * the theme's accent colour, over the background drawable of each decorator that takes the day.
 * A tap selects the day alone (or clears it, if it was selected) and tells the
 * OnDateSelectedListener. Days of the neighbouring months are dimmed and take taps only after
 * setAllowClickDaysOutsideCurrentMonth(true). No mcv_* XML attributes are read.
 */
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.format.TitleFormatter;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MaterialCalendarView extends LinearLayout {

    private static final int DEFAULT_TILE_SIZE_DP = 44;

    private TextView title;
    private final TextView[] weekDayLabels = new TextView[7];
    private final TextView[] cells = new TextView[42];
    private final CalendarDay[] cellDays = new CalendarDay[42];

    private final List<CalendarDay> selectedDates = new ArrayList<>();
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private CalendarDay currentMonth;
    private TitleFormatter titleFormatter;
    private int tileWidth;
    private int tileHeight;
    private int selectionColor;
    private boolean allowClickDaysOutsideCurrentMonth;
    private OnDateSelectedListener onDateSelectedListener;
    private OnMonthChangedListener onMonthChangedListener;

    public MaterialCalendarView(Context context) {
        super(context);
        init();
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaterialCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        tileWidth = tileHeight = Math.round(DEFAULT_TILE_SIZE_DP * getResources().getDisplayMetrics().density);
        TypedArray attrs = getContext().obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        selectionColor = attrs.getColor(0, 0xFF808080);
        attrs.recycle();

        LinearLayout topbar = new LinearLayout(getContext());
        topbar.setGravity(Gravity.CENTER_VERTICAL);
        topbar.addView(arrow("\u2039", -1));
        title = new TextView(getContext());
        title.setGravity(Gravity.CENTER);
        topbar.addView(title, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        topbar.addView(arrow("\u203A", 1));
        addView(topbar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout weekDays = new LinearLayout(getContext());
        weekDays.setGravity(Gravity.CENTER_HORIZONTAL);
        String[] names = new DateFormatSymbols().getShortWeekdays();
        int firstDayOfWeek = Calendar.getInstance().getFirstDayOfWeek();
        for (int i = 0; i < weekDayLabels.length; i++) {
            weekDayLabels[i] = new TextView(getContext());
            weekDayLabels[i].setGravity(Gravity.CENTER);
            weekDayLabels[i].setText(names[(firstDayOfWeek - 1 + i) % 7 + 1]);
            weekDays.addView(weekDayLabels[i]);
        }
        addView(weekDays);

        for (int week = 0; week < 6; week++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_HORIZONTAL);
            for (int weekDay = 0; weekDay < 7; weekDay++) {
                final int index = week * 7 + weekDay;
                cells[index] = new TextView(getContext());
                cells[index].setGravity(Gravity.CENTER);
                cells[index].setOnClickListener(view -> onDayClicked(index));
                row.addView(cells[index]);
            }
            addView(row);
        }
        applyTileSize();

        Calendar today = Calendar.getInstance();
        currentMonth = CalendarDay.from(today.get(Calendar.YEAR), today.get(Calendar.MONTH), 1);
        refresh();
    }

    private TextView arrow(String text, int monthOffset) {
        TextView arrow = new TextView(getContext());
        arrow.setText(text);
        arrow.setGravity(Gravity.CENTER);
        arrow.setTextSize(24);
        arrow.setMinWidth(tileWidth);
        arrow.setOnClickListener(view -> {
            Calendar calendar = currentMonth.getCalendar();
            calendar.add(Calendar.MONTH, monthOffset);
            setCurrentDate(CalendarDay.from(calendar));
        });
        return arrow;
    }

    private void applyTileSize() {
        for (TextView label : weekDayLabels) {
            label.setLayoutParams(new LayoutParams(tileWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        for (TextView cell : cells) {
            cell.setLayoutParams(new LayoutParams(tileWidth, tileHeight));
        }
    }

    /**
     * Shows the current month again, with the selection and the decorators as they are now.
     */
    private void refresh() {
        title.setText(titleFormatter != null
                ? titleFormatter.format(currentMonth)
                : new SimpleDateFormat("LLLL yyyy", Locale.getDefault()).format(currentMonth.getDate()));

        Calendar calendar = currentMonth.getCalendar();
        int daysBefore = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -daysBefore);
        for (int i = 0; i < cells.length; i++) {
            CalendarDay day = CalendarDay.from(calendar);
            cellDays[i] = day;
            cells[i].setText(String.valueOf(day.getDay()));
            cells[i].setAlpha(day.getMonth() == currentMonth.getMonth() ? 1f : 0.4f);

            DayViewFacade facade = new DayViewFacade();
            for (DayViewDecorator decorator : decorators) {
                if (decorator.shouldDecorate(day)) {
                    decorator.decorate(facade);
                }
            }
            Drawable background = facade.getBackgroundDrawable();
            if (selectedDates.contains(day)) {
                Drawable circle = new CircleDrawable(selectionColor);
                background = background == null ? circle : new LayerDrawable(new Drawable[]{background, circle});
            }
            cells[i].setBackground(background);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    private void onDayClicked(int index) {
        CalendarDay day = cellDays[index];
        boolean inCurrentMonth = day.getMonth() == currentMonth.getMonth();
        if (!inCurrentMonth && !allowClickDaysOutsideCurrentMonth) {
            return;
        }
        boolean selected = !selectedDates.contains(day);
        selectedDates.clear();
        if (selected) {
            selectedDates.add(day);
        }
        if (inCurrentMonth) {
            refresh();
        } else {
            setCurrentDate(day);
        }
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(this, day, selected);
        }
    }

    /**
     * Shows the month of the given day. The OnMonthChangedListener is told if that is another
     * month than the one shown.
     */
    public void setCurrentDate(CalendarDay day) {
        // A null day throws a NullPointerException here, unlike the library's setCurrentDate,
        // which returns without changing the shown month.
        CalendarDay month = CalendarDay.from(day.getYear(), day.getMonth(), 1);
        boolean changed = !month.equals(currentMonth);
        currentMonth = month;
        refresh();
        if (changed && onMonthChangedListener != null) {
            onMonthChangedListener.onMonthChanged(this, month);
        }
    }

    /**
     * Selects every day from first to last, both included, in place of the selection before.
     */
    public void selectRange(CalendarDay first, CalendarDay last) {
        selectedDates.clear();
        Calendar calendar = (first.isAfter(last) ? last : first).getCalendar();
        CalendarDay end = first.isAfter(last) ? first : last;
        CalendarDay day = CalendarDay.from(calendar);
        while (!day.isAfter(end)) {
            selectedDates.add(day);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            day = CalendarDay.from(calendar);
        }
        refresh();
    }

    public void setDateSelected(CalendarDay day, boolean selected) {
        if (!selected) {
            selectedDates.remove(day);
        } else if (!selectedDates.contains(day)) {
            selectedDates.add(day);
        }
        refresh();
    }

    public void clearSelection() {
        selectedDates.clear();
        refresh();
    }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        refresh();
    }

    /**
     * Asks every decorator again which days it takes.
     */
    public void invalidateDecorators() {
        refresh();
    }

    public void setTitleFormatter(TitleFormatter titleFormatter) {
        this.titleFormatter = titleFormatter;
        refresh();
    }

    public int getTileHeight() {
        return tileHeight;
    }

    /**
     * @param tileHeight in pixels
     */
    public void setTileHeight(int tileHeight) {
        this.tileHeight = tileHeight;
        applyTileSize();
    }

    /**
     * @param tileWidth in pixels
     */
    public void setTileWidth(int tileWidth) {
        this.tileWidth = tileWidth;
        applyTileSize();
    }

    public void setAllowClickDaysOutsideCurrentMonth(boolean enabled) {
        allowClickDaysOutsideCurrentMonth = enabled;
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        onDateSelectedListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        onMonthChangedListener = listener;
    }

    /**
     * The selection mark: a filled circle as large as the cell's shorter side allows.
     */
    private static class CircleDrawable extends Drawable {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        CircleDrawable(int color) {
            paint.setColor(color);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(),
                    Math.min(bounds.width(), bounds.height()) / 2f, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
