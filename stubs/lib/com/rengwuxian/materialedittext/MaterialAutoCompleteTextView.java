/*
 * Stand-in for MaterialEditText 2.1.4's MaterialAutoCompleteTextView. The served AAR extends
 * android.support.v7.widget.AppCompatAutoCompleteTextView, from the pre-AndroidX support library:
 * the versions it names are not served, and a served one (appcompat-v7 28.0.0) repeats 1076 of
 * AndroidX appcompat's resource names, which aapt2 refuses to link together. The app only
 * subclasses it (MaterialBetterSpinner), so this is an AndroidX AppCompatAutoCompleteTextView.
 */
package com.rengwuxian.materialedittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class MaterialAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public MaterialAutoCompleteTextView(Context context) {
        super(context);
    }

    public MaterialAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
