/*
 * Declares a binding for the fragment_verification_phone layout: a toolbar, two phone and code
 * texts, a comment text, a timer text and a next button. Besides the toolbar, each stored view
 * gets a second field name assigned from a constructor argument. Static inflate methods create the
 * binding without a parent.
 */
package com.zallevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zallevex.view.Toolbar;

public abstract class VerificationPhoneBinding extends ViewDataBinding {

    /**
     * Parameters are in alphabetical order by name, with the app bar and the image included, so a
     * subclass must pass its views in exactly this sequence.
     */
    protected VerificationPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount
    , AppBarLayout appbarLayout
    , Button buttonNext
    , ImageView imageView5
    , TextView textCode
    , TextView textPhone
    , TextView textPhoneComment
    , TextView textTimer
    , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonNext = buttonNext;
        this.textCode = textCode;
        this.textPhone = textPhone;
        this.textPhoneComment = textPhoneComment;
        this.textTimer = textTimer;
        this.toolbar = toolbar;
        this.timerText = textTimer;
        this.hintText = textPhoneComment;
        this.phoneText = textCode;
        this.codeText = textPhone;
        this.nextButton = buttonNext;
    }
    public final Button buttonNext;
    public final TextView textCode;
    public final TextView textPhone;
    public final TextView textPhoneComment;
    public final TextView textTimer;
    public final Toolbar toolbar;
    // The same views under the names the phone verification screen reads.
    public final TextView timerText;
    public final TextView hintText;
    public final TextView phoneText;
    public final TextView codeText;
    public final Button nextButton;

    public static VerificationPhoneBinding inflate(LayoutInflater inflater) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static VerificationPhoneBinding inflate(LayoutInflater inflater, Object component) {
        // The parent is null and attachToRoot false, so the caller must place the returned root
        // view itself, and no parent layout parameters apply at inflation.
        return ViewDataBinding.inflateInternal(inflater, com.zallevex.R.layout.fragment_verification_phone, null, false, component);
    }

}
