/*
 * Keeps a phone EditText prefixed with a country code while it has focus, and restyles the field
 * on focus changes. On focus it highlights the divider, text and header, inserts the prefix if
 * missing, and attaches a watcher that restores the prefix whenever an edit shortens the text
 * below it. On blur it restores the normal colors, detaches the watcher, and clears a field that
 * holds nothing but the prefix.
 */
package com.zallevex.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zallevex.R
import com.zallevex.util.ThemeUtils
import com.zallevex.util.ToggleViews
import com.zallevex.util.ViewState
import kotlin.math.max

class PhoneFieldController(
    val context: Context,
    val editText: EditText,
    private val textValueHeader: TextView,
    private val dividerNormal: View,
    private val dividerSelected: View,
    phonePrefix: String?
) {
    init {
        // A null prefix falls back to "+".
        val phonePrefix: String = phonePrefix ?: "+"
        val textWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Only the length is compared, not the content. With prefix "+7", deleting down to
                // "+" resets the text to "+7" and, with count 0, puts the cursor at max(1, 2) = 2.
                // The setText call re-enters this method, but the new length equals the prefix
                // length, so it stops there.
                if (editText.length() < phonePrefix.length) {
                    editText.setText(phonePrefix)
                    editText.setSelection(max(count + 1, phonePrefix.length))
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        }
        editText.setOnFocusChangeListener { view: View?, hasFocus: Boolean ->
            if (hasFocus) {
                ToggleViews.applyToggleState(
                    ViewState.SELECTED,
                    dividerNormal,
                    dividerSelected
                )
                editText.setTextColor(
                    ThemeUtils.resolveThemeAttributeValue(
                        context,
                        R.attr.selectionColor
                    )
                )
                textValueHeader.setTextColor(
                    ThemeUtils.resolveThemeAttributeValue(
                        context,
                        R.attr.selectionColor
                    )
                )
                // The prefix is filled in before the watcher is attached, so this setText does not
                // trigger the watcher.
                if (editText.length() < phonePrefix.length) {
                    editText.setText(phonePrefix)
                    editText.setSelection(editText.length())
                }
                // The watcher lives only while the field is focused; blur removes it, so repeated
                // focus changes do not stack copies.
                editText.addTextChangedListener(textWatcher)
            } else {
                ToggleViews.applyToggleState(
                    ViewState.NORMAL,
                    dividerNormal,
                    dividerSelected
                )
                editText.setTextColor(
                    ThemeUtils.resolveThemeAttributeValue(
                        context,
                        R.attr.textPrimaryColor
                    )
                )
                textValueHeader.setTextColor(
                    ThemeUtils.resolveThemeAttributeValue(
                        context,
                        R.attr.textSecondaryColor
                    )
                )
                // Removed before the clearing below, otherwise the watcher would put the prefix
                // straight back.
                editText.removeTextChangedListener(textWatcher)
                // A field left holding only "+" or the prefix counts as empty and is cleared.
                if (editText.text.toString() == "+" || editText.text.toString() == phonePrefix) {
                    editText.setText("")
                }
            }
        }
    }
}
