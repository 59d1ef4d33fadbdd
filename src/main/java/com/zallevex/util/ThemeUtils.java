/*
 * Stores the user's theme choice as a ThemeMode ordinal under "theme_pref" in the default
 * SharedPreferences and turns it into theme decisions. Any value other than DARK, including
 * DEFAULT, is treated as light, both by isLightTheme and when choosing the style resource. The
 * attribute helpers read a resolved value from the Context's current theme.
 */
package com.zallevex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.TypedValue;

import com.zallevex.R;

public class ThemeUtils {

  public static ThemeMode getEffectiveTheme(Context context) {
    ThemeMode themeMode = getStoredTheme(context);
    if (themeMode == ThemeMode.DARK) {
      return ThemeMode.DARK;
    } else {
      // иначе светлая тема
      return ThemeMode.LIGHT;
    }
  }

  /**
   * Получение выбранной пользователем темы с предпочтений
   * 
   * @param context контекст
   * @return выбранная пользователем тема
   */
  public static ThemeMode getStoredTheme(Context context) {
    // The stored ordinal indexes ThemeMode.values(), so reordering or removing constants changes
    // what saved values mean, and an index outside the current range throws
    // ArrayIndexOutOfBoundsException.
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

    // грузим значение
    return ThemeMode.values()[prefs
        .getInt("theme_pref", ThemeMode.DEFAULT.ordinal())];
  }

  /**
   * Получение стиля для темы
   * 
   * @param context контекст
   * @return стиль
   */
  public static int getThemeStyleRes(Context context) {
    if (getStoredTheme(context) == ThemeMode.DARK) {
      // используем темную тему
      return R.style.AppTheme_NoActionBar;
    } else {
      // иначе светлая тема
      return R.style.AppTheme_NoActionBar_Light;
    }
  }

  public static int resolveThemeAttribute(Context context, int attrId) {

    TypedValue typedValue = new TypedValue();

    // With resolveRefs true, references are followed to the final value, so for a color attribute
    // data holds the color int itself.
    context.getTheme().resolveAttribute(attrId, typedValue, true);

    return typedValue.data;
  }

  public static int resolveThemeAttributeValue(Context context, int attributeId) {
    TypedValue typedValue = new TypedValue();
    context.getTheme().resolveAttribute(attributeId, typedValue, true);
    return typedValue.data;
  }

  public static boolean isLightTheme(Context context) {
    return getEffectiveTheme(context) == ThemeMode.LIGHT;
  }

  public static void setStoredTheme(Context context, ThemeMode theme) {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    // The theme is saved as its ordinal, which getStoredTheme reads back as an index into
    // ThemeMode.values().
    prefs.edit().putInt("theme_pref",  theme.ordinal()).apply();
  }
}
