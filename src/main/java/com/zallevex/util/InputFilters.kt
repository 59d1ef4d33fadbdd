@file:JvmName("InputFilters")

package com.zallevex.util

import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned


fun lengthFilter(maxLength: Int): InputFilter {
    return InputFilter.LengthFilter(maxLength)
}

fun prefixFilter(prefix: String): InputFilter {
    return InputFilter { source, start, end, dest, dstart, dend ->
        applyPrefix(prefix, source, start, end, dest, dstart, dend)
    }
}

private fun applyPrefix(
    prefix: String,
    source: CharSequence,
    start: Int,
    end: Int,
    dest: Spanned?,
    dstart: Int,
    dend: Int
): CharSequence? {
    if (dstart >= prefix.length) {
        // The edit does not touch the prefix, keep it as is
        return null
    }

    // TextView.setText filters its new text against an empty dest; that text is taken as it is.
    if (dest.isNullOrEmpty()) return null

    // The result replaces only dest[dstart, dend]: the prefix characters in that range stay, and
    // the typed text follows them unless the edit ends inside the prefix.
    val builder = SpannableStringBuilder(dest, dstart, Math.min(prefix.length, dend))
    if (dend >= prefix.length) builder.append(source, start, end)
    return builder
}
