/*
 * Sets a ListView's height to the total height of all its rows plus dividers, so it shows every
 * item without scrolling on its own.
 */
package com.zallevex.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtils {

  public static void setListViewHeightToContent(ListView listView) {
    ListAdapter listAdapter = listView.getAdapter();
    if (listAdapter == null) {
      return;
    }

    int desiredWidth =
        View
            .MeasureSpec
            .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    int totalHeight = 0;

    // Each row is built fresh through getView with no recycled view and measured unconstrained, so
    // the cost grows with the number of items.
    for (int i = 0; i < listAdapter.getCount(); i++) {
      View mView = listAdapter.getView(i, null, listView);
      mView.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
      totalHeight += mView.getMeasuredHeight();
    }

    ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();

    // One divider height is added per item. Example: three rows of 100px with 2px dividers give
    // 306.
    layoutParams.height =
        totalHeight
            + (listView.getDividerHeight() * (listAdapter.getCount()));
    listView.setLayoutParams(layoutParams);

    listView.requestLayout();
  }
}
