/*
 * Abstract binding base exposing a card, two RecyclerViews, a title and a toolbar as public final
 * fields assigned once in the constructor. Its toolbar field is com.zallevex.view.Toolbar, not the
 * androidx Toolbar that FormToolbarBinding holds, so code moving between these two bindings cannot
 * share one toolbar reference type.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zallevex.view.Toolbar;

public abstract class ListScreenBinding extends ViewDataBinding {

	@NonNull
	public final CardView card;
	@NonNull
	public final RecyclerView firstList;
	@NonNull
	public final RecyclerView secondList;
	@NonNull
	public final TextView title;
	@NonNull
	public final Toolbar toolbar;

	protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
			, AppBarLayout appbarLayout
			, CardView card
			, RecyclerView firstList
			, RecyclerView secondList
			, TextView title
			, TextView subtitle
			, Toolbar toolbar) {
		super(_bindingComponent, _root, _localFieldCount);
		this.card = card;
		this.firstList = firstList;
		this.secondList = secondList;
		this.title = title;
		this.toolbar = toolbar;
	}
}
