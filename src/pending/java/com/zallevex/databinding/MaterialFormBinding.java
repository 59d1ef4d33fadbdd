package com.zallevex.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zallevex.view.MaterialBetterSpinner;
import com.rengwuxian.materialedittext.MaterialEditText;

public abstract class MaterialFormBinding extends ViewDataBinding {

    protected MaterialFormBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialEditText editText1
            , MaterialEditText editText2
            , MaterialEditText editText3
            , MaterialEditText editText4
            , LinearLayout sourceLayout
            , MaterialBetterSpinner spinner
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // editText1 to editText4 become firstField to fourthField, sourceLayout becomes
        // fieldContainer and spinner becomes currencySpinner.
        this.firstField = editText1;
        this.secondField = editText2;
        this.thirdField = editText3;
        this.fourthField = editText4;
        this.fieldContainer = sourceLayout;
        this.currencySpinner = spinner;
    }

    // views
    @NonNull
    public final MaterialEditText firstField;
    @NonNull
    public final MaterialEditText secondField;
    @NonNull
    public final MaterialEditText thirdField;
    @NonNull
    public final MaterialEditText fourthField;
    @NonNull
    public final LinearLayout fieldContainer;
    @NonNull
    public final MaterialBetterSpinner currencySpinner;
}
