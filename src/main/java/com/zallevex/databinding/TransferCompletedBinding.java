package com.zallevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;
import com.zallevex.view.MoneyView;

/**
 * Base for the transfer result screen: the amount block with its currency icon, the status icon,
 * three texts and the close button.
 */
public abstract class TransferCompletedBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Button button;
    @NonNull
    public final ImageView imageViewFirst;
    @NonNull
    public final ImageView imageViewSecond;
    @NonNull
    public final MoneyView moneyView;
    @NonNull
    public final TextView textViewFirst;
    @NonNull
    public final TextView textViewSecond;
    @NonNull
    public final TextView textViewThird;

    protected TransferCompletedBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout, Button button, ImageView imageViewFirst, ImageView imageViewSecond
            , MoneyView moneyView, TextView textViewFirst, TextView textViewSecond, TextView textViewThird) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.button = button;
        this.imageViewFirst = imageViewFirst;
        this.imageViewSecond = imageViewSecond;
        this.moneyView = moneyView;
        this.textViewFirst = textViewFirst;
        this.textViewSecond = textViewSecond;
        this.textViewThird = textViewThird;
    }

    @NonNull
    public static TransferCompletedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TransferCompletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (TransferCompletedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_transfer_completed, null, false, bindingComponent);
    }
}
