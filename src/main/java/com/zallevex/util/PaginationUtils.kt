/*
 * Attaches a scroll listener that calls func whenever a scroll leaves the last item of a
 * LinearLayoutManager list in view, the list holds at least threshold items, and dialog.isReady()
 * is false.
 */
package com.zallevex.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.addLoadMoreListener(
    threshold: Int = 50,
    dialog: ReadyCheck,
    func: Function0<Unit>
) =
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            (recyclerView.layoutManager as LinearLayoutManager).run {
                val visibleItemCount = this.childCount
                val totalItemCount = this.itemCount
                val pastVisibleItems = this.findFirstVisibleItemPosition()

                // The checks run on every scroll event, so func can fire many times in a row. For
                // example, 10 children starting at position 40 of 50 items gives 40 + 10 >= 50, so
                // func fires.
                if (!dialog.isReady() &&
                    visibleItemCount + pastVisibleItems >= totalItemCount &&
                    pastVisibleItems >= 0 &&
                    totalItemCount >= threshold
                ) {
                    func.invoke()
                }
            }
        }
    })
