/*
 * Abstract binding base over a set of buttons that keeps only the first and second buttons as
 * public final fields. The third button, the image and the two text views reach the constructor
 * but are not stored here.
 */
package com.zallevex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractButtonsBinding extends ViewDataBinding {

    public final android.widget.Button buttonFirst;

    public final android.widget.Button buttonSecond;

	protected AbstractButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
		, android.widget.Button buttonFirst
		, android.widget.Button buttonSecond
		, android.widget.Button buttonThird
		, android.widget.ImageView imageView
		, android.widget.TextView personalizationMessage
		, android.widget.TextView smallFontTextview
	) {
    super(_bindingComponent, _root, _localFieldCount);
	this.buttonFirst = buttonFirst;
	this.buttonSecond = buttonSecond;
	}

}
