/*
 * Holds the credentials screen's views as public final fields, set once from the constructor's
 * arguments in the order listed there. No inflate helpers are declared here, so instances come
 * from a subclass such as FragmentPasswordViewBindingImpl, which maps the views out of the layout.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zallevex.view.Toolbar;

/**
 * Base for the new account's credentials screen: the account, password and secret word texts,
 * the save option and the copy, confirm and change password buttons.
 */
public abstract class CreateAccountBaseBinding extends ViewDataBinding {
    @NonNull
    public final Button buttonChangePassword;
    @NonNull
    public final Button buttonConfirm;
    @NonNull
    public final Button buttonCopy;
    @NonNull
    public final CheckBox saveCheckBox;
    @NonNull
    public final TextView textAccount;
    @NonNull
    public final TextView textPassword;
    @NonNull
    public final TextView textSecretWord;
    @NonNull
    public final TextView textSecretWordRemember;
    @NonNull
    public final TextView textSecretWordTitle;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Arguments are positional: swapping two of the same type, such as textAccount and
     * textPassword, compiles and casts without error but fills the wrong field.
     */
    protected CreateAccountBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button buttonChangePassword, Button buttonConfirm, Button buttonCopy, CheckBox saveCheckBox
            , TextView textAccount, TextView textPassword, TextView textSecretWord
            , TextView textSecretWordRemember, TextView textSecretWordTitle, Toolbar toolbar) {
        // The implementation passes 0 for the local field count, as it observes no variables.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonChangePassword = buttonChangePassword;
        this.buttonConfirm = buttonConfirm;
        this.buttonCopy = buttonCopy;
        this.saveCheckBox = saveCheckBox;
        this.textAccount = textAccount;
        this.textPassword = textPassword;
        this.textSecretWord = textSecretWord;
        this.textSecretWordRemember = textSecretWordRemember;
        this.textSecretWordTitle = textSecretWordTitle;
        this.toolbar = toolbar;
    }
}
