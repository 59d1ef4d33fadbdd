/*
 * Finds the date separator once, from the default DateFormat output for the current date.
 * matchesDate then checks that a string holds only digits and that separator.
 */
package com.zallevex.util

import java.text.DateFormat
import java.util.Date
import java.util.regex.Matcher
import java.util.regex.Pattern

class DateValidator {
    private val dateSeparator: String = detectDateSeparator()

    private fun detectDateSeparator(): String {
        val format: DateFormat = DateFormat.getInstance()
        val formattedDate: String = format.format(Date())
        // The first character that is not a letter, digit or underscore is taken as the separator.
        val pattern = Pattern.compile("[^\\w]")
        val matcher: Matcher = pattern.matcher(formattedDate)
        return if (matcher.find()) matcher.group(0) else ""
    }

    fun matchesDate(dateString: String) = String.format("[0-9%s]+", dateSeparator).toRegex()
        .matches(dateString)
}
