/*
 * Exposes two spinners, each also under a second field name that refers to the same object.
 * Configuration done through either name applies to the one widget.
 */
package com.zallevex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SpinnerPairBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.zallevex.view.MaterialBetterSpinner fromSpinner;
    @NonNull
    public final com.zallevex.view.MaterialBetterSpinner toSpinner;
    // The same views under the names the order card form reads.
    @NonNull
    public final com.zallevex.view.MaterialBetterSpinner currencySpinner;
    @NonNull
    public final com.zallevex.view.MaterialBetterSpinner cardTypeSpinner;

    protected SpinnerPairBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zallevex.view.MaterialBetterSpinner fromSpinner
        , com.zallevex.view.MaterialBetterSpinner toSpinner
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fromSpinner = fromSpinner;
        this.toSpinner = toSpinner;
        // The pairing is fixed by position: the first spinner is also currencySpinner and the
        // second is cardTypeSpinner. Swapping the constructor arguments swaps both names.
        this.currencySpinner = fromSpinner;
        this.cardTypeSpinner = toSpinner;
    }

}
