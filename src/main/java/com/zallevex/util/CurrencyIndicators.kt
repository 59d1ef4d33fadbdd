/*
 * Draws a row of per-currency indicators inside parent. Each addIndicator call inflates one
 * indicator and appends it as the next child, showing the currency's icon at the selected size.
 * updateSelection then walks the children and pairs child i with currencyList[i]. The selected
 * child shows its icon at the larger size, and every other child becomes a small dot tinted with
 * its currency's color. Indicators must therefore be added in the same order as the list later
 * passed to updateSelection.
 */
package com.zallevex.util

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.zallevex.R
import com.zallevex.databinding.IconBinding
import com.zallevex.model.Currency

class CurrencyIndicators(private val parent: ViewGroup) {
    private val context: Context = parent.context
    /**
     * getDimension returns pixels as a float; toInt truncates it, so both sizes are whole pixels.
     */
    private val smallDotSize: Int = context.resources.getDimension(R.dimen.size_xxs).toInt()
    private val selectedDotSize: Int = context.resources.getDimension(R.dimen.size_xs).toInt()
    /**
     * Written only by updateSelection; addIndicator neither reads nor changes it.
     */
    var selectedIndex = 0
        private set

    fun addIndicator(currency: Currency) {
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent and no attach; the view is attached by the explicit addView
        // below.
        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, R.layout.tab_balance_indicator, null as ViewGroup?, false)
        // The cast requires the binding generated for tab_balance_indicator to be an IconBinding,
        // or it throws ClassCastException.
        val iconBinding = binding as IconBinding
        // The cast assumes icon sits inside a FrameLayout in that layout.
        val layoutParams = (iconBinding.icon.getLayoutParams() as FrameLayout.LayoutParams)
        layoutParams.width = selectedDotSize
        layoutParams.height = selectedDotSize
        iconBinding.icon.setLayoutParams(layoutParams)
        iconBinding.icon.setBackground(
            ContextCompat.getDrawable(
                iconBinding.icon.getContext(),
                CurrencyViews.getIconRes(currency)
            )
        )
        // Appending makes the child index equal the number of earlier addIndicator calls, which
        // updateSelection relies on to match currencies.
        parent.addView(iconBinding.root)
    }

    fun updateSelection(selected: Int, currencyList: List<Currency>) {
        selectedIndex = selected
        // Captured once, so the loop below visits indexes 0 to childCount - 1.
        val childCount = parent.childCount
        if (childCount > 0) {
            var index = 0
            while (true) {
                val filial = parent.getChildAt(index)
                // Children with no currency at their index (past the list's end) keep their
                // current look.
                if (filial != null && index >= 0 && index <= currencyList.size - 1) {
                    val currency = currencyList.get(index)
                    // Views not created through data binding return null and are skipped.
                    val binding: ViewDataBinding? = DataBindingUtil.getBinding(filial)
                    if (binding != null) {
                        val iconBinding = binding as IconBinding
                        // For example, with three children and selected = 1, child 1 gets the
                        // large icon and children 0 and 2 become small dots.
                        if (index == selected) {
                            val layoutParams = (iconBinding.icon.getLayoutParams() as FrameLayout.LayoutParams)
                            layoutParams.width = selectedDotSize
                            layoutParams.height = selectedDotSize
                            iconBinding.icon.setLayoutParams(layoutParams)
                            iconBinding.icon.setBackground(
                                ContextCompat.getDrawable(
                                    context,
                                    CurrencyViews.getIconRes(currency)
                                )
                            )
                        } else {
                            val dotColor = ContextCompat.getColor(
                                context,
                                CurrencyViews.getColorRes(currency)
                            )
                            // SRC_IN keeps the dot's shape and replaces its pixels with dotColor.
                            val dotBackground: Drawable? = ContextCompat.getDrawable(context, R.drawable.tap_balance_dot)
                            if (dotBackground != null) {
                                dotBackground.setColorFilter(dotColor, PorterDuff.Mode.SRC_IN)
                            }
                            val layoutParams = (iconBinding.icon.getLayoutParams() as FrameLayout.LayoutParams)
                            layoutParams.width = smallDotSize
                            layoutParams.height = smallDotSize
                            iconBinding.icon.setLayoutParams(layoutParams)
                            iconBinding.icon.setBackground(dotBackground)
                        }
                    }
                }
                index++
                if (index >= childCount) {
                    return
                }
            }
        }
    }


}
