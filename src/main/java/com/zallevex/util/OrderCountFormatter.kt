/*
 * Builds a newline-led order-count label: the value, a space, then a string resource picked from
 * the value's last character.
 */
package com.zallevex.util

import android.content.Context
import com.zallevex.R

class OrderCountFormatter {
    fun oFormatOrderCount(context: Context, value: String): String {
        val stringBuilder = StringBuilder()
            .append('\n')
            .append(value)
            .append(' ')
        // "21" takes exchange_order, "3" and "42" take exchange_orders, and "15" or "0" take
        // exchange_orders_. An empty value adds nothing, giving "\n ".
        return stringBuilder
            .append(
                if ((value.takeLast(1)) == "1")
                    context.getString(R.string.exchange_order)
                else if (value.takeLast(1) == "2" ||
                    value.takeLast(1) == "3" ||
                    value.takeLast(1) == "4"
                )
                    context.getString(R.string.exchange_orders)
                else if (value.takeLast(1) == String.emptyString())
                    String.emptyString()
                else context.getString(R.string.exchange_orders_)
            )
            .toString()
    }
}
