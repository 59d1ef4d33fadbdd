/*
 * Abstract binding for the password recovery fragment layout, keeping the submit and cancel
 * buttons, the email and new-password inputs and the toolbar as public final fields. Callers get
 * an instance through the static inflate methods. The three-argument method supplies
 * DataBindingUtil's default component and delegates to the four-argument one. That method inflates
 * R.layout.fragment_recover_password through ViewDataBinding.inflateInternal.
 */
package com.zallevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zallevex.R;
import com.zallevex.view.Toolbar;

public abstract class RecoverPasswordBinding extends ViewDataBinding {

    @NonNull
    public final Button submitButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final TextInputEditText emailInput;
    @NonNull
    public final TextInputEditText newPasswordInput;
    @NonNull
    public final Toolbar toolbar;

    protected RecoverPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button submitButton, Button cancelButton, TextInputEditText emailInput, TextInputEditText newPasswordInput, TextView subtitleText
            , TextView titleText, TextInputLayout layoutEmail, TextInputLayout layoutNewPassword, ImageView headerImage, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.emailInput = emailInput;
        this.newPasswordInput = newPasswordInput;
        this.toolbar = toolbar;
    }


    @NonNull
    public static RecoverPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecoverPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // component is passed through unchanged and may be null, as its annotation allows.
        return inflateInternal(inflater, R.layout.fragment_recover_password, root, attachToRoot, component);
    }

}
