/*
 * Applies the stored theme and locale before super.onCreate, so the first inflation uses them, and
 * remembers the effective theme. onResume compares that theme by reference with the current one
 * and recreates the activity when they differ.
 */
package com.zallevex

import android.os.Bundle
import com.zallevex.app.BaseActivity
import com.zallevex.util.LocaleManager
import com.zallevex.util.ThemeMode
import com.zallevex.util.ThemeUtils

open class ZallevexBaseActivity : BaseActivity() {

	private lateinit var currentTheme: ThemeMode

	override fun onCreate(savedInstanceState: Bundle?) {
		currentTheme = ThemeUtils.getEffectiveTheme(applicationContext)
		setTheme(ThemeUtils.getThemeStyleRes(applicationContext))
		LocaleManager.getInstance(baseContext)?.applyLocale(baseContext)
		super.onCreate(savedInstanceState)
	}

	override fun onResume() {
		super.onResume()
		if (currentTheme !== ThemeUtils.getEffectiveTheme(applicationContext)) {
			recreate()
		}
	}
}
