/*
 * Builds a titled text input from a FrameLayout by inflating a layout with a title, an input and
 * an underline, then styling them from XML attributes. When focus changes, the title, the
 * underline and the end drawable switch between the focused and unfocused colors. In password mode
 * the input gets an end drawable and a touch listener that toggles the hidden text. Saved state
 * packs the superclass state and the input text into one Bundle. The underline width is scaled
 * from the first measured width, so progress updates only size it correctly after a measure pass.
 */
package com.zallevex.view

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.zallevex.R
import com.zallevex.StyleAttrs
import com.zallevex.util.SimpleTextWatcher

/**
 * Edit text with title text and a horizontal line under it.
 */
class EditField(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var passwordMode = false
    /**
     * Holds the first measured width and stays 0 until onMeasure runs; the underline width is
     * derived from it.
     */
    private var defaultWidth = 0
    private val instanceStateKey = "instanceStateBundle"
    private val editTextStateKey = "editTextBundle"
    private var title: String = ""
    private var focusedColor = Color.WHITE
    private var unfocusedColor = Color.WHITE
    private var drawableAttr: Drawable? = null
    private lateinit var titleText: TextView
    private lateinit var editText: EditText
    private var underlineProgress: Float = 0f
    private lateinit var underlineView: View
    /**
     * Holds this view so the listener can read the current text after it switches visibility.
     */
    private val passwordTouchListener: View.OnTouchListener = PasswordTouchListener(this)

    init {
        readAttributes(attrs, 0)
    }

    /**
     * Must run before any public setter, because the lateinit child views are assigned only here
     * after inflation; the typed array is recycled in finally even if reading an attribute throws.
     */
    private fun readAttributes(attrs: AttributeSet?, defStyle: Int) {
        val attributes = context.theme.obtainStyledAttributes(
            attrs, StyleAttrs.EditField, defStyle, 0
        )
        try {
            // Attributes are read by index into the styleable array: title, drawable, password
            // flag and underline progress.
            title = attributes.getText(2)?.toString() ?: ""
            drawableAttr = attributes.getDrawable(0)
            passwordMode = attributes.getBoolean(1, false)
            underlineProgress = attributes.getFloat(3, underlineProgress)
        } finally {
            attributes.recycle()
        }

        focusedColor = ContextCompat.getColor(context, R.color.white)
        ContextCompat.getColor(context, R.color.black)
        unfocusedColor = ContextCompat.getColor(context, R.color.white40)


        // Inflating with this as the root attaches the children directly, and the lookups below
        // depend on the layout containing those ids.
        View.inflate(context, R.layout.view_edit_field, this)
        titleText = findViewById(R.id.title_text)
        editText = findViewById(R.id.edit_text)
        underlineView = findViewById(R.id.divider)

        editText.onFocusChangeListener =
            View.OnFocusChangeListener { _, isFocused ->
                context ?: return@OnFocusChangeListener

                titleText.setTextColor(colorFor(isFocused))
                // Text keeps the focused color while it is not empty: losing focus with "abc"
                // keeps focusedColor, but losing focus with empty text gives unfocusedColor.
                editText.setTextColor(colorFor(isFocused || editText.text.isNotEmpty()))

                underlineView.setBackgroundColor(colorFor(isFocused))
                // Index 2 of the left, top, right and bottom drawables is the right slot; it is
                // set again after tinting so the new filter is shown.
                val (_, _, drawableRight, _) = editText.compoundDrawables
                drawableRight?.apply {
                    setColorFilter(colorFor(isFocused), PorterDuff.Mode.SRC_IN)
                    editText.setCompoundDrawablesWithIntrinsicBounds(null, null, this, null)
                }
            }
        setTitle(this@EditField.title)
        setDrawable(drawableAttr)
    }

    /**
     * Both drawables go into the right slot, so in password mode the password drawable replaces
     * one given by attribute.
     */
    private fun setDrawable(drawable: Drawable?) {
        drawable?.apply {
            setColorFilter(unfocusedColor, PorterDuff.Mode.SRC_IN)
            editText.setCompoundDrawablesWithIntrinsicBounds(null, null, this, null)
        }
        if (passwordMode) {
            VectorDrawableCompat.create(resources, R.drawable.ic_edit_password, null)?.apply {
                setColorFilter(unfocusedColor, PorterDuff.Mode.SRC_IN)
                editText.setCompoundDrawablesWithIntrinsicBounds(null, null, this, null)
            }

            editText.setOnTouchListener(passwordTouchListener)
            // Adding the two flags gives the same value as combining them bitwise, because they
            // occupy separate bits.
            editText.inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
    }

    private fun colorFor(isFocused: Boolean) = if (isFocused) focusedColor else unfocusedColor

    /**
     * Mirrors onSaveInstanceState by unpacking the text and the nested superclass state; any other
     * Parcelable goes to the superclass unchanged.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            editText.setText(state.getString(editTextStateKey))
            super.onRestoreInstanceState(state.getParcelable(instanceStateKey))
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        bundle.putParcelable(instanceStateKey, super.onSaveInstanceState())
        bundle.putString(editTextStateKey, editText.text.toString())
        return bundle
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Only the first measure is recorded, so later size changes do not update the underline
        // base width.
        if (defaultWidth == 0) {
            defaultWidth = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        }
    }

    fun addAfterTextChangedWatcher(afterTextChangedWatcher: SimpleTextWatcher) {
        editText.addTextChangedListener(afterTextChangedWatcher)
    }

    fun setTitle(title: String?) {
        titleText.text = title
    }

    fun setUnderlineProgressPosition(position: Float) {
        underlineProgress = position
        // A zero or negative position is stored but leaves the width unchanged; with defaultWidth
        // 400 and position 0.5, the width becomes 200 px.
        if (position > 0) {
            // Underline width follows the progress as a share of the measured width
            underlineView.layoutParams.width = (defaultWidth * position).toInt()
            underlineView.requestLayout()
        }
    }

    fun getUnderlineProgress(): Float {
        return underlineProgress
    }

    fun setText(text: String?) {
        editText.setText(text)
    }

    fun getText(): String = editText.text.toString()

}

/**
 * Set on the input of a password EditField: a tap released on the end drawable switches the text
 * between hidden and shown. Any other touch is left to the input itself.
 */
private class PasswordTouchListener(private val field: EditField) : View.OnTouchListener {

    /**
     * Returning false passes the event on to the input's own handling, such as moving the caret.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val editText = v as EditText
        val drawableEnd = editText.compoundDrawables[2] ?: return false
        // Only a release at or beyond the drawable's left edge counts: with width 500, right
        // padding 20 and a drawable 48 wide, x must be at least 432.
        if (event.action != MotionEvent.ACTION_UP ||
            event.x < editText.width - editText.paddingRight - drawableEnd.bounds.width()
        ) {
            return false
        }
        // The current state is read from the transformation method rather than tracked separately,
        // so it stays in step with whatever set the input type.
        val hidden = editText.transformationMethod is PasswordTransformationMethod
        editText.inputType = InputType.TYPE_CLASS_TEXT +
            if (hidden) InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD else InputType.TYPE_TEXT_VARIATION_PASSWORD
        // Changing the input type moves the caret to the start; it goes back to the end.
        editText.setSelection(field.getText().length)
        return true
    }
}
