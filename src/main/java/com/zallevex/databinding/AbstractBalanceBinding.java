/*
 * Abstract binding base for a balance screen. It exposes five of the nine views its constructor
 * receives as public final fields, so callers reach the button, image, money view, list and
 * toolbar directly. The app bar, card, linear layout and text view arguments are accepted but not
 * kept. The constructor calls ViewDataBinding first, as Java requires, and then assigns the
 * fields.
 */
package com.zallevex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractBalanceBinding extends ViewDataBinding {

    public final android.widget.Button button;

    public final android.widget.ImageView imageView;

    public final com.zallevex.view.MoneyView moneyView;

public final androidx.recyclerview.widget.RecyclerView recyclerView;

public final com.zallevex.view.Toolbar toolbar;

	protected AbstractBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount
		, com.google.android.material.appbar.AppBarLayout appbarLayout
		, android.widget.Button button
		, androidx.cardview.widget.CardView cardView
		, android.widget.ImageView imageView
		, android.widget.LinearLayout linearLayout
		, com.zallevex.view.MoneyView moneyView
		, androidx.recyclerview.widget.RecyclerView recyclerView
		, android.widget.TextView textView
		, com.zallevex.view.Toolbar toolbar
	) {
    super(_bindingComponent, _root, _localFieldCount);
	this.button = button;
	this.imageView = imageView;
	this.moneyView = moneyView;
	this.recyclerView = recyclerView;
	this.toolbar = toolbar;
	}

}
