/*
 * Holds the views of an input row built on MonitoringEditText: close and clear image buttons, an
 * underline and a divider view, and an error text. The constructor hands component, root and local
 * field count to ViewDataBinding, then stores all six views as final fields.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zallevex.util.MonitoringEditText;

public abstract class MonitoredInputBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final ImageButton clearButton;
    @NonNull
    public final View underline;
    @NonNull
    public final View divider;
    @NonNull
    public final MonitoringEditText inputField;
    @NonNull
    public final TextView errorText;

    /**
     * closeButton and clearButton share a type, as do underline and divider, so a swap in a call
     * compiles but binds the wrong view.
     */
    protected MonitoredInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton closeButton, ImageButton clearButton, View underline, View divider
        , MonitoringEditText inputField, TextView errorText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.clearButton = clearButton;
        this.underline = underline;
        this.divider = divider;
        this.inputField = inputField;
        this.errorText = errorText;
    }
}
