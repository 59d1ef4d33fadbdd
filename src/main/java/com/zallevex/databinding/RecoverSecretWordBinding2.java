/*
 * Two-way binds a secret-word recovery form to a RecoverSecretWordRequest. Four TextInputEditText
 * fields show the request's accountNumber, email, name and phone, and four InverseBindingListener
 * fields copy each edit back into the request. setRequest sets dirty bit 0x1 and invalidateAll
 * sets 0x2. executeBindings snapshots and clears the bits, refills all four fields when either bit
 * is set, and attaches the text watchers only when 0x2 is set. Since the constructor calls
 * invalidateAll, the first pass installs the watchers, and a later setRequest refills the text
 * without adding them again.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class RecoverSecretWordBinding2 extends RecoverSecretWordBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hint, 5);
        sViewsWithIds.put(R.id.input_layout_account_number, 6);
        sViewsWithIds.put(R.id.input_layout_email, 7);
        sViewsWithIds.put(R.id.input_layout_full_name, 8);
        sViewsWithIds.put(R.id.input_layout_phone, 9);
        sViewsWithIds.put(R.id.button_next, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
    }
    // views
    private final ConstraintLayout rootLayout;
    // writes the edited text back into the bound request
    private androidx.databinding.InverseBindingListener accountNumberAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstField);
            // request != null
            boolean requestJavaLangObjectNull = false;
            // request
            com.zallevex.model.RecoverSecretWordRequest request = RecoverSecretWordBinding2.this.mRequest;



            requestJavaLangObjectNull = (request) != (null);
            if (requestJavaLangObjectNull) {




                request.accountNumber = ((java.lang.String) callbackArg_0);
            }
        }
    };
    private androidx.databinding.InverseBindingListener emailAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern for secondField, whose text is stored in email.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(secondField);
            // request != null
            boolean requestJavaLangObjectNull = false;
            // request
            com.zallevex.model.RecoverSecretWordRequest request = RecoverSecretWordBinding2.this.mRequest;



            requestJavaLangObjectNull = (request) != (null);
            if (requestJavaLangObjectNull) {




                request.email = ((java.lang.String) callbackArg_0);
            }
        }
    };
    private androidx.databinding.InverseBindingListener nameAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // thirdField's text is stored in name.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(thirdField);
            // request != null
            boolean requestJavaLangObjectNull = false;
            // request
            com.zallevex.model.RecoverSecretWordRequest request = RecoverSecretWordBinding2.this.mRequest;



            requestJavaLangObjectNull = (request) != (null);
            if (requestJavaLangObjectNull) {




                request.name = ((java.lang.String) callbackArg_0);
            }
        }
    };
    private androidx.databinding.InverseBindingListener phoneAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // fourthField's text is stored in phone.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(fourthField);
            // request != null
            boolean requestJavaLangObjectNull = false;
            // request
            com.zallevex.model.RecoverSecretWordRequest request = RecoverSecretWordBinding2.this.mRequest;



            requestJavaLangObjectNull = (request) != (null);
            if (requestJavaLangObjectNull) {




                request.phone = ((java.lang.String) callbackArg_0);
            }
        }
    };

    public RecoverSecretWordBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twelve slots: the root, the four edit fields in slots 1 to 4, and the seven ids in the
        // table starting at 5. The edit fields have no table entry because mapBindings finds views
        // with binding expressions through their tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RecoverSecretWordBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.zallevex.view.Toolbar) bindings[11]
            );
        // Clears the tags mapBindings used to find the four bound fields, so they carry no tag
        // after mapping.
        this.firstField.setTag(null);
        this.secondField.setTag(null);
        this.thirdField.setTag(null);
        this.fourthField.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * The all-ones start lasts only until invalidateAll in the constructor sets it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 alone still refreshes the text, because executeBindings tests text with mask
            // 0x3, and it is the only bit that attaches the watchers.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setRequest(com.zallevex.model.RecoverSecretWordRequest Request) {
        this.mRequest = Request;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock means a setRequest arriving during the pass sets a
        // fresh bit and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String requestName = null;
        java.lang.String requestEmail = null;
        java.lang.String requestPhone = null;
        java.lang.String requestAccountNumber = null;
        // request != null
        boolean requestJavaLangObjectNull = false;
        // request
        com.zallevex.model.RecoverSecretWordRequest request = this.mRequest;



        // Example: after setRequest(r), dirtyFlags is 0x1 and 0x1 & 0x3 is nonzero, so the four
        // strings come from r; if r is null they stay null and the fields are cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            requestJavaLangObjectNull = (request) != (null);
            if (requestJavaLangObjectNull) {



                requestName = request.name;
                requestEmail = request.email;
                requestPhone = request.phone;
                requestAccountNumber = request.accountNumber;
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter's setText skips a field whose text already matches, so the watcher's
            // write-back does not start a change loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstField, requestAccountNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondField, requestEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdField, requestName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthField, requestPhone);
        }
        // Only invalidateAll sets 0x2, so in the 0x1 example above the watchers from the first
        // pass stay as they are. The null arguments to setTextWatcher mean no before, on or after
        // text callbacks, only the inverse listener.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstField, null, null, null, accountNumberAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondField, null, null, null, emailAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.thirdField, null, null, null, nameAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fourthField, null, null, null, phoneAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): request
        flag 1 (0x2L): null
    flag mapping end*/
}
