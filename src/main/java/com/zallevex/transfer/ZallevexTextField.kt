/*
 * Wraps an EditText, a hint view, an end icon and two dividers, all inflated from one binding,
 * into a single field. Its text size, top margin, hint and icon size and color come from styled
 * attributes. Focus changes on the inner EditText go to FocusListener. FocusListener first
 * forwards them to any listener given through setOnFocusChangeListener, then recolors the text,
 * hint, icon and dividers for the focused, filled or empty state. Most public methods pass
 * straight through to the EditText, so callers work with this view in place of the field inside
 * it.
 */
package com.zallevex.transfer

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.zallevex.R
import com.zallevex.StyleableAttrs
import com.zallevex.databinding.PaymentTextFieldBinding
import com.zallevex.util.KeyboardUtils
import com.zallevex.util.ThemeUtils
import com.zallevex.util.ToggleViews
import com.zallevex.util.ViewState
import com.zallevex.util.emptyString
import com.zallevex.util.parseAmount
import java.math.BigDecimal

class ZallevexTextField(context: Context, set: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, set, defStyleAttr) {
    private val binding: PaymentTextFieldBinding =
        PaymentTextFieldBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Color.TRANSPARENT and an unset value are both 0. FocusListener treats 0 as no custom color
     * and lets the icon follow the hint color.
     */
    private var endIconColor = 0
    /**
     * Receives focus events of the inner EditText, not of this layout. FocusListener calls it
     * before applying its own colors.
     */
    private var focusChangeListener: OnFocusChangeListener? = null

    @JvmOverloads
    constructor(context: Context, set: AttributeSet? = null) : this(
        context,
        set,
        0
    )

