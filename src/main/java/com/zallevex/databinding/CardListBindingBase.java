/*
 * Abstract data-binding base whose constructor receives a card view, an id text view, a recycler
 * view and a toolbar, and forwards only the binding component, root view and local field count to
 * ViewDataBinding.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CardListBindingBase extends ViewDataBinding {

    protected CardListBindingBase(
            final Object bindingComponent, final View root, final int localFieldCount, @NonNull final CardView cardView,
            @NonNull final TextView id, @NonNull final RecyclerView recyclerView, @NonNull final Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
