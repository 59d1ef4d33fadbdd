/*
 * Holds the contact card's two inputs, each under two field names that point to the same view
 * object, so a change made through either name reaches the same input.
 */
package com.zallevex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Base for the contact card: the email and phone inputs.
 */
public abstract class EditTextPairBinding extends ViewDataBinding {
    @NonNull
    public final MaterialEditText email;
    @NonNull
    public final MaterialEditText phone;
    // The same two inputs under the names the order card form reads.
    @NonNull
    public final MaterialEditText emailInput;
    @NonNull
    public final MaterialEditText phoneInput;

    protected EditTextPairBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialEditText email, MaterialEditText phone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.email = email;
        this.phone = phone;
        // Aliases, not copies: emailInput and email are one object, and so are phoneInput and
        // phone, for the binding's whole life.
        this.emailInput = email;
        this.phoneInput = phone;
    }
}
