/*
 * Stand-in for MaterialEditText 2.1.4. The served AAR extends android.support.v7.widget
 * .AppCompatEditText, from the pre-AndroidX support library: the version it names (appcompat-v7
 * 22.2.0) is not served, and a served one (28.0.0) repeats 1076 of AndroidX appcompat's resource
 * names, which aapt2 refuses to link together. The app uses these fields only as EditTexts, so
 * this is an AndroidX AppCompatEditText: no floating label, helper text or met_* attributes.
 */
package com.rengwuxian.materialedittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaterialEditText extends AppCompatEditText {

    public MaterialEditText(Context context) {
        super(context);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
