/*
 * Exposes the three row layouts of a balance action bar twice: once by position and once by the
 * action each row stands for. Both sets of fields point at the same three view objects. A listener
 * or visibility change made through one name therefore shows through the other.
 */
package com.zallevex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BalanceActionsBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.LinearLayout firstRow;
    @NonNull
    public final android.widget.LinearLayout secondRow;
    @NonNull
    public final android.widget.LinearLayout thirdRow;
    // The same views under the names the balance screen reads.
    @NonNull
    public final android.widget.LinearLayout transactionButton;
    @NonNull
    public final android.widget.LinearLayout depositButton;
    @NonNull
    public final android.widget.LinearLayout withdrawButton;

    protected BalanceActionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout firstRow
        , android.widget.LinearLayout secondRow
        , android.widget.LinearLayout thirdRow
        , android.widget.ImageView imageDeposit
        , android.widget.ImageView imageTransfer
        , android.widget.ImageView imageWithdraw
        , android.widget.TextView textDeposit
        , android.widget.TextView textTransfer
        , android.widget.TextView textWithdraw
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        // The action names do not follow row order: transaction is the first row, withdraw the
        // second and deposit the third. Reordering the rows in the layout changes which action
        // each name reaches.
        this.transactionButton = firstRow;
        this.depositButton = thirdRow;
        this.withdrawButton = secondRow;
    }

}
