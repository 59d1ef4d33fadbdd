/*
 * Abstract base for a list screen layout. Its constructor receives an app bar, toolbar,
 * transaction recycler, empty-result message, sum block, currency and date texts and toolbar
 * image, label and sum. It hands the binding component, root and local field count to
 * ViewDataBinding.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zallevex.view.MoneyView;
import com.zallevex.view.Toolbar;

public abstract class ListLayoutBinding extends ViewDataBinding {
  protected ListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addLabel, AppBarLayout appbarLayout, Barrier barrier,
      ConstraintLayout constraintToolbar, TextView currency, TextView date,
      RecyclerView listOfTransactions, Toolbar toolbar, TextView nothingFoundMessage, LinearLayout sumBlock,
      ImageView toolbarImage, TextView toolbarLabel, MoneyView toolbarSum) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
