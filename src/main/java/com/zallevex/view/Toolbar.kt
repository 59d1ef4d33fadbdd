/*
 * A custom toolbar that inflates its layout into itself and sets up the title, back button,
 * optional action icon, badge and background from XML attributes. Whether the title is clickable
 * is read once in init. That flag decides which of the two title views setTitleText fills, and
 * which views the title and clickableContainer properties return. A blurring background view is
 * exposed only on Android M and later.
 */
package com.zallevex.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.fivehundredpx.android.blur.BlurringView
import com.zallevex.R
import com.zallevex.StyleableAttrs
import com.zallevex.databinding.ToolbarViewBinding
import com.zallevex.util.ThemeUtils

class Toolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this layout at construction, so the fields below can look up views
     * in it.
     */
    private val binding: ToolbarViewBinding = ToolbarViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var state: ToolbarState = ToolbarState.COLLAPSED
    /**
     * Looked up by id, so it is null when the inflated layout has no view with that id.
     */
    private var blurringView: BlurringView? = binding.root.findViewById(R.id.blurring_view)
    private var titleClickable: Boolean = false


    /**
     * Follows titleClickable, so callers always get the view that setTitleText writes into.
     */
    val title: TextView
        get() = if (this.titleClickable) binding.toolbarClickableTitle else binding.toolbarTitle

    val backButton: ImageView
        get() = binding.toolbarBackButton

    /**
     * Null for a plain title, so callers must check for null before attaching listeners.
     */
    val clickableContainer: View?
        get() = if (this.titleClickable) binding.toolbarClickableContainer else null

    /**
     * Null below Android M even when the view exists.
     */
    val backgroundView: BlurringView?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            blurringView
        } else {
            null
        }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.dimensionAttrs, defStyleAttr, 0)
        // Indices into the Toolbar styleable
        val titleText: CharSequence? = typedArray.getText(33)
        val backImageDrawable: Drawable? = typedArray.getDrawable(2)
        val optionalDrawable: Drawable? = typedArray.getDrawable(20)
        // The container color falls back to the theme's colorPrimaryDark when the attribute is
        // absent; the other attributes default to null or false.
        val containerColor: Int = typedArray.getColor(
            6,
            ThemeUtils.resolveThemeAttributeValue(context, R.attr.colorPrimaryDark)
        )
        // Read before setTitleText runs, because that call branches on this flag.
        this.titleClickable = typedArray.getBoolean(26, false)

        setTitleText(titleText)
        setBackDrawable(backImageDrawable)
        setOptionalDrawable(optionalDrawable)
        setContainerColor(containerColor)
        // Recycled once all values are read, so the TypedArray must not be used after this point.
        typedArray.recycle()
    }

    fun setTitleText(textResId: Int) {
        setTitleText(context.getString(textResId))
    }

    /**
     * Hides the unused title view; the clickable branch also makes its container visible.
     */
    fun setTitleText(titleText: CharSequence?) {
        if (!this.titleClickable) {
            binding.toolbarClickableContainer.visibility = View.GONE
            binding.toolbarTitle.text = titleText
        } else {
            binding.toolbarTitle.visibility = View.GONE
            binding.toolbarClickableContainer.visibility = View.VISIBLE
            binding.toolbarClickableTitle.text = titleText
        }
    }

    fun setBackDrawable(icon: Drawable?) {
        // A null icon falls back to the default back icon; the drawable is set as the background,
        // not as the image content.
        val drawable = icon ?: ContextCompat.getDrawable(context, R.drawable.ic_back_button)
        binding.toolbarBackButton.background = drawable
    }

    fun setButtonBackClickListener(clickListener: OnClickListener) {
        binding.toolbarBackButton.setOnClickListener(clickListener)
    }

    fun setButtonBackVisibility(visible: Boolean) {
        // INVISIBLE keeps the button's space, so neighbouring views keep their positions.
        binding.toolbarBackButton.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setOptionalDrawable(drawable: Drawable?) {
        // A null drawable clears the icon's background.
        binding.actionIcon.background = drawable
    }

    fun setButtonOptionalClickListener(clickListener: OnClickListener) {
        binding.actionIcon.setOnClickListener(clickListener)
    }

    /**
     * Zero or negative counts hide the badge, but the text is still set. For example, 150 shows
     * "99+" and 7 shows "7".
     */
    fun setOptionalButtonBadge(itemsCount: Int) {
        binding.toolbarBadgeLayout.visibility = if (itemsCount > 0) View.VISIBLE else View.GONE
        binding.title.text = if (itemsCount > 99) "99+" else itemsCount.toString()
    }

    /**
     * Takes a resolved color int, whereas setContainerColorResource takes a resource id.
     */
    fun setContainerColor(@ColorInt color: Int) {
        setBackgroundColor(color)
    }

    fun setContainerColorResource(@ColorRes resId: Int) {
        setBackgroundResource(resId)
    }

    enum class ToolbarState {
        COLLAPSED,
        EXPANDED
    }
}
