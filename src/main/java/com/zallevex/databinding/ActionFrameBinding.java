/*
 * Abstract binding base for an action frame layout; its constructor forwards only the binding
 * component, root and local field count to ViewDataBinding and keeps none of the button, frame or
 * amount text arguments.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActionFrameBinding extends ViewDataBinding {
    protected ActionFrameBinding(Object _bindingComponent, View _root, int _localFieldCount, Button buttonAction, FrameLayout layoutAction, TextView textViewAmount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
