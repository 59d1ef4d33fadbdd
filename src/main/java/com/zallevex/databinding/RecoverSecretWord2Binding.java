/*
 * Exposes the button, toolbar and four secret-word text fields of the
 * fragment_recover_secret_word2 layout, along with a RecoverSecretWordRequest variable that a
 * subclass sets through setRequest. Callers obtain an instance from inflate, which casts the
 * binding the runtime creates to this type.
 */
package com.zallevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zallevex.R;
import com.zallevex.model.RecoverSecretWordRequest;
import com.zallevex.view.Toolbar;

public abstract class RecoverSecretWord2Binding extends ViewDataBinding {
    public final Button button;

    public final TextInputEditText secretWordInput1;

    public final TextInputEditText secretWordInput2;

    public final TextInputEditText secretWordInput3;

    public final TextInputEditText secretWordInput4;

    public final Toolbar toolbar;

    /**
     * Holds the request given to setRequest. getRequest returns it as is, and it stays null until
     * a subclass assigns it.
     */
    protected RecoverSecretWordRequest mRequest;

    /**
     * The subtitle and the four TextInputLayout arguments are accepted but not kept, so only the
     * inputs themselves are reachable as fields.
     */
    protected RecoverSecretWord2Binding(Object _bindingComponent, View _root, int _localFieldCount,
        Button button, TextInputEditText secretWordInput1, TextInputEditText secretWordInput2,
        TextInputEditText secretWordInput3, TextInputEditText secretWordInput4,
        TextView subtitle, TextInputLayout layout1, TextInputLayout layout2, TextInputLayout layout3,
        TextInputLayout layout4, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.secretWordInput1 = secretWordInput1;
        this.secretWordInput2 = secretWordInput2;
        this.secretWordInput3 = secretWordInput3;
        this.secretWordInput4 = secretWordInput4;
        this.toolbar = toolbar;
    }

    /**
     * Left to the concrete binding for this layout; this class only declares it and reads mRequest
     * back.
     */
    public abstract void setRequest(RecoverSecretWordRequest request);

    public RecoverSecretWordRequest getRequest() {
        return mRequest;
    }

    public static RecoverSecretWord2Binding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecoverSecretWord2Binding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return (RecoverSecretWord2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_recover_secret_word2, root, attachToRoot, component);
    }
}
