/*
 * Abstract binding base holding two LinearLayouts, a top panel and a bottom panel, in public final
 * fields assigned once after ViewDataBinding's constructor runs.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TwoPanelBinding extends ViewDataBinding {

	@NonNull
	public final LinearLayout topPanel;
	@NonNull
	public final LinearLayout bottomPanel;

	protected TwoPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
			, LinearLayout topPanel
			, LinearLayout bottomPanel) {
		super(_bindingComponent, _root, _localFieldCount);
		this.topPanel = topPanel;
		this.bottomPanel = bottomPanel;
	}
}
