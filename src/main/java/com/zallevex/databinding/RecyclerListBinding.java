/*
 * Holds a list section with a title and an icon, a RecyclerView, a container layout and an
 * emptyText view, each a final field set once in the constructor.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final RecyclerView itemsList;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final TextView emptyText;

    /**
     * titleText and emptyText are both TextView, so their order in a call alone decides which view
     * each name holds.
     */
    protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText, ImageView iconImage, RecyclerView itemsList, LinearLayout containerLayout,
        TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.itemsList = itemsList;
        this.containerLayout = containerLayout;
        this.emptyText = emptyText;
    }
}
