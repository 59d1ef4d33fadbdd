/*
 * Abstract data-binding base that keeps the next button, a TextInputEditText and this app's
 * Toolbar as final fields, so subclasses and callers reach them directly. Its constructor forwards
 * the binding component, root view and local field count to ViewDataBinding first.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zallevex.view.Toolbar;

public abstract class InputFormBindingBase extends ViewDataBinding {

    @NonNull
    public final Button buttonNext;
    @NonNull
    public final TextInputEditText inputField;
    /**
     * Typed as com.zallevex.view.Toolbar, not the appcompat Toolbar that some other bindings here
     * use.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * Five views arrive, in alphabetical order of the parameter names; a subclass has to pass them
     * in that order.
     */
    protected InputFormBindingBase(
            final Object bindingComponent, final View root, final int localFieldCount, @NonNull final AppBarLayout appbarLayout,
            @NonNull final Button buttonNext, @NonNull final TextInputEditText inputField,
            @NonNull final TextInputLayout textInputLayout, @NonNull final Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.buttonNext = buttonNext;
        this.inputField = inputField;
        this.toolbar = toolbar;
    }
}
