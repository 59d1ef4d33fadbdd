/*
 * Gives typed access to the change-password screen, which has three Material text fields with
 * their layouts, a button and a toolbar, inflated from fragment_change_password through the data
 * binding runtime. Callers use the three-argument inflate. It adds the default binding component
 * and forwards to the four-argument form, which inflates the layout and casts the result.
 */
package com.zallevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zallevex.R;
import com.zallevex.view.Toolbar;

public abstract class ChangePasswordBinding2 extends ViewDataBinding {
    public final Button button;

    public final TextInputEditText inputEditText1;

    public final TextInputEditText inputEditText2;

    public final TextInputEditText inputEditText3;

    public final TextInputLayout inputLayout1;

    public final TextInputLayout inputLayout2;

    public final TextInputLayout inputLayout3;

    public final Toolbar toolbar;

    /**
     * The motionLayout argument is accepted but not kept in any field here.
     */
    protected ChangePasswordBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        Button button, TextInputEditText inputEditText1, TextInputEditText inputEditText2,
        TextInputEditText inputEditText3, TextInputLayout inputLayout1,
        TextInputLayout inputLayout2, TextInputLayout inputLayout3,
        ConstraintLayout motionLayout, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.inputEditText1 = inputEditText1;
        this.inputEditText2 = inputEditText2;
        this.inputEditText3 = inputEditText3;
        this.inputLayout1 = inputLayout1;
        this.inputLayout2 = inputLayout2;
        this.inputLayout3 = inputLayout3;
        this.toolbar = toolbar;
    }

    public static ChangePasswordBinding2 inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns whatever component was set globally through DataBindingUtil,
        // which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChangePasswordBinding2 inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // The cast succeeds only if the binding the runtime creates for fragment_change_password
        // is this type or a subclass. With attachToRoot true, the inflated view is added to root,
        // as with LayoutInflater.
        return (ChangePasswordBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_change_password, root, attachToRoot, component);
    }
}
