/*
 * Lists the app's theme choices, each bundling a title string with color and drawable resource ids
 * for content, text, buttons and the arrow icon.
 */
package com.zallevex.util

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zallevex.R

/**
 * Only titleRes is stored as a property; the other arguments are plain constructor parameters and
 * cannot be read back from a constant.
 */
enum class ThemeMode(
    @field:StringRes @param:StringRes val titleRes: Int,
    contentColor: Int,
    @ColorRes textColor: Int,
    @ColorRes buttonTextColor: Int,
    @DrawableRes buttonBackgroundDrawable: Int,
    @DrawableRes arrowIcon: Int,
) {
    LIGHT(
        R.string.theme_light,
        R.color.lightContent,
        R.color.black,
        R.color.button_text_color_light_mono,
        R.drawable.button_wide_light,
        R.drawable.ic_arrow_black_padding
    ),
    DARK(
        R.string.theme_dark,
        R.color.darkContent,
        R.color.white,
        R.color.button_text_color_dark_mono,
        R.drawable.button_wide_dark,
        R.drawable.ic_arrow_white_padding
    ),
    /**
     * Takes the same resources as LIGHT, so it renders identically.
     */
    DEFAULT(
        R.string.theme_light,
        R.color.lightContent,
        R.color.black,
        R.color.button_text_color_light_mono,
        R.drawable.button_wide_light,
        R.drawable.ic_arrow_black_padding
    );
}
