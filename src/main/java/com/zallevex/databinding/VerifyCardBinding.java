/*
 * Binds the card verification screen: a verify button, a button container, and two included card
 * layouts whose bindings become the children panel and secondaryButton. Each child is registered
 * as contained, and invalidateAll(), hasPendingBindings() and executeBindings() pass through to
 * both after handling this binding's own flag.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class VerifyCardBinding extends ButtonPanelBinding  {

    /**
     * 5 slots: the root at 0, the container at 1, the two included bindings at 2 and 3, and the
     * button at 4.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1, the button container, includes two layouts, bound into slots 2 and 3 in the
        // order listed.
        sIncludes.setIncludes(1, new String[]{"card_item_resident_address", "card_item_notifications"},
                new int[]{2, 3}, new int[]{R.layout.card_item_resident_address, R.layout.card_item_notifications});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_verify_card, 4);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;

    private long dirtyFlags = -1;
    public VerifyCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VerifyCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[4]
            , (com.zallevex.databinding.EditTextPairBinding) bindings[3]
            , (com.zallevex.databinding.AddressFormBinding2) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        // These calls come after super() has set secondaryButton and panel, and each registration
        // routes the child's rebind requests through this binding.
        this.setContainedBinding(this.secondaryButton);
        this.setContainedBinding(this.panel);
        this.buttonContainer.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // executeBindings() never reads this bit, so it only marks a pass as pending for
                // hasPendingBindings().
                dirtyFlags = 0x4L;
        }
        panel.invalidateAll();
        secondaryButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked only when this binding's own flag is clear, and work pending in
        // a child makes the whole tree pending.
        if (panel.hasPendingBindings()) {
            return true;
        }
        if (secondaryButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Each child runs its own pending pass, since this binding has no expressions of its own
        // to apply.
        ViewDataBinding.executeBindingsOn(panel);
        ViewDataBinding.executeBindingsOn(secondaryButton);
    }

}
