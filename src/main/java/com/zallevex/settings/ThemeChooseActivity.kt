/*
 * Lets the user pick a dark or a light app theme, either with a switch or by tapping one of two
 * preview cards, and stores the choice. onCreate builds a ThemeColors for each theme style, shows
 * the stored theme without animation, then wires the clicks. Every later change goes through the
 * switch, whose listener calls applyTheme with animation. applyTheme records selectedIndex,
 * animates colors between the two themes, swaps the button drawables and moves the motion layout
 * to the matching state. Confirming writes selectedIndex through ThemeUtils and finishes, first
 * opening MainActivity if the intent asked for it.
 */
package com.zallevex.settings

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.CompoundButton
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import com.zallevex.MainActivity
import com.zallevex.R
import com.zallevex.StyleableAttrs
import com.zallevex.app.BaseActivity
import com.zallevex.databinding.SwitcherBaseBinding
import com.zallevex.util.ThemeMode
import com.zallevex.util.ThemeUtils
import android.view.View

class ThemeChooseActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent = newIntentWithMainFlag(context)

        /**
         * Stores the flag under the same extra key that onCreate reads; newIntent passes false, so
         * the activity only finishes after confirming.
         */
        @JvmStatic
        fun newIntentWithMainFlag(context: Context, goToMainAfterChoice: Boolean = false): Intent =
            Intent(context, ThemeChooseActivity::class.java).putExtra("GO_TO_MAIN_AFTER_CHOICE", goToMainAfterChoice)
    }

    private lateinit var binding: SwitcherBaseBinding
    /**
     * Index 0 holds the dark theme's values and 1 the light one's, matching selectedIndex and
     * ThemeViewIds.viewIds.
     */
    private lateinit var themes: Array<ThemeColors>

    private var goToMainAfterChoice = false

    // 0 is the dark theme, 1 the light one
    private var selectedIndex = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra falls back to false.
        goToMainAfterChoice = intent.extras?.getBoolean("GO_TO_MAIN_AFTER_CHOICE") ?: false
        binding = DataBindingUtil.setContentView(this, R.layout.activity_choose_theme)

        val savedIndex = getSavedThemeIndex()

        // Must be filled before applyTheme, which reads both entries on every call.
        themes = arrayOf(
            buildTheme(R.style.AppTheme_NoActionBar),
            buildTheme(R.style.AppTheme_NoActionBar_Light)
        )

        // Checked means dark. The switch is set before its listener is attached below, so this
        // call does not trigger an animated applyTheme.
        if (savedIndex == 0) {
            binding.switcher.setChecked(true)
        }
        // Without the animate flag the duration is zero, so the stored theme shows at once.
        applyTheme(savedIndex)

        binding.toolbar.setButtonBackVisibility(false)

        binding.button.setOnClickListener(::onConfirmClick)
        binding.switcher.setOnCheckedChangeListener(::onThemeSwitchChanged)

        // The cards and labels only toggle the switch, which keeps the switch listener as the
        // single place that changes the theme.
        binding.cardLeft.setOnClickListener(::onLightCardClick)
        binding.leftText.setOnClickListener(::onLightLabelClick)
        binding.cardRight.setOnClickListener(::onDarkCardClick)
        binding.rightText.setOnClickListener(::onDarkLabelClick)
    }

    /**
     * Any stored value other than DARK maps to the light index 1.
     */
    private fun getSavedThemeIndex(): Int =
        if (ThemeUtils.getStoredTheme(this) == ThemeMode.DARK) 0 else 1

    private fun buildTheme(@StyleRes themeResId: Int): ThemeColors {
        val themedContext = ContextThemeWrapper(this, themeResId)

        // The typed array is recycled once the ThemeColors is built, so every read has to happen
        // inside the run block.
        val styledAttributes = themedContext.obtainStyledAttributes(StyleableAttrs.viewAttrs)

        val theme = styledAttributes
            .run {
                // Attributes are read by position in StyleableAttrs.viewAttrs, with 0 as the
                // fallback color when one is not set.
                val statusBarColor = getColor(0, 0)
                val accentColor = ContextCompat.getColor(themedContext, R.color.light_green)
                val titleColor = getColor(53, 0)
                val cardColor = getColor(54, 0)
                // Only the default color of the state list is kept; a missing list gives 0.
                val buttonTextColor = getColorStateList(20)?.defaultColor ?: 0
                val buttonBackground = ContextCompat.getDrawable(themedContext, R.drawable.button_wide_mono)
                val buttonTextDrawableStart = ContextCompat.getDrawable(themedContext, R.drawable.ic_arrow_transparent_padding)
                val buttonTextDrawableEnd = ContextCompat.getDrawable(themedContext, R.drawable.ic_arrow_padding_monocolor)

                ThemeColors(
                    statusBarColor,
                    accentColor,
                    titleColor,
                    cardColor,
                    buttonTextColor,
                    buttonBackground,
                    buttonTextDrawableStart,
                    buttonTextDrawableEnd
                )
            }

        styledAttributes.recycle()

        return theme
    }

    /**
     * Holds the values resolved from one theme style; the drawables are null if ContextCompat
     * cannot load them.
     */
    class ThemeColors(
        val statusBarColor: Int,
        val accentColor: Int,
        val titleColor: Int,
        val cardColor: Int,
        val buttonTextColor: Int,
        val buttonBackground: Drawable?,
        val buttonIconStart: Drawable?,
        val buttonIconEnd: Drawable?
    )

    /**
     * Animates every themed view from the other theme's values to the values for index. With
     * animate false the animators still run, but at zero duration, so the views land straight on
     * the end values.
     */
    private fun applyTheme(index: Int, animate: Boolean = false) {
        selectedIndex = index
        // the other of the two themes, animated from
        val previousIndex = (index + 1) % 2

        val animationDuration = if (animate) 250L else 0L

        AnimatorSet()
            .apply {
                duration = animationDuration
                // The motion layout transition gets the same duration, so the card movement and
                // the color change finish together.
                binding.motion.setTransitionDuration(animationDuration.toInt())

                // The two previews trade a pair of colors. For index 0 the left side gets the dark
                // card color and the right side the dark accent. For index 1 the left side gets
                // the light accent and the right side the light card color.
                val animatedTextBackgroundColors = arrayOf(themes[0].cardColor, themes[1].accentColor)
                val animatedTextColors = arrayOf(themes[0].accentColor, themes[1].cardColor)

                playTogether(
                    // switch the system bar icon style halfway through the animation
                    createFloatAnimator { value -> if (value > 0.5f) applySystemBarStyle(index) },
                    createColorAnimator(themes[previousIndex].statusBarColor, themes[index].statusBarColor) { animatedColor ->
                        window.statusBarColor = animatedColor
                        window.navigationBarColor = animatedColor

                        binding.switchContainer.setBackgroundColor(animatedColor)
                    },
                    createColorAnimator(animatedTextBackgroundColors[previousIndex], animatedTextBackgroundColors[index]) { animatedColor ->
                        binding.leftText.setTextColor(animatedColor)
                        binding.cardLeft.setCardBackgroundColor(animatedColor)
                    },
                    createColorAnimator(animatedTextColors[previousIndex], animatedTextColors[index]) { animatedColor ->
                        binding.rightText.setTextColor(animatedColor)
                        binding.cardRight.setCardBackgroundColor(animatedColor)
                    },
                    binding.toolbar.title?.let { title ->
                        createTextColorAnimator(
                            title,
                            themes[previousIndex].titleColor,
                            themes[index].titleColor
                        )
                    },
                    createTextColorAnimator(
                        binding.button,
                        themes[previousIndex].buttonTextColor,
                        themes[index].buttonTextColor
                    )
                )
            }.also {
                // The button background and icons are swapped at once, not animated, before
                // start() runs.
                binding.button.background = themes[index].buttonBackground
                binding.button.setCompoundDrawablesWithIntrinsicBounds(
                    themes[index].buttonIconStart,
                    null,
                    themes[index].buttonIconEnd,
                    null
                )
            }.also {
                // Index 0 moves to R.id.end and index 1 to R.id.start.
                binding.motion.transitionToState(ThemeViewIds.viewIds[index])
            }.start()
    }

    /**
     * Light system bars, which use dark icons, are set only for the light theme, index 1.
     */
    private fun applySystemBarStyle(index: Int) {
        val isLight = index == 1

        WindowInsetsControllerCompat(window, binding.root).apply {
            isAppearanceLightStatusBars = isLight
            isAppearanceLightNavigationBars = isLight
        }
    }

    /**
     * Emits the animated fraction from 0 to 1; the caller acts on each update past 0.5, so the bar
     * style is applied again on every frame of the second half.
     */
    private fun createFloatAnimator(updateListener: (Float) -> Unit): Animator =
        ValueAnimator
            .ofFloat(0f, 1f)
            .apply {
                addUpdateListener { animator -> updateListener((animator.animatedValue as Float)) }
            }

    private fun createColorAnimator(@ColorInt fromColor: Int, @ColorInt toColor: Int, updateListener: (Int) -> Unit): Animator =
        ValueAnimator
            .ofArgb(fromColor, toColor)
            .apply {
                addUpdateListener { animator -> updateListener((animator.animatedValue as Int)) }
            }

    /**
     * Drives the view's textColor property through its setter, interpolating the color in ARGB
     * space.
     */
    private fun createTextColorAnimator(view: TextView, @ColorInt fromColor: Int, @ColorInt toColor: Int): Animator =
        ObjectAnimator.ofArgb(view, "textColor", fromColor, toColor)

    /**
     * In this class the choice is saved only from here.
     */
    private fun onConfirmClick(view: View) {
        saveThemePreference()
        if (goToMainAfterChoice) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }

    /**
     * Checked maps to dark, index 0.
     */
    private fun onThemeSwitchChanged(button: CompoundButton, isChecked: Boolean) {
        applyTheme(if (isChecked) 0 else 1, true)
    }

    /**
     * Toggles only while dark is selected, so tapping the light card while light is already shown
     * does nothing.
     */
    private fun onLightCardClick(view: View) {
        if (selectedIndex == 0) {
            toggleSwitch()
        }
    }

    /**
     * Same rule as the light card.
     */
    private fun onLightLabelClick(view: View) {
        if (selectedIndex == 0) {
            toggleSwitch()
        }
    }

    /**
     * Toggles only while light is selected, so tapping the dark card while dark is shown does
     * nothing.
     */
    private fun onDarkCardClick(view: View) {
        if (selectedIndex == 1) {
            toggleSwitch()
        }
    }

    /**
     * Same rule as the dark card.
     */
    private fun onDarkLabelClick(view: View) {
        if (selectedIndex == 1) {
            toggleSwitch()
        }
    }

    /**
     * Flipping the checked state fires onThemeSwitchChanged, which applies the new theme with
     * animation.
     */
    private fun toggleSwitch() {
        binding.switcher.setChecked(!binding.switcher.isChecked)
    }

    /**
     * Any index other than 1 is saved as DARK.
     */
    private fun saveThemePreference() {
        ThemeUtils.setStoredTheme(
            this,
            when (selectedIndex) {
                1 -> ThemeMode.LIGHT
                else -> ThemeMode.DARK
            }
        )
    }

}
