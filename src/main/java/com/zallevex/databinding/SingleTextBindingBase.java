/*
 * Abstract data-binding base holding one TextView as a final field; the constructor forwards
 * component, root and local field count to ViewDataBinding, then stores it.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBindingBase extends ViewDataBinding {

    @NonNull public final TextView textView;

    protected SingleTextBindingBase(
            final Object bindingComponent, final View root, final int localFieldCount, @NonNull final TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
