/*
 * Keeps a typed reference to a RelativeLayout root for a data binding subclass.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeLayoutBinding3 extends ViewDataBinding {
    public final RelativeLayout rootLayout;

    /**
     * The three ImageView arguments and the Space are accepted, but only rootLayout is stored.
     */
    protected RelativeLayoutBinding3(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout rootLayout, ImageView sideImage, ImageView iconShadow,
        ImageView onClickIcon, Space space) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}
