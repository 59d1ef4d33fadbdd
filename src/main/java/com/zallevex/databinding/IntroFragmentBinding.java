/*
 * Abstract binding for the fragment_intro1 layout that keeps the logo ImageView and the
 * MotionLayout in public fields and offers static inflate methods. Inflation goes through
 * ViewDataBinding.inflateInternal, which returns the binding created for that layout, cast to this
 * type. The shorter inflate uses DataBindingUtil's default component, and the deprecated form
 * takes one explicitly.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.ViewDataBinding;

public abstract class IntroFragmentBinding extends ViewDataBinding {

    public final ImageView logoImage;
    public final MotionLayout motionLayout;

    protected IntroFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Guideline backgroundBottomLeftGuideline
        , android.widget.Button button
        , android.widget.Button button1
        , android.widget.ImageView logoImage
        , androidx.constraintlayout.widget.Guideline logoImageBottomGuideline
        , androidx.constraintlayout.widget.Guideline logoImageLeftGuideline
        , androidx.constraintlayout.widget.Guideline logoImageRightGuideline
        , com.airbnb.lottie.LottieAnimationView lottie
        , androidx.constraintlayout.motion.widget.MotionLayout motionLayout
        , com.zallevex.view.ProgressBar progressBar
        , androidx.constraintlayout.widget.Guideline progressBarLeftGuideline
        , androidx.constraintlayout.widget.Guideline progressBarRightGuideline
        , androidx.constraintlayout.widget.Guideline progressBarTopGuideline
        , android.widget.TextView textTitle
        , android.widget.TextView versionText
        , androidx.constraintlayout.widget.Guideline versionTextLeftGuideline
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this. logoImage = logoImage;
        this. motionLayout = motionLayout;
    }
    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout parameters and may be null.
     */
    public static IntroFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IntroFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if fragment_intro1 does not produce a binding that
        // extends this class.
        return (IntroFragmentBinding)ViewDataBinding.inflateInternal(inflater, com.zallevex.R.layout.fragment_intro1, root, attachToRoot, component);
    }

}
