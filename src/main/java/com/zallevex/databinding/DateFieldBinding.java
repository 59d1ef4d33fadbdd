/*
 * Binds a date entry row, made of an EditText and its label TextView, inflated from
 * layout_item_date_field.
 */
package com.zallevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public abstract class DateFieldBinding extends ViewDataBinding {
    public final EditText dateInput;

    public final TextView dateLabel;

    protected DateFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText dateInput, TextView dateLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateInput = dateInput;
        this.dateLabel = dateLabel;
    }

    public static DateFieldBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Forwards with the global default binding component, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DateFieldBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout, builds its binding and returns it as a
        // ViewDataBinding. The cast fails at runtime if that binding is not a DateFieldBinding.
        return (DateFieldBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_item_date_field, root, attachToRoot, component);
    }
}
