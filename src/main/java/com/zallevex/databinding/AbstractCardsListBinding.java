/*
 * Abstract binding base for a card detail list. Its constructor forwards only the component, root
 * and field count to ViewDataBinding and stores none of the card, recycler or toolbar arguments.
 */
package com.zallevex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractCardsListBinding extends ViewDataBinding {

	protected AbstractCardsListBinding(Object _bindingComponent, View _root, int _localFieldCount
		, androidx.cardview.widget.CardView cardViewCardDetail
		, androidx.recyclerview.widget.RecyclerView recyclerCardDetail
		, androidx.appcompat.widget.Toolbar toolbarCardDetail
	) {
    super(_bindingComponent, _root, _localFieldCount);
	}

}
