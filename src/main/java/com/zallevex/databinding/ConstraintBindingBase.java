/*
 * Abstract data-binding base whose constructor takes a constraint layout, a label view, an
 * EditText and a title TextView. It passes the binding component, root and local field count up to
 * ViewDataBinding and keeps the constraint layout as a field.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintBindingBase extends ViewDataBinding {

    /**
     * The one view exposed to callers; assigned once in the constructor.
     */
    @NonNull public final ConstraintLayout constraintLayout;

    protected ConstraintBindingBase(
            final Object bindingComponent, final View root, final int localFieldCount, @NonNull final ConstraintLayout constraintLayout,
            @NonNull final View labelPassword, @NonNull final EditText passwordInput, @NonNull final TextView textTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.constraintLayout = constraintLayout;
    }
}
