/*
 * Declares a binding for the layout_payment_text_field layout: an entry field, a hint text, an
 * icon and a border view on each side. Every view is stored twice, once under its layout name and
 * once under a second name. So entryField and editText, for example, are the same EditText.
 */
package com.zallevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PaymentTextFieldBinding extends ViewDataBinding {

    protected PaymentTextFieldBinding(Object _bindingComponent, View _root, int _localFieldCount
    , View leftBorder
    , View rightBorder
    , EditText entryField
    , ImageView iconLayout
    , TextView textHintField
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftBorder = leftBorder;
        this.rightBorder = rightBorder;
        this.entryField = entryField;
        this.iconLayout = iconLayout;
        this.textHintField = textHintField;
        // The second names pair editText with entryField, hintView with textHintField, iconView
        // with iconLayout, and leftDivider and rightDivider with the left and right borders.
        this.editText = entryField;
        this.hintView = textHintField;
        this.iconView = iconLayout;
        this.leftDivider = leftBorder;
        this.rightDivider = rightBorder;
    }
    public final View leftBorder;
    public final View rightBorder;
    public final EditText entryField;
    public final ImageView iconLayout;
    public final TextView textHintField;
    // The same views under the names ZallevexTextField reads.
    public final EditText editText;
    public final TextView hintView;
    public final ImageView iconView;
    public final View leftDivider;
    public final View rightDivider;

    public static PaymentTextFieldBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PaymentTextFieldBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The generic result of inflateInternal is taken as this type, so
        // layout_payment_text_field must map to a binding that is a subclass of it.
        return ViewDataBinding.inflateInternal(inflater, com.zallevex.R.layout.layout_payment_text_field, root, attachToRoot, component);
    }

}
