/*
 * Abstract binding base holding a single RecyclerView in a public final field, assigned once in
 * the constructor after ViewDataBinding's constructor has run.
 */
package com.zallevex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding2 extends ViewDataBinding {

	@NonNull
	public final RecyclerView recycler;

	protected RecyclerBinding2(Object _bindingComponent, View _root, int _localFieldCount
			, RecyclerView recycler) {
		super(_bindingComponent, _root, _localFieldCount);
		this.recycler = recycler;
	}
}
