/*
 * Abstract binding for R.layout.fragment_login that keeps the back and next buttons, the email and
 * password inputs, the MotionLayout and the Toolbar as public final fields. The protected
 * constructor receives the layout's views from a subclass. The static inflate methods build the
 * binding from the layout resource, and the three-argument form fills in the default component
 * before calling the deprecated four-argument form.
 */
package com.zallevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zallevex.R;
import com.zallevex.view.Toolbar;

public abstract class LoginFragmentBinding extends ViewDataBinding {

    @NonNull
    public final Button backButton;
    @NonNull
    public final Button nextButton;
    @NonNull
    public final TextInputEditText emailInput;
    @NonNull
    public final TextInputEditText passwordInput;
    @NonNull
    public final MotionLayout motionLayout;
    @NonNull
    public final Toolbar toolbar;



    /**
     * Views are matched to fields only by position, so swapping two arguments of one type, such as
     * the two TextInputEditText inputs, still compiles but binds the wrong view.
     */
    protected LoginFragmentBinding(Object _bindingComponent
        , View _root
        , int _localFieldCount
        , AppBarLayout appbarLayout
        , Guideline bottom
        , Button backButton
        , Button nextButton
        , Button buttonPassword
        , TextInputEditText emailInput
        , TextInputEditText passwordInput
        , Guideline middleBottom
        , Guideline middleTop
        , LottieAnimationView emailAnimation
        , TextInputLayout emailLayout
        , TextInputLayout passwordLayout
        , MotionLayout motionLayout
        , Guideline top
        , Guideline topEnd
        , TextView emailText
        , TextView passwordText
        , TextView titleText
        , Toolbar toolbar
        , Guideline topStart
    ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.backButton = backButton;
                this.nextButton = nextButton;
                this.emailInput = emailInput;
                this.passwordInput = passwordInput;
                this.motionLayout = motionLayout;
                this.toolbar = toolbar;
    }

    @NonNull
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless DataBindingUtil.setDefaultComponent set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast requires the binding made for fragment_login to extend LoginFragmentBinding;
        // with attachToRoot true and a non-null root, the view is also added to root.
        return (LoginFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
    }
}
