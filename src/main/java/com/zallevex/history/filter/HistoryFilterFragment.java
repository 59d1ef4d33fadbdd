/*
 * Implements a history filter screen: the user picks a date range on a calendar or by typing into
 * two date fields, toggles transaction types, and then applies, resets or discards the changes.
 * All edits go to a working HistoryFilter built from the host's filter in onAttach, and the host's
 * filter is replaced only on apply, reset or submit. Each edit path (calendar tap, typed date,
 * type toggle) changes the working filter and then refreshes derived state: the calendar
 * selection, the text fields, the changed flag and the apply button. The filterChanged flag, set
 * by comparing the working filter with the host's, decides whether leaving the screen first asks
 * to apply. Results and navigation go to whichever parent fragment or activity implements
 * HistoryFilterListener.
 */
package com.zallevex.history.filter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zallevex.R;
import com.zallevex.app.BaseCounterActivity;
import com.zallevex.databinding.CalendarFormBinding;
import com.zallevex.callback.HistoryFilter;
import com.zallevex.callback.HistoryFilterHolder;
import com.zallevex.callback.HistoryLoader;
import com.zallevex.model.HistoryItem;
import com.zallevex.model.TransactionType;
import com.zallevex.util.BackPressDispatcher;
import com.zallevex.util.BackPressListener;
import com.zallevex.util.DateValidator;
import com.zallevex.util.DeviceInfo;
import com.zallevex.util.KeyboardUtils;
import com.zallevex.util.ScreenUtils;
import com.zallevex.util.SimpleTextWatcher;
import com.zallevex.util.ThemeUtils;
import com.zallevex.util.ViewStateUtils;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.format.MonthArrayTitleFormatter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lifecycle order matters: onAttach must run first so filterModel exists before onCreateView reads
 * it. onCreate binds the listener and navigator and loads colors that the styling methods use
 * later.
 */
public class HistoryFilterFragment extends BaseCounterActivity implements BackPressListener {

    public static final String LOG_TAG = HistoryFilterFragment.class.toString();
    /**
     * Working copy of the filter that every edit mutates; the calendar decorators read it live
     * each time they are invalidated.
     */
    private HistoryFilter filterModel;
    /**
     * True while filterModel differs from the host's filter; it drives the apply-on-back dialog
     * and keeps the apply button enabled.
     */
    private boolean filterChanged = false;
    /**
     * Non-lenient short date format in the device locale; it both parses typed dates and formats
     * dates back into the fields, so the two stay round-trippable.
     */
    private DateFormat dateFormat;

    private int selectedColor, secondaryColor, primaryColor;

    /**
     * Cutoff date set in onCreateView; any typed date that parses to something before it has its
     * year replaced by the current year.
     */
    private Date minDate;
    private HistoryFilterHolder historyHost;
    private HistoryFilterListener filterListener;
    private BackPressDispatcher navigator;
    private CalendarFormBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must implement HistoryFilterHolder; otherwise attaching fails at once with a
        // RuntimeException, not later with a null host.
        if (context instanceof HistoryFilterHolder) {
            historyHost = (HistoryFilterHolder) context;
            // The screen works on a new HistoryFilter built from the host's filter, and
            // updateChangedState later compares the two with equals.
            filterModel = new HistoryFilter(historyHost.getFilter());
        } else {
            throw new RuntimeException(context.getClass().getName() + " must implement "
                    + HistoryFilterHolder.class.getName() + " interface");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent fragment takes priority over the activity, and whichever implements
        // HistoryFilterListener is also cast to BackPressDispatcher. If neither implements it,
        // both stay null and onBackRequested falls back to popping the back stack.
        if (getParentFragment() instanceof HistoryFilterListener) {
            filterListener = (HistoryFilterListener) getParentFragment();
            navigator = (BackPressDispatcher) getParentFragment();
        } else if (getActivity() instanceof HistoryFilterListener) {
            filterListener = (HistoryFilterListener) getActivity();
            navigator = (BackPressDispatcher) getActivity();
        }
        initDateFormat();
        loadColors();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_history_filter, container, false);

