/*
 * Abstract binding base whose protected constructor forwards the binding component, root view and
 * local field count to ViewDataBinding; it declares no view fields.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zallevex.view.BadgedTextView;

public abstract class BadgedButtonBinding extends ViewDataBinding {

    protected BadgedButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button button, BadgedTextView text, TextView iconBadge) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
