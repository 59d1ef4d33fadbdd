/*
 * Abstract binding base that exposes a form screen's button, text input, label, hint and androidx
 * Toolbar as public final fields. Each field is assigned exactly once in the constructor, after
 * ViewDataBinding's constructor has run, and never changes for the binding's lifetime.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class FormToolbarBinding extends ViewDataBinding {

	@NonNull
	public final Button button;
	@NonNull
	public final EditText input;
	@NonNull
	public final TextView label;
	@NonNull
	public final TextView hint;
	@NonNull
	public final Toolbar toolbar;

	protected FormToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
			, Button button
			, ImageButton deleteText
			, EditText input
			, TextView label
			, TextView hint
			, TextView title
			, Toolbar toolbar) {
		super(_bindingComponent, _root, _localFieldCount);
		this.button = button;
		this.input = input;
		this.label = label;
		this.hint = hint;
		this.toolbar = toolbar;
	}
}
