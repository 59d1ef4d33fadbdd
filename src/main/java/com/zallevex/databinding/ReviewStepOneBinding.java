/*
 * Abstract binding for R.layout.fragment_review_step_one that keeps its root ConstraintLayout, a
 * copy Button, a rating bar and a back Button as public final fields. nextButton and skipButton
 * are second names for the two buttons. The static inflate methods build the binding from the
 * layout resource, and the three-argument form supplies the default component.
 */
package com.zallevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public abstract class ReviewStepOneBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Button copyButton;
    @NonNull
    public final AppCompatRatingBar ratingBar;
    @NonNull
    public final Button backButton;
    // The same views under the names the rating step reads.
    @NonNull
    public final Button nextButton;
    @NonNull
    public final Button skipButton;


    protected ReviewStepOneBinding(Object _bindingComponent
        , View _root
        , int _localFieldCount
        , ConstraintLayout rootLayout
        , TextView labelDescription
        , TextView labelHint
        , View separator
        , Button copyButton
        , AppCompatRatingBar ratingBar
        , Button backButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.rootLayout = rootLayout;
                this.copyButton = copyButton;
                this.ratingBar = ratingBar;
                this.backButton = backButton;
                // nextButton is copyButton and skipButton is backButton, one object each, so a
                // click listener set through either name replaces the one set through the other.
                this.nextButton = copyButton;
                this.skipButton = backButton;
    }

    @NonNull
    public static ReviewStepOneBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ReviewStepOneBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast requires the binding made for fragment_review_step_one to extend
        // ReviewStepOneBinding; with attachToRoot true and a non-null root, the view is also added
        // to root.
        return (ReviewStepOneBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_review_step_one, root, attachToRoot, component);
    }
}
