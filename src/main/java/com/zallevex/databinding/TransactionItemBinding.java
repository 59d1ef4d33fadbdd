/*
 * Concrete binding for a transaction list item rooted in a CardView. mapBindings fills ten slots,
 * with the card at 0 and nine views found by id at 1 to 9. The private constructor hands those
 * views to WalletCardBinding's constructor in its parameter order and keeps the card privately.
 * Dirty state is one long under the instance lock. invalidateAll sets it to 1 and requests a
 * rebind, executeBindings sets it to 0 and updates no view, and hasPendingBindings reports whether
 * it is non-zero.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;
import com.zallevex.view.MoneyView;

public class TransactionItemBinding extends WalletCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.money_flow, 2);
        sViewsWithIds.put(R.id.money_credit, 3);
        sViewsWithIds.put(R.id.money_debit, 4);
        sViewsWithIds.put(R.id.textID, 5);
        sViewsWithIds.put(R.id.textDate, 6);
        sViewsWithIds.put(R.id.statusIcon, 7);
        sViewsWithIds.put(R.id.image_status, 8);
        sViewsWithIds.put(R.id.image_protection, 9);
    }

    @NonNull
    private final CardView card;
    private long dirtyFlags;

    public TransactionItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten covers slot 0 through slot 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));

    }

    private TransactionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order versus slot: image 1, protection image 9, status image 8, credit money
        // 3, debit money 4, flow 2, status icon layout 7, date 6, ID text 5.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[9]
                , (ImageView) bindings[8]
                , (MoneyView) bindings[3]
                , (MoneyView) bindings[4]
                , (Flow) bindings[2]
                , (RelativeLayout) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
        );
        this.dirtyFlags = -1L;
        // The card is both the root view and slot 0, so its tag is cleared before setRootTag tags
        // it with this binding.
        this.card = (CardView) bindings[0];
        this.card.setTag((Object) null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }
}
