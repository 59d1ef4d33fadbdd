/*
 * Stand-in for RecyclerViewDivider 1.x (not served here, and built on the pre-AndroidX support
 * library): decides which items get a divider below them.
 */
package com.fondesa.recyclerviewdivider.factories;

public interface VisibilityFactory {

    /**
     * @param listSize the adapter's item count
     * @param position the item's adapter position
     * @return true to draw a divider after this item
     */
    boolean displayDividerForItem(int listSize, int position);
}
