/*
 * Abstract binding base whose constructor forwards the binding component, root view and local
 * field count to ViewDataBinding.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class SingleButtonBinding2 extends ViewDataBinding {

	protected SingleButtonBinding2(Object _bindingComponent, View _root, int _localFieldCount
			, Button button) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}
