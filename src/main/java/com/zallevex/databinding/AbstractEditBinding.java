/*
 * Abstract binding base for an edit screen that keeps the button, edit text, text view and toolbar
 * as public final fields for direct access. The app bar and linear layout arguments are accepted
 * and dropped.
 */
package com.zallevex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractEditBinding extends ViewDataBinding {

    public final android.widget.Button button;

    public final android.widget.EditText editText;

public final android.widget.TextView textView;

public final com.zallevex.view.Toolbar toolbar;

	protected AbstractEditBinding(Object _bindingComponent, View _root, int _localFieldCount
		, com.google.android.material.appbar.AppBarLayout appbarLayout
		, android.widget.Button button
		, android.widget.LinearLayout linearLayout
		, android.widget.EditText editText
		, android.widget.TextView textView
		, com.zallevex.view.Toolbar toolbar
	) {
    // The super call must come first; the field assignments after it are what make the views
    // readable through this base type.
    super(_bindingComponent, _root, _localFieldCount);
	this.button = button;
	this.editText = editText;
	this.textView = textView;
	this.toolbar = toolbar;
	}

}
