@file:JvmName("InputFilters")

package com.zallevex.util

import android.text.InputFilter
import android.text.Selection
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils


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
    // Clamps the edited range so it never starts inside the prefix; with prefix "+7", deleting
    // 0..1 becomes the empty range 2..2.
    val prefixStart = Math.max(prefix.length, dstart)
    val prefixEnd = Math.max(prefix.length, dend)

    if (prefixStart == dstart && prefixEnd == dend) {
        // The edit does not touch the prefix, keep it as is
        return null
    }

    val builder = SpannableStringBuilder(dest)
    if (source.isNotEmpty()) {
        builder.replace(prefixStart, prefixEnd, source)
    } else {
        builder.delete(prefixStart, prefixEnd)
    }
    if (source is Spanned) {
        TextUtils.copySpansFrom(source, 0, source.length, null, builder, prefixStart)
    }
    // The cursor goes right after the inserted text, counted from the clamped start.
    Selection.setSelection(builder, prefixStart + source.length)
    return builder
}
