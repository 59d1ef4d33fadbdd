/*
 * Abstract binding base for an app bar layout. Its constructor forwards only the component, the
 * root view and the observed-field count to ViewDataBinding, and keeps none of its three view
 * arguments as fields.
 */
package com.zallevex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractAppBarBinding extends ViewDataBinding {

	protected AbstractAppBarBinding(Object _bindingComponent, View _root, int _localFieldCount
		, com.google.android.material.appbar.AppBarLayout appbarLayout
		, android.widget.FrameLayout container
		, com.zallevex.view.Toolbar toolbar
	) {
    super(_bindingComponent, _root, _localFieldCount);
	}

}
