/*
 * Declares a binding for a message text above two buttons. The buttons are exposed under their
 * layout names and again under a second pair of names, both set from the same two constructor
 * arguments.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DualButtonBinding extends ViewDataBinding {

    /**
     * The linearLayout2 argument sits between the buttons and the message text, so a subclass must
     * pass its views in exactly this order.
     */
    protected DualButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
    , Button buttonNegative
    , Button buttonPositive
    , LinearLayout linearLayout2
    , TextView messageText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonNegative = buttonNegative;
        this.buttonPositive = buttonPositive;
        this.messageText = messageText;
        this.negativeButton = buttonPositive;
        this.positiveButton = buttonNegative;
    }
    public final Button buttonNegative;
    public final Button buttonPositive;
    public final TextView messageText;
    // The copy and back buttons under the names the address screen reads.
    public final Button negativeButton;
    public final Button positiveButton;

}
