/*
 * Reformats an EditText's amount after each edit. Spaces are stripped, formatAmount normalises and
 * regroups the text, the result is written back and the cursor is shifted to follow. The watcher
 * removes itself while writing, so its own setText does not call afterTextChanged again. An
 * accessibility delegate moves the cursor off a group separator whenever the selection moves.
 */
package com.zallevex.util

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.EditText

open class AmountTextWatcher(val editText: EditText) : TextWatcher {
    init {
        // keeps the cursor from resting right after a group separator space
        editText.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun sendAccessibilityEvent(host: View, eventType: Int) {
                super.sendAccessibilityEvent(host, eventType)
                if (editText.isFocused && eventType == AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED) {
                    // For example, text "1 234" with the cursor at 2 has the cursor moved to 1,
                    // just before the space.
                    if (editText.text.isNotEmpty() && editText.selectionStart > 0 && editText.text[editText.selectionStart - 1] == ' ') {
                        editText.setSelection(editText.selectionStart - 1)
                    }
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    // normalises the amount and groups the whole part in threes separated by spaces
    private fun formatAmount(amount: String): String {
        // Only the part from the last dot onward is cut, so "12.5." becomes "12.5" when a second
        // dot is typed.
        var text = amount.run {
            if (indexOf('.') != lastIndexOf('.')) substring(0, lastIndexOf('.')) else amount
        }

        // ".5" becomes "0.5", "007" becomes "7" and "00.5" becomes "0.5"; a lone "0" stays as it
        // is.
        if (text.startsWith('.')) text = "0$text"
        while (text.length >= 2 && text.startsWith("0") && !text.startsWith("0.")) {
            text = text.substring(1)
        }

        val wholePart = text.substringBefore('.')
        val fractionPart = if (text.contains('.')) text.substringAfter('.') else ""
        var tempText = wholePart

        // Spaces are inserted from the right, so an insertion never shifts the indices still to
        // come. For "1234567" a space goes in at 4, then at 1, giving "1 234 567".
        for (i in tempText.length downTo 1 step 3) {
            if (i > 3)
                tempText = tempText.replaceRange(i - 3, i - 3, " ")
        }

        // A trailing dot is kept while typing, so "1234." formats as "1 234.".
        return if (fractionPart.isNotEmpty() || text.contains('.'))
            "$tempText.$fractionPart" else tempText
    }

    override fun afterTextChanged(editable: Editable?) {
        val viewFocused = editText.isFocused
        var currentCursorPosition = editText.selectionStart
        // The watcher is removed before setText and added back afterwards; otherwise writing the
        // formatted text would call this method again.
        editText.removeTextChangedListener(this)
        editable?.let {
            val oldLength = editText.text.length
            val newAmount = formatAmount(it.toString().replace(" ", "", true))
            editText.setText(newAmount)
            val newLength = editText.text.length

            // The cursor moves by exactly one whatever the length change. Typing 4 after "123"
            // gives "1234" (length 4), which formats to "1 234" (length 5), so the cursor goes
            // from 4 to 5.
            if (newLength > oldLength) currentCursorPosition++
            if (newLength < oldLength) currentCursorPosition--
            if (currentCursorPosition < 0) currentCursorPosition = 0
        }
        editText.addTextChangedListener(this)
        // The position is clamped to the new length. It is applied only while the field has focus.
        if (viewFocused) editText.setSelection(
            if (editText.text.length < currentCursorPosition) editText.text.length
            else currentCursorPosition
        )
    }
}
