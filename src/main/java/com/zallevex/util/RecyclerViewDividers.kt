/*
 * Attaches dividers from the recyclerviewdivider library to a RecyclerView. Their thickness and
 * inset come from dimension resources, and no divider follows the last item.
 */
package com.zallevex.util

import androidx.recyclerview.widget.RecyclerView
import com.zallevex.R

object RecyclerViewDividers {
    @JvmStatic
    fun addDividers(recyclerView: RecyclerView) {
        // Does nothing when the view has no context.
        recyclerView.context?.run {
            val height = resources.getDimension(R.dimen.divider_height)
            val margin = resources.getDimension(R.dimen.padding_md)
            val builder = com.fondesa.recyclerviewdivider.RecyclerViewDivider.with(this)
            builder.addTo(recyclerView)
            // no divider after the last item
            builder.visibilityFactory(object : com.fondesa.recyclerviewdivider.factories.VisibilityFactory {
                override fun displayDividerForItem(itemCount: Int, position: Int): Boolean {
                    // With 5 items, positions 0 to 3 get a divider and position 4 does not.
                    return position != itemCount - 1
                }
            })
            // Dimension values are truncated to whole pixels.
            builder.size(height.toInt())
            builder.marginSize(margin.toInt())
            builder.build().attach()
        }
    }
}
