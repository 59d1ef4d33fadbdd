/*
 * Abstract binding base for the review step layout. It keeps the close and submit buttons, the
 * comment input, the rating bar and the root ConstraintLayout as public final fields. It inflates
 * R.layout.fragment_review_step_review through the data binding library, using the default binding
 * component unless one is passed.
 */
package com.zallevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zallevex.R;

public abstract class ReviewStepBinding extends ViewDataBinding {
    public final Button buttonSubmit;
    public final ImageButton buttonClose;
    public final TextInputEditText commentInput;
    public final ConstraintLayout rootLayout;
    public final AppCompatRatingBar ratingBar;

    /**
     * The header text view and the TextInputLayout arguments are accepted but kept in no field
     * here.
     */
    protected ReviewStepBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton buttonClose, ConstraintLayout rootLayout, TextView textViewHeader, TextInputEditText editTextComment, TextInputLayout inputComment, AppCompatRatingBar ratingBar, Button buttonSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonClose = buttonClose;
        this.rootLayout = rootLayout;
        this.commentInput = editTextComment;
        this.ratingBar = ratingBar;
        this.buttonSubmit = buttonSubmit;
    }

    public static ReviewStepBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.getDefaultComponent() returns the component registered app-wide with
        // setDefaultComponent, or null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReviewStepBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return (ReviewStepBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_review_step_review, root, attachToRoot, component);
    }
}
