/*
 * Abstract binding base that exposes one LinearLayout. The progress and text views it receives are
 * not stored, so a subclass that needs them must keep its own references.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearLayoutBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout linearLayout;

    protected LinearLayoutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout linearLayout
        , ImageView progress
        , TextView text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearLayout = linearLayout;
    }
}
