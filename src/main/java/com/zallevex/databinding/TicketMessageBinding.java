/*
 * Abstract data-binding base for the layout_item_ticket_message layout, exposing three
 * LinearLayouts and the title, status and message texts as final fields. The three-argument
 * inflate supplies DataBindingUtil's default component and delegates to the four-argument
 * overload. That overload inflates R.layout.layout_item_ticket_message through inflateInternal.
 */
package com.zallevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public abstract class TicketMessageBinding extends ViewDataBinding {

    @NonNull public final LinearLayout layoutFirst;
    @NonNull public final LinearLayout layoutSecond;
    @NonNull public final LinearLayout layoutThird;
    @NonNull public final TextView textTitle;
    @NonNull public final TextView textStatus;
    @NonNull public final TextView textMessage;

    /**
     * All six views arrive in field order, so each argument maps straight to the field of the same
     * name.
     */
    protected TicketMessageBinding(
            final Object bindingComponent, final View root, final int localFieldCount, @NonNull final LinearLayout layoutFirst,
            @NonNull final LinearLayout layoutSecond, @NonNull final LinearLayout layoutThird, @NonNull final TextView textTitle,
            @NonNull final TextView textStatus, @NonNull final TextView textMessage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.textTitle = textTitle;
        this.textStatus = textStatus;
        this.textMessage = textMessage;
    }

    @NonNull
    public static TicketMessageBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TicketMessageBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object bindingComponent) {
        // The component argument is passed through unchanged; inflateInternal returns the binding
        // created for the inflated view.
        return inflateInternal(inflater, R.layout.layout_item_ticket_message, root, attachToRoot, bindingComponent);
    }
}
