/*
 * Abstract data-binding base for the fragment_dashboard layout that holds a button, two recycler
 * views and linear-layout references, and offers static inflate helpers. The three-argument
 * inflate supplies DataBindingUtil's default component and delegates to the four-argument
 * overload, which calls ViewDataBinding.inflateInternal with R.layout.fragment_dashboard.
 */
package com.zallevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zallevex.R;

public abstract class DashboardBinding extends ViewDataBinding {

    @NonNull public final Button button;
    @NonNull public final LinearLayout linearLayout;
    @NonNull public final RecyclerView recyclerFirst;
    @NonNull public final RecyclerView recyclerSecond;
    // The cards section under the name the overview reads.
    @NonNull public final LinearLayout cardsMainContainer;

    protected DashboardBinding(
            final Object bindingComponent, final View root, final int localFieldCount, @NonNull final Button button,
            @NonNull final LinearLayout linearLayout, @NonNull final LinearLayout linearLayout2, @NonNull final LinearLayout linearLayout3,
            @NonNull final RecyclerView recyclerFirst, @NonNull final RecyclerView recyclerSecond
    ) {
        // The base ViewDataBinding is set up before any view field is stored.
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.linearLayout = linearLayout2;
        this.recyclerFirst = recyclerFirst;
        this.recyclerSecond = recyclerSecond;
        this.cardsMainContainer = linearLayout2;
    }

    @NonNull
    public static DashboardBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // With a null root, LayoutInflater does not apply the XML root's layout params;
        // attachToRoot true adds the inflated view to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DashboardBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object bindingComponent) {
        // inflateInternal inflates fragment_dashboard through DataBindingUtil with the given
        // component and returns the binding created for it.
        return inflateInternal(inflater, R.layout.fragment_dashboard, root, attachToRoot, bindingComponent);
    }
}
