/*
 * Abstract binding that keeps a cancel Button, a confirm Button and a RecyclerView as public final
 * fields, assigned by the protected constructor after ViewDataBinding receives the component, root
 * and local field count.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ButtonsListBinding extends ViewDataBinding {

    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final RecyclerView itemList;



    protected ButtonsListBinding(Object _bindingComponent
        , View _root
        , int _localFieldCount
        , Button cancelButton
        , Button confirmButton
        , RecyclerView itemList
        , TextView hintField
    ) {
        super(_bindingComponent, _root, _localFieldCount);
                // A subclass must pass views in this parameter order, since the two Buttons share
                // a type and a swap would still compile.
                this.cancelButton = cancelButton;
                this.confirmButton = confirmButton;
                this.itemList = itemList;
    }
}
