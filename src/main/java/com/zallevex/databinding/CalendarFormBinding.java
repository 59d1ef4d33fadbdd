/*
 * Holds typed references to the views of a form screen built around a calendar, two text inputs,
 * three icons, a submit button and several labels, so screen code can reach them without searching
 * the view tree by id. A concrete subclass finds the views and passes them to the protected
 * constructor, which stores each one in a public final field. After construction the fields never
 * change.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zallevex.view.Toolbar;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public abstract class CalendarFormBinding extends ViewDataBinding {

    /**
     * Several parameters share a type (three LinearLayouts, three ImageViews and five TextViews).
     * A subclass that passes them in the wrong order still compiles and quietly wires the wrong
     * view to a field.
     */
    protected CalendarFormBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appbarLayout
            , Button buttonSubmit
            , MaterialCalendarView calendarView
            , LinearLayout container1
            , LinearLayout container2
            , LinearLayout container3
            , LinearLayout containerBottom
            , EditText editText1
            , EditText editText2
            , ImageView icon1
            , ImageView icon2
            , ImageView icon3
            , TextView text1
            , TextView text2
            , TextView text3
            , TextView textErrorMessage
            , TextView textHint
            , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = buttonSubmit;
        this.calendarView = calendarView;
        // Field names follow position on screen, not parameter names: container1 becomes
        // leftContainer, container3 becomes centerContainer and containerBottom becomes
        // rightContainer.
        this.leftContainer = container1;
        this.centerContainer = container3;
        this.rightContainer = containerBottom;
        this.startField = editText1;
        this.endField = editText2;
        this.startIcon = icon1;
        this.centerIcon = icon2;
        this.endIcon = icon3;
        this.titleText = text1;
        this.subtitleText = text2;
        this.valueText = text3;
        // The error message view is exposed as footerText, so code that shows validation errors
        // must write to that field.
        this.footerText = textErrorMessage;
        this.hintText = textHint;
        this.toolbar = toolbar;
    }

    // views
    @NonNull
    public final Button submitButton;
    @NonNull
    public final MaterialCalendarView calendarView;
    @NonNull
    public final LinearLayout leftContainer;
    @NonNull
    public final LinearLayout centerContainer;
    @NonNull
    public final LinearLayout rightContainer;
    @NonNull
    public final EditText startField;
    @NonNull
    public final EditText endField;
    @NonNull
    public final ImageView startIcon;
    @NonNull
    public final ImageView centerIcon;
    @NonNull
    public final ImageView endIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final Toolbar toolbar;
}
