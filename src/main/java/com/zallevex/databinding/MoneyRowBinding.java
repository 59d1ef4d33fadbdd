/*
 * Binds a row whose LinearLayout root holds an ImageView, two MoneyViews for change and fee and a
 * details TextView, and hands them to MoneyFieldsBinding. The views are found by one mapBindings
 * walk. The only state kept is a dirty flag, set by invalidateAll and cleared by executeBindings.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;
import com.zallevex.view.MoneyView;

public class MoneyRowBinding extends MoneyFieldsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Four ids occupy slots 1 to 4 and the root takes slot 0, so mapBindings gets five.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.image, 1);
        viewIdMap.put(R.id.money_change, 2);
        viewIdMap.put(R.id.money_fee, 3);
        viewIdMap.put(R.id.textDetails, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public MoneyRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                sIncludes, viewIdMap));
    }
    private MoneyRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here alphabetical id order matches slot order, so slots 1 to 4 pass in sequence; both
        // money slots must hold MoneyView instances or the casts throw.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (MoneyView) bindings[2]
            , (MoneyView) bindings[3]
            , (TextView) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starting from all ones, the flag becomes 0x1 here and drops to 0 on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
