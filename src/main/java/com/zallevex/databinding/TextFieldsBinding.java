/*
 * Declares a binding for a text entry block with caption, hint, input field and wrapping layout;
 * the constructor passes only the component, root and field count to ViewDataBinding.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextFieldsBinding extends ViewDataBinding {

    protected TextFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount
    , TextView includeCaption
    , TextView textCaption
    , TextView textHint
    , EditText textInput
    , LinearLayout textLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
