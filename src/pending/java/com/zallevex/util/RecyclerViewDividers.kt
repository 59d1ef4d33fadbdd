package com.zallevex.util

import androidx.recyclerview.widget.RecyclerView
import com.zallevex.R

object RecyclerViewDividers {
    @JvmStatic
    fun addDividers(recyclerView: RecyclerView) {
        recyclerView.context?.run {
            val height = resources.getDimension(R.dimen.divider_height)
            val margin = resources.getDimension(R.dimen.padding_md)
            val builder = f.a.b.a.k(this)
            builder.i(recyclerView)
            // no divider after the last item
            builder.m(object : f.a.b.c.e_2 {
                override fun a(itemCount: Int, position: Int): Boolean {
                    // With 5 items, positions 0 to 3 return true.
                    return position != itemCount - 1
                }
            })
            // getDimension gives float pixels, and toInt truncates them.
            builder.l(height.toInt())
            builder.k(margin.toInt())
            builder.j().j()
        }
    }
}
