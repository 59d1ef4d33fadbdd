/*
 * Sorts a RecyclerView's vertical scroll position into a ScrollState using
 * computeVerticalScrollOffset and the positions of its children. getScrollState runs its checks in
 * a fixed order: top, then bottom, then past a fraction of the first child's height, then any
 * non-negative offset. The first check that passes decides the result.
 */
package com.zallevex.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerScrollUtils {

  public enum ScrollState {
    NO_STATE, TOP_OVER, BOTTOM_OVER, VIEW_OVER, NO_SWIPE
  }

  public interface EdgeListener {
    void onEdgeChanged(boolean isEdge);
  }

  public interface VisibilityListener {
    void onVisibilityChanged(boolean isVisible);
  }

  /**
   * Check scroll state
   *
   * @return scroll state
   */
  public static ScrollState getScrollState(RecyclerView view, float swipeRatio) {
    // Order matters: a list short enough to be at both the top and the bottom reports TOP_OVER.
    // Example: with swipeRatio 0.5 and a first child 200px tall, VIEW_OVER is returned once the
    // offset reaches 100.
    if (isAtTop(view)) {
      return ScrollState.TOP_OVER;
    } else if (isAtBottom(view)) {
      return ScrollState.BOTTOM_OVER;
    } else if (isScrolledPastRatio(view, swipeRatio)) {
      return ScrollState.VIEW_OVER;
    } else if (hasNonNegativeScroll(view)) {
      return ScrollState.NO_SWIPE;
    } else {
      return ScrollState.NO_STATE;
    }
  }

  /**
   * Compares the bottom of the last child with the height plus getScrollY. An empty group, or one
   * with height 0 before layout, gives false. Example: height 800, scrollY 0 and a last child
   * bottom of 780 give diff -20, so the result is true.
   */
  public static boolean isAtBottom(ViewGroup view) {
    int childCount = view.getChildCount(); // get child count of root layout
    View childView = view.getChildAt(childCount - 1); // get last view
    final int scrolled = view.getScrollY(); // memo scroll position
    final int containerHeight = view.getHeight(); // get height
    if (containerHeight == 0 || childView == null) {
      // no height or no last view
      return false;
    }
    // Bottom of last view
    final int viewBottom =
        childView.getBottom(); // get bottom position of last view
    // how many pixels of the last view are below the visible area
    final int diff = viewBottom - (containerHeight + scrolled);
    // if last view is visible on screen we are on bottom
    return diff <= 0;
  }

  public static boolean hasNonNegativeScroll(RecyclerView recyclerView) {
    final View firstChild = recyclerView.getChildAt(0);
    if (firstChild == null) {
      return false;
    }
    int firstChildTop = recyclerView.computeVerticalScrollOffset();
    return firstChildTop >= 0;
  }

  public static boolean isAtTop(RecyclerView recyclerView) {
    // True at offset 0, which also holds for an empty list or one that fits without scrolling.
    return recyclerView.computeVerticalScrollOffset() == 0;
  }

  public static boolean isScrolledPastRatio(RecyclerView recyclerView, float ratio) {
    View firstChild = recyclerView.getChildAt(0);
    if (firstChild == null) {
      return false;
    }
    int firstChildHeight = firstChild.getHeight();
    // A ratio of 0 lets any offset count, while a ratio above 1 needs more than one first-child
    // height of scrolling.
    float ratioOfFirstChild = ratio * firstChildHeight;
    int firstChildTop = recyclerView.computeVerticalScrollOffset();
    return firstChildTop >= ratioOfFirstChild;
  }
}