        // The cutoff is parsed from a fixed literal in a fixed pattern, so it does not depend on
        // the device locale the way dateFormat does.
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        try {
            minDate = formatter.parse("2000/11/27");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        binding.toolbar.setButtonBackClickListener(this::onBackClick);

        if (getContext() != null)
            binding.toolbar.setOptionalDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_clear_button));
        binding.toolbar.setButtonOptionalClickListener(this::onOptionalClick);

        binding.leftContainer.setOnClickListener(this::onAddMoneyClick);
        binding.centerContainer.setOnClickListener(this::onExchangeClick);
        binding.rightContainer.setOnClickListener(this::onOutgoingClick);

        // On this device branch the date fields switch to plain text input, each gets a watcher
        // that trims invalid text, and both share a filter that limits the characters allowed.
        if (DeviceInfo.isSamsung()) {
            binding.startField.setInputType(InputType.TYPE_CLASS_TEXT);
            binding.startField.addTextChangedListener(fromWatcher);

            binding.endField.setInputType(InputType.TYPE_CLASS_TEXT);
            binding.endField.addTextChangedListener(toWatcher);

            // whitespace and letters are rejected, other non-digits unless they are the locale's date separator
            InputFilter filter = (source, start, end, dest, dstart, dend) -> {
                // A single bad character rejects the whole inserted chunk, because returning an
                // empty string drops it and returning null keeps the source as typed. With
                // separator "/", typing "12/" is accepted but "12-" is rejected. If no separator
                // is found, every non-letter, non-whitespace symbol passes.
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (Character.isWhitespace(c) || Character.isLetter(c) ||
                            !Character.isDigit(c) && findDateSeparator() != null &&
                            c != findDateSeparator().charAt(0))
                        return "";
                }
                return null;
            };

            binding.startField.setFilters(new InputFilter[]{filter});
            binding.endField.setFilters(new InputFilter[]{filter});
        }

        binding.startField.setOnEditorActionListener(this::onFromEditorAction);
        binding.endField.setOnEditorActionListener(this::onToEditorAction);
        binding.submitButton.setOnClickListener(this::onClearClick);
        binding.startField.setOnFocusChangeListener(this::onFromFocusChanged);


        binding.endField.setOnFocusChangeListener(this::onToFocusChanged);
        // The flag is reset before the initial refresh so a recreated view starts out unchanged.
        // setupCalendar must run before updateCalendarSelection so the decorators and date
        // listener exist when the first selection is drawn.
        filterChanged = false;
        setupCalendar();
        updateCalendarSelection();
        updateTypeTints();
        updateInputs();

        updateApplyButton();
        return binding.getRoot();
    }

    // drops the last typed character while the text is not a valid date input
    private SimpleTextWatcher fromWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            DateValidator validator = new DateValidator();
            if(!validator.matchesDate(s.toString())) {

                String str = binding.startField.getText().toString();
                int length = str.length();
                if (length - 1 >= 0) {
                    String result = str.substring(0, length - 1);

                    binding.startField.setText(result);
                    try {
                        binding.startField.setSelection(length - 1);
                    } catch (IndexOutOfBoundsException exception) {
                        exception.printStackTrace();
                    }
                }

            }
        }
    };

    /**
     * Same trimming loop as fromWatcher, applied to the end field.
     */
    private SimpleTextWatcher toWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            DateValidator validator = new DateValidator();
            if(!validator.matchesDate(s.toString())) {

                String str = binding.endField.getText().toString();
                int length = str.length();
                if (length - 1 >= 0) {

                    String result = str.substring(0, length - 1);

                    binding.endField.setText(result);
                    try {
                        binding.endField.setSelection(length - 1);
                    } catch (IndexOutOfBoundsException exception) {
                        exception.printStackTrace();
                    }
                }

            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // onPause removes the watchers, so they are added again here.
        if (DeviceInfo.isSamsung()) {
            // Removing before adding keeps each watcher registered at most once, so every edit
            // triggers it a single time.
            binding.startField.removeTextChangedListener(fromWatcher);
            binding.startField.addTextChangedListener(fromWatcher);
            binding.endField.removeTextChangedListener(toWatcher);
            binding.endField.addTextChangedListener(toWatcher);
        }
    }

    @Override
    public void onPause() {
        // isAdded guards the binding access when the fragment is no longer attached. Clearing
        // focus also hides the keyboard before the screen goes away.
        if (isAdded()) {
            binding.startField.removeTextChangedListener(fromWatcher);
            binding.endField.removeTextChangedListener(toWatcher);
        }

        clearEditorFocus();

        super.onPause();
    }

    @Override
    public void onDetach() {
        // Dropping the host reference makes the null-checked apply and reset paths skip pushing
        // the filter after detach.
        historyHost = null;
        super.onDetach();
    }

    private void initDateFormat() {
        dateFormat = SimpleDateFormat.getDateInstance(DateFormat.SHORT);
        // Non-lenient parsing throws ParseException on out-of-range parts such as month 13, so the
        // catch in applyFromInput and applyToInput restores the field.
        dateFormat.setLenient(false);
    }

    /**
     * Commits the typed start date. The new date and the existing end are ordered, so a start
     * typed after the end swaps the roles. If they are more than 31 days apart, the left date is
     * pulled to 31 days before the right one: a start typed 40 days before the end becomes exactly
     * 31 days before it. With no end yet, both ends are set to the typed date, giving a one-day
     * range. On a parse failure the field is rewritten from the model.
     */
    private void applyFromInput() {

        try {
            Date parsed = dateFormat.parse(binding.startField.getText().toString());

            Date currentMax = filterModel.getDateTo();

            // dates before minDate are moved to the current year
            if(parsed.before(minDate)) {
                Calendar calendarNewDate = Calendar.getInstance();
                Date currentDate = new Date();
                calendarNewDate.setTime(currentDate);
                Calendar calendarParsed = Calendar.getInstance();
                calendarParsed.setTime(parsed);
                calendarParsed.set(Calendar.YEAR, calendarNewDate.get(Calendar.YEAR));
                parsed = calendarParsed.getTime();
            }

            if (currentMax != null) {

                Date leftDate;
                Date rightDate;

                if (currentMax.after(parsed)) {
                    leftDate = parsed;
                    rightDate = currentMax;
                } else {
                    leftDate = currentMax;
                    rightDate = parsed;
                }

                // Clamping keeps the right date fixed and moves only the left date, whichever
                // field was typed.
                if(isRangeTooLong(leftDate, rightDate)) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(rightDate);
                    calendar.add(Calendar.DAY_OF_YEAR, -31);
                    leftDate = calendar.getTime();
                }

                filterModel.setDateFrom(leftDate);
                filterModel.setDateTo(rightDate);
            } else {
                filterModel.setDateFrom(parsed);
                filterModel.setDateTo(parsed);
            }

            updateChangedState();
            updateApplyButton();
            updateCalendarSelection();
            updateInputs();

        } catch (ParseException ignored) {
            updateFromField();
        }
    }


    /**
     * Mirror of applyFromInput for the end field. The typed date is ordered against the current
     * start, clamped to at most 31 days ending at the later date, and becomes a one-day range when
     * no start exists yet.
     */
    private void applyToInput() {
        try {
            Date parsed = dateFormat.parse(binding.endField.getText().toString());
            Date currentMin = filterModel.getDateFrom();

            // dates before minDate are moved to the current year
            if(parsed.before(minDate)) {
                Calendar calendarNewDate = Calendar.getInstance();
                Date currentDate = new Date();
                calendarNewDate.setTime(currentDate);
                Calendar calendarParsed = Calendar.getInstance();
                calendarParsed.setTime(parsed);
                calendarParsed.set(Calendar.YEAR, calendarNewDate.get(Calendar.YEAR));
                parsed = calendarParsed.getTime();
            }

            if (currentMin != null) {

                Date leftDate;
                Date rightDate;

                if (currentMin.before(parsed)) {
                    leftDate = currentMin;
                    rightDate = parsed;
                } else {
                    leftDate = parsed;
                    rightDate = currentMin;
                }

                if(isRangeTooLong(leftDate, rightDate)) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(rightDate);
                    calendar.add(Calendar.DAY_OF_YEAR, -31);
                    leftDate = calendar.getTime();
                }

                filterModel.setDateFrom(leftDate);
                filterModel.setDateTo(rightDate);

            } else {
                filterModel.setDateFrom(parsed);
                filterModel.setDateTo(parsed);
            }

            updateChangedState();
            updateApplyButton();
            updateCalendarSelection();
            updateInputs();

        } catch (ParseException ignored) {
            updateToField();
        }

    }

    private void clearEditorFocus() {
        binding.startField.clearFocus();
        binding.endField.clearFocus();
        // Clearing focus on both fields makes their focus listeners restyle them before the
        // keyboard is hidden.
        KeyboardUtils.hideKeyboard(getActivity());
    }

    /**
     * The millisecond difference is converted to whole days by truncation. A span of 31 days and
     * 23 hours counts as 31 and is allowed, while 32 days returns true. Callers always pass the
     * earlier date first, so the difference is not negative.
     */
    private boolean isRangeTooLong(Date leftDate, Date rightDate) {
        long diff = rightDate.getTime() - leftDate.getTime();
        long days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        return days > 31L;
    }

    /**
     * Three decorators draw a range: days strictly between start and end get a bottom-half
     * background, the start day gets the left half-circle and the end day the right one. A
     * single-day selection (start equals end) matches none of them, so it shows only the
     * calendar's own selection.
     */
    private void applyDecorators() {

        int accentColor = ThemeUtils.resolveThemeAttributeValue(requireContext(), R.attr.colorAccent);
        Drawable bottomDrawable = new BottomHalfDrawable(accentColor);
        Drawable leftDrawable = new HalfCircleDrawable(accentColor, false);
        Drawable rightDrawable = new HalfCircleDrawable(accentColor, true);

        // Month titles come from a string array resource instead of the calendar's default names.
        binding.calendarView.setTitleFormatter(new MonthArrayTitleFormatter(getResources().getTextArray(R.array.custom_months)));

        binding.calendarView.addDecorator(new DayViewDecorator() {
            @Override
            public void decorate(DayViewFacade facade) {
                facade.setBackgroundDrawable(bottomDrawable);
            }

            @Override
            public boolean shouldDecorate(CalendarDay day) {
                Date start = filterModel.getDateFrom();
                Date end = filterModel.getDateTo();

                return start != null && end != null
                        && !start.equals(end) && day.getDate().after(start) && day.getDate().before(end);
            }
        });

        binding.calendarView.addDecorator(new DayViewDecorator() {
            @Override
            public void decorate(DayViewFacade facade) {
                facade.setBackgroundDrawable(leftDrawable);
            }

            @Override
            public boolean shouldDecorate(CalendarDay day) {
                Date start = filterModel.getDateFrom();
                Date end = filterModel.getDateTo();
                return start != null && end != null && !start.equals(end) && day.getDate().equals(start);
            }
        });

        binding.calendarView.addDecorator(new DayViewDecorator() {
            @Override
            public void decorate(DayViewFacade facade) {
                facade.setBackgroundDrawable(rightDrawable);
            }

            @Override
            public boolean shouldDecorate(CalendarDay day) {
                Date start = filterModel.getDateFrom();
                Date end = filterModel.getDateTo();
                return start != null && end != null && !start.equals(end) && day.getDate().equals(end);
            }
        });

    }


    /**
     * A null date empties the field. The cursor always moves to the end of the new text so typing
     * continues after it.
     */
    private void setEditDate(Date selection, EditText output) {
        if (selection != null) {
            output.setText(dateFormat.format(selection));
        } else {
            output.setText("");
        }

        try {
            output.setSelection(output.getText().length());
        } catch (IndexOutOfBoundsException exception) {
            exception.printStackTrace();
        }
    }

    private void updateExchangeTint() {
        boolean selected = filterModel.hasType(TransactionType.EXCHANGE);
        binding.centerIcon.setColorFilter(selected ? selectedColor : secondaryColor);
        binding.footerText.setTextColor(selected ? selectedColor : secondaryColor);
    }

    private void updateTypeTints() {
        updateAddMoneyTint();
        updateExchangeTint();
        updateOutgoingTint();
    }

    private void updateAddMoneyTint() {
        boolean selected = filterModel.hasType(TransactionType.ADD_MONEY);
        binding.startIcon.setColorFilter(selected ? selectedColor : secondaryColor);
        binding.titleText.setTextColor(selected ? selectedColor : secondaryColor);
    }

    private void updateFromField() {
        Date start = filterModel.getDateFrom();
        setEditDate(start, binding.startField);
        styleEditText(binding.startField, binding.subtitleText);
    }

    private void updateOutgoingTint() {
        boolean selected = filterModel.hasType(TransactionType.OUTGOING_TRANSFER);
        binding.endIcon.setColorFilter(selected ? selectedColor : secondaryColor);
        binding.hintText.setTextColor(selected ? selectedColor : secondaryColor);
    }

    /**
     * When only a start date exists, the end field shows the start date, so an open range reads as
     * a single day.
     */
    private void updateToField() {
        Date start = filterModel.getDateFrom();
        Date end = filterModel.getDateTo();
        if (start != null && end == null) setEditDate(start, binding.endField);
        else setEditDate(end, binding.endField);
        styleEditText(binding.endField, binding.valueText);
    }

    private void updateInputs() {
        updateFromField();
        updateToField();
    }

    /**
     * Mirrors the model into the calendar and scrolls to the end date, or to the start when there
     * is no end. Invalidating the decorators re-runs their shouldDecorate checks against the new
     * model dates.
     */
    private void updateCalendarSelection() {
        CalendarDay start = CalendarDay.from(filterModel.getDateFrom());
        CalendarDay end = CalendarDay.from(filterModel.getDateTo());
        if (start != null) {
            if (end != null) {
                binding.calendarView.selectRange(start, end);
                binding.calendarView.setCurrentDate(end);
            } else {
                binding.calendarView.setDateSelected(start, true);
                binding.calendarView.setCurrentDate(start);
            }
        } else {
            binding.calendarView.clearSelection();
        }
        binding.calendarView.invalidateDecorators();
    }

    /**
     * updateInputs runs first so any unapplied typed text is replaced by the model's dates before
     * the tap is applied.
     */
    private void onCalendarDateSelected(MaterialCalendarView widget, CalendarDay day, boolean selected) {

        clearEditorFocus();

        updateInputs();

        Date start = filterModel.getDateFrom();
        Date end = filterModel.getDateTo();

        // a second tap completes the range, tapping the single selected day clears it
        if (start != null && (end == null || end.equals(start))) {
            if (day.getDate().before(start)) {
                end = start;
                start = day.getDate();
            } else if (!day.getDate().equals(start)) {
                end = day.getDate();
            } else {
                end = start = null;
            }
        } else {
            start = day.getDate();
            end = start;
        }

        filterModel.setDateFrom(start);
        filterModel.setDateTo(end);

        updateCalendarSelection();
        updateInputs();
        updateChangedState();
        updateApplyButton();

    }


    /**
     * Changing the month drops keyboard focus and discards unapplied typed text by rewriting the
     * fields from the model.
     */
    private void onCalendarMonthChanged(final MaterialCalendarView widget, CalendarDay day) {
        clearEditorFocus();

        updateInputs();
    }

    /**
     * The root view is made visible again after the error snackbar is shown.
     */
    private void showLoadError(Throwable taskError, int taskErrorCode) {
        TopSnackBarUtils.showThrowableError(binding.getRoot(), taskError, taskErrorCode);
        binding.getRoot().setVisibility(View.VISIBLE);
    }


    /**
     * Results are forwarded only when a listener exists and the loader returned a non-null list.
     */
    private void onTypesSelected(ArrayList<HistoryItem> result, boolean changed) {
        if (filterListener != null && result != null) {
            filterListener.onTypesChanged(result, changed);
        }
    }

    private void onBackClick(View v) {
        onBackRequested();
    }

    /**
     * The clear button leaves directly when there is nothing to clear (empty model and no unsaved
     * change); otherwise it asks for confirmation before resetting.
     */
    private void onOptionalClick(View v) {
        if(filterModel != null && filterModel.isEmpty() && !filterChanged) {
            onBackRequested();
        } else {
            showResetConfirmDialog();
        }

    }

    private void onFromFocusChanged(View v, boolean hasFocus) {

        // When the start field gains focus, the end field's typed text is committed first, so
        // switching fields does not lose it.
        if(hasFocus) {
            applyToInput();
            binding.startField.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.edit_underline_white));
            ViewStateUtils.setEditTextColor(selectedColor, binding.startField);
            ViewStateUtils.setTextViewColor(selectedColor, binding.subtitleText);
            binding.startField.setCursorVisible(true);

        } else {
            binding.startField.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.edit_underline));
            ViewStateUtils.setEditTextColor(secondaryColor, binding.startField);
            ViewStateUtils.setTextViewColor(secondaryColor, binding.subtitleText);
        }

    }

    private void onConfirmReset(DialogInterface dialog, int which) {
        applyReset();
    }

    /**
     * The reset filter is pushed to the host and the flag cleared only when a host is still
     * attached; the listener is notified either way.
     */
    private void applyReset() {
        filterModel.reset();
        if (historyHost != null) {
            historyHost.setFilter(filterModel);
            filterChanged = false;
            updateApplyButton();
        }
        if (filterListener != null) {
            filterListener.onFilterApplied();
        }
    }

    /**
     * Finds the locale's date separator by formatting the current date and time with the default
     * format and taking the first non-word character. For output like "27.11.20, 14:05" the result
     * is ".". It returns null when the formatted text has no such character.
     */
    private static String findDateSeparator() {
        String pattern = DateFormat.getInstance().format(new Date());
        Matcher matcher = Pattern.compile("[^\\w]").matcher(pattern);
        if (!matcher.find()) return null;
        else return matcher.group(0);
    }

    private void setApplyEnabled(boolean value) {
        // Skips the update while the view or context is missing, because this can be reached
        // before onCreateView or after detach.
        if (binding != null && getContext() != null)
            ViewStateUtils.setButtonEnabled(binding.submitButton, value);
    }

    /**
     * Loads history for the current working filter through HistoryLoader. Successful results go to
     * onTypesSelected and errors go to showLoadError.
     */
    private void showTransactionTypeDialog() {
        HistoryLoader.HistoryLoaderBuilder builder = new HistoryLoader.HistoryLoaderBuilder(getContext());
        builder.setFilter(filterModel);
        builder.setErrorHandler(this::showLoadError);
        builder.setInitialLoad(true);
        builder.setCallback(this::onTypesSelected);
        builder.setClient(this);
        builder.build().load();
    }

    private void updateChangedState() {
        // Equality with the host's filter, not the edit history, decides the flag, so undoing an
        // edit by hand clears it again.
        boolean equals = filterModel.equals(historyHost.getFilter());
        filterChanged = !equals;
    }

    private void updateApplyButton() {
        // The button is enabled for a complete date range, for any selected type, or for any
        // unsaved change, which also covers clearing a previously applied filter.
        boolean enable = (filterModel.getDateTo() != null && filterModel.getDateFrom() != null) || filterModel.getType() != null;
        enable = enable || filterChanged;
        setApplyEnabled(enable);
    }

    private void showResetConfirmDialog() {
        if (getContext() != null) {
            new MaterialAlertDialogBuilder(getContext())
                    .setTitle(R.string.dialog_title_reset_history_filter)
                    .setMessage(R.string.dialog_message_confirm_reset_history_filter)
                    .setPositiveButton(R.string.ok, this::onConfirmReset)
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }

    /**
     * Yes on leaving pushes the working filter to the host and notifies the listener, but it does
     * not navigate back.
     */
    private void onConfirmApply(DialogInterface dialog, int which) {
        if (historyHost != null) {
            historyHost.setFilter(filterModel);
        }
        if (filterListener != null) {
            filterListener.onFilterApplied();
        }
    }

    private void onCancelApply(DialogInterface dialog, int which) {
        navigator.performBackPress();
    }

    private void showApplyConfirmDialog() {
        if (getContext() != null) {
            new MaterialAlertDialogBuilder(getContext())
                    .setTitle(R.string.dialog_title_apply_history_filter)
                    .setMessage(R.string.dialog_message_confirm_apply_history_filter)
                    .setPositiveButton(R.string.yes, this::onConfirmApply)
                    .setNegativeButton(R.string.no, this::onCancelApply)
                    .show();
        }
    }

    @Override
    public void onBackRequested() {
        // Unsaved changes ask whether to apply first. Otherwise the screen navigates back and
        // unregisters itself so later back presses no longer reach it.
        if (filterChanged) {
            showApplyConfirmDialog();
        } else {
            if (navigator != null) {
                navigator.performBackPress();
                navigator.removeBackPressListener(this);
            }else{
                getFragmentManager().popBackStack();
            }

        }
    }

    private void loadColors() {
        // Without a context all three colors fall back to zero, and the views tinted with them
        // later are drawn with that value.
        if (getContext() != null) {
            selectedColor = ContextCompat.getColor(getContext(), R.color.basicBlue);
            secondaryColor = ThemeUtils.resolveThemeAttributeValue(getContext(), R.attr.textSecondaryColor);
            primaryColor = ThemeUtils.resolveThemeAttributeValue(getContext(), R.attr.textPrimaryColor);
        } else {
            selectedColor = 0;
            secondaryColor = 0;
            primaryColor = 0;
        }
    }

    /**
     * A focused field is left alone so its focus styling stays. Unfocused fields use the primary
     * color with the active underline when they hold text, and the secondary color with the plain
     * underline when empty.
     */
    private void styleEditText(EditText editText, TextView textView) {
        if (editText.hasFocus() || getContext() == null)
            return;
        if (editText.getText() != null && !editText.getText().toString().isEmpty()) {
            editText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.edit_underline_auth_active));
            ViewStateUtils.setEditTextColor(primaryColor, editText);
            ViewStateUtils.setTextViewColor(primaryColor, textView);
        } else {
            editText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.edit_underline));
            ViewStateUtils.setEditTextColor(secondaryColor, editText);
            ViewStateUtils.setTextViewColor(secondaryColor, textView);
        }
    }

    private void setupCalendar() {
        if (getContext() == null) return;

        // Horizontal padding is counted twice, once for each side of the calendar.
        int padding = 2 * (int) getResources().getDimension(R.dimen.padding_lgx3);
        // seven day columns share the screen width
        int minTileWidth = (ScreenUtils.getScreenMetrics(getContext()).widthPixels - padding) / 7;
        int tileHeight = binding.calendarView.getTileHeight();
        int newTileHeight;

        // The tile height is capped at the tile width so tiles are never taller than wide. For
        // example, a 1080 px screen with 96 px of padding gives width 984 / 7 = 140, and a default
        // height of 160 is reduced to 140.
        if (tileHeight > minTileWidth) {
            newTileHeight = minTileWidth;
        } else {
            newTileHeight = tileHeight;
        }

        binding.calendarView.setTileWidth(minTileWidth);
        binding.calendarView.setTileHeight(newTileHeight);
        // Days from neighbouring months can be tapped, so a range can start or end outside the
        // visible month.
        binding.calendarView.setAllowClickDaysOutsideCurrentMonth(true);

        binding.calendarView.setOnDateChangedListener(this::onCalendarDateSelected);
        binding.calendarView.setOnMonthChangedListener(this::onCalendarMonthChanged);
        applyDecorators();
    }

    private void selectAddMoney() {
        filterModel.toggleType(TransactionType.ADD_MONEY);
    }

    private void selectExchange() {
        filterModel.toggleType(TransactionType.EXCHANGE);
    }

    private void selectOutgoing() {
        filterModel.toggleType(TransactionType.OUTGOING_TRANSFER);
    }

    /**
     * NEXT commits the typed date; DONE also drops focus and hides the keyboard. Returning true
     * consumes the action so the keyboard's default handling does not run.
     */
    private boolean onToEditorAction(TextView v, int actionId, KeyEvent event) {
        if(actionId == EditorInfo.IME_ACTION_NEXT) {
            applyToInput();
            return true;
        } else if(actionId == EditorInfo.IME_ACTION_DONE) {
            applyToInput();
            clearEditorFocus();
            return true;
        }
        return false;
    }

    private boolean onFromEditorAction(TextView v, int actionId, KeyEvent event) {
        if(actionId == EditorInfo.IME_ACTION_NEXT) {
            applyFromInput();
            return true;
        } else if(actionId == EditorInfo.IME_ACTION_DONE) {
            applyFromInput();
            clearEditorFocus();
            return true;
        }
        return false;
    }

    /**
     * Before toggling the type, both typed dates are committed. The start text is saved because
     * applyToInput rewrites both fields from the model; it is then restored and committed by
     * applyFromInput. After the toggle, the tints, changed flag and apply button are refreshed.
     */
    private void onAddMoneyClick(View v) {
        binding.startField.clearFocus();
        binding.endField.clearFocus();
        String typedStart = binding.startField.getText().toString();
        applyToInput();
        binding.startField.setText(typedStart);
        applyFromInput();
        clearEditorFocus();
        updateInputs();

        selectAddMoney();

        updateTypeTints();
        updateChangedState();
        updateApplyButton();
    }

    private void onExchangeClick(View v) {
        binding.startField.clearFocus();
        binding.endField.clearFocus();
        String typedStart = binding.startField.getText().toString();
        applyToInput();
        binding.startField.setText(typedStart);
        applyFromInput();
        clearEditorFocus();
        updateInputs();

        selectExchange();

        updateTypeTints();
        updateChangedState();
        updateApplyButton();
    }

    private void onOutgoingClick(View v) {
        binding.startField.clearFocus();
        binding.endField.clearFocus();
        String typedStart = binding.startField.getText().toString();
        applyToInput();
        binding.startField.setText(typedStart);
        applyFromInput();
        clearEditorFocus();
        updateInputs();

        selectOutgoing();

        updateTypeTints();
        updateChangedState();
        updateApplyButton();
    }

    /**
     * When the end field gains focus, the start field's typed text is committed first.
     */
    private void onToFocusChanged(View v, boolean hasFocus) {
        if(hasFocus) {
            applyFromInput();
            binding.endField.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.edit_underline_white));
            ViewStateUtils.setEditTextColor(selectedColor, binding.endField);
            ViewStateUtils.setTextViewColor(selectedColor, binding.valueText);
        } else {
            binding.endField.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.edit_underline));
            ViewStateUtils.setEditTextColor(secondaryColor, binding.endField);
            ViewStateUtils.setTextViewColor(secondaryColor, binding.valueText);
        }
    }

    /**
     * The working filter is pushed to the host and marked unchanged, and then history is loaded
     * for it, whether or not a host is attached.
     */
    private void onClearClick(View v) {
        if (historyHost != null) {
            historyHost.setFilter(filterModel);
            filterChanged = false;
            updateApplyButton();
        }

        showTransactionTypeDialog();
    }


    /**
     * Implemented by the parent fragment or activity that hosts this screen; that same object is
     * also cast to BackPressDispatcher.
     */
    public interface HistoryFilterListener {
        void onFilterApplied();

        void onTypesChanged(List<HistoryItem> result, boolean changed);
    }
}