    init {
        // Reads indices of StyleableAttrs.borderAttrs one by one. Each read falls back to the
        // view's current value, so an attribute left out keeps the layout's own size or margin.
        context.obtainStyledAttributes(set, StyleableAttrs.borderAttrs, defStyleAttr, 0).apply {
            binding.hintView.setText(getString(3))
            val inputFieldTextSize = getDimensionPixelSize(
                0,
                binding.editText.textSize.toInt()
            )
            binding.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputFieldTextSize.toFloat())
            val endIconDimen = getDimensionPixelSize(
                2,
                binding.iconView.layoutParams.height
            )
            binding.iconView.layoutParams.height = endIconDimen
            endIconColor =
                getColor(1, Color.TRANSPARENT)
            // The same top margin goes to the EditText and to both dividers, so they stay aligned.
            val newTopMargin = getDimensionPixelSize(
                4,
                (binding.editText.layoutParams as LayoutParams).topMargin
            )
            (binding.editText.layoutParams as LayoutParams).topMargin = newTopMargin
            (binding.leftDivider.layoutParams as LayoutParams).topMargin = newTopMargin
            (binding.rightDivider.layoutParams as LayoutParams).topMargin = newTopMargin
        }.recycle()
        binding.editText.onFocusChangeListener = FocusListener()
        // Returning false lets the default DONE handling still run after focus is cleared.
        // installEditorActionListener replaces this listener.
        binding.editText.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE)
                textView.clearFocus()
            false
        }
    }

    /**
     * Clears focus of the inner EditText only, which makes FocusListener apply the unfocused
     * colors.
     */
    override fun clearFocus() {
        binding.editText.clearFocus()
    }

    val decimal: BigDecimal
        get() = binding.editText.parseAmount()

    val editText: EditText
        get() = binding.editText

    val text: Editable
        get() = binding.editText.text

    /**
     * Reports the inner EditText's focus, since that view takes focus rather than this layout.
     */
    override fun isFocused() = binding.editText.isFocused

    /**
     * Stores the listener instead of attaching it to this layout, so it fires only from
     * FocusListener.
     */
    override fun setOnFocusChangeListener(listener: OnFocusChangeListener?) {
        focusChangeListener = listener
    }

    /**
     * The color is also stored so later focus changes keep it instead of using the hint color.
     * Passing 0 brings back that fallback on the next focus change.
     */
    fun setEndIconColor(color: Int) {
        this.endIconColor = color
        binding.iconView.setColorFilter(color)
    }

    fun setEndIconDrawable(resId: Int) {
        binding.iconView.setImageResource(resId)
    }

    fun addTextWatcher(watcher: TextWatcher) {
        binding.editText.addTextChangedListener(watcher)
    }

    fun clearText() {
        binding.editText.text.clear()
    }

    /**
     * Turns focus, long press and selection on or off together. The color set here lasts only
     * until the next focus change, when FocusListener recolors the text.
     */
    fun setEditable(isEditable: Boolean) {
        binding.editText.isFocusable = isEditable
        binding.editText.isLongClickable = isEditable
        binding.editText.setTextIsSelectable(isEditable)

        if (isEditable) {
            binding.editText.setTextColor(
                ThemeUtils.resolveThemeAttributeValue(
                    context,
                    R.attr.textPrimaryColor
                )
            )
        } else {
            binding.editText.setTextColor(
                ThemeUtils.resolveThemeAttributeValue(
                    context,
                    R.attr.textSecondaryColor
                )
            )
        }
    }

    fun removeEditorActionListener() {
        binding.editText.setOnEditorActionListener(null)
    }

    fun removeTextWatcher(watcher: TextWatcher) {
        binding.editText.removeTextChangedListener(watcher)
    }

    /**
     * Replaces any earlier editor action listener, including the DONE handler from init. NEXT now
     * hides the keyboard, clears focus and is consumed; every other action returns false.
     */
    fun installEditorActionListener() {
        binding.editText.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                KeyboardUtils.hideKeyboard(view)
                binding.editText.clearFocus()
                return@setOnEditorActionListener true
            }
            false
        }
    }

    fun setEditTextColor(color: Int) {
        binding.editText.setTextColor(color)
    }

    fun setHint(text: CharSequence) {
        binding.hintView.setText(text)
    }

    fun setSelection(i: Int) {
        binding.editText.setSelection(i)
    }

    /**
     * Sets the text color to the primary color whatever the focus state; FocusListener sets it
     * again on the next focus change.
     */
    fun setText(text: CharSequence) {
        binding.editText.setText(text)
        setEditTextColor(
            ThemeUtils.resolveThemeAttributeValue(
                context,
                R.attr.textPrimaryColor
            )
        )
    }

    fun setTextSize(size: Float) {
        binding.editText.textSize = size
    }

    inner class FocusListener : OnFocusChangeListener {
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            // The external listener runs first, so it still sees the colors of the previous state.
            focusChangeListener?.onFocusChange(view, hasFocus)
            val viewState: ViewState
            val textPrimaryColor: Int
            val textInitialColor: Int
            // There are three cases. When focused, text and hint both use selectionColor. When
            // unfocused with text that differs from String.emptyString(), the text is primary and
            // the hint secondary. Otherwise both are secondary. Only the focused case passes
            // SELECTED to the dividers.
            if (hasFocus) {
                textPrimaryColor =
                    ThemeUtils.resolveThemeAttributeValue(view.context, R.attr.selectionColor)
                textInitialColor =
                    ThemeUtils.resolveThemeAttributeValue(view.context, R.attr.selectionColor)
                viewState = ViewState.SELECTED
            } else if (binding.editText.text.toString() != String.emptyString()) {
                textPrimaryColor =
                    ThemeUtils.resolveThemeAttributeValue(view.context, R.attr.textPrimaryColor)
                textInitialColor =
                    ThemeUtils.resolveThemeAttributeValue(view.context, R.attr.textSecondaryColor)
                viewState = ViewState.NORMAL
            } else {
                textInitialColor =
                    ThemeUtils.resolveThemeAttributeValue(view.context, R.attr.textSecondaryColor)
                textPrimaryColor =
                    ThemeUtils.resolveThemeAttributeValue(view.context, R.attr.textSecondaryColor)
                viewState = ViewState.NORMAL
            }

            ToggleViews.applyToggleState(
                viewState,
                binding.leftDivider,
                binding.rightDivider
            )

            binding.editText.setTextColor(textPrimaryColor)
            binding.hintView.setTextColor(textInitialColor)
            // A nonzero endIconColor wins; with 0 the icon takes the hint color of the chosen
            // state.
            binding.iconView.setColorFilter(if (endIconColor != 0) endIconColor else textInitialColor)
        }
    }
}
