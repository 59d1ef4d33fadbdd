/*
 * Concrete binding for the wallets screen, rooted in a RelativeLayout, listing accounts and cards
 * in two RecyclerViews. mapBindings fills eight slots, with the root at 0 and seven views found by
 * id at 1 to 7. The private constructor passes those views to ListScreenBinding's constructor in
 * its parameter order and keeps the root privately. executeBindings only resets the lock-guarded
 * dirty flags that invalidateAll sets to 1, so no data is bound into these views.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zallevex.R;
import com.zallevex.view.Toolbar;

public class WalletsBinding extends ListScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.text_wallets, 3);
        sViewsWithIds.put(R.id.recycler_accounts, 4);
        sViewsWithIds.put(R.id.text_cards, 5);
        sViewsWithIds.put(R.id.card_card, 6);
        sViewsWithIds.put(R.id.recycler_cards, 7);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    private long dirtyFlags;

    public WalletsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is one past the highest id slot, 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private WalletsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order versus slot: app bar 1, card 6, accounts recycler 4, cards recycler 7, cards text
        // 5, wallets text 3, toolbar 2.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[1]
                , (CardView) bindings[6]
                , (RecyclerView) bindings[4]
                , (RecyclerView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (Toolbar) bindings[2]
        );
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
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

        // requestRebind is called outside the lock, after the flag is already set.
        this.requestRebind();
    }
}
