/*
 * Exposes the views of the fragment_compose_new_ticket layout: amount, address, memo and comment
 * inputs with their layouts, clear, next and cancel buttons, a group, an accounts list and a
 * toolbar. The static inflate methods build the tree through ViewDataBinding.inflateInternal,
 * which passes the views to the protected constructor. That constructor stores each view once,
 * then stores six of them again under a second set of names, so the two names of each pair refer
 * to one object.
 */
package com.zallevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zallevex.R;
import com.zallevex.view.Toolbar;

public abstract class ComposeNewTicketBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton clearButton;
    @NonNull
    public final Button nextButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Group fieldsGroup;
    @NonNull
    public final TextInputEditText amountInput;
    @NonNull
    public final TextInputEditText addressInput;
    @NonNull
    public final TextInputEditText memoInput;
    @NonNull
    public final TextInputEditText commentInput;
    @NonNull
    public final TextInputLayout amountLayout;
    @NonNull
    public final TextInputLayout addressLayout;
    @NonNull
    public final TextInputLayout memoLayout;
    @NonNull
    public final TextInputLayout commentLayout;
    @NonNull
    public final ListView accountsList;
    @NonNull
    public final Toolbar toolbar;
    // The same views under the names the ticket form reads.
    @NonNull
    public final TextInputEditText editTextEmail;
    @NonNull
    public final TextInputEditText editTextMessage;
    @NonNull
    public final TextInputEditText editTextOperationId;
    @NonNull
    public final TextInputEditText editTextSubject;
    @NonNull
    public final TextInputLayout inputLayoutEmail;
    @NonNull
    public final Group cntGroupOperationId;

    /**
     * The app bar layout and the nested scroll view arrive with the other views but get no field;
     * every other argument lands in one or two final fields.
     */
    protected ComposeNewTicketBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appbarLayout, ImageButton clearButton
        , Button nextButton, Button cancelButton, Group fieldsGroup, TextInputEditText editTextAmount
        , TextInputEditText editTextAddress, TextInputEditText editTextMemo, TextInputEditText editTextComment
        , TextInputLayout textLayoutAmount, TextInputLayout textLayoutAddress, TextInputLayout textLayoutMemo
        , TextInputLayout textLayoutComment, ListView accountsList, androidx.core.widget.NestedScrollView scrollView
        , com.zallevex.view.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearButton = clearButton;
        this.nextButton = nextButton;
        this.cancelButton = cancelButton;
        this.fieldsGroup = fieldsGroup;
        this.amountInput = editTextAmount;
        this.addressInput = editTextAddress;
        this.memoInput = editTextMemo;
        this.commentInput = editTextComment;
        this.amountLayout = textLayoutAmount;
        this.addressLayout = textLayoutAddress;
        this.memoLayout = textLayoutMemo;
        this.commentLayout = textLayoutComment;
        this.accountsList = accountsList;
        this.toolbar = toolbar;
        // Each field from here repeats an earlier assignment: editTextEmail is amountInput,
        // editTextMessage addressInput, editTextOperationId memoInput, editTextSubject
        // commentInput, inputLayoutEmail amountLayout and cntGroupOperationId fieldsGroup, so text
        // or a listener set through one name shows through the other.
        this.editTextEmail = editTextAmount;
        this.editTextMessage = editTextAddress;
        this.editTextOperationId = editTextMemo;
        this.editTextSubject = editTextComment;
        this.inputLayoutEmail = textLayoutAmount;
        this.cntGroupOperationId = fieldsGroup;
    }

    /**
     * Uses DataBindingUtil's default DataBindingComponent; with attachToRoot false the view is not
     * added to root, though root can still supply layout parameters.
     */
    @NonNull
    public static ComposeNewTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates R.layout.fragment_compose_new_ticket with the given component; the result is typed
     * as ComposeNewTicketBinding, so that layout's binding must extend this class.
     */
    @NonNull
    @Deprecated
    public static ComposeNewTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ComposeNewTicketBinding>inflateInternal(inflater, R.layout.fragment_compose_new_ticket, root, attachToRoot, component);
    }
}
