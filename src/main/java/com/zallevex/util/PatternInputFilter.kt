package com.zallevex.util

import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import java.util.regex.Pattern

/**
 * An InputFilter that only accepts characters matching the provided pattern
 * and tries to keep the spans of the source text.
 */
class PatternInputFilter(private val pattern: Pattern) :
    InputFilter {
    constructor(pattern: String) : this(
        Pattern.compile(pattern)
    )

    /**
     * Each character is matched alone against the whole pattern, so the pattern must describe one
     * character, such as "[0-9.]".
     */
    private fun matchesSymbol(symbol: Char) = pattern.matcher(symbol.toString()).matches()

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val result = StringBuilder(end - start)
        var keepOriginal = true
        // If every character is rejected, the result is empty and the insertion is blocked.
        for (i in start until end) {
            val symbol = source.toString()[i]
            if (matchesSymbol(symbol)) result.append(symbol) else keepOriginal = false
        }
        // Null tells the framework to keep the source as typed, spans included.
        if (keepOriginal) return null else { // otherwise hand over the filtered text
            // copy the source's spans onto the filtered text
            if (source is Spanned) {
                val sp = SpannableString(result)
                TextUtils.copySpansFrom(source, start, result.length, null, sp, 0)
                return sp
            } else {
                return result
            }
        }
    }
}
